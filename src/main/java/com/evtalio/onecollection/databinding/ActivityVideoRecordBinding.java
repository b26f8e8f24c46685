/*
 * Binds a screen whose root holds two included layouts, one for recording and one for playback,
 * with no variables and no views of its own looked up by id. The public constructor maps the view
 * tree and hands both included bindings to VideoRecordPairBinding, which registers them as
 * contained bindings. Each pass then clears this layout's flags and runs the recording binding
 * first and the playback binding second. invalidateAll cascades into both included bindings, so
 * one call marks the whole tree dirty.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;

public class ActivityVideoRecordBinding extends VideoRecordPairBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at index 0 and the includes inside it at 1 (video_record_view) and
        // 2 (video_play_view). The casts to VideoRecordBaseBinding and VideoPlayBaseBinding in the
        // private constructor depend on this order.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"video_record_view", "video_play_view"},
                new int[]{1, 2},
                new int[]{com.evtalio.onecollection.R.layout.video_record_view, R.layout.video_play_view});
        // A null table means mapBindings fills only the root and the two include slots.
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The mapped array must exist before super() runs, since its entries are super's
        // arguments, so it is built here and passed to the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVideoRecordBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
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
            // 1L << 2 = 4 sets the bit just above the two low bits that match the count of 2
            // passed to super. Any nonzero value makes hasPendingBindings return true until
            // executeBindings resets it to 0.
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
