/*
 * Wraps a LinearLayout section with a title TextView and three RelativeLayout rows, each holding
 * one value TextView, seven views in all. The constructor resolves the views by id into final
 * fields and then marks the binding dirty. The dirty state is one flag behind the instance lock.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. No variables or observed fields take part.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorSocialInfoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Seven ids take slots 1 to 7; with the root at slot 0 the array passed out of mapBindings has
     * 8 entries.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.debtor_info_title, 1);
        viewsWithIds.put(R.id.debtor_qq_num_rl, 2);
        viewsWithIds.put(R.id.debtor_qq_num, 3);
        viewsWithIds.put(R.id.debtor_wechat_number_rl, 4);
        viewsWithIds.put(R.id.debtor_wechat_number, 5);
        viewsWithIds.put(R.id.debtor_email_address_rl, 6);
        viewsWithIds.put(R.id.debtor_email_address, 7);
    }
    
    public final TextView debtorEmailAddress;
    public final RelativeLayout debtorEmailAddressRl;
    public final TextView debtorInfoTitle;
    public final TextView debtorQqNum;
    public final RelativeLayout debtorQqNumRl;
    public final TextView debtorWechatNumber;
    public final RelativeLayout debtorWechatNumberRl;
    private final LinearLayout rootLayout;
    
    /**
     * -1 sets every bit, so hasPendingBindings is true before anything else runs.
     */
    private long dirtyFlags = -1;
    
    public DebtorSocialInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fields read their slots by the numbers in viewsWithIds, e.g. debtor_email_address maps
        // to 7, so debtorEmailAddress reads bindings[7]; a wrong view type at an id throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.debtorEmailAddress = (TextView) bindings[7];
        this.debtorEmailAddressRl = (RelativeLayout) bindings[6];
        this.debtorInfoTitle = (TextView) bindings[1];
        this.debtorQqNum = (TextView) bindings[3];
        this.debtorQqNumRl = (RelativeLayout) bindings[2];
        this.debtorWechatNumber = (TextView) bindings[5];
        this.debtorWechatNumberRl = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, before setRootTag records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after all fields are set, so the scheduled rebind never sees a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules the rebind pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means pending, covering both -1 and 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorSocialInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout string is accepted; null or any other tag
        // throws.
        if (!"layout/debtor_social_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorSocialInfoItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and zeroed under the same lock invalidateAll takes.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, the result is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
