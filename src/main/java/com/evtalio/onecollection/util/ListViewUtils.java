/*
 * Works out pixel heights for list-like views by inflating and measuring each adapter item with no
 * size limit. One method only returns the sum for a pull-to-refresh list. The other two write the
 * height into the GridView's or ListView's layout params so it shows every row without scrolling,
 * for example inside a ScrollView.
 */
package com.evtalio.onecollection.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

public class ListViewUtils {

    /**
     * 计算PullToRefreshListView所有子项的总高度
     */
    public static int measureListViewHeight(PullToRefreshListView listView, BaseAdapter myAdapter) {
        // A null adapter or an empty one gives 0. Divider heights are not added here.
        if (myAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < myAdapter.getCount(); i++) {
            View listItem = myAdapter.getView(i, null, listView);
            // measure(0, 0) means UNSPECIFIED in both directions, so each item reports its natural
            // height. Each getView call gets a null convertView and builds a new view.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * 设置GridView的高度为item个数的累加
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null)
            return;
        int col = 0; // 列数
        int horizontalSpace = 0; // 水平分割
        // 获取GridView的列数与水平分割线的间距
        Class<? extends GridView> gridViewClass = GridView.class; // 反射所需类
        try {
            // The requested column count and spacing live in private GridView fields, read here by
            // reflection.
            Field field_col = gridViewClass.getDeclaredField("mRequestedNumColumns");
            field_col.setAccessible(true);
            col = (Integer) field_col.get(gridView);

            Field field_space = gridViewClass.getDeclaredField("mRequestedHorizontalSpacing");
            field_space.setAccessible(true);
            horizontalSpace = (Integer) field_space.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
            // getNumColumns is used only when the reflection throws.
            if (col <= 0) {
                col = gridView.getNumColumns();
            }
        }
        // A requested column count of AUTO_FIT (-1), or 0, ends the method here and leaves the
        // height unchanged.
        if (col <= 0) {
            return;
        }
        // 计算总行数
        int totalRow;// 总行数
        // This is a ceiling division. For example, 7 items in 3 columns: 7 % 3 = 1, so 7 / 3 + 1 =
        // 3 rows.
        if (adapter.getCount() % col > 0) {
            totalRow = adapter.getCount() / col + 1;
        } else {
            totalRow = adapter.getCount() / col;
        }
        // 计算GridView高度
        int totalHeight = 0;
        // The loop measures adapter items 0 to totalRow - 1, one height for each row.
        for (int i = 0; i < totalRow; i++) {
            View listItem = adapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing is added between rows only. For 3 rows of 100 px with a spacing of 8, the height
        // is 300 + 8 × 2 = 316.
        params.height = totalHeight + horizontalSpace * (totalRow - 1);
        gridView.setLayoutParams(params);
    }

    // 把ListView视图，根据孩子的数量，计算自己的高度
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider goes in each gap between items. For 4 items and a 2 px divider, 6 px is
        // added. Math.max keeps an empty list at 0 instead of a negative value.
        params.height = totalHeight
                + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

}
