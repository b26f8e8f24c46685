/*
 * Gives typed access to a long detail layout of sixteen views under a LinearLayout root. The views
 * are TextViews, GridViews and RelativeLayout rows, each resolved by id in the constructor. bind
 * checks the root's layout tag before the constructor runs. The constructor then fills the final
 * fields from the mapBindings array and calls invalidateAll, which sets a one-bit dirty flag and
 * schedules a rebind. executeBindings only clears that flag, because the layout declares no
 * variables and the super call registers no observed fields.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorInfoListNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Sixteen ids take slots 1 through 16; with the root at slot 0 the bindings array needs 17
     * entries, the count passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.debtor_info_name_rl, 1);
        viewsWithIds.put(R.id.debtor_info_name, 2);
        viewsWithIds.put(R.id.debtor_info_id_number_rl, 3);
        viewsWithIds.put(R.id.debtor_info_id_number, 4);
        viewsWithIds.put(R.id.debtor_info_id_card_pic_rl, 5);
        viewsWithIds.put(R.id.debtor_info_id_card_pic_gv, 6);
        viewsWithIds.put(R.id.debtor_info_debtor_pic_rl, 7);
        viewsWithIds.put(R.id.debtor_info_debtor_pic_gv, 8);
        viewsWithIds.put(R.id.debtor_connect_info, 9);
        viewsWithIds.put(R.id.debtor_info_title, 10);
        viewsWithIds.put(R.id.repair_success, 11);
        viewsWithIds.put(R.id.relative_connect_info, 12);
        viewsWithIds.put(R.id.image_protocol_info, 13);
        viewsWithIds.put(R.id.other_info, 14);
        viewsWithIds.put(R.id.new_add_info, 15);
        viewsWithIds.put(R.id.pay_back_offline_account, 16);
    }
    
    public final RelativeLayout debtorConnectInfo;
    public final GridView debtorInfoDebtorPicGv;
    public final RelativeLayout debtorInfoDebtorPicRl;
    public final GridView debtorInfoIdCardPicGv;
    public final RelativeLayout debtorInfoIdCardPicRl;
    public final TextView debtorInfoIdNumber;
    public final RelativeLayout debtorInfoIdNumberRl;
    public final TextView debtorInfoName;
    public final RelativeLayout debtorInfoNameRl;
    public final TextView debtorInfoTitle;
    public final RelativeLayout imageProtocolInfo;
    private final LinearLayout rootLayout;
    public final RelativeLayout newAddInfo;
    public final RelativeLayout otherInfo;
    public final RelativeLayout payBackOfflineAccount;
    public final RelativeLayout relativeConnectInfo;
    public final TextView repairSuccess;
    
    /**
     * Initialised to -1, all bits set, so the binding reports pending work before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    
    public DebtorInfoListNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fields are filled out of slot order, e.g. debtorConnectInfo reads slot 9 because
        // debtor_connect_info was put with 9; the order of these assignments does not change which
        // view each field gets.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.debtorConnectInfo = (RelativeLayout) bindings[9];
        this.debtorInfoDebtorPicGv = (GridView) bindings[8];
        this.debtorInfoDebtorPicRl = (RelativeLayout) bindings[7];
        this.debtorInfoIdCardPicGv = (GridView) bindings[6];
        this.debtorInfoIdCardPicRl = (RelativeLayout) bindings[5];
        this.debtorInfoIdNumber = (TextView) bindings[4];
        this.debtorInfoIdNumberRl = (RelativeLayout) bindings[3];
        this.debtorInfoName = (TextView) bindings[2];
        this.debtorInfoNameRl = (RelativeLayout) bindings[1];
        this.debtorInfoTitle = (TextView) bindings[10];
        this.imageProtocolInfo = (RelativeLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root; setRootTag below then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.newAddInfo = (RelativeLayout) bindings[15];
        this.otherInfo = (RelativeLayout) bindings[14];
        this.payBackOfflineAccount = (RelativeLayout) bindings[16];
        this.relativeConnectInfo = (RelativeLayout) bindings[12];
        this.repairSuccess = (TextView) bindings[11];
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind never meets an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so both the initial -1 and the 0x1 from invalidateAll report
            // true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorInfoListNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one from another layout throws here, keeping a mismatched tree from
        // reaching the casts in the constructor.
        if (!"layout/debtor_info_list_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorInfoListNewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flag to 0 under the lock pairs with invalidateAll, so a flag set
            // between the two is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super registers no observed fields, so there is no change to react to.
        return false;
    }
}
