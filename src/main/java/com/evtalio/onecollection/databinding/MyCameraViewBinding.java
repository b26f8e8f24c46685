/*
 * Wraps a camera layout built around the app's CameraView and exposes twenty-one child views found
 * by id. Besides the camera view there are an image view, a flash container and button, two
 * overlay groups of text views with a divider each, and two button rows, one of which adds a
 * camera-switch control. With no variables, includes or expressions, construction does all the
 * work: map the views, register on the root and schedule a pass that only clears the dirty flag.
 * bind() checks the root's layout marker first.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.CameraView;

public class MyCameraViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The custom CameraView sits in slot 1, and slots 2 to 21 follow in id order. Together
        // with the root at 0 that is 22 slots, the size passed to mapBindings.
        sViewsWithIds.put(R.id.camera_view, 1);
        sViewsWithIds.put(R.id.image_show_iv, 2);
        sViewsWithIds.put(R.id.flash_light_rl, 3);
        sViewsWithIds.put(R.id.flash_light_btn, 4);
        sViewsWithIds.put(R.id.photo_info_view, 5);
        sViewsWithIds.put(R.id.photo_address, 6);
        sViewsWithIds.put(R.id.vertical_line, 7);
        sViewsWithIds.put(R.id.photo_time, 8);
        sViewsWithIds.put(R.id.photo_date, 9);
        sViewsWithIds.put(R.id.photo_info_watermark_view, 10);
        sViewsWithIds.put(R.id.photo_address_watermark, 11);
        sViewsWithIds.put(R.id.vertical_line_watermark, 12);
        sViewsWithIds.put(R.id.photo_time_watermark, 13);
        sViewsWithIds.put(R.id.photo_date_watermark, 14);
        sViewsWithIds.put(R.id.before_photo_rl, 15);
        sViewsWithIds.put(R.id.cancel_btn, 16);
        sViewsWithIds.put(R.id.photograph_btn, 17);
        sViewsWithIds.put(R.id.change_camera_direction_btn, 18);
        sViewsWithIds.put(R.id.after_photo_rl, 19);
        sViewsWithIds.put(R.id.rephoto_btn, 20);
        sViewsWithIds.put(R.id.use_photo_btn, 21);
    }

    public final RelativeLayout afterPhotoRl;
    public final RelativeLayout beforePhotoRl;
    /**
     * Typed as the app's CameraView, so the view at camera_view must be that class or a subclass,
     * or the cast in the constructor fails.
     */
    public final CameraView cameraView;
    public final TextView cancelBtn;
    public final ImageView changeCameraDirectionBtn;
    public final ImageView flashLightBtn;
    public final RelativeLayout flashLightRl;
    public final ImageView imageShowIv;
    public final TextView photoAddress;
    public final TextView photoAddressWatermark;
    public final TextView photoDate;
    public final TextView photoDateWatermark;
    public final RelativeLayout photoInfoView;
    public final RelativeLayout photoInfoWatermarkView;
    public final TextView photoTime;
    public final TextView photoTimeWatermark;
    public final ImageView photographBtn;
    public final TextView rephotoBtn;
    public final TextView usePhotoBtn;
    public final View verticalLine;
    public final View verticalLineWatermark;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MyCameraViewBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Each slot is filled from the view carrying the matching id. A missing id leaves a null
        // slot and a null field, with no error.
        final Object[] bindings = mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds);
        this.afterPhotoRl = (RelativeLayout) bindings[19];
        this.beforePhotoRl = (RelativeLayout) bindings[15];
        this.cameraView = (CameraView) bindings[1];
        this.cancelBtn = (TextView) bindings[16];
        this.changeCameraDirectionBtn = (ImageView) bindings[18];
        this.flashLightBtn = (ImageView) bindings[4];
        this.flashLightRl = (RelativeLayout) bindings[3];
        this.imageShowIv = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the marker tag after mapping leaves the plain tag empty. setRootTag below then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.photoAddress = (TextView) bindings[6];
        this.photoAddressWatermark = (TextView) bindings[11];
        this.photoDate = (TextView) bindings[9];
        this.photoDateWatermark = (TextView) bindings[14];
        this.photoInfoView = (RelativeLayout) bindings[5];
        this.photoInfoWatermarkView = (RelativeLayout) bindings[10];
        this.photoTime = (TextView) bindings[8];
        this.photoTimeWatermark = (TextView) bindings[13];
        this.photographBtn = (ImageView) bindings[17];
        this.rephotoBtn = (TextView) bindings[20];
        this.usePhotoBtn = (TextView) bindings[21];
        this.verticalLine = (View) bindings[7];
        this.verticalLineWatermark = (View) bindings[12];
        setRootTag(view);
        invalidateAll();
    }

    public static MyCameraViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws here, naming the tag it actually found.
        if (!"layout/activity_my_camera_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCameraViewBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reset inside the lock so that a flag set by a concurrent invalidateAll survives for
            // the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no included layouts and a super count of 0, bit 0 is the only flag in use.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no declared variables, so this refuses any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
