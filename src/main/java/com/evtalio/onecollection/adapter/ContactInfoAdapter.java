/*
 * Shows one contact record as a nested list: position 0 is a header row with the update date, the
 * real name and an optional delete button, and each later position shows one entry of the record's
 * contact list. onCreateViewHolder picks the layout by the type from getItemViewType, and
 * onBindViewHolder reads the same type to cast the holder and fill it. Pressing delete reports the
 * sourceIndex given at construction to the PageListener, so the enclosing list can tell which
 * record was chosen. Long-pressing an entry opens the paste menu with that entry's text.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.InfoBean;
import com.evtalio.onecollection.bean.MissionDetailContactInfoBean;
import com.evtalio.onecollection.databinding.DebtorNewAddInfoItemBinding;
import com.evtalio.onecollection.databinding.NewAddInfoItemBinding;
import com.evtalio.onecollection.interfaces.PageListener;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.PasteMenuHelper;
import com.evtalio.onecollection.util.ValidityCodeMapper;

public class ContactInfoAdapter extends RecyclerView.Adapter {
    private final MissionDetailContactInfoBean contactInfo;
    /**
     * Index of this record in the enclosing list; it is passed back unchanged through the listener
     * when delete is pressed.
     */
    private int sourceIndex;
    private final Context context;
    /**
     * A value of "1" hides the delete button; any other value, null included, shows it and wires
     * its click.
     */
    private String flag;
    /**
     * Must be set before delete is clicked whenever flag is not "1", because the click handler
     * calls it without a null check.
     */
    private PageListener listener;

    public ContactInfoAdapter(Context context, MissionDetailContactInfoBean contactInfo,int sourceIndex,String flag) {
        this.context = context;
        this.contactInfo = contactInfo;
        this.sourceIndex = sourceIndex;
        this.flag = flag;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the single header row; every other position is type 1 and maps to
        // contact_list index position - 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a record with 3 contacts gives 4 rows. When contactInfo
        // is not null its contact list must not be null either, since size() is called on it.
        return contactInfo == null ? 0 : contactInfo.getContact_list().size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                final DebtorNewAddInfoItemBinding binding = ((HeaderHolder) holder).getBinding();

                String update_time = contactInfo.getUpdate_time();
                if (TextUtils.isEmpty(update_time)) {
                    binding.updateTimeRl.setVisibility(View.GONE);
                } else {
                    binding.updateTimeRl.setVisibility(View.VISIBLE);
                    // update_time is parsed with Long.valueOf, so a non-numeric string throws
                    // NumberFormatException during binding.
                    binding.updateTime.setText(DateUtils.formatTimestamp(Long.valueOf(update_time), "yyyy.MM.dd"));
                }

                String real_name = contactInfo.getReal_name();
                if (TextUtils.isEmpty(real_name)) {
                    binding.relationshipWithDebtorRl.setVisibility(View.GONE);
                } else {
                    binding.relationshipWithDebtorRl.setVisibility(View.VISIBLE);
                    binding.relationshipWithDebtor.setText(real_name);
                }

                if("1".equals(flag)){
                    binding.deleteContactBtn.setVisibility(View.GONE);
                }else{
                    binding.deleteContactBtn.setVisibility(View.VISIBLE);
                    // A new click listener is attached on every bind, replacing the one left from
                    // the holder's previous record.
                    binding.deleteContactBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onIndexChanged(sourceIndex);
                        }
                    });
                }
                break;
            default:
                final NewAddInfoItemBinding binding2 = ((ContactItemHolder) holder).getBinding();
                // Offset by one to skip the header: position 1 reads contact_list.get(0), position
                // 3 reads get(2).
                InfoBean infoBean = contactInfo.getContact_list().get(position - 1);
                String info_type = infoBean.getInfo_type();
                // The raw info_type code is turned into a display label by ValidityCodeMapper.
                binding2.infoTitle.setText(ValidityCodeMapper.toContactTypeLabel(info_type));
                final String info = infoBean.getInfo();
                binding2.infoContent.setText(info);
                binding2.infoContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PasteMenuHelper.showPasteMenu(context, binding2.infoContent, info);
                        // Returning true consumes the long-press so no other long-click handling
                        // runs.
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            DebtorNewAddInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_new_add_info_item, parent, false);
            HeaderHolder holder = new HeaderHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else {
            NewAddInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.new_add_info_item, parent, false);
            ContactItemHolder holder = new ContactItemHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
    }

    /**
     * Keeps the header binding so onBindViewHolder can reach the header views directly.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        private DebtorNewAddInfoItemBinding binding;

        public HeaderHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DebtorNewAddInfoItemBinding binding) {
            this.binding = binding;
        }

        public DebtorNewAddInfoItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Keeps the binding of one contact entry row for onBindViewHolder.
     */
    class ContactItemHolder extends RecyclerView.ViewHolder {
        private NewAddInfoItemBinding binding;

        public ContactItemHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(NewAddInfoItemBinding binding) {
            this.binding = binding;
        }

        public NewAddInfoItemBinding getBinding() {
            return binding;
        }
    }
}
