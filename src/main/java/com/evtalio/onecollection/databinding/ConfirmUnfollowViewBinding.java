/*
 * Binds the confirm_unfollow_view layout. It exposes the area outside the dialog content and the
 * confirm and cancel text buttons as public fields, while the root LinearLayout stays private.
 * Construction maps three ids into slots 1 to 3, casts each slot, tags the root with this binding
 * and requests a first rebind. The flag methods only record whether that rebind is still pending.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class ConfirmUnfollowViewBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView cancelButton;
    public final TextView confirmButton;
    /**
     * Private here, unlike the root field in some sibling bindings, so callers reach the root only
     * through the binding's base class.
     */
    private final LinearLayout root;
    public final View outsideView;
    private long dirtyFlags = -1;

    static {

        viewIdMap.put(R.id.outside_view, 1);
        viewIdMap.put(R.id.confirm_btn, 2);
        viewIdMap.put(R.id.cancel_btn, 3);
    }

    public ConfirmUnfollowViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one root slot plus three mapped ids. confirm_btn was put at 2, so
        // bindings[2] becomes confirmButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);

        this.cancelButton = (TextView) bindings[3];
        this.confirmButton = (TextView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.outsideView = (View) bindings[1];


        setRootTag(root);

        invalidateAll();
    }


    public static ConfirmUnfollowViewBinding bind(View view,
                                                  android.databinding.DataBindingComponent component) {

        // Only a root carrying this layout's marker tag is accepted; any other view throws.
        if ("layout/confirm_unfollow_view_0".equals(view.getTag())) {
            return new ConfirmUnfollowViewBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since nothing is bound to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Queued only after the lock is released, so the lock is not held while requesting the
        // rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
