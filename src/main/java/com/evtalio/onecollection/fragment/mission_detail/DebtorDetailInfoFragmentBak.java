/*
 * Lists a debtor's information sections once the mission detail arrives as an EventBus event.
 * onCreateView reads the mission type from the host, creates the adapter and registers for events.
 * The list gets its adapter only when a MissionDetailDebtorInfoBeanNew is posted. Taps from the
 * adapter come back through ResultListener and open a matching detail or refund screen, carrying
 * ids taken from that bean. An "update_debtor_info" string event asks the host to check location
 * permission.
 */
package com.evtalio.onecollection.fragment.mission_detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.RefundOfflineActivity;
import com.evtalio.onecollection.activity.debtor_info.DebtorInfoActivity;
import com.evtalio.onecollection.activity.debtor_info.ImageProtocolInfoActivity;
import com.evtalio.onecollection.activity.debtor_info.NewAddInfoActivity;
import com.evtalio.onecollection.activity.debtor_info.OtherInfoActivity;
import com.evtalio.onecollection.activity.debtor_info.RelativeInfoActivity;
import com.evtalio.onecollection.adapter.DebtorInfoAdapter;
import com.evtalio.onecollection.bean.MissionDetailDebtorInfoBeanNew;
import com.evtalio.onecollection.databinding.DebtorInfoFgBinding;
import com.evtalio.onecollection.interfaces.ResultListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebtorDetailInfoFragmentBak extends Fragment implements ResultListener {

    /**
     * Null until onGetMissionDetailBeanEvent runs. onReset and onResult read from it, so they rely
     * on that event having arrived first.
     */
    private MissionDetailDebtorInfoBeanNew missionDetail;
    /**
     * Read once from the host MissionDetailActivity in onCreateView and forwarded to every detail
     * screen opened.
     */
    private String missionType;

    private DebtorInfoFgBinding binding;
    private DebtorInfoAdapter adapter;

    private void loadMissionType() {
        missionType = ((MissionDetailActivity) getActivity()).getMissionType();
    }

    /**
     * The adapter is created here but not attached to the RecyclerView until the mission detail
     * event arrives.
     */
    private void setupList() {
        adapter = new DebtorInfoAdapter(getContext());
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setClickListener(this);
    }

    @Override
    public void onReset() {
        Intent intent = new Intent(getActivity(), RefundOfflineActivity.class);
        // Opens the offline refund screen for this mission's entrust id.
        intent.putExtra("entrust_id", missionDetail.getEntrust_id());
        startActivity(intent);
    }

    @Override
    public void onResult(int type, Serializable item) {
        // The type picks the screen: 0 debtor info, 1 relatives, 2 image protocol, 3 other info, 4
        // newly added info. Any other value falls back to the debtor info screen.
        Class targetClass = DebtorInfoActivity.class;
        switch (type) {
            case 0:
                targetClass = DebtorInfoActivity.class;
                break;
            case 1:
                targetClass = RelativeInfoActivity.class;
                break;
            case 2:
                targetClass = ImageProtocolInfoActivity.class;
                break;
            case 3:
                targetClass = OtherInfoActivity.class;
                break;
            case 4:
                targetClass = NewAddInfoActivity.class;
                break;
        }
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtra("debtor_id", missionDetail.getDebtor_id());
        intent.putExtra("entrust_id", missionDetail.getEntrust_id());
        // The tapped item is passed through unchanged, along with the ids, status and contact
        // configuration from the mission detail.
        intent.putExtra("serializable_obj", item);
        intent.putExtra("mission_type", missionType);
        intent.putExtra("mission_status", missionDetail.getStatus());
        intent.putExtra("intimate_contacts_config", missionDetail.getIntimate_contacts_config());
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // Uses an inflater from the fragment's context rather than the one passed in.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.debtor_info_fg, container, false);
        loadMissionType();
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, matching the registration at the start of
        // onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMissionDetailBeanEvent(MissionDetailDebtorInfoBeanNew missionDetail) {
        // Stores the bean for later clicks and then attaches the adapter. Each new event re-sets
        // the adapter with the latest detail.
        this.missionDetail = missionDetail;
        adapter.setMissionDetail(missionDetail);
        binding.debtorInfoList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String typeEvent) {
        if ("update_debtor_info".equals(typeEvent)) {
            ((MissionDetailActivity) getActivity()).checkLocationPermission();
        }
    }
}
