/*
 * Lists messages in two tabs, notices and personal messages. Each tab is a fragment in one
 * container, and tapping a tab header swaps them by show and hide. A button asks the server to
 * mark every message read. On a "0" reply code the activity posts "message_all_read", which
 * MainActivity uses to hide its new-message dot. Each time the screen stops, it posts
 * "refresh_message_state" on the default EventBus.
 */
package com.evtalio.onecollection.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.MessageListBinding;
import com.evtalio.onecollection.presenter.CodeCheckAltRequest;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.fragment.message_list.PersonalMsgFragment;
import com.evtalio.onecollection.fragment.message_list.YihuiNoticeFragment;
import com.evtalio.onecollection.interfaces.UploadStepListener;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends BaseActivity implements UploadStepListener {

    private MessageListBinding binding;

    private YihuiNoticeFragment yihuiNoticeFragment;
    private PersonalMsgFragment personalMsgFragment;
    private FragmentManager fragmentManager;


    /**
     * Both fragments are added with tags to the same container, or found again after recreation.
     * The personal one is hidden in the same commit, so the notice list shows first.
     */
    private void initViews() {
        // Fragments are looked up by tag first because after recreation the manager already holds
        // them; adding them again would put two copies in the container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list);
        //管理fragment
        fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //添加公告fragment
        yihuiNoticeFragment = (YihuiNoticeFragment) fragmentManager.findFragmentByTag("yihui_notice");
        if (yihuiNoticeFragment == null) {
            yihuiNoticeFragment = new YihuiNoticeFragment();
            transaction.add(R.id.message_list_container, yihuiNoticeFragment, "yihui_notice");
        }
        //添加个人消息fragment
        personalMsgFragment = (PersonalMsgFragment) fragmentManager.findFragmentByTag("personal_msg");
        if (personalMsgFragment == null) {
            personalMsgFragment = new PersonalMsgFragment();
            transaction.add(R.id.message_list_container, personalMsgFragment, "personal_msg");
        }

        transaction.show(yihuiNoticeFragment);
        transaction.hide(personalMsgFragment);
        //提交事务
        transaction.commit();

    }

    private void initListeners() {
        binding.returnBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each header colors itself main and the other header normal, then shows its fragment and
        // hides the other in one commit, so exactly one list is visible.
        binding.noticeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.personalMessageView.setTextColor(getResources().getColor(R.color.colorNormal));
                binding.noticeItem.setTextColor(getResources().getColor(R.color.colorMain));
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(yihuiNoticeFragment);
                transaction.hide(personalMsgFragment);
                transaction.commit();
            }
        });

        binding.personalMessageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.personalMessageView.setTextColor(getResources().getColor(R.color.colorMain));
                binding.noticeItem.setTextColor(getResources().getColor(R.color.colorNormal));
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                transaction2.show(personalMsgFragment);
                transaction2.hide(yihuiNoticeFragment);
                transaction2.commit();
            }
        });

        binding.allReadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 2 routes the reply to case 2 of onUploadStep. presenter is the inherited
                // field that initPresenter sets.
                presenter.request(UrlUtils.buildUrl("onecollection_app/msg_all_read", PreferenceUtil.getString2(MessageListActivity.this, "session_key")), 2, null);
            }
        });
    }

    @Override
    public void onUploadStep(int position, Object result) {
        // The cast assumes the presenter delivers a ResponseBean for this step.
        ResponseBean responseBean = (ResponseBean) result;
        switch (position) {
            case 2:
                // Code "0" counts as success; any other code shows no toast and posts nothing.
                if ("0".equals(responseBean.getCode())) {
                    EventBus.getDefault().post("message_all_read");
                    ToastUtils.showToast("成功一键已读");
                }
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // This activity is the listener, so replies arrive in onUploadStep with the step code
        // given to request.
        presenter = new CodeCheckAltRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, whether the user leaves or another screen covers this one, so
        // subscribers can refresh the read state.
        EventBus.getDefault().post("refresh_message_state");
    }
}
