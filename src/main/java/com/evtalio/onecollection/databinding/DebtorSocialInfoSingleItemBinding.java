/*
 * Wraps a RelativeLayout with two TextViews, one for a title and one for content, and resolves
 * both by id in the constructor. bind checks the root's layout tag before the constructor runs.
 * The constructor then fills the fields and calls invalidateAll, which sets a one-bit dirty flag
 * and schedules a rebind. executeBindings clears that flag, and no variables are bound.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorSocialInfoSingleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Two ids take slots 1 and 2, and the root takes slot 0, hence 3 entries from mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.social_single_item_info_title, 1);
        viewsWithIds.put(R.id.social_single_item_info_content, 2);
    }
    
    private final RelativeLayout rootLayout;
    public final TextView socialSingleItemInfoContent;
    public final TextView socialSingleItemInfoTitle;
    
    /**
     * All bits set (-1), so the binding starts out pending.
     */
    private long dirtyFlags = -1;
    
    public DebtorSocialInfoSingleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is a RelativeLayout here, so slot 0 is cast to RelativeLayout rather than
        // LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can attach this binding to the root.
        this.rootLayout.setTag(null);
        this.socialSingleItemInfoContent = (TextView) bindings[2];
        this.socialSingleItemInfoTitle = (TextView) bindings[1];
        setRootTag(root);
        // Runs after the fields are set, so the rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules a rebind rather than binding immediately.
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

    public static DebtorSocialInfoSingleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one from a different layout throws before any cast is attempted.
        if (!"layout/debtor_social_info_single_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorSocialInfoSingleItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flag under the lock keeps a concurrent invalidateAll from
            // being lost.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId returns false because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
