/*
 * Binds a sharing overlay layout whose root includes share_view and holds two views found by id: a
 * plain View and a cancel text view. The included ShareViewBinding is a contained binding. Each
 * pass therefore clears this layout's flag and then executes the share view's bindings, and
 * invalidateAll cascades into it. hasPendingBindings is true while either this layout or the share
 * view is dirty.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class WxEntryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root at 0, the included share_view's binding at 1, and outside_view and
        // btn_cancel at 2 and 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"share_view"},
                new int[]{1},
                new int[]{R.layout.share_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outside_view, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    public final TextView btnCancel;
    public final View outsideView;
    public final ShareViewBinding shareView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WxEntryBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The count of 1 covers the included share view, which is why the dirty flag starts at bit
        // 1 rather than bit 0.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outsideView = (View) bindings[2];
        // Slot 1 is filled with the included layout's binding, so it is cast to ShareViewBinding
        // rather than to a view.
        this.shareView = (ShareViewBinding) bindings[1];
        // Makes this binding the share view's parent, so the share view's rebind requests are
        // routed through here.
        setContainedBinding(this.shareView);
        setRootTag(view);
        invalidateAll();
    }

    public static WxEntryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_wx_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WxEntryBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included share view's bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Executes the share view's pending bindings in the same pass, after this layout's flags
        // are reset.
        executeBindingsOn(shareView);
    }

    // Marks all bindings, including the included share view, dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L << 1 = 2 keeps bit 0 free for the included share view.
            mDirtyFlags = 1L << 1L;
        }
        shareView.invalidateAll();
        requestRebind();
    }

    // Whether this layout or the included share view still has pending bindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The share view is checked outside the lock, so its pending state alone makes this return
        // true.
        if (shareView.hasPendingBindings()) {
            return true;
        }
        return false;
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
