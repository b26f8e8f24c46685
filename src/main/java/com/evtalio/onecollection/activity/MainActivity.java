/*
 * Hosts the app's three bottom tabs. Each tab is backed by a fragment in one container, and
 * switching hides the current fragment and shows the chosen one. onCreate builds the views and
 * fragments, wires the tab clicks, then asks the server for cases close to their deadline.
 * currentTag and currentFragment are the shared state: every switch updates both, and currentTag
 * is saved across recreation to decide which tab initViews selects. The server reply comes back in
 * onUploadStep under step 11 and may open a reminder dialog whose confirm button jumps to the
 * mission tab. String events from EventBus toggle the new-message and new-order dots or close the
 * activity.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.CountDownInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.FilteredRequest;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.fragment.home.HomeFragment;
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.evtalio.onecollection.fragment.home.MyFragment;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements UploadStepListener {

    private HomeFragment homeFragment;
    private MissionFragment missionFragment;
    private MyFragment myFragment;
    private LinearLayout homeTabLayout;
    private ImageView homeTabIcon;
    private TextView homeTabText;
    private LinearLayout missionTabLayout;
    private ImageView missionTabIcon;
    private TextView missionTabText;
    private LinearLayout myTabLayout;
    private ImageView myTabIcon;
    private TextView myTabText;
    private ImageView myNewMsgIndicator;
    private ImageView myNewOrderIndicator;
    /**
     * Tag of the fragment on screen, one of "home", "mission_order" or "my". It is written to the
     * saved state and read back in onCreate, so it must match the tags used in initViews.
     */
    private String currentTag = "home";
    /**
     * Sends the deadline request; replies come back to onUploadStep because initPresenter
     * registers this activity as its listener.
     */
    private BaseRequest presenter2;
    /**
     * Fragment that the next showFragment call hides. initViews sets it, and it must not be null
     * before any tab is clicked.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;


    /**
     * Switches the visible fragment in one transaction: it hides currentFragment, then shows the
     * target, or adds the target under its tag if the manager holds nothing by that tag. Tab
     * highlighting is left to the caller. Example: on the home tab, clicking My hides
     * homeFragment, finds "my" already added by initViews, and shows myFragment.
     */
    private void showFragment(Fragment fragment, String tag) {

        currentTag = tag;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment temp = fragmentManager.findFragmentByTag(tag);

        // The old fragment is hidden before the field is reassigned; otherwise its reference would
        // be lost and it would stay visible under the new one.
        ft.hide(currentFragment);
        currentFragment = fragment;

        if (temp == null) {
            ft.add(R.id.fg_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }


    private void hideAllFragments(FragmentTransaction ft) {
        ft.hide(homeFragment);
        ft.hide(missionFragment);
        ft.hide(myFragment);
    }


    private void initViews() {
        setContentView(R.layout.activity_main);

        homeTabLayout = findViewById(R.id.tab_home_ll);
        homeTabIcon = findViewById(R.id.tab_home_iv);
        homeTabText = findViewById(R.id.tab_home_tv);
        myNewOrderIndicator = findViewById(R.id.my_tab_new_order_indicator);

        missionTabLayout = findViewById(R.id.tab_mission_ll);
        missionTabIcon = findViewById(R.id.tab_mission_iv);
        missionTabText = findViewById(R.id.tab_mission_tv);

        myTabLayout = findViewById(R.id.tab_my_ll);
        myTabIcon = findViewById(R.id.tab_my_iv);
        myNewMsgIndicator = findViewById(R.id.my_tab_new_msg_indicator);
        myTabText = findViewById(R.id.tab_my_tv);

        // onCreate may already have set the manager while clearing restored fragments.
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }

        // Fresh instances are created every time. After recreation, onCreate has removed the
        // restored fragments, so only these three exist under each tag.
        homeFragment = new HomeFragment();
        missionFragment = new MissionFragment();
        myFragment = new MyFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fg_container, homeFragment, "home");
        ft.add(R.id.fg_container, missionFragment, "mission_order");
        ft.add(R.id.fg_container, myFragment, "my");

        // All three fragments are added and hidden in the same commit, then the switch shows only
        // the one named by currentTag, so they never appear stacked.
        resetTabSelection();
        hideAllFragments(ft);

        // currentTag is "home" on a first launch or the saved tag after recreation. An unknown tag
        // matches no case, which leaves every tab unselected and currentFragment unset.
        switch (currentTag) {
            case "home":
                homeTabIcon.setSelected(true);
                homeTabText.setSelected(true);
                ft.show(homeFragment);
                currentFragment = homeFragment;
                break;
            case "mission_order":
                missionTabIcon.setSelected(true);
                missionTabText.setSelected(true);
                ft.show(missionFragment);
                currentFragment = missionFragment;
                break;
            case "my":
                myTabIcon.setSelected(true);
                myTabText.setSelected(true);
                ft.show(myFragment);
                currentFragment = myFragment;
                break;
            default:
                break;
        }

        ft.commit();
    }

    /**
     * Each tab clears all highlights, selects its own icon and text, and switches fragments, so
     * after a click exactly one tab looks selected.
     */
    private void bindListeners() {
        homeTabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                homeTabIcon.setSelected(true);
                homeTabText.setSelected(true);
                showFragment(homeFragment, "home");
            }
        });

        missionTabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                missionTabIcon.setSelected(true);
                missionTabText.setSelected(true);
                showFragment(missionFragment, "mission_order");
            }
        });

        myTabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                myTabIcon.setSelected(true);
                myTabText.setSelected(true);
                showFragment(myFragment, "my");
            }
        });
    }

    private void resetTabSelection() {
        homeTabIcon.setSelected(false);
        homeTabText.setSelected(false);
        missionTabIcon.setSelected(false);
        missionTabText.setSelected(false);
        myTabIcon.setSelected(false);
        myTabText.setSelected(false);
    }

    /**
     * 获取并显示待办信息
     *
     * @param step   标识
     * @param result 回调结果
     */
    @Override
    public void onUploadStep(int step, Object result) {
        // Step 11 is the code checkCountDownInfo passes with its request; other steps are ignored
        // here. The data field is parsed as a JSON array of countdown entries.
        if (step == 11) {
            ResponseBean responseBean = (ResponseBean) result;
            Gson gson = new Gson();
            List<CountDownInfoBean> countDownInfoBeanList = gson.fromJson(responseBean.getData(), new TypeToken<List<CountDownInfoBean>>() {
            }.getType());
            // A null or empty list shows nothing.
            if (countDownInfoBeanList != null && countDownInfoBeanList.size() > 0) {
                // Finds the entry with the fewest days left by parsing each days string as an
                // integer; a non-numeric value throws NumberFormatException. The strict < keeps
                // the first of equal entries. Example: days "3", "1", "1" give pos 1.
                int pos = 0;
                for (int i = 0; i < countDownInfoBeanList.size(); i++) {
                    Integer tempDays = Integer.valueOf(countDownInfoBeanList.get(i).getDays());
                    Integer minPos = Integer.valueOf(countDownInfoBeanList.get(pos).getDays());
                    if (tempDays < minPos) {
                        pos = i;
                    }
                }

                String tempStr = countDownInfoBeanList.get(pos).getDays();
                String num = countDownInfoBeanList.get(pos).getTask_num();

                // No dialog is built once the activity is finishing, since the reply can arrive
                // after the user has left.
                if (!isFinishing()) {
                    View view = LayoutInflater.from(this).inflate(R.layout.count_down_info_dialog, null);
                    TextView body = view.findViewById(R.id.count_down_days_and_nums);

                    // Only days "1" and "2" map to a Chinese numeral; any other value leaves s
                    // empty in the message.
                    String s = "";
                    if ("1".equals(tempStr)) {
                        s = "一";
                    } else if ("2".equals(tempStr)) {
                        s = "二";
                    }
                    body.setText("您有" + num + "个案件还有" + s + "天就到期了");

                    TextView btnCancel = view.findViewById(R.id.cancel_btn);
                    TextView btnConfirm = view.findViewById(R.id.confirm_btn);

                    // Declared final so both button listeners can dismiss it.
                    final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
                    btnCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Confirm switches to the mission tab with the same steps as a tab click, then
                    // posts "all_mission_count_down_asc" on the default EventBus for its
                    // subscribers.
                    btnConfirm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFragment(missionFragment, "mission_order");
                            resetTabSelection();
                            missionTabIcon.setSelected(true);
                            missionTabText.setSelected(true);
                            dialog.dismiss();
                            EventBus.getDefault().post("all_mission_count_down_asc");
                        }
                    });

                    // A transparent window background lets the inflated layout draw its own edges.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    DialogUtils.setDialogWidth(this, dialog);
                }
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter2 = new FilteredRequest();
        presenter2.setListener(this);
    }

    /**
     * performClick runs the home tab listener, so the highlight and fragment switch follow the
     * same path as a real tap.
     */
    public void showHomeTab() {
        //tab回到首页
        homeTabLayout.performClick();
    }


    /**
     * Builds a per-day key by formatting today as yyyyMMdd. The request goes out only when nothing
     * is stored under that key and the local hour is 7 or later.
     */
    public void checkCountDownInfo() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String s = sdf.format(date);

        String flag = PreferenceUtil.getString2(this, s);
        int h = date.getHours();

        // The flag is stored right after the request is sent, not in onUploadStep, so it is set
        // even if the request or its parsing fails.
        if (TextUtils.isEmpty(flag) && h > 6) {
            presenter2.request(UrlUtils.buildUrl("onecollection_app/show_count_down_info",
                    PreferenceUtil.getString2(this, "session_key")), 11, null);
            //存一个当日信息通知展示过了的标识符
            PreferenceUtil.putStringWithContext(this, s, "hasRemain");
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the activity. The saved tag is restored,
        // and the fragments the manager brought back are removed, because initViews always adds
        // new instances under the same tags.
        if (savedInstanceState != null) {
            //被系统摧毁时 重建的新Activity
            currentTag = savedInstanceState.getString("saved_fragment_tag", "home");

            if(fragmentManager == null){
                fragmentManager = getSupportFragmentManager();
            }


            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                //remove all fragments
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                }
            }
        }
        initViews();
        bindListeners();
        // Uses presenter2, so initPresenter must have run before this point.
        checkCountDownInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        if ("close_main_activity".equals(event)) {
            finish();
        }
        if ("has_new_message".equals(event)) {
            myNewMsgIndicator.setVisibility(View.VISIBLE);
        }
        // MessageListActivity posts "message_all_read" after a successful mark-all-read reply.
        if ("message_all_read".equals(event)) {
            myNewMsgIndicator.setVisibility(View.INVISIBLE);
        }
        if ("has_new_order".equals(event)) {
            myNewOrderIndicator.setVisibility(View.VISIBLE);
        }
        if ("order_refresh_complete".equals(event)) {
            myNewOrderIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the selected tab across recreation; onCreate reads it back with "home" as the
        // default.
        outState.putString("saved_fragment_tag", currentTag);
        super.onSaveInstanceState(outState);
    }

}
