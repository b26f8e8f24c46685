package com.evtalio.onecollection.databinding;

import android.view.View;

/**
 * Base for the two activity bindings that each include one record view and one play view. Both are
 * set once, at construction.
 */
public abstract class VideoRecordPairBinding extends android.databinding.ViewDataBinding {

    public final VideoPlayBaseBinding videoPlayView;
    public final VideoRecordBaseBinding videoRecordView;

    protected VideoRecordPairBinding(android.databinding.DataBindingComponent bindingComponent, View view, int bindingCount,
            VideoPlayBaseBinding videoPlayView, VideoRecordBaseBinding videoRecordView) {
        super(bindingComponent, view, bindingCount);
        this.videoPlayView = videoPlayView;
        setContainedBinding(this.videoPlayView);
        this.videoRecordView = videoRecordView;
        setContainedBinding(this.videoRecordView);
    }
}
