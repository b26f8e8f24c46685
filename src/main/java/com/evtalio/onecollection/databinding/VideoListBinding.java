package com.evtalio.onecollection.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;

public class VideoListBinding extends android.databinding.i {

    private static final android.databinding.i.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 matches the slot count below: root 0, included title 1, list 2, state layout 3.
        sIncludes = new android.databinding.i.b(4);
        sIncludes.a(0,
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

    public VideoListBinding(android.databinding.d bindingComponent, View view) {
        // 1 matches the single included title.
        super(bindingComponent, view, 1);
        final Object[] bindings = a(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout = (StateLayout) bindings[3];
        this.titleLayout = (WhiteTitleBinding) bindings[1];
        b(this.titleLayout);
        this.videoListRv = (RecyclerView) bindings[2];
        a(view);
        // Must follow the titleLayout assignment. c() calls titleLayout.c(), which would throw on
        // a null field.
        c();
    }

    public static VideoListBinding bind(View view, android.databinding.d bindingComponent) {
        if (!"layout/activity_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoListBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included title's bindings.
    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        a(titleLayout);
    }

    // Marks all bindings, including the included title, dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized (this) {
            // 1L << 1L is 2. The title's own flags are set separately by its c().
            mDirtyFlags = 1L << 1L;
        }
        titleLayout.c();
        f();
    }

    // Whether this layout or the included title still has pending bindings.
    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Queried after this lock is released, so the title's lock is never taken while this one
        // is held.
        if (titleLayout.d()) {
            return true;
        }
        return false;
    }
}
