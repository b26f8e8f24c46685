/*
 * Groups items greedily in screen pixels, each joining the first cluster whose first item lies
 * within clusterSize, and redraws one marker with the count per cluster after every camera move.
 */
package com.amap.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under the name the map screen uses, for the marker-clustering overlay: items whose
 * screen points lie within clusterSize pixels of a cluster's first item join it; each cluster is
 * one marker showing its count, redrawn when the camera moves, and a tap on it hands its items to
 * the click listener.
 */
public class d implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    private final AMap map;
    private final int clusterSize;
    private final List<c> items = new ArrayList<>();
    private final List<Marker> clusterMarkers = new ArrayList<>();
    private b clickListener;
    private float zoom;

    public d(AMap map, List<c> items, int clusterSize, Context context, LatLng center) {
        this.map = map;
        this.clusterSize = clusterSize;
        if (items != null) {
            this.items.addAll(items);
        }
        zoom = map.getCameraPosition().zoom;
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        assign();
    }

    /**
     * The renderer is ignored here, and this stub always draws its own blue circle with the count;
     * the clustering sample's overlay asks its renderer for each cluster's icon.
     */
    public void a(com.amap.a.a.a.a_2 render) {
    }

    public void a(b listener) {
        clickListener = listener;
    }

    /** The zoom level the clusters were last made at. */
    public float a() {
        return zoom;
    }

    /** Replaces the items and groups them again. */
    public void a(List<c> newItems) {
        items.clear();
        items.addAll(newItems);
        assign();
    }

    /** Removes the cluster markers. */
    public void b() {
        for (Marker marker : clusterMarkers) {
            marker.remove();
        }
        clusterMarkers.clear();
    }

    /** The groups of items at the current zoom. */
    public List<List<c>> clusters() {
        List<List<c>> clusters = new ArrayList<>();
        List<Point> centers = new ArrayList<>();
        for (c item : items) {
            Point p = map.toScreenLocation(item.a());
            int found = -1;
            for (int i = 0; i < centers.size() && found < 0; i++) {
                if (Math.hypot(centers.get(i).x - p.x, centers.get(i).y - p.y) < clusterSize) {
                    found = i;
                }
            }
            if (found < 0) {
                centers.add(p);
                clusters.add(new ArrayList<c>());
                found = clusters.size() - 1;
            }
            clusters.get(found).add(item);
        }
        return clusters;
    }

    private void assign() {
        b();
        zoom = map.getCameraPosition().zoom;
        for (List<c> cluster : clusters()) {
            MarkerOptions options = new MarkerOptions().position(cluster.get(0).a()).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon(cluster.size())));
            Marker marker = map.addMarker(options);
            marker.setObject(cluster);
            clusterMarkers.add(marker);
        }
    }

    private Bitmap icon(int count) {
        Bitmap bitmap = Bitmap.createBitmap(clusterSize, clusterSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(42, 127, 224));
        canvas.drawCircle(clusterSize / 2f, clusterSize / 2f, clusterSize / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(clusterSize / 3f);
        canvas.drawText(String.valueOf(count), clusterSize / 2f, clusterSize / 2f + clusterSize / 8f, paint);
        return bitmap;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        assign();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        if (!clusterMarkers.contains(marker) || clickListener == null) {
            return false;
        }
        clickListener.a(marker, (List<c>) marker.getObject());
        return true;
    }
}
