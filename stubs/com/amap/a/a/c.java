package com.amap.a.a;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in, under the name the map screen imports, for the map SDK's marker-clustering item:
 * a() is its position, b() the data it carries.
 */
public interface c {
    LatLng a();

    Object b();
}
