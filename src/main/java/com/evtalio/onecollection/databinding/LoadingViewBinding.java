/*
 * Wraps a RelativeLayout root that contains an inner RelativeLayout, an ImageView and a tip
 * TextView. All four are exposed as final fields, with the root public. The views are resolved by
 * id in the constructor, which then marks the binding dirty through invalidateAll. executeBindings
 * later only clears that mark, because nothing is bound.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class LoadingViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Three ids take slots 1 to 3; the root in slot 0 makes 4 entries for mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gab_ordering_status, 1);
        viewsWithIds.put(R.id.gab_ordering_icon, 2);
        viewsWithIds.put(R.id.loading_tip, 3);
    }
    
    public final ImageView gabOrderingIcon;
    public final RelativeLayout gabOrderingStatus;
    public final TextView loadingTip;
    public final RelativeLayout rootLayout;
    
    /**
     * -1 marks all bits dirty from the start.
     */
    private long dirtyFlags = -1;
    
    public LoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast reads the slot set in viewsWithIds, e.g. loading_tip maps to 3, so loadingTip
        // reads bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.gabOrderingIcon = (ImageView) bindings[2];
        this.gabOrderingStatus = (RelativeLayout) bindings[1];
        this.loadingTip = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the scheduled rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules a rebind pass that ends in executeBindings.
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

    public static LoadingViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; null or any other tag throws.
        if (!"layout/loading_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingViewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, keeping a concurrent invalidateAll from being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
