package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;

public class ActivityVideoRecordVariantBinding extends VideoRecordPairBinding {

    private static final android.databinding.i.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 3 to match the slot count passed in the constructor.
        sIncludes = new android.databinding.i.b(3);
        // Parallel arrays: record view to slot 1, play view to slot 2. The casts below depend on
        // this pairing.
        sIncludes.a(0,
                new String[]{"video_record_view", "video_play_view"},
                new int[]{1, 2},
                new int[]{com.evtalio.onecollection.R.layout.video_record_view, R.layout.video_play_view});
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordVariantBinding(android.databinding.d bindingComponent, View view) {
        // The array must exist before super(...), which needs both included bindings, so it is
        // built here and passed to the private constructor.
        this(bindingComponent, view, a(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVideoRecordVariantBinding(android.databinding.d bindingComponent, View view, Object[] bindings) {
        // Play (slot 2) is passed before record (slot 1), following the super parameter order.
        super(bindingComponent, view, 2,
                (VideoPlayBaseBinding) bindings[2],
                (VideoRecordBaseBinding) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(view);
        c();
    }

    // Clears the dirty flags and runs the included layouts' bindings.
    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        a(videoRecordView);
        a(videoPlayView);
    }

    // Marks all bindings, including the included layouts, dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized (this) {
            // 1L << 2L is 4, which is non-zero until b() resets it.
            mDirtyFlags = 1L << 2L;
        }
        videoRecordView.c();
        videoPlayView.c();
        f();
    }

    // Whether this layout or an included one still has pending bindings.
    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (videoRecordView.d()) {
            return true;
        }
        if (videoPlayView.d()) {
            return true;
        }
        return false;
    }
}
