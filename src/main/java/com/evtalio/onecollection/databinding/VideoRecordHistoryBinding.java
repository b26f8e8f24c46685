/*
 * Binds a screen whose root includes the white title layout and holds one ImageView found by id.
 * The included WhiteTitleBinding is made a contained binding. As a result, every pass resets this
 * layout's flag and then executes the title's bindings, and invalidating this binding also
 * invalidates the title. bind() accepts only a root carrying this layout's marker.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;

public class VideoRecordHistoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the included title binding at 1, and the btn_take_video view
        // at 2, matching the size passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"activity_white_title"},
                new int[]{1},
                new int[]{R.layout.activity_white_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_take_video, 2);
    }

    public final ImageView btnTakeVideo;
    public final WhiteTitleBinding titleLayout;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VideoRecordHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One local field is counted for the included title, and the dirty flag value below sits
        // just above it.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.btnTakeVideo = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds the included layout's binding object, so it is cast to WhiteTitleBinding
        // rather than to a view type.
        this.titleLayout = (WhiteTitleBinding) bindings[1];
        setContainedBinding(this.titleLayout);
        setRootTag(view);
        invalidateAll();
    }

    public static VideoRecordHistoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws here, before any mapping happens.
        if (!"layout/activity_video_record_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoRecordHistoryBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included title's bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title's bindings run in the same pass as this layout's, after its flags are reset.
        executeBindingsOn(titleLayout);
    }

    // Marks all bindings, including the included title, dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 (1L << 1) keeps bit 0 for the included title.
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
        // The title's pending state counts as this layout's, so callers see pending work anywhere
        // in the tree.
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
