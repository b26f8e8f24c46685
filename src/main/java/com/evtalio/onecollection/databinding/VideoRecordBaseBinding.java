/*
 * Declares the view fields shared by two recording layouts and stores whatever views a subclass
 * passes in, after forwarding localFieldCount to ViewDataBinding. Subclasses locate the views with
 * mapBindings and supply them in the parameter order; the root is not held here, and each subclass
 * keeps its own. A subclass may pass null for a view, as VideoRecordBinding does, so code using
 * this type can find null in rotatePart and stateLayout.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.view.StateLayout;
import com.evtalio.onecollection.view.UploadProgressBar;

public abstract class VideoRecordBaseBinding extends ViewDataBinding {
    public final RelativeLayout afterPhotographRl;
    public final RelativeLayout beforePhotographRl;
    public final ImageView btnDeleteVideo;
    public final LinearLayout btnDeleteVideoLl;
    public final ImageView btnReturn;
    public final LinearLayout btnUploadVideo;
    public final ImageView btnVideoFlashLight;
    public final ImageView btnVideoRecord;
    public final SurfaceView photographyPreviewSurfaceView;
    /**
     * Null when the instance is a VideoRecordBinding, which passes null for it.
     */
    public final LinearLayout rotatePart;
    /**
     * Also null in VideoRecordBinding; of the two subclasses, only VideoRecordWithStateBinding
     * supplies a StateLayout.
     */
    public final StateLayout stateLayout;
    public final TextView videoDeleteTip;
    public final TextView videoRecordCounter;
    public final LinearLayout videoRecordCounterLl;
    public final UploadProgressBar videoRecordProgress;
    public final ImageView videoRecordingTipIcon;

    /**
     * Takes sixteen views in a fixed order. Arguments of the same type, such as the five ImageView
     * or four LinearLayout parameters, compile in any order, so each subclass must match positions
     * by hand.
     */
    protected VideoRecordBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout afterPhotographRl, RelativeLayout beforePhotographRl, ImageView btnDeleteVideo, LinearLayout btnDeleteVideoLl, ImageView btnReturn, LinearLayout btnUploadVideo, ImageView btnVideoFlashLight, ImageView btnVideoRecord, SurfaceView photographyPreviewSurfaceView, LinearLayout rotatePart, StateLayout stateLayout, TextView videoDeleteTip, TextView videoRecordCounter, LinearLayout videoRecordCounterLl, UploadProgressBar videoRecordProgress, ImageView videoRecordingTipIcon) {
        super(bindingComponent, root, localFieldCount);
        this.afterPhotographRl = afterPhotographRl;
        this.beforePhotographRl = beforePhotographRl;
        this.btnDeleteVideo = btnDeleteVideo;
        this.btnDeleteVideoLl = btnDeleteVideoLl;
        this.btnReturn = btnReturn;
        this.btnUploadVideo = btnUploadVideo;
        this.btnVideoFlashLight = btnVideoFlashLight;
        this.btnVideoRecord = btnVideoRecord;
        this.photographyPreviewSurfaceView = photographyPreviewSurfaceView;
        this.rotatePart = rotatePart;
        this.stateLayout = stateLayout;
        this.videoDeleteTip = videoDeleteTip;
        this.videoRecordCounter = videoRecordCounter;
        this.videoRecordCounterLl = videoRecordCounterLl;
        this.videoRecordProgress = videoRecordProgress;
        this.videoRecordingTipIcon = videoRecordingTipIcon;
    }
}
