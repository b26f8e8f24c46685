/*
 * Wraps a LinearLayout row with one ImageView and two TextViews, resolving all three by id in the
 * constructor. bind checks the root's tag before the constructor runs. The constructor then fills
 * the final fields and calls invalidateAll, which sets a one-bit dirty flag and schedules a
 * rebind. executeBindings only clears that flag, since the row declares no variables.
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

public class MoreInfoItemViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Three ids take slots 1 to 3, and the root slot 0 brings the array size to 4.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cover_img, 1);
        viewsWithIds.put(R.id.info_title, 2);
        viewsWithIds.put(R.id.create_time, 3);
    }
    
    public final ImageView coverImg;
    public final TextView createTime;
    public final TextView infoTitle;
    private final LinearLayout rootLayout;
    
    /**
     * Every bit set (-1), so the binding counts as pending until first bound.
     */
    private long dirtyFlags = -1;
    
    public MoreInfoItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fields read the slot their id was put with, e.g. create_time maps to 3, so createTime
        // reads bindings[3]; a view of another type at that id throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.coverImg = (ImageView) bindings[1];
        this.createTime = (TextView) bindings[3];
        this.infoTitle = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag so setRootTag can store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Follows all assignments, so the rebind never sees an unset field.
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
            // Any nonzero bit means pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static MoreInfoItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, naming the tag that was found.
        if (!"layout/more_info_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreInfoItemViewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flag to 0 under the lock pairs with invalidateAll, so no concurrent set
            // is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
