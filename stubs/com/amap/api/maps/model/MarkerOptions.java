package com.amap.api.maps.model;

/**
 * Stand-in for the 3D map SDK's marker options.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    /**
     * Marker never reads anchorU, anchorV or visible, so each marker is drawn bottom-centred and
     * shown, unlike in the SDK.
     */
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean visible = true;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
