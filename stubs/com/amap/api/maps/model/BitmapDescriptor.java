package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the 3D map SDK's marker icon: a bitmap.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
