/*
 * Builds a recording binding that, unlike VideoRecordBinding, also maps a rotate_part LinearLayout
 * and a StateLayout, so it passes a slot for every VideoRecordBaseBinding field. The public
 * constructor runs mapBindings over seventeen slots and delegates to a private constructor, which
 * casts each slot into the super call and then keeps slot 0 as its own root. This id table numbers
 * the views differently from VideoRecordBinding's, so slot numbers cannot be copied between the
 * two classes. Rebinding only toggles dirtyFlags.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;
import com.evtalio.onecollection.view.UploadProgressBar;

public class VideoRecordWithStateBinding extends VideoRecordBaseBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Sixteen ids at slots 1 to 16; the root takes slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.photography_preview_surface_view, 1);
        viewsWithIds.put(R.id.rotate_part, 2);
        viewsWithIds.put(R.id.btn_return, 3);
        viewsWithIds.put(R.id.btn_video_flash_light, 4);
        viewsWithIds.put(R.id.video_record_progress, 5);
        viewsWithIds.put(R.id.video_record_counter_ll, 6);
        viewsWithIds.put(R.id.video_recording_tip_icon, 7);
        viewsWithIds.put(R.id.video_record_counter, 8);
        viewsWithIds.put(R.id.before_photograph_rl, 9);
        viewsWithIds.put(R.id.btn_video_record, 10);
        viewsWithIds.put(R.id.after_photograph_rl, 11);
        viewsWithIds.put(R.id.btn_delete_video_ll, 12);
        viewsWithIds.put(R.id.btn_delete_video, 13);
        viewsWithIds.put(R.id.video_delete_tip, 14);
        viewsWithIds.put(R.id.btn_upload_video, 15);
        viewsWithIds.put(R.id.state_layout, 16);
    }

    public VideoRecordWithStateBinding(DataBindingComponent bindingComponent, View root) {
        // Mapping runs inside the this() argument so the array exists before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private VideoRecordWithStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 11 after, 9 before, 13 delete button, 12 delete group, 3 return, 15 upload,
        // 4 flash, 10 record, 1 surface, 2 rotate part, 16 state layout, 14 delete tip, 8 counter,
        // 6 counter group, 5 progress, 7 tip icon.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[11], (RelativeLayout) bindings[9], (ImageView) bindings[13], (LinearLayout) bindings[12], (ImageView) bindings[3], (LinearLayout) bindings[15], (ImageView) bindings[4], (ImageView) bindings[10], (SurfaceView) bindings[1], (LinearLayout) bindings[2], (StateLayout) bindings[16], (TextView) bindings[14], (TextView) bindings[8], (LinearLayout) bindings[6], (UploadProgressBar) bindings[5], (ImageView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag is cleared before setRootTag stores the binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises dirtyFlags to 1 and schedules a pass.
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
            // Any non-zero value, including the initial -1 before invalidateAll, counts as
            // pending.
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
