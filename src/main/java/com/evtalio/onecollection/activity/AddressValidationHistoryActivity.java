/*
 * Shows the address validation records for one debtor in a pull-to-refresh list. onCreate builds
 * the layout, wires the listeners and starts the first load, and each pull down repeats
 * loadRecords. loadRecords shows the loading state and posts the debtor_id with the stored session
 * key under step 3. The presenter reports back through onUploadStep, which clears the state
 * layout, ends any running refresh, and then either fills the list from the parsed response data
 * or shows the empty state.
 */
package com.evtalio.onecollection.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.ValidationHistoryAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.bean.ValidationRecordHistoryBean;
import com.evtalio.onecollection.databinding.ActivityAddressValidationHistoryBinding;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.FlaggedCodeRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址验证历史记录页面
 */
public class AddressValidationHistoryActivity extends BaseActivity implements UploadStepListener {
    private ActivityAddressValidationHistoryBinding binding;
    private ValidationHistoryAdapter adapter;
    /**
     * Read from the "debtor_id" intent extra in initData; it is the only parameter of the records
     * request.
     */
    private String debtorId;

    private void initListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only pull-down reloads; the pull-up handler stays empty because initViews sets the mode
        // to PULL_FROM_START.
        binding.validationRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_validation_history);
        binding.validationRecordList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter starts with no data and is filled by setData when step 3 returns a non-empty
        // list.
        adapter = new ValidationHistoryAdapter(this, null);
        binding.validationRecordList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        debtorId = getIntent().getStringExtra("debtor_id");
    }

    @Override
    protected void initPresenter() {
        presenter = new FlaggedCodeRequest();
        presenter.setListener(this);
    }

    private void loadRecords() {
       binding.stateLayout.showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("debtor_id", debtorId);


        // Step 3 is the code the presenter hands back to onUploadStep for this request, and it is
        // the only case handled there.
        presenter.request(UrlUtils.buildUrl("onecollection_app/valid_address_record",
                PreferenceUtil.getString2(this,"session_key")),
                3, map);
    }

    @Override
    public void onUploadStep(int step, Object data) {
        binding.stateLayout.hideAll();
        ResponseBean response = (ResponseBean) data;
        // Closes the pull-down spinner when the reply came from a refresh rather than from the
        // first load.
        if (binding.validationRecordList.isRefreshing()) {
            binding.validationRecordList.onRefreshComplete();
        }
        switch (step) {
            case 3:
                List<ValidationRecordHistoryBean> list = new Gson().fromJson(response.getData().toString(),
                        new TypeToken<List<ValidationRecordHistoryBean>>() {
                        }.getType());
                // A null or zero-length parse result shows the empty view instead of updating the
                // adapter.
                if (list == null || list.size() == 0) {
                    binding.stateLayout.showEmpty();
                } else {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();

                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because the listeners and loadRecords both go through binding.
        initViews();
        initListeners();
        loadRecords();
    }
}
