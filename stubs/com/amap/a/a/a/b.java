package com.amap.a.a.a;

import com.amap.a.a.c;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in, under the name the map screen uses, for the clustering sample's region item: a
 * position with its data.
 */
public class b implements c {

    private final LatLng position;
    private final Object data;

    public b(LatLng position, Object data) {
        this.position = position;
        this.data = data;
    }

    @Override
    public LatLng a() {
        return position;
    }

    @Override
    public Object b() {
        return data;
    }
}
