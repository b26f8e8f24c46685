/*
 * Hosts five message categories as tabs over a ViewPager. Each tab is a child fragment class
 * paired with its title, and the tab strip is bound to the pager so tabs and pages follow each
 * other.
 */
package com.evtalio.onecollection.fragment.message_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.PersonalMessageListViewBinding;
import com.evtalio.onecollection.fragment.message_list.personal_msg.AllMessageFragment;
import com.evtalio.onecollection.fragment.message_list.personal_msg.MissionMessageFragment;
import com.evtalio.onecollection.fragment.message_list.personal_msg.OtherMessageFragment;
import com.evtalio.onecollection.fragment.message_list.personal_msg.RefundMessageFragment;
import com.evtalio.onecollection.fragment.message_list.personal_msg.ServiceMessageFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PersonalMsgFragment extends Fragment {

    private PersonalMessageListViewBinding binding;

    private void init() {
        setupViewPager();
    }

    private void setupViewPager() {

        // The child fragment manager makes the tab pages owned by this fragment rather than by the
        // activity; the order of add calls is the tab order.
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getContext())
                .add("全部", AllMessageFragment.class)
                .add("还款", RefundMessageFragment.class)
                .add("任务", MissionMessageFragment.class)
                .add("服务", ServiceMessageFragment.class)
                .add("其他", OtherMessageFragment.class)
                .create());
        binding.msgListViewpager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page alive from any position, so each
        // tab keeps its loaded list while the user swipes.
        binding.msgListViewpager.setOffscreenPageLimit(4);
        // Bound after the adapter is set so the strip can read the page titles from it.
        binding.msgListTab.setViewPager(binding.msgListViewpager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before init, since setupViewPager reads it.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.personal_message_list_view, container, false);
        init();
        return binding.getRoot();
    }
}
