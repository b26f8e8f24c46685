/*
 * Shows processed cases in two swipeable tabs, "有回款" (with repayment) and "无回款" (without
 * repayment), each backed by its own fragment class. A FragmentPagerItemAdapter feeds a ViewPager,
 * and a SmartTabLayout is bound to that pager to draw the tab strip. onCreate runs view lookup
 * first, then pager setup, then the back listener, because the later two use the views found by
 * the first.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.fragment.finished_task.NoPayBackFinishedTaskFragment;
import com.evtalio.onecollection.fragment.finished_task.PayBackFinishedTaskFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 已处理案件
 */
public class FinishedTaskActivity extends BaseActivity {

    private ImageView returnButton;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    private void initViews(){
        setContentView(R.layout.activity_finished_task);
        returnButton = findViewById(R.id.return_btn);
        viewPager = findViewById(R.id.finished_task_viewpager);
        tabLayout = findViewById(R.id.finished_task_tab);
    }

    /**
     * The adapter creates the two fragment classes through the support fragment manager, and tab
     * order follows add order. The adapter is attached to the pager before setViewPager, so the
     * tab layout can read the page titles from it.
     */
    private void initViewPager(){
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("有回款", PayBackFinishedTaskFragment.class)
                .add("无回款", NoPayBackFinishedTaskFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    private void bindListeners(){
        // The back arrow closes the page.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initViewPager();
        bindListeners();
    }
}
