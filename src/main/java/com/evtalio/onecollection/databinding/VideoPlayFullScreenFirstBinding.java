/*
 * Builds a playback binding by mapping ten slots from the static id table and passing them, cast,
 * into VideoPlayBaseBinding. A public constructor runs mapBindings and delegates to a private one,
 * because the array must exist before the super call can receive its elements. The id table puts
 * the full-screen progress bar at slot 3, ahead of the pause group, and the constructor's slot
 * numbers follow that order. The rebind cycle only toggles dirtyFlags.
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

public class VideoPlayFullScreenFirstBinding extends VideoPlayBaseBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps ids to slots; slot 0 is the root, so ten slots cover nine ids.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.video_view, 1);
        viewsWithIds.put(R.id.state_layout, 2);
        viewsWithIds.put(R.id.video_play_progress_while_full_screen, 3);
        viewsWithIds.put(R.id.video_play_progress_while_pause_ll, 4);
        viewsWithIds.put(R.id.video_play_progress_current_position, 5);
        viewsWithIds.put(R.id.video_play_progress_while_pause, 6);
        viewsWithIds.put(R.id.video_play_progress_duration, 7);
        viewsWithIds.put(R.id.btn_return, 8);
        viewsWithIds.put(R.id.btn_video_play, 9);
    }

    public VideoPlayFullScreenFirstBinding(DataBindingComponent bindingComponent, View root) {
        // Java requires the super call to come first, so mapping happens in the argument to
        // this(), letting the private constructor hand array elements to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private VideoPlayFullScreenFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots per the table: 8 return button, 9 play button, 2 state layout, 5 current position,
        // 7 duration, 3 full-screen bar, 6 pause bar, 4 pause group, 1 video view, 0 root.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[9], (StateLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (UploadProgressBar) bindings[3], (UploadProgressBar) bindings[6], (LinearLayout) bindings[4], (VideoView) bindings[1], (RelativeLayout) bindings[0]);
        // rootLayout has already been set by super, so its tag can be cleared here before
        // setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Reads dirtyFlags under the same lock as the writers; non-zero means a pass is still
        // pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
