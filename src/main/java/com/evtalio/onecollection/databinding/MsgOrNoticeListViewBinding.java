/*
 * Wraps a RelativeLayout that holds a PullToRefreshListView and a StateLayout, and resolves both
 * by id in the constructor. bind checks the root's layout tag before the constructor runs. The
 * constructor then fills the final fields and calls invalidateAll, which sets a single dirty flag
 * and schedules a rebind. executeBindings clears that flag, and no variables are bound.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MsgOrNoticeListViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Two ids take slots 1 and 2; with the root at slot 0, mapBindings returns 3 entries.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.message_lv, 1);
        viewsWithIds.put(R.id.state_layout, 2);
    }
    
    private final RelativeLayout rootLayout;
    public final PullToRefreshListView messageLv;
    public final StateLayout stateLayout;
    
    /**
     * -1 sets all bits, so the binding is pending from construction.
     */
    private long dirtyFlags = -1;
    
    public MsgOrNoticeListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding there.
        this.rootLayout.setTag(null);
        // Slot 1 must hold a PullToRefreshListView, or the cast throws ClassCastException.
        this.messageLv = (PullToRefreshListView) bindings[1];
        this.stateLayout = (StateLayout) bindings[2];
        setRootTag(root);
        // Runs after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules a later rebind pass instead of binding now.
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

    public static MsgOrNoticeListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects null or foreign tags, so only this layout's root reaches the constructor.
        if (!"layout/msg_or_notice_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgOrNoticeListViewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset under the lock that invalidateAll also takes.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
