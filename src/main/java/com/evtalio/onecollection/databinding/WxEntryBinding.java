package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class WxEntryBinding extends android.databinding.i {

    private static final android.databinding.i.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 matches the slot count: root 0, included share view 1, outside view 2, cancel button
        // 3.
        sIncludes = new android.databinding.i.b(4);
        sIncludes.a(0,
                new String[]{"share_view"},
                new int[]{1},
                new int[]{R.layout.share_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outside_view, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    public final TextView btnCancel;
    public final View outsideView;
    public final ShareViewBinding shareView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WxEntryBinding(android.databinding.d bindingComponent, View view) {
        // 1 matches the single included share view.
        super(bindingComponent, view, 1);
        final Object[] bindings = a(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outsideView = (View) bindings[2];
        this.shareView = (ShareViewBinding) bindings[1];
        b(this.shareView);
        a(view);
        // Must follow the shareView assignment, because c() calls shareView.c().
        c();
    }

    public static WxEntryBinding bind(View view, android.databinding.d bindingComponent) {
        if (!"layout/activity_wx_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WxEntryBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included share view's bindings.
    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        a(shareView);
    }

    // Marks all bindings, including the included share view, dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized (this) {
            // 1L << 1L is 2. The share view's flags are set by its own c() below.
            mDirtyFlags = 1L << 1L;
        }
        shareView.c();
        f();
    }

    // Whether this layout or the included share view still has pending bindings.
    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The share view is asked only after this lock is released.
        if (shareView.d()) {
            return true;
        }
        return false;
    }
}
