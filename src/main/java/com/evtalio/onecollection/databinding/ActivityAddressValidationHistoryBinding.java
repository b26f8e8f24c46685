/*
 * Holds typed references to the views of the activity_address_validation_history layout: a return
 * button, a title, a pull-to-refresh list and a state layout under a linear root. The static id
 * table tells mapBindings which array slot each view goes into, and the constructor casts those
 * slots into the public fields. No variables or observed fields exist, so a binding pass only
 * moves the dirty flag from set to cleared.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivityAddressValidationHistoryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * four ids take slots 1 to 4 and the array size passed to mapBindings is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView btnReturn;
    public final StateLayout stateLayout;
    public final TextView title;
    public final PullToRefreshListView validationRecordList;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.btn_return, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.validation_record_list, 3);
        sViewsWithIds.put(R.id.state_layout, 4);
    }

    public ActivityAddressValidationHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnReturn = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout string that bind matched. Clearing it means a second bind
        // on the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.stateLayout = (StateLayout) bindings[4];
        this.title = (TextView) bindings[2];
        this.validationRecordList = (PullToRefreshListView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityAddressValidationHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_address_validation_history_0".equals(view.getTag())) {
            return new ActivityAddressValidationHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after any invalidateAll, until executeBindings has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
