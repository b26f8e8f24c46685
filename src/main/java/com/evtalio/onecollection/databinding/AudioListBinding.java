/*
 * Exposes the views of a list screen as typed fields: a return ImageView, a title TextView, a
 * pull-to-refresh list and a StateLayout. With no includes, the static id table alone tells
 * mapBindings which of five slots each view goes into, and the constructor casts each slot into
 * its field. mDirtyFlags, guarded by this object's lock, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings; nothing else is bound.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class AudioListBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings resolves views by id and
     * tag only.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.btn_return, 1);
        views.put(R.id.title, 2);
        views.put(R.id.audio_list, 3);
        views.put(R.id.state_layout, 4);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final com.handmark.pulltorefresh.library.PullToRefreshListView audioList;
    public final android.widget.ImageView btnReturn;
    private final android.widget.LinearLayout rootLayout;
    public final com.evtalio.onecollection.view.StateLayout stateLayout;
    public final android.widget.TextView titleView;

    public AudioListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root in slot 0 plus the four ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, views);
        this.audioList = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[3];
        this.btnReturn = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has been read by mapBindings and is cleared here.
        this.rootLayout.setTag(null);
        this.stateLayout = (com.evtalio.onecollection.view.StateLayout) bindings[4];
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
            // Set before requestRebind so the scheduled pass and hasPendingBindings see pending
            // work.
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
    public static AudioListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and is rejected with a
        // RuntimeException before any cast runs.
        if (!"layout/activity_audio_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioListBinding(bindingComponent, view);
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
