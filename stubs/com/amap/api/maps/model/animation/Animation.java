package com.amap.api.maps.model.animation;

/**
 * Stand-in for the 3D map SDK's marker animation.
 */
public abstract class Animation {

    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
