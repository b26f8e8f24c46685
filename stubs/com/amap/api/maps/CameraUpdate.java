package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the 3D map SDK's camera move: a new centre, a new zoom, or both.
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
