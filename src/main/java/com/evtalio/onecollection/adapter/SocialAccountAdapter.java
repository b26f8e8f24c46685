/*
 * Lists a debtor's social accounts in one RecyclerView: a title row, then all email addresses,
 * then all qq accounts, then all web chat accounts, read straight from the bean's three lists. A
 * flat position is split into a section and an index by comparing it with the running counts of
 * the earlier lists. A long press on any account opens a paste menu with that account's text.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.holder.BindingViewHolder;
import com.evtalio.onecollection.bean.DebtorSocialAccountInfoBean;
import com.evtalio.onecollection.databinding.DebtorSocialInfoSingleItemBinding;
import com.evtalio.onecollection.databinding.DebtorInfoTitleItemBinding;
import com.evtalio.onecollection.util.PasteMenuHelper;

import java.util.List;

public class SocialAccountAdapter extends RecyclerView.Adapter {
    private Context context;
    private DebtorSocialAccountInfoBean socialInfo;

    public SocialAccountAdapter(Context context, DebtorSocialAccountInfoBean socialInfo) {
        this.context = context;
        this.socialInfo = socialInfo;
    }

    @Override
    public int getItemCount() {
        // A null bean gives no rows. Otherwise the count is the three list sizes, with a null list
        // counted as zero, plus one title row.
        if (socialInfo == null) {
            return 0;
        }
        else {
            return (socialInfo.getEmail_list() == null ? 0 :  socialInfo.getEmail_list().size()) +
                    (socialInfo.getQq_list() == null ? 0 : socialInfo.getQq_list().size()) +
                    (socialInfo.getWeb_chat_list() == null ? 0 : socialInfo.getWeb_chat_list().size()) + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always type 0, which onCreateViewHolder builds as a BindingViewHolder
        // holding the title binding.
        if (position == 0) {
            ((BindingViewHolder) holder).getBinding().debtorInfoTitle.setText("社交信息");
        }
        else {
            final DebtorSocialInfoSingleItemBinding binding = ((SocialAccountHolder) holder).getBinding();
            List<String> emailList = socialInfo.getEmail_list();
            int emailCount = emailList == null ? 0 : emailList.size();
            List<String> qqList = socialInfo.getQq_list();
            int qqCount = qqList == null ? 0 : qqList.size();
            List<String> webChatList = socialInfo.getWeb_chat_list();
            String title = "";
            String info = "";
            // The index into each list subtracts the title row and the sizes of the earlier
            // sections. With 2 emails, 1 qq and 3 web chat accounts, position 2 is email index 1,
            // position 3 is qq index 3-1-2=0, and position 6 is web chat index 6-1-2-1=2.
            switch (getItemViewType(position)) {
                case 1:
                    title = "邮箱地址";
                    info = emailList.get(position - 1);
                    break;
                case 2:
                    title = "QQ账号";
                    info = qqList.get(position - 1 - emailCount);
                    break;
                case 3:
                    title = "微信账号";
                    info = webChatList.get(position - 1 - emailCount - qqCount);
                    break;
                // Not reached for positions above 0, since getItemViewType returns 1 to 3 there.
                default:
                    break;
            }
            binding.socialSingleItemInfoTitle.setText(title);
            binding.socialSingleItemInfoContent.setText(info);
            // Copied into a final local so the long-press listener captures this bind's value.
            final String text = info;
            binding.socialSingleItemInfoContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PasteMenuHelper.showPasteMenu(context, binding.socialSingleItemInfoContent, text);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Dereferences socialInfo directly. RecyclerView only asks about positions below
        // getItemCount, which is zero when the bean is null.
        List<String> emailList = socialInfo.getEmail_list();
        int emailCount = emailList == null ? 0 : emailList.size();
        List<String> qqList = socialInfo.getQq_list();
        int qqCount = qqList == null ? 0 : qqList.size();
        if (position == 0) {
            return 0;
        }
        else if (position <= emailCount) {
            return 1;
        }
        else if (position <= emailCount + qqCount) {
            return 2;
        }
        else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 1 to 3 share one layout and holder, and only the texts set in onBindViewHolder
        // differ.
        if (viewType == 0) {
            DebtorInfoTitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_info_title_item, parent, false);
            BindingViewHolder titleHolder = new BindingViewHolder(binding.getRoot());
            titleHolder.setBinding(binding);
            holder = titleHolder;
        }
        else{
            DebtorSocialInfoSingleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_social_info_single_item, parent, false);
            SocialAccountHolder socialHolder = new SocialAccountHolder(binding.getRoot());
            socialHolder.setBinding(binding);
            holder = socialHolder;
        }
        return holder;
    }

    class SocialAccountHolder extends RecyclerView.ViewHolder {
        private DebtorSocialInfoSingleItemBinding binding;
        public SocialAccountHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DebtorSocialInfoSingleItemBinding binding) {
            this.binding = binding;
        }

        public DebtorSocialInfoSingleItemBinding getBinding() {
            return binding;
        }
    }
}
