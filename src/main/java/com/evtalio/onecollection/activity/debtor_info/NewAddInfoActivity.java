/*
 * Lists the contacts added to a mission and deletes one after the user confirms. Each confirmed
 * delete puts the chosen contact at the tail of pendingDeletes and sends a request with code 30.
 * onUploadStep takes the head of that queue on every reply: on 30 it removes the contact from
 * contactList, and on -100, -99 or -98 it just drops it. Replies are paired with requests by order
 * alone, so this relies on them arriving in the order they were sent.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.ContactListAdapter;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MissionDetailContactInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.PageListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增信息
 */

public class NewAddInfoActivity extends BaseActivity implements PageListener, UploadStepListener {
    private DebtInfoBinding binding;

    private List<MissionDetailContactInfoBean> contactList;
    private String missionType;
    private ContactListAdapter adapter;
    /**
     * A FIFO of contacts whose delete requests are still waiting for a reply. The head is always
     * the oldest unanswered request.
     */
    private final LinkedList<MissionDetailContactInfoBean> pendingDeletes = new LinkedList<>();

    @Override
    protected void initData() {
        try {
            // If reading the extra throws, a toast is shown and contactList stays null.
            contactList = (List<MissionDetailContactInfoBean>) getIntent().getSerializableExtra("serializable_obj");
        } catch (Exception e) {
            ToastUtils.showToast("数据异常，请重启");
        }
        missionType = getIntent().getStringExtra("mission_type");
    }

    @Override
    protected void initPresenter() {
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info);
        binding.titleView.setText("新增信息");

        adapter = new ContactListAdapter(this, contactList, missionType);
        binding.debtorInfoList.setAdapter(adapter);
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
    }

    /**
     * 监听
     */
    private void initListener() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onUploadStep(int step, Object object) {
        switch (step) {
            case -100:
                // The dialog is shown first, then falls through, so -100 also releases the pending
                // delete.
                DialogHelper.showResponseDialog(this, (ResponseBean) object);
                // fall through
            case -99:
            case -98:
                // A failed delete keeps its contact.
                pendingDeletes.poll();
                break;
            case 30:
                // poll returns null on an empty queue, for example a code 30 reply with nothing
                // pending, and then nothing is removed.
                MissionDetailContactInfoBean deleted = pendingDeletes.poll();
                if (deleted != null) {
                    // remove(Object) drops the first element equal to the queued contact, so later
                    // positions shift down by one before the list is refreshed.
                    contactList.remove(deleted);
                }
                adapter.notifyDataSetChanged();
                ToastUtils.showToast("删除成功");
                // Other screens subscribed on the event bus reload their debtor data on this
                // string.
                EventBus.getDefault().post("update_debtor_info");
                break;
        }
    }

    @Override
    public void onIndexChanged(final int index) {
        List<Object> list = DialogHelper.showDialog(this,"是否删除该信息", "是", "否");
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) list.get(0);
        TextView okView = (TextView) list.get(1);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // The item is kept by reference so that it is removed only when the reply arrives.
                MissionDetailContactInfoBean item = contactList.get(index);
                map.put("id", item.getId());
                // Queued before the request is sent, so the entry is already in place whichever
                // reply comes back.
                pendingDeletes.add(item);
                presenter.request(UrlUtils.buildUrl("onecollection_app/delete_contact_info",
                        PreferenceUtil.getString2(NewAddInfoActivity.this, "session_key")), 30, map);

                // The item leaves contactList only when the server confirms the deletion.
                dialog.dismiss();
            }
        });
    }


}
