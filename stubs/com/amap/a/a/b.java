package com.amap.a.a;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Stand-in, under the name the map screen imports, for the clustering click listener: a() gets
 * the tapped cluster's marker and the items it groups.
 */
public interface b {
    void a(Marker marker, List<c> clusterItems);
}
