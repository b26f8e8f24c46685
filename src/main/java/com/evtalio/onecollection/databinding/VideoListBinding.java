/*
 * Binds a list screen whose root includes the white title layout and holds a RecyclerView and a
 * StateLayout found by id. The included WhiteTitleBinding is registered as a contained binding.
 * Each pass therefore clears this layout's flag and then runs the title's pending bindings in the
 * same pass. invalidateAll marks both this binding and the title dirty, and hasPendingBindings
 * reports true if either one still has work.
 */
package com.evtalio.onecollection.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;

public class VideoListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root at 0, the included activity_white_title at 1, and the two id-mapped
        // views at 2 and 3. The title's binding object, not its root view, is what fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"activity_white_title"},
                new int[]{1},
                new int[]{R.layout.activity_white_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_list_rv, 2);
        sViewsWithIds.put(R.id.state_layout, 3);
    }

    public final StateLayout stateLayout;
    public final WhiteTitleBinding titleLayout;
    public final RecyclerView videoListRv;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VideoListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The count of 1 reserves a local field for the included title, which is why the dirty
        // flag below starts at bit 1.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout = (StateLayout) bindings[3];
        this.titleLayout = (WhiteTitleBinding) bindings[1];
        // Registers this binding as the title's parent, so a rebind requested by the title goes
        // through this binding.
        setContainedBinding(this.titleLayout);
        this.videoListRv = (RecyclerView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public static VideoListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoListBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included title's bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the title's pass only after this layout's flags are cleared.
        executeBindingsOn(titleLayout);
    }

    // Marks all bindings, including the included title, dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L << 1 = 2 leaves bit 0 for the included title's slot. Any nonzero value keeps
            // hasPendingBindings true.
            mDirtyFlags = 1L << 1L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    // Whether this layout or the included title still has pending bindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, so a title that is still dirty makes this report pending even
        // after this layout's own flag is zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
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
