/*
 * Exposes a pull-to-refresh list and a StateLayout as typed fields, along with a nested
 * BlueTitleBinding for the title layout included directly in the root. The static tables fill four
 * slots: root, title binding, list and state layout. State is split between this object's
 * mDirtyFlags and the title's own flags: invalidateAll sets both and requests a rebind,
 * executeBindings clears this one and runs the title's pass, and hasPendingBindings returns true
 * if either still has work.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class MoreInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray views;
    static {
        // Slot 0, the root, contains the included title, and its binding is put in slot 1.
        includes.setIncludes(0, new String[] {"activity_blue_title"}, new int[] {1}, new int[] {R.layout.activity_blue_title});
        views = new android.util.SparseIntArray();
        views.put(R.id.info_list, 2);
        views.put(R.id.state_layout, 3);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final com.evtalio.onecollection.databinding.BlueTitleBinding blueTitle;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView infoList;
    private final android.widget.LinearLayout rootLayout;
    public final com.evtalio.onecollection.view.StateLayout stateLayout;

    public MoreInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots, of which only slots 2 and 3 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, views);
        this.infoList = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout = (com.evtalio.onecollection.view.StateLayout) bindings[3];
        this.blueTitle = (com.evtalio.onecollection.databinding.BlueTitleBinding) bindings[1];
        // From here on the title's rebind requests are routed through this binding.
        setContainedBinding(this.blueTitle);
        setRootTag(root);
        // Must follow the blueTitle assignment, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // run the included title's bindings
        executeBindingsOn(blueTitle);

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the title too gives it pending work when executeBindingsOn reaches it.
        blueTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this object's own flags, so a pending title alone is enough to report
        // true.
        if (blueTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static MoreInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag when the view is not this layout's root.
        if (!"layout/activity_more_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreInfoBinding(bindingComponent, view);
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
