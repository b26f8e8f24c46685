/*
 * Binds the connect_fail_view layout, which holds only the root LinearLayout and a failure
 * ImageView, exposing both as public fields and tracking a pending-rebind flag.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;

public class ConnectFailViewBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ImageView connectFailedIcon;
    public final LinearLayout root;
    private long dirtyFlags = -1;

    static {
        // The only mapped id, which takes slot 1. With the root at slot 0, the array passed to
        // mapBindings holds 2 entries.
        viewIdMap.put(R.id.connect_failed_iv, 1);
    }

    public ConnectFailViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
        this.connectFailedIcon = (ImageView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Removes the layout marker tag that bind() checked. setRootTag below then associates this
        // binding with the same view.
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    public static ConnectFailViewBinding bind(View view,
                                              android.databinding.DataBindingComponent component) {

        // A view inflated from another layout carries a different marker, so it is refused here.
        if ("layout/connect_fail_view_0".equals(view.getTag())) {
            return new ConnectFailViewBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Empties the flag under the lock; nothing else changes on the views.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the flag.
            return this.dirtyFlags != 0;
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
