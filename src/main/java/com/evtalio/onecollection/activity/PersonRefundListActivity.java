/*
 * Hosts a one-tab pager showing the payback detail fragment for one staff member. initData copies
 * the start time, user id, type and a RefundRankBean from the launching Intent. The public getters
 * expose these values to code that holds this activity.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RefundRankBean;
import com.evtalio.onecollection.fragment.person_refund_rank.PersonPayBackTaskFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PersonRefundListActivity extends BaseActivity {

    private String userId;
    private long startTime;
    private RefundRankBean refundRankBean;
    private int type;

    private ImageView returnButton;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;

    /**
     * 初始化view
     */
    private void initViews() {
        setContentView(R.layout.activity_person_refund_list);
        returnButton = findViewById(R.id.return_btn);
        viewPager = findViewById(R.id.person_refund_list_viewpager);
        tabLayout = findViewById(R.id.person_refund_list_tab);
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // Builds a one-page adapter whose only tab is titled 回款详情 and holds
        // PersonPayBackTaskFragment. To add pages, add entries to this builder.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("回款详情", PersonPayBackTaskFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        // 与tabLayout同步
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 for the start time and type, and to null for the user id
        // and the bean.
        startTime = getIntent().getLongExtra("start_time", 0);
        userId = getIntent().getStringExtra("user_id");
        type = getIntent().getIntExtra("type", 0);
        refundRankBean = (RefundRankBean) getIntent().getSerializableExtra("refund_rank_bean");
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStaffUserId() {
        return userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up first, so initPager and initListeners find their fields already set.
        initViews();
        initPager();
        initListeners();
    }

    public int getType() {
        return type;
    }

    public RefundRankBean getRefundRankBean() {
        return refundRankBean;
    }

}
