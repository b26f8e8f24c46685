/*
 * Shows the signed-in staff member's profile page. It fetches the staff record from the
 * my_property endpoint and fills in the avatar, name, company and unread badge, then shows or
 * hides the entries that depend on role. loadStaffInfo sends the request as step 1 through a
 * SimpleRequest whose listener is this fragment, so the reply comes back to onUploadStep, which
 * parses and stores staffInfo. EventBus string events toggle the badge or trigger a reload, and
 * onHiddenChanged retries the load when the fragment reappears without data. The click listeners
 * open the linked activities, handing staffInfo to the personal-data screen.
 */
package com.evtalio.onecollection.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.DataCountActivity;
import com.evtalio.onecollection.activity.FinishedTaskActivity;
import com.evtalio.onecollection.activity.MessageListActivity;
import com.evtalio.onecollection.activity.MoreInfoListActivity;
import com.evtalio.onecollection.activity.MoreSettingActivity;
import com.evtalio.onecollection.activity.PersonalDataActivity;
import com.evtalio.onecollection.activity.RefundDataCountActivity;
import com.evtalio.onecollection.activity.RefundRankActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.bean.StaffInfoBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.SimpleRequest;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements UploadStepListener {

    /**
     * Created in initPresenter; loadStaffInfo creates it again if it is still null.
     */
    private BaseRequest presenter;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView groupNameText;
    private ImageView newMsgImage;
    private LinearLayout personalDataLayout;
    private RelativeLayout dataCollectionLayout;
    private RelativeLayout collectorDataCollectionLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout missionCompletedLayout;
    private RelativeLayout moreSettingLayout;
    private RelativeLayout moreInfoLayout;
    private RelativeLayout refundRankLayout;

    /**
     * Null until the first step-1 response is parsed; onHiddenChanged uses that null to decide
     * whether to reload.
     */
    private StaffInfoBean staffInfo;

    private TextView titleText;

    /**
     * Registering this fragment as listener is what routes every response to onUploadStep.
     */
    private void initPresenter() {
        presenter = new SimpleRequest();
        presenter.setListener(this);
    }

    private void initViews(View view) {
        headImage = view.findViewById(R.id.icon_personal_head);
        nameText = view.findViewById(R.id.personal_name_tv);
        groupNameText = view.findViewById(R.id.staff_group_name_tv);
        newMsgImage = view.findViewById(R.id.has_new_msg_iv);
        personalDataLayout = view.findViewById(R.id.personal_data_rl);
        dataCollectionLayout = view.findViewById(R.id.data_collection_rl);
        collectorDataCollectionLayout = view.findViewById(R.id.collector_data_collection_rl);
        messageLayout = view.findViewById(R.id.message_rl);
        missionCompletedLayout = view.findViewById(R.id.mission_completed_rl);
        moreSettingLayout = view.findViewById(R.id.more_setting_rl);
        refundRankLayout = view.findViewById(R.id.refund_rank);
        moreInfoLayout = view.findViewById(R.id.more_info_rl);
        titleText = view.findViewById(R.id.my_title);
    }

    /**
     * The URL is the endpoint path plus the stored session_key; step 1 tags the reply so
     * onUploadStep parses it in case 1, and no extra params are sent.
     */
    private void loadStaffInfo() {
        if (presenter == null) {
            initPresenter();
        }
        presenter.request(
                UrlUtils.buildUrl("onecollection_app/my_property",
                        PreferenceUtil.getString2(getContext(),
                                "session_key")),
                1,
                null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.my_fg, container, false);
        // The view fields must be set before the request below, because its reply writes straight
        // into them.
        initViews(view);
        initPresenter();
        loadStaffInfo();
        // This is paired with EventBus.getDefault().unregister(this) in onDestroyView. onMessageEvent uses newMsgImage, so
        // it must only be reached while the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads only when the fragment becomes visible and nothing has loaded yet. For example,
        // if the first request failed, showing the fragment again retries it; once staffInfo is
        // set, showing it again sends nothing.
        if (!hidden && staffInfo == null) {
            loadStaffInfo();
        }

    }

    /**
     * Delivered on the main thread, as the view changes below require.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Events are plain strings and any other string is ignored; "refresh_message_state"
        // refetches the whole staff record, which resets the badge from has_new_msg.
        if ("message_all_read".equals(msg)) {
            newMsgImage.setVisibility(View.INVISIBLE);
        } else if ("has_new_message".equals(msg)) {
            newMsgImage.setVisibility(View.VISIBLE);
        } else if ("refresh_message_state".equals(msg)) {
            loadStaffInfo();
        }
    }

    /**
     * Called from onResume, so every listener is set again on each resume; each set call replaces
     * the previous listener.
     */
    private void setClickListeners() {
        personalDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                // Passes whatever staffInfo holds at click time, which is null before the first
                // response is parsed.
                intent.putExtra("staff_info", staffInfo);
                startActivity(intent);
            }
        });

        dataCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), RefundDataCountActivity.class);
            }
        });
        collectorDataCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(),DataCountActivity.class);
            }
        });
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), MessageListActivity.class);
            }
        });
        missionCompletedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), FinishedTaskActivity.class);
            }
        });
        refundRankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityNavigator.startActivity(getActivity(), RefundRankActivity.class);
            }
        });
        moreSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), MoreSettingActivity.class);
            }
        });
        titleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed by this listener.
                DialogHelper.showUrlDialog(getActivity());
                return false;
            }
        });
        moreInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreInfoListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onUploadStep(int step, Object o) {
        // Step 1 is the tag sent by loadStaffInfo; -100 carries a ResponseBean that is shown in a
        // dialog; any other step is ignored.
        switch (step) {
            case 1:
                ResponseBean responseBean = (ResponseBean) o;
                JsonElement data = responseBean.getData();
                try {
                    // The data element is turned back into text and parsed as a JSONObject, then
                    // staff_info is read as a string and mapped by Gson.
                    JSONObject initObject = new JSONObject(data.toString());
                    staffInfo = new Gson().fromJson(initObject.optString("staff_info"),
                            StaffInfoBean.class);
                    // Glide needs the activity, so the avatar is skipped while detached; the
                    // default head drawable is shown if the URL fails to load.
                    if (getActivity() != null) {
                        Glide.with(getActivity()).
                                load(staffInfo.getPortrait_url()).
                                error(R.drawable.ic_my_head).
                                into(headImage);
                    }
                    // Only role "-1" shows the refund data-count entry; any other value, including
                    // null, hides it.
                    if ("-1".equals(staffInfo.getRole())) {
                        dataCollectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        dataCollectionLayout.setVisibility(View.GONE);
                    }
                    nameText.setText(staffInfo.getCollection_staff_name());
                    groupNameText.setText(staffInfo.getOutsource_company());
                    // Only "0" hides the badge; "1", "3" or null all show it.
                    newMsgImage.setVisibility("0".equals(staffInfo.getHas_new_msg()) ?
                            View.INVISIBLE : View.VISIBLE);
                    // The ranking entry is hidden for a null, empty or "0" city_manager, and shown
                    // for any other value such as "5".
                    if (TextUtils.isEmpty(staffInfo.getCity_manager()) ||
                            "0".equals(staffInfo.getCity_manager())) {
                        refundRankLayout.setVisibility(View.GONE);
                    } else {
                        refundRankLayout.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A body that is not a JSON object throws before staffInfo is assigned, so the
                    // earlier record and views stay as they were.
                    e.printStackTrace();
                }

                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) o);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setClickListeners();
    }
}
