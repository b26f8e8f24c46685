/*
 * Exposes the two views of a title bar layout, a return ImageView and a title TextView under a
 * RelativeLayout root, as fields. Other bindings in this package embed it as a contained binding,
 * so their invalidateAll and hasPendingBindings call into this class and their executeBindings
 * runs it through executeBindingsOn. Its own state is only mDirtyFlags, guarded by this object's
 * lock.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class BlueTitleBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.btn_return, 1);
        views.put(R.id.title, 2);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnReturn;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleView;

    public BlueTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root in 0, btn_return in 1, title in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, views);
        this.btnReturn = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A parent binding's invalidateAll lands here too, and requestRebind then schedules
            // the pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static BlueTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this title layout's root is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/activity_blue_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlueTitleBinding(bindingComponent, view);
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
