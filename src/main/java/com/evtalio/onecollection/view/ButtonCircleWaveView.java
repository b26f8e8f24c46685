/*
 * Draws expanding, fading filled circles (ripples) around the view's center. Each ripple is a pair
 * of entries at the same index in radii and alphas. Every onDraw paints all ripples, grows each
 * radius by 1 and lowers each alpha by 2, then drops a fully faded ripple and starts a new one at
 * startRadius. Because onDraw calls invalidate while running is true, the animation repeats frame
 * after frame without a timer. Sizes and color come from the ButtonCircleWaveView styleable
 * attributes.
 */
package com.evtalio.onecollection.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 按钮上的波纹
 */
public class ButtonCircleWaveView extends View {
    /**
     * 绘制圆形
     */
    private Paint paint;
    /**
     * 波纹初始半径
     */
    private int startRadius = 200;
    /**
     * 波纹初始透明度
     */
    private int startAlpha = 0x100;
    /**
     * view宽度
     */
    private int viewWidth;
    /**
     * view高度
     */
    private int viewHeight;
    /**
     * 按钮半径
     */
    private int radius = 100;


    private boolean running = true;


    private int color;

    /**
     * Parallel lists: index i in radii and in alphas describes the same ripple, so every addition
     * or removal must touch both lists.
     */
    private List<Integer> radii, alphas;

    public ButtonCircleWaveView(Context context) {
        this(context, null);
    }

    public ButtonCircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ButtonCircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Attributes are read by their index within the styleable; a zero dimension keeps the
        // defaults of 200 and 100 px, and a missing color falls back to colorMain.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonCircleWaveView);
        float waveWidth1 = typedArray.getDimension(0, 0);
        if (waveWidth1 != 0) {
            startRadius = (int) waveWidth1;
        }

        float buttonWidth1 = typedArray.getDimension(1, 0);
        if (buttonWidth1 != 0) {
            radius = (int) buttonWidth1;
        }
        color = typedArray.getColor(2, getResources().
                getColor(R.color.colorMain));
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        initLists();
    }

    private void initLists() {
        if (radii == null) {
            radii = new ArrayList<>();
        } else {
            radii.clear();
        }

        // The animation starts with a single ripple at startRadius and full alpha.
        radii.add(startRadius);

        if (alphas == null) {
            alphas = new ArrayList<>();
        } else {
            alphas.clear();
        }

        alphas.add(startAlpha);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // removeIndex keeps only the last faded ripple found, so at most one ripple is removed per
        // frame.
        int removeIndex = -1;
        boolean newOne = false;
        // 逐个波纹进行绘制，透明度降到0时，将该波纹去除
        for (int i = 0; i < radii.size(); i++) {
            if (alphas.get(i) > 0) {
                paint.setAlpha(alphas.get(i));
                canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radii.get(i), paint);

                // Starting from 0x100 (256) and losing 2 per frame, a ripple fades out after 128
                // frames, by which time its radius has grown by 128 px.
                radii.set(i, radii.get(i) + 1);
                alphas.set(i, alphas.get(i) - 2);
            } else {
                removeIndex = i;
            }

            // 当存在波纹透明度降到0时，生成一个新波纹
            if (alphas.get(i) == 0) {
                // A ripple whose alpha is exactly 0 starts a new ripple at startRadius, so a new
                // wave begins as an old one finishes.
                newOne = true;
            }
        }

        // 存在完全透明的波纹，将该波纹从集合中移除
        if (removeIndex != -1) {
            alphas.remove(removeIndex);
            radii.remove(removeIndex);
        }

        // 新增一个波纹
        if (newOne) {
            radii.add(startRadius);
            alphas.add(startAlpha);
        }
        if (running) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view center comes from the first measure only; later measure passes keep the first
        // size.
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (viewHeight == 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

    }
}
