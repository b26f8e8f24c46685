/*
 * Draws a horizontal bar made of a background track, an optional buffered segment and a progress
 * segment, and lets the user drag the progress by touch. Both positions are fractions of the track
 * length. The setters only store values and do not redraw. When hasCirclePoint is on, the track is
 * inset by circleRadius at each end and a round thumb is drawn at the end of the progress. Touch
 * down and touch up or cancel are reported to an optional listener, while each move shifts the
 * position by the finger's travel and clamps it to 0..1.
 */
package com.evtalio.onecollection.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.DensityUtil;

/**
 * 可以显示上传进度，也可以作为可拖动的进度条
 */

public class UploadProgressBar extends View {

    private OnProgressStatusChangeListener progressListener;
    private Paint paint;
    /**
     * Thumb radius in raw pixels, not converted from dp. It also sets the track inset when
     * hasCirclePoint is on.
     */
    private int circleRadius = 8;
    private float currentPositionPercentage = 0;
    private float bufferPositionPercentage = 0;

    /**
     * Extra margin of 10 dp, set in initPaint, added on every side of the thumb's hit box so the
     * thumb is easier to grab.
     */
    private int touchPadding;
    private boolean touching;
    private float barHeight;

    private int progressColor;
    private int backgroundColor;
    private int bufferColor;

    /**
     * X of the last touch event. Each ACTION_MOVE measures travel from this value and then
     * replaces it, so a drag adds up as small deltas.
     */
    private float downX;
    private boolean hasCirclePoint;

    private boolean showBuffer;

    public UploadProgressBar(Context context) {
        this(context, null);
    }

    public UploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadProgressBar);
        // Attributes are read by position in R.styleable.UploadProgressBar. The defaults are a 2
        // dp height, the app's main, background and buffer colours, and both flags off.
        barHeight = typedArray.getDimension(0, DensityUtil.dip2px(context, 2.0f));
        progressColor = typedArray.getColor(1, getResources().getColor(R.color.colorMain));
        backgroundColor = typedArray.getColor(3,
                getResources().getColor(R.color.colorProgressBg));
        bufferColor = typedArray.getColor(2, getResources().getColor(R.color.colorAudioBufferProgress));
        hasCirclePoint = typedArray.getBoolean(4, false);
        showBuffer = typedArray.getBoolean(5, false);
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPadding = DensityUtil.dip2px(getContext(), 10.0f);
    }

    /**
     * Builds a rectangle around the thumb, widened by touchPadding on all sides, and tests whether
     * the event point lies inside it. The result only sets the touching flag that is reported to
     * the listener.
     */
    private boolean isTouchInCircle(MotionEvent ev, int width, int height) {
        RectF circleArea;
        if (hasCirclePoint) {
            circleArea = new RectF(
                    width * currentPositionPercentage - circleRadius - touchPadding,
                    height / 2f - circleRadius - touchPadding,
                    width * currentPositionPercentage + circleRadius + touchPadding,
                    height / 2f + circleRadius + touchPadding
            );

        } else {
            circleArea = new RectF(
                    (width - circleRadius * 2) * currentPositionPercentage - touchPadding,
                    height / 2f - circleRadius - touchPadding,
                    (width - circleRadius * 2) * currentPositionPercentage + circleRadius * 2 + touchPadding,
                    height / 2f + circleRadius + touchPadding
            );
        }

        Log.v("devlog", getClass().getSimpleName() + "---circleArea.top = " + circleArea.top);
        Log.v("devlog", getClass().getSimpleName() + "---circleArea.bottom = " + circleArea.bottom);
        Log.v("devlog", getClass().getSimpleName() + "---circleArea.left = " + circleArea.left);
        Log.v("devlog", getClass().getSimpleName() + "---circleArea.right = " + circleArea.right);
        Log.v("devlog", getClass().getSimpleName() + "---event.getX() = " + ev.getX());
        Log.v("devlog", getClass().getSimpleName() + "---event.getY() = " + ev.getY());

        return circleArea.contains(ev.getX(), ev.getY());
    }

    /**
     * Keeps the position within 0..1. For example, a drag that would reach 1.2 is stored as 1.0.
     */
    private void clampPosition() {
        if (currentPositionPercentage < 0) {
            currentPositionPercentage = 0;
        }
        if (currentPositionPercentage > 1.0f) {
            currentPositionPercentage = 1.0f;
        }
    }

    public float getCurrentPositionPercentage() {
        return currentPositionPercentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        paint.setColor(backgroundColor);
        // With a thumb, the track runs from circleRadius to width - circleRadius, so a thumb at 0
        // or 1 is not cut off by the view's edge.
        if (hasCirclePoint) {
            canvas.drawRect(
                    circleRadius,
                    (height - barHeight) / 2f,
                    width - circleRadius,
                    (height + barHeight) / 2f,
                    paint
            );
        } else {
            canvas.drawRect(0, (height - barHeight) / 2f, width, (height + barHeight) / 2f, paint);
        }

        // The buffer segment is drawn after the track and before the progress, so the progress
        // paints over it where the two overlap.
        if (showBuffer) {
            paint.setColor(bufferColor);
            if (hasCirclePoint) {
                canvas.drawRect(
                        circleRadius,
                        (height - barHeight) / 2f,
                        circleRadius + (width - circleRadius * 2) * bufferPositionPercentage,
                        (height + barHeight) / 2f,
                        paint
                );
            } else {
                canvas.drawRect(0, (height - barHeight) / 2f, width * bufferPositionPercentage, (height + barHeight) / 2f, paint);
            }
        }

        paint.setColor(progressColor);
        if (hasCirclePoint) {
            // Thumb centre x = circleRadius + (width - 2*circleRadius) * percentage. With width
            // 216 and radius 8, a position of 0.5 gives 8 + 200*0.5 = 108, the middle of the view.
            canvas.drawCircle(circleRadius + (width - circleRadius * 2) * currentPositionPercentage, height / 2f, circleRadius, paint);
            canvas.drawRect(
                    circleRadius,
                    (height - barHeight) / 2f,
                    circleRadius + (width - circleRadius * 2) * currentPositionPercentage,
                    (height + barHeight) / 2f,
                    paint
            );
        } else {
            canvas.drawRect(0, (height - barHeight) / 2f, width * currentPositionPercentage, (height + barHeight) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        int height = getHeight();
        // The method returns true for every event, so this view consumes the whole gesture and
        // keeps receiving MOVE and UP events after DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = isTouchInCircle(event, width, height);
                downX = event.getX();

                if (progressListener != null) {
                    progressListener.onTouchStateChanged(touching, currentPositionPercentage);
                }

                if (touching) {

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (progressListener != null) {
                    clampPosition();
                    // Reports the end of the touch with touching forced to false and the final
                    // clamped position.
                    progressListener.onTouchStateChanged(false, currentPositionPercentage);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.v("devlog", getClass().getSimpleName() + "---change progress");
                float currentX = event.getX();
                // Travel is divided by the inset track length. With width 216 and radius 8, a 20
                // px move adds 20/200 = 0.1. This runs whether or not the touch started on the
                // thumb.
                currentPositionPercentage = currentPositionPercentage + (currentX - downX) / (width - circleRadius * 2);
                clampPosition();
                // Redraws on each move because the position changed here rather than through a
                // setter.
                invalidate();
                downX = currentX;

                if (touching) {

                }
                break;
        }
        return true;
    }

    /**
     * Stores the buffered fraction without clamping. It is drawn only when showBuffer is set.
     */
    public void setBufferPositionPercentage(float currentPositionPercentage) {
        this.bufferPositionPercentage = currentPositionPercentage;
    }

    /**
     * Stores the fraction without clamping or redrawing, so the caller must invalidate to show it.
     */
    public void setCurrentPositionPercentage(float currentPositionPercentage) {
        this.currentPositionPercentage = currentPositionPercentage;
    }

    public void setHasCirclePoint(boolean hasCirclePoint) {
        this.hasCirclePoint = hasCirclePoint;
    }

    public void setOnProgressStatusChangeListener(OnProgressStatusChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Called on ACTION_DOWN with whether the thumb was hit, and on ACTION_UP or ACTION_CANCEL with
     * false and the final position.
     */
    public interface OnProgressStatusChangeListener {
        void onTouchStateChanged(boolean touching, float currentPositionPercentage);
    }
}
