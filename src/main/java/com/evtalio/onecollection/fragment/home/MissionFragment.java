/*
 * Hosts the six mission-list tabs and keeps the sort choice and follow filter that they all share.
 * Changes to either one, from the sort popup, the three filter labels or an EventBus message, are
 * broadcast as six string events, one per tab. The tabs can then read the current settings through
 * buildQueryParams, getFollowFilter and getCurrentTabIndex. The fragment is registered on EventBus
 * from onCreate to onDestroy, so it can still receive messages after its views are destroyed.
 */
package com.evtalio.onecollection.fragment.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.MissionTypePopAdapter;
import com.evtalio.onecollection.activity.SearchActivity;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.fragment.mission_type.AllMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.AlreadyPaybackMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.BegForLessMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.NoProgressMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.PromisePaybackMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.UnOpenCaseMissionFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务
 */
public class MissionFragment extends Fragment {

    private ImageView searchIcon;//搜索图标
    private ImageView screenButton;//筛选图标
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    private PopupWindow sortPopup;
    private PercentRelativeLayout titleLayout;
    private MissionTypePopAdapter sortAdapter;
    /**
     * Popup labels. Each label's position is the sortType value that buildQueryParams maps to sort
     * parameters.
     */
    private List<String> sortNames;
    /**
     * "" means all missions, "0" means not followed and "1" means followed, matching the three
     * header labels. buildQueryParams sends it only when it is "0" or "1".
     */
    private String followFilter;
    private TextView noFollowText;
    private TextView followText;
    private TextView allMissionText;
    private PercentLinearLayout containerLayout;
    private View allFollowIndicator;
    private View followIndicator;
    private View noFollowIndicator;
    private int sortType = 0;//排序方式，默认不排序
    private RotateAnimation rotateAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached again on each resume. setOnClickListener replaces the previous
        // listener, so they do not pile up.
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.mission_fg, container, false);
        initSortNames();
        initViews(contentView);
        initRotateAnimation();
        initPager();
        return contentView;
    }

    private void initViews(View view) {
        searchIcon = view.findViewById(R.id.search_icon);
        screenButton = view.findViewById(R.id.btn_screen);
        tabLayout = view.findViewById(R.id.mission_type_tab);
        viewPager = view.findViewById(R.id.mission_order_viewpager);
        titleLayout = view.findViewById(R.id.mission_title_rl);
        containerLayout = view.findViewById(R.id.mission_container);
        allMissionText = view.findViewById(R.id.all_mission);
        noFollowText = view.findViewById(R.id.no_follow_mission);
        followText = view.findViewById(R.id.follow_mission);

        allFollowIndicator = view.findViewById(R.id.mission_all_follow_status_indicator);
        followIndicator = view.findViewById(R.id.mission_follow_status_indicator);
        noFollowIndicator = view.findViewById(R.id.mission_no_follow_status_indicator);
    }

    private void initRotateAnimation() {
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
    }

    private void initSortNames() {
        sortNames = new ArrayList<>();
        sortNames.add("默认");
        sortNames.add("出库由近到远");
        sortNames.add("距离由近到远");
        sortNames.add("倒计时由长到短");
        sortNames.add("倒计时由短到长");
        sortNames.add("金额由大到小");
        sortNames.add("逾期由长到短");
        sortNames.add("逾期由短到长");
        sortNames.add("信息服务案件");
        followFilter = "";
    }

    private void initSortPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mission_type_pop_view, null);
        ListView missionTypeLv = view.findViewById(R.id.mission_type_lv);
        // The adapter starts with the current sortType highlighted, which may already have been
        // set by setSortType or an EventBus message.
        sortAdapter = new MissionTypePopAdapter(getContext(), sortNames, sortType);
        missionTypeLv.setAdapter(sortAdapter);
        //修改了排序方式时，通知各列表刷新
        missionTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the option already in use only closes the popup, so the tabs do not
                // reload for nothing.
                if (sortType == position) {
                    sortPopup.dismiss();
                } else {
                    sortType = position;
                    sortAdapter.setSelectedIndex(sortType);
                    notifySortChanged();
                    sortPopup.dismiss();
                }
            }
        });
        // A tap anywhere on the popup's root view outside the list also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
            }
        });
        // The height is the container minus the title bar, so the popup covers the area under the
        // title. getHeight returns 0 before layout, which is why the popup is built lazily on
        // first use.
        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, containerLayout.getHeight() - titleLayout.getHeight(), true);
        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // outside taps.
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * One event per tab, in tab order. Each tab is expected to re-query on its own event, so a new
     * tab needs a matching event here.
     */
    private void notifySortChanged() {
        EventBus.getDefault().post("all_mission_sort_type_changed");
        EventBus.getDefault().post("un_open_case_mission_sort_type_changed");
        EventBus.getDefault().post("already_refund_mission_sort_type_changed");
        EventBus.getDefault().post("promise_refund_mission_sort_type_changed");
        EventBus.getDefault().post("beg_for_less_mission_sort_type_changed");
        EventBus.getDefault().post("no_progress_mission_sort_type_changed");
    }

    private void initPager() {
        // Tab positions 0 to 5 follow this order. Position 0 is the one selected by the count-down
        // message in onMessageEvent.
        pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getActivity().getSupportFragmentManager(),
                FragmentPagerItems.with(getContext())
                        .add("全部", AllMissionFragment.class)
                        .add("未开案", UnOpenCaseMissionFragment.class)
                        .add("已有还款", AlreadyPaybackMissionFragment.class)
                        .add("承诺还款", PromisePaybackMissionFragment.class)
                        .add("申请减免", BegForLessMissionFragment.class)
                        .add("继续跟进", NoProgressMissionFragment.class)
                        .create());
        viewPager.setAdapter(pagerAdapter);
        // The limit of 7 is above the six tabs, so every tab fragment stays alive and can receive
        // its sort-changed event even when off screen.
        viewPager.setOffscreenPageLimit(7);
        tabLayout.setViewPager(viewPager);
    }

    private void initListeners() {
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("search_type", 2);
                startActivity(intent);
            }
        });
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPopup == null) {
                    initSortPopup();
                }
                sortPopup.showAsDropDown(v);
            }
        });
        allMissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each filter label acts only when its filter is not already active. It then
                // switches the indicator and text alpha to itself and broadcasts the change.
                if (!TextUtils.isEmpty(followFilter)) {
                    allFollowIndicator.setVisibility(View.VISIBLE);
                    noFollowIndicator.setVisibility(View.INVISIBLE);
                    followIndicator.setVisibility(View.INVISIBLE);
                    followFilter = "";
                    noFollowText.setAlpha(.6f);
                    allMissionText.setAlpha(1f);
                    followText.setAlpha(.6f);
                    notifySortChanged();
                }
            }
        });
        noFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"0".equals(followFilter)) {
                    allFollowIndicator.setVisibility(View.INVISIBLE);
                    noFollowIndicator.setVisibility(View.VISIBLE);
                    followIndicator.setVisibility(View.INVISIBLE);
                    followFilter = "0";
                    noFollowText.setAlpha(1f);
                    allMissionText.setAlpha(.6f);
                    followText.setAlpha(.6f);
                    notifySortChanged();
                }
            }
        });
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(followFilter)) {
                    allFollowIndicator.setVisibility(View.INVISIBLE);
                    noFollowIndicator.setVisibility(View.INVISIBLE);
                    followIndicator.setVisibility(View.VISIBLE);
                    followFilter = "1";
                    noFollowText.setAlpha(.6f);
                    allMissionText.setAlpha(.6f);
                    followText.setAlpha(1f);
                    notifySortChanged();
                }
            }
        });
    }

    public String getFollowFilter() {
        return followFilter;
    }

    /**
     * Forces the popup, and with it sortAdapter, to exist so the highlighted row can be set before
     * the user ever opens it.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        if (sortPopup == null) {
            initSortPopup();
        }
        sortAdapter.setSelectedIndex(sortType);
    }

    /**
     * Turns sortType and followFilter into request parameters. Example: sortType 5 gives order_by
     * should_refund_total with order desc. Sort 2 also adds the coordinates saved by HomeFragment.
     * Sort 0, or any unmatched value, sends empty order_by and order rather than leaving them out.
     */
    public Map<String, String> buildQueryParams() {
        Map<String, String> queryParams = new HashMap<>();
        String order_by = "";
        String order = "";
        // Sorts 1 and 8 set only order_by, so order stays empty.
        switch (sortType) {
            case 1:
                order_by = "out_time";
                break;
            case 2:
                order_by = "distance";
                order = "asc";
                String longitude = PreferenceUtil.getString2(getContext(), "longitude");
                String latitude = PreferenceUtil.getString2(getContext(), "latitude");
                queryParams.put("longitude", longitude);
                queryParams.put("latitude", latitude);
                break;
            case 3:
                order_by = "entrust_expire_time";
                order = "desc";
                break;
            case 4:
                order_by = "entrust_expire_time";
                order = "asc";
                break;
            case 5:
                order_by = "should_refund_total";
                order = "desc";
                break;
            case 6:
                order_by = "should_refund_date";
                order = "asc";
                break;
            case 7:
                order_by = "should_refund_date";
                order = "desc";
                break;
            case 8:
                order_by = "repair";
                break;
        }
        queryParams.put("order_by", order_by);
        queryParams.put("order", order);
        if ("0".equals(followFilter) || "1".equals(followFilter)) {
            queryParams.put("is_follow", followFilter);
        }
        return queryParams;
    }

    public int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // tabLayout is nulled because EventBus can still deliver messages after the view is gone,
        // and onMessageEvent checks for null before using it.
        tabLayout.removeAllViews();
        tabLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String result) {
        // "notify_mission_order_changed" is posted by HomeFragment after a grab dialog closes.
        // Rebroadcasting makes every tab reload with the current settings.
        if ("notify_mission_order_changed".equals(result)) {
            notifySortChanged();
        } else if ("all_mission_count_down_asc".equals(result)) {
            // Index 4 is "倒计时由短到长", which buildQueryParams maps to entrust_expire_time asc.
            // sortAdapter is null if the popup was never built, and it picks up sortType when it
            // is created.
            sortType = 4;
            if (sortAdapter != null) {
                sortAdapter.setSelectedIndex(sortType);
            }
            if (tabLayout != null) {
                // Clicking tab 0 switches the pager to the "全部" tab before the tabs are told to
                // reload.
                tabLayout.getTabAt(0).performClick();
            }
            notifySortChanged();
        }
    }

}
