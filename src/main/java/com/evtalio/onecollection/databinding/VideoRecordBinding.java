/*
 * Builds a recording binding from a RelativeLayout root plus fourteen identified views found by
 * mapBindings, casting each slot into VideoRecordBaseBinding's constructor. The public constructor
 * maps the fifteen-slot array first and hands it to a private one, so the elements can feed the
 * super call. This layout maps no rotate part or StateLayout, so it passes null for both, and
 * those inherited fields stay null. No variables are bound, so the binding state is only the
 * dirtyFlags value.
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
import com.evtalio.onecollection.view.UploadProgressBar;

public class VideoRecordBinding extends VideoRecordBaseBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Kept here because VideoRecordBaseBinding stores no root; it takes slot 0 of the array.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.photography_preview_surface_view, 1);
        viewsWithIds.put(R.id.before_photograph_rl, 2);
        viewsWithIds.put(R.id.btn_video_flash_light, 3);
        viewsWithIds.put(R.id.btn_video_record, 4);
        viewsWithIds.put(R.id.after_photograph_rl, 5);
        viewsWithIds.put(R.id.btn_delete_video_ll, 6);
        viewsWithIds.put(R.id.btn_delete_video, 7);
        viewsWithIds.put(R.id.video_delete_tip, 8);
        viewsWithIds.put(R.id.btn_upload_video, 9);
        viewsWithIds.put(R.id.video_record_progress, 10);
        viewsWithIds.put(R.id.video_record_counter_ll, 11);
        viewsWithIds.put(R.id.video_recording_tip_icon, 12);
        viewsWithIds.put(R.id.video_record_counter, 13);
        viewsWithIds.put(R.id.btn_return, 14);
    }

    public VideoRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Size 15 is the fourteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    private VideoRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the base parameter list: slot 5 after, 2 before, 7 delete button, 6
        // delete group, 14 return, 9 upload, 3 flash, 4 record, 1 surface, then null for
        // rotatePart and stateLayout, then 8 delete tip, 13 counter, 11 counter group, 10
        // progress, 12 tip icon.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (ImageView) bindings[7], (LinearLayout) bindings[6], (ImageView) bindings[14], (LinearLayout) bindings[9], (ImageView) bindings[3], (ImageView) bindings[4], (SurfaceView) bindings[1], null, null, (TextView) bindings[8], (TextView) bindings[13], (LinearLayout) bindings[11], (UploadProgressBar) bindings[10], (ImageView) bindings[12]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root's layout tag so that setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a pass only resets the flag to 0.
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
