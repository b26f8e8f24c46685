/*
 * Binds a second screen with the same shape as ActivityVideoRecordBinding: a root with an included
 * recording layout and an included playback layout, no variables and no id-mapped views.
 * Construction maps the tree and passes both included bindings to VideoRecordPairBinding. After
 * that, every rebind resets this layout's flags and delegates to the recording binding first and
 * the playback binding second. Invalidating this binding also invalidates both included ones.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;

public class ActivityVideoRecordVariantBinding extends VideoRecordPairBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Array of three: the root is at 0, video_record_view is placed at 1 and video_play_view
        // at 2. The private constructor casts bindings[1] and bindings[2] on exactly that
        // assumption.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"video_record_view", "video_play_view"},
                new int[]{1, 2},
                new int[]{com.evtalio.onecollection.R.layout.video_record_view, R.layout.video_play_view});
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordVariantBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The array is computed in this delegating call because super() takes two of its entries
        // and no statement may run before super().
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVideoRecordVariantBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2,
                (VideoPlayBaseBinding) bindings[2],
                (VideoRecordBaseBinding) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Clears the dirty flags and runs the included layouts' bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapping the flags to 0 inside the lock means an invalidateAll that arrives during
            // the pass leaves a fresh nonzero value for the next pass instead of being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(videoRecordView);
        executeBindingsOn(videoPlayView);
    }

    // Marks all bindings, including the included layouts, dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 (1L << 2) leaves the two low bits free, one per included layout counted in
            // super's 2.
            mDirtyFlags = 1L << 2L;
        }
        videoRecordView.invalidateAll();
        videoPlayView.invalidateAll();
        requestRebind();
    }

    // Whether this layout or an included one still has pending bindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (videoRecordView.hasPendingBindings()) {
            return true;
        }
        if (videoPlayView.hasPendingBindings()) {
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
