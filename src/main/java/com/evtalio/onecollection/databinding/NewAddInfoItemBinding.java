/*
 * Gives typed access to the title and content text views of the new_add_info_item layout, whose
 * root is a relative layout. The constructor fills both fields from the array mapBindings returns,
 * then marks the binding dirty. With no variables bound, each later rebind only clears that mark.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class NewAddInfoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView infoContent;
    public final TextView infoTitle;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 and 2 are reserved for the two text views. Slot 0 belongs to the root, which is
        // why the array size is 3.
        sViewsWithIds.put(R.id.info_title, 1);
        sViewsWithIds.put(R.id.info_content, 2);
    }

    public NewAddInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.infoContent = (TextView) bindings[2];
        this.infoTitle = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NewAddInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with a null tag gives false here instead of a
        // NullPointerException. The exception message then reads null.
        if ("layout/new_add_info_item_0".equals(view.getTag())) {
            return new NewAddInfoItemBinding(bindingComponent, view);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
