/*
 * Wraps a camera layout and exposes nineteen child views found by id: a TextureView, an ImageView
 * for a captured image, two overlay groups of three text views and a divider each, and two button
 * rows. No variables, includes or expressions are declared. The binding's only work is mapping
 * these views once in the constructor, and its dirty flag merely tracks whether a scheduled pass
 * has run. bind() accepts only a root tagged with this layout's marker.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class MyCameraBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 19 follow the id order here, and slot 0 is the root, which gives the array
        // size of 20 used in the constructor. Adding an id means adding a slot, growing that size
        // and adding a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.texture_view, 1);
        sViewsWithIds.put(R.id.image_show_iv, 2);
        sViewsWithIds.put(R.id.photo_info_view, 3);
        sViewsWithIds.put(R.id.photo_address, 4);
        sViewsWithIds.put(R.id.vertical_line, 5);
        sViewsWithIds.put(R.id.photo_time, 6);
        sViewsWithIds.put(R.id.photo_date, 7);
        sViewsWithIds.put(R.id.photo_info_watermark_view, 8);
        sViewsWithIds.put(R.id.photo_address_watermark, 9);
        sViewsWithIds.put(R.id.vertical_line_watermark, 10);
        sViewsWithIds.put(R.id.photo_time_watermark, 11);
        sViewsWithIds.put(R.id.photo_date_watermark, 12);
        sViewsWithIds.put(R.id.before_photo_rl, 13);
        sViewsWithIds.put(R.id.cancel_btn, 14);
        sViewsWithIds.put(R.id.photograph_btn, 15);
        sViewsWithIds.put(R.id.flash_light_btn, 16);
        sViewsWithIds.put(R.id.after_photo_rl, 17);
        sViewsWithIds.put(R.id.rephoto_btn, 18);
        sViewsWithIds.put(R.id.use_photo_btn, 19);
    }

    public final RelativeLayout afterPhotoRl;
    public final RelativeLayout beforePhotoRl;
    public final TextView cancelBtn;
    /**
     * Some controls are ImageView and others TextView. Each cast must match the widget type in the
     * layout, or construction throws ClassCastException.
     */
    public final ImageView flashLightBtn;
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
    public final TextureView textureView;
    public final TextView usePhotoBtn;
    public final View verticalLine;
    public final View verticalLineWatermark;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MyCameraBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // mapBindings places each view by its slot from sViewsWithIds. An id that is not found
        // leaves its slot null, and the field then stays null.
        final Object[] bindings = mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds);
        this.afterPhotoRl = (RelativeLayout) bindings[17];
        this.beforePhotoRl = (RelativeLayout) bindings[13];
        this.cancelBtn = (TextView) bindings[14];
        this.flashLightBtn = (ImageView) bindings[16];
        this.imageShowIv = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag after mapping. setRootTag below then stores this binding on the
        // root, so the binding can be found again from the view.
        this.rootLayout.setTag(null);
        this.photoAddress = (TextView) bindings[4];
        this.photoAddressWatermark = (TextView) bindings[9];
        this.photoDate = (TextView) bindings[7];
        this.photoDateWatermark = (TextView) bindings[12];
        this.photoInfoView = (RelativeLayout) bindings[3];
        this.photoInfoWatermarkView = (RelativeLayout) bindings[8];
        this.photoTime = (TextView) bindings[6];
        this.photoTimeWatermark = (TextView) bindings[11];
        this.photographBtn = (ImageView) bindings[15];
        this.rephotoBtn = (TextView) bindings[18];
        this.textureView = (TextureView) bindings[1];
        this.usePhotoBtn = (TextView) bindings[19];
        this.verticalLine = (View) bindings[5];
        this.verticalLineWatermark = (View) bindings[10];
        setRootTag(view);
        invalidateAll();
    }

    public static MyCameraBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout, and also a view with a null tag, before any
        // cast can fail.
        if (!"layout/activity_my_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCameraBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapped to 0 inside the lock so a concurrent invalidateAll is never lost between the
            // read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag, because the count passed to super is 0 and there are no included
            // bindings.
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
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
