/*
 * Exposes the views of an image viewing screen, a return button, a save TextView, a zoomable
 * PhotoView and a StateLayout, as typed fields. The id table places each into one of five slots
 * returned by mapBindings; the constructor casts them, clears the root's layout tag, attaches
 * itself with setRootTag and calls invalidateAll. The only state is mDirtyFlags under this
 * object's lock, and executeBindings clears it without binding anything else.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class EntrustImageViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.btn_return, 1);
        views.put(R.id.save_btn, 2);
        // The view in slot 3 is cast to uk.co.senab.photoview.PhotoView, so the layout must use
        // that class at this id or the constructor fails.
        views.put(R.id.entrust_image_view, 3);
        views.put(R.id.state_layout, 4);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnReturn;
    public final uk.co.senab.photoview.PhotoView entrustImageView;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView saveBtn;
    public final com.evtalio.onecollection.view.StateLayout stateLayout;

    public EntrustImageViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root in slot 0 and the four ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, views);
        this.btnReturn = (android.widget.ImageView) bindings[1];
        this.entrustImageView = (uk.co.senab.photoview.PhotoView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveBtn = (android.widget.TextView) bindings[2];
        this.stateLayout = (com.evtalio.onecollection.view.StateLayout) bindings[4];
        // Attaches this binding to the root view before the first invalidation schedules a pass.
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
            // Nonzero so hasPendingBindings reports true until executeBindings runs.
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
    public static EntrustImageViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, throwing a RuntimeException that
        // names the tag it found.
        if (!"layout/activity_entrust_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EntrustImageViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
