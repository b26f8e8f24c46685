/*
 * Shows a debtor's miscellaneous details in a list and opens a copy menu for any text the adapter
 * reports. The details come from the serialized bean in the launching intent and are only
 * displayed, never changed or sent back.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.DebtorOtherInfoAdapter;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.bean.DebtorOtherInfoBean;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.interfaces.ViewActionListener;
import com.evtalio.onecollection.util.PasteMenuHelper;

/**
 * 其他信息
 */

public class OtherInfoActivity extends BaseActivity implements ViewActionListener {

    private DebtInfoBinding binding;
    private DebtorOtherInfoBean otherInfo;

    @Override
    protected void initData() {
        // The intent is expected to carry a DebtorOtherInfoBean under "serializable_obj". A
        // missing extra leaves otherInfo null when the adapter is built.
        otherInfo = (DebtorOtherInfoBean) getIntent().getSerializableExtra("serializable_obj");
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
        // The shared debt-info layout is reused, and only its title changes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info);
        binding.titleView.setText("其他信息");

        DebtorOtherInfoAdapter simpleAdapter = new DebtorOtherInfoAdapter(this, otherInfo);
        binding.debtorInfoList.setAdapter(simpleAdapter);
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));
        // Registering this activity lets the adapter's text taps reach onViewAction.
        simpleAdapter.setListener(this);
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
    public void onViewAction(View view, String content) {
        PasteMenuHelper.showPasteMenu(this, view, content);
    }
}
