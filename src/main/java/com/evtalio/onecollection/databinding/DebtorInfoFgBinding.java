/*
 * Wraps a RelativeLayout root that holds a RecyclerView and a StateLayout, and exposes all three
 * as public final fields. The views are resolved by id in the constructor, which then marks the
 * binding dirty. That dirty state is one flag, set by invalidateAll and cleared by
 * executeBindings, and no variables are bound.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;

public class DebtorInfoFgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Two ids take slots 1 and 2, and the root takes slot 0, which is why mapBindings is asked for
     * 3 entries.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.debtor_info_list, 1);
        viewsWithIds.put(R.id.state_layout, 2);
    }
    
    public final RecyclerView debtorInfoList;
    public final RelativeLayout rootLayout;
    public final StateLayout stateLayout;
    
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction on.
     */
    private long dirtyFlags = -1;
    
    public DebtorInfoFgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, after bind has already checked it, so setRootTag
        // can then attach this binding to the root.
        this.rootLayout.setTag(null);
        this.debtorInfoList = (RecyclerView) bindings[1];
        this.stateLayout = (StateLayout) bindings[2];
        setRootTag(root);
        // Runs last, so the flag is set only after every field is assigned.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorInfoFgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than the exact layout string, null included, throws instead of building a
        // binding over the wrong view tree.
        if (!"layout/debtor_info_fg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorInfoFgBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the same lock invalidateAll uses, so a concurrent invalidate
            // is not overwritten.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
