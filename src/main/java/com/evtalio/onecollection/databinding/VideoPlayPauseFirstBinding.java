/*
 * Builds a playback binding by mapping ten slots from the static id table and passing them, cast,
 * into VideoPlayBaseBinding. The public constructor runs mapBindings first and delegates to a
 * private one, so the array exists before the super call takes its elements. This table puts the
 * pause group at slot 3 and the full-screen bar at slot 7, so its slot numbers differ from
 * VideoPlayFullScreenFirstBinding's and cannot be copied between the two. Rebinding only toggles
 * dirtyFlags.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;
import com.evtalio.onecollection.view.UploadProgressBar;

public class VideoPlayPauseFirstBinding extends VideoPlayBaseBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Nine ids at slots 1 to 9; the root occupies slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.video_view, 1);
        viewsWithIds.put(R.id.state_layout, 2);
        viewsWithIds.put(R.id.video_play_progress_while_pause_ll, 3);
        viewsWithIds.put(R.id.video_play_progress_current_position, 4);
        viewsWithIds.put(R.id.video_play_progress_while_pause, 5);
        viewsWithIds.put(R.id.video_play_progress_duration, 6);
        viewsWithIds.put(R.id.video_play_progress_while_full_screen, 7);
        viewsWithIds.put(R.id.btn_return, 8);
        viewsWithIds.put(R.id.btn_video_play, 9);
    }

    public VideoPlayPauseFirstBinding(DataBindingComponent bindingComponent, View root) {
        // Mapping runs inside the this() argument because nothing may precede the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private VideoPlayPauseFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots per the table: 8 return button, 9 play button, 2 state layout, 4 current position,
        // 6 duration, 7 full-screen bar, 5 pause bar, 3 pause group, 1 video view, 0 root.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[9], (StateLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (UploadProgressBar) bindings[7], (UploadProgressBar) bindings[5], (LinearLayout) bindings[3], (VideoView) bindings[1], (RelativeLayout) bindings[0]);
        // The tag is cleared on the root stored by super, then setRootTag attaches this binding to
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 until the scheduled executeBindings resets it to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
