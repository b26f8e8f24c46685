package com.evtalio.onecollection;

/**
 * Attribute arrays that the custom views read by index, in the order that attrs.xml declares them.
 */
public final class AppResources {

    public static final class Styleable {
        public static final int[] ButtonCircleWaveView = R.styleable.ButtonCircleWaveView;
        public static final int[] StateLayout = R.styleable.StateLayout;
        public static final int[] UploadProgressBar = R.styleable.UploadProgressBar;
    }
}
