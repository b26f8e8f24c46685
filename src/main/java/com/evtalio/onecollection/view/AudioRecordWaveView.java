/*
 * Animates a row of vertical bars that rise and fall between minHeight and maxHeight like a moving
 * wave, shown while recording. onMeasure sizes the bar arrays once from the width and seeds a
 * staggered wave pattern with computeWaveHeights. startAnimation then requests a redraw every 50
 * ms from a Timer thread, and each onDraw paints the bars and moves every height one step in its
 * current direction. setMaxHeight rescales the peak at any time, and stopAnimation cancels the
 * timer.
 */
package com.evtalio.onecollection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtalio.onecollection.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 音频录制时，随音频大小变化的波形view
 */
public class AudioRecordWaveView extends View {

    private Paint paint;
    /**
     * 条形的宽度
     */
    private int barWidth = 4;
    /**
     * 条形间隔
     */
    private int barGap = 8;
    /**
     * 根据view的宽度计算条形的数量
     */
    private int barCount;
    /**
     * 一个波峰包含的条形个数
     */
    private int barsPerCycle;
    /**
     * 波峰的个数
     */
    private int waveCount = 6;

    /**
     * 当前允许的最大高度
     */
    private float maxHeight = 0;
    /**
     * 默认最大高度
     */
    private float baseMaxHeight = 30;
    /**
     * 当前条形高度集合
     */
    private float[] barHeights;
    /**
     * 条形是否在上升
     */
    private boolean[] barRising;

    private float minHeight = 6;
    /**
     * 动画步长
     */
    private float speed = 0.2f;

    private Timer timer;

    public AudioRecordWaveView(Context context) {
        this(context, null);
    }

    public AudioRecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化波条高度
     *
     * @param start 起始偏移
     */
    private void computeWaveHeights(int start) {
        // Seeds heights in cycles of 2*barsPerCycle bars: the first half of each cycle counts down
        // from maxHeight and is marked rising except its first bar, and the second half counts up
        // from minHeight and stays falling. With maxHeight 30, minHeight 6 and barsPerCycle 2,
        // heightDiffs is 12 and bars 0 to 3 get 30, 18, 6 and 18.
        float heightDiffs = (maxHeight - minHeight) / barsPerCycle;
        for (int i = 0; i < barCount; i++) {
            int tmp = (i - start) % (barsPerCycle * 2);
            // 上升区间
            if (i >= 0 && i < start - barsPerCycle || (tmp >= 0 && tmp < barsPerCycle)) {
                barHeights[i] = maxHeight - (i % barsPerCycle) * heightDiffs;
                if (tmp != 0) {
                    barRising[i] = true;
                }
            }
            // 下降区间
            else {
                barHeights[i] = minHeight + (i % barsPerCycle) * heightDiffs;
            }
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void startAnimation() {
        // Reuses an existing timer; stopAnimation sets it to null because a cancelled Timer cannot
        // be scheduled again. The task calls postInvalidate because it runs off the UI thread.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 50, 50);

    }

    public void stopAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2.0f;
        // Each frame moves a bar by a fifth of the height range: with the defaults of 30 and 6
        // that is 4.8 px per 50 ms tick.
        float moveLength = (maxHeight - minHeight) * speed;
        for (int i = 0; i < barCount; i++) {
            int start = (barWidth + barGap) * i;

            // Each bar takes a 12 px slot (4 px wide plus an 8 px gap) and is centered vertically,
            // shifted right by half the gap, so bar i spans x from 12i+4 to 12i+8.
            canvas.drawRect(
                    start + barGap / 2,
                    centerY - barHeights[i] / 2.0f,
                    start + barWidth + barGap / 2,
                    centerY + barHeights[i] / 2.0f,
                    paint);

            // The height changes after the bar is drawn, so the change shows on the next frame;
            // passing maxHeight or dropping below minHeight flips the direction, so a bar can
            // overshoot a bound by up to one step.
            if (barRising[i]) {
                // 上升
                barHeights[i] += moveLength;
            } else {
                // 下降
                barHeights[i] -= moveLength;
            }

            // 上升到当前最大高度后，改为下降
            if (barHeights[i] > maxHeight) {
                barRising[i] = false;

            } else if (barHeights[i] < minHeight) {
                barRising[i] = true;
                // 下降到底后，改为上升
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The arrays are built on the first measure only, so a later width change keeps the
        // original bar count; the +1 adds a partial bar at the right edge. A width of 360 px gives
        // 31 bars and barsPerCycle max(1, 31/12) = 2.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 根据宽度 和 条形宽度和间隔 计算能容纳的最多条形数量
        if (barHeights == null) {
            // 计算barCount
            barCount = MeasureSpec.getSize(widthMeasureSpec) / (barWidth + barGap) + 1;
            // 计算一个波峰包含的条形个数
            barsPerCycle = Math.max(1, barCount / (waveCount * 2));
            // Keeps a maxHeight set through setMaxHeight before the first measure instead of
            // replacing it with the default.
            if (maxHeight == 0) {
                maxHeight = baseMaxHeight;
            }
            // 均匀分配每个条形的高度和状态
            barHeights = new float[barCount];
            barRising = new boolean[barCount];
            computeWaveHeights(0);

        }

    }

    /**
     * 根据比例确定最大高度
     *
     * @param rate 相对默认最大高度的比例
     */
    public void setMaxHeight(float rate) {
        // The rate scales the 30 px default, so 2 gives a 60 px peak. Bars reach the new range
        // gradually as they bounce, and the step in onDraw grows with the range.
        maxHeight = baseMaxHeight * rate;
    }

}
