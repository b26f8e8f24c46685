package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 3D map SDK's map: the camera (centre and zoom on a Web Mercator plane of 256-px
 * tiles), the markers, and the listeners. MapView shows it and turns taps into clicks.
 */
public final class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private float maxZoom = 19f;
    private float minZoom = 3f;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        view.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(getCameraPosition());
            onCameraChangeListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void setMaxZoomLevel(float level) {
        maxZoom = level;
        zoom = Math.min(zoom, maxZoom);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    /** Metres that one pixel spans at the camera's centre and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Every marker the map holds is returned here, whether on screen or not, while the SDK returns
     * only the markers inside the visible area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    private double[] toWorld(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * worldSize();
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
        return new double[]{x, y};
    }

    /** The screen point of a coordinate, with the camera's centre at the middle of the view. */
    public Point toScreenLocation(LatLng latLng) {
        double[] p = toWorld(latLng);
        double[] c = toWorld(target);
        return new Point((int) Math.round(p[0] - c[0] + view.getWidth() / 2.0),
                (int) Math.round(p[1] - c[1] + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = toWorld(target);
        double x = (point.x - view.getWidth() / 2.0 + c[0]) / worldSize();
        double y = (point.y - view.getHeight() / 2.0 + c[1]) / worldSize();
        double lng = x * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /** A tap at a screen point: the topmost marker within 24 px is clicked, else the map. */
    void tap(Point point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point p = toScreenLocation(markers.get(i).getPosition());
            if (Math.hypot(p.x - point.x, p.y - point.y) <= 24 && onMarkerClickListener != null
                    && onMarkerClickListener.onMarkerClick(markers.get(i))) {
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreenLocation(point));
        }
    }
}
