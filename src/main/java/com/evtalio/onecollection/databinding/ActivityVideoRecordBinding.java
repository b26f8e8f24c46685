package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;

public class ActivityVideoRecordBinding extends VideoRecordPairBinding {

    private static final android.databinding.i.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 matches the slot count in the constructor: the root and the two includes.
        sIncludes = new android.databinding.i.b(3);
        // These arrays are parallel. "video_record_view" goes to slot 1 and "video_play_view" to
        // slot 2, matching the casts below.
        sIncludes.a(0,
                new String[]{"video_record_view", "video_play_view"},
                new int[]{1, 2},
                new int[]{com.evtalio.onecollection.R.layout.video_record_view, R.layout.video_play_view});
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordBinding(android.databinding.d bindingComponent, View view) {
        // super(...) must come first and already needs the included bindings, so the array is
        // built here and passed on.
        this(bindingComponent, view, a(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVideoRecordBinding(android.databinding.d bindingComponent, View view, Object[] bindings) {
        // The super parameters take play before record, so slot 2 is passed ahead of slot 1.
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
            // 1L << 2L is 4. Any non-zero value keeps d() true until b() clears it.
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
