package com.amap.api.maps;

/**
 * Stand-in for the 3D map SDK's UI settings.
 */
public final class UiSettings {

    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
