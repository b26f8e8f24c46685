package com.evtalio.onecollection.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class BitmapUtils {

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws the watermark view over a copy of the photo, scaled by scale (photo pixels per screen
     * pixel) and placed at left, top.
     */
    public static Bitmap createWatermarkBitmap(Bitmap photo, View watermark, float scale, int left, int top) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        watermark.draw(canvas);
        return result;
    }
}
