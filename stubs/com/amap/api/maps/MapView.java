package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the 3D map SDK's view. The map renderer can't be had here: it draws a plain
 * background with each marker's icon at its projected point, and a tap clicks a marker or the map.
 */
public class MapView extends FrameLayout {

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 236, 224));
        map = new AMap(this);
        BitmapDescriptorFactory.init((android.app.Application) context.getApplicationContext());
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle methods are empty here, so the map works without onCreate being called, while
     * the SDK's MapView creates and runs its renderer through these calls.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                Point p = map.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(marker.getIcon().getBitmap(), p.x - marker.getIcon().getBitmap().getWidth() / 2f,
                        p.y - marker.getIcon().getBitmap().getHeight(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a finger counts, as a tap, so the map can't be panned or pinch-zoomed
        // here as it can in the SDK.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(new Point((int) event.getX(), (int) event.getY()));
        }
        return true;
    }
}
