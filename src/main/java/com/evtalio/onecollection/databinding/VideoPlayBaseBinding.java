/*
 * Holds the view fields shared by two playback layouts, so other code can handle either one
 * through this abstract type. Subclasses look up the views themselves and pass them in, and this
 * constructor only stores them after handing localFieldCount to ViewDataBinding. rootLayout lives
 * here and is public, so subclasses clear its tag after super returns.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evtalio.onecollection.view.StateLayout;
import com.evtalio.onecollection.view.UploadProgressBar;

public abstract class VideoPlayBaseBinding extends ViewDataBinding {
    public final ImageView btnReturn;
    public final ImageView btnVideoPlay;
    public final StateLayout stateLayout;
    /**
     * Public and set here, so each subclass reaches it as this.rootLayout right after the super
     * call.
     */
    public final RelativeLayout rootLayout;
    public final TextView videoPlayProgressCurrentPosition;
    public final TextView videoPlayProgressDuration;
    public final UploadProgressBar videoPlayProgressWhileFullScreen;
    public final UploadProgressBar videoPlayProgressWhilePause;
    public final LinearLayout videoPlayProgressWhilePauseLl;
    public final VideoView videoView;

    /**
     * Parameter order differs from field order. Arguments of the same type, such as the two
     * UploadProgressBar or two TextView parameters, compile in either order, so a subclass must
     * place each view in its exact position by hand.
     */
    protected VideoPlayBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnReturn, ImageView btnVideoPlay, StateLayout stateLayout, TextView videoPlayProgressCurrentPosition, TextView videoPlayProgressDuration, UploadProgressBar videoPlayProgressWhileFullScreen, UploadProgressBar videoPlayProgressWhilePause, LinearLayout videoPlayProgressWhilePauseLl, VideoView videoView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnReturn = btnReturn;
        this.btnVideoPlay = btnVideoPlay;
        this.stateLayout = stateLayout;
        this.videoPlayProgressCurrentPosition = videoPlayProgressCurrentPosition;
        this.videoPlayProgressDuration = videoPlayProgressDuration;
        this.videoPlayProgressWhileFullScreen = videoPlayProgressWhileFullScreen;
        this.videoPlayProgressWhilePause = videoPlayProgressWhilePause;
        this.videoPlayProgressWhilePauseLl = videoPlayProgressWhilePauseLl;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
    }
}
