/*
 * Draws a circular playback progress indicator: a full ring in the secondary background color with
 * an arc in the main color laid over it, both centered in the view. Callers drive it through
 * setCurrentAngle and resetProgress, which store the sweep in currentAngle and request a redraw,
 * and onDraw reads that angle each time it paints.
 */
package com.evtalio.onecollection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.DensityUtil;

public class AudioPlayProgressView extends View {
    private Paint mBaseCirclePaint;
    private Paint mArcPaint;

    private int mRadius;
    private RectF mRectF;
    /**
     * 当前弧形的角度
     */
    private int currentAngle = 0;

    public AudioPlayProgressView(Context context) {
        this(context, null);
    }

    public AudioPlayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 初始化底部圆形
        mBaseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBaseCirclePaint.setColor(getResources().getColor(R.color.colorBgSub));
        mBaseCirclePaint.setStyle(Paint.Style.STROKE);
        mBaseCirclePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2f));

        // 初始化弧形
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setColor(getResources().getColor(R.color.colorMain));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2f));

        // The ring radius is fixed at 25dp whatever the view size, and the 2dp stroke reaches 1dp
        // past it, so the ring is clipped if the view is smaller than about 52dp across.
        mRadius = DensityUtil.dip2px(getContext(), 25f);

        mRectF = new RectF();
    }

    /**
     * 恢复进度0
     */
    public void resetProgress() {
        currentAngle = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 画底部的圆形
        canvas.drawCircle(width / 2f, height / 2f, mRadius, mBaseCirclePaint);

        // The arc's bounding square matches the ring; drawing starts at -90 degrees (12 o'clock)
        // and sweeps clockwise by currentAngle, so 90 fills a quarter and 360 the whole ring.
        mRectF.set(width / 2f - mRadius, height / 2f - mRadius, width / 2f + mRadius, height / 2f + mRadius);

        // 画弧
        canvas.drawArc(mRectF, -90, currentAngle, false, mArcPaint);
    }

    public void setCurrentAngle(int angle) {
        // Accepts only 0 or an angle not below the current one, so progress moves backward only
        // through a reset: from 90, a call with 45 is ignored while 0 or 120 is applied.
        // postInvalidate lets this be called from a thread other than the UI thread.
        if (angle == 0 || currentAngle <= angle) {
            currentAngle = angle;
            postInvalidate();
        }
    }

}
