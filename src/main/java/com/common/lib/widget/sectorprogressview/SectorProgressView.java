/*
 * Draws a circular disc with a filled pie wedge over it whose sweep is proportional to a
 * percentage; setPercent clamps the value to 0–100 and requests a redraw, and onDraw fits the
 * largest centred circle into the padded area.
 */
package com.common.lib.widget.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扇形进度：灰色圆盘上按百分比画出扇形
 */
public class SectorProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x66ffffff);
        fgPaint.setColor(0xcc4e9dfe);
    }

    /**
     * @param percent 0-100
     */
    public void setPercent(int percent) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side is the smaller padded dimension, so the circle fits and is centred along the
        // longer one.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, bgPaint);
        // The wedge starts at -90 degrees (twelve o'clock) and sweeps clockwise 3.6 degrees per
        // percent: 25 gives 90 degrees, a quarter disc.
        canvas.drawArc(oval, -90, percent * 3.6f, true, fgPaint);
    }
}
