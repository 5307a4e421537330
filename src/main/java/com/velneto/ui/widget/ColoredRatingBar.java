/*
 * Draws five stars from a path, filling the first rating stars in amber and the rest in grey, and
 * optionally the left half of the next star in amber. setRating stores the values and redraws.
 * Unless indicator mode is on, lifting a finger sets a whole-star rating from the touch position.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：亮星为彩色，其余为灰色；非指示模式下点击可打分
 */
public class ColoredRatingBar extends View {
    private static final int STARS = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rating;
    private int halfStars;
    private boolean indicator;

    public ColoredRatingBar(Context context) {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(0xffffb300);
        off.setColor(0xffdddddd);
    }

    /**
     * @param rating    亮起的整星数
     * @param halfStars 其后亮一半的星数（0或1）
     */
    public void setRating(int rating, int halfStars) {
        // Clamped to 0 through 5. halfStars is stored as given and is only tested for being above
        // zero.
        this.rating = Math.max(0, Math.min(STARS, rating));
        this.halfStars = halfStars;
        invalidate();
    }

    /**
     * 指示模式只显示，不接受点击
     */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 16dp per star, so 80dp by 16dp, for example 240px by 48px at density 3,
        // unless the parent's measure specs say otherwise.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps the x position to a star count. On a 400px-wide view, x=250 gives 1250/400=3,
            // plus one makes 4 stars. An x at or past the right edge gives 6, which setRating
            // clamps to 5.
            setRating((int) (event.getX() * STARS / getWidth()) + 1, 0);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // The radius lets each star fit inside both its cell width and the view height.
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, r);
            canvas.drawPath(star, i < rating ? on : off);
            // The half star sits at index rating, so when rating is 5 there is no star left to
            // half-fill.
            if (i == rating && halfStars > 0) {
                canvas.save();
                // Clips to the left half of the star's bounding square, then repaints the star in
                // amber over the grey one.
                canvas.clipRect(cx - r, 0, cx, getHeight());
                canvas.drawPath(star, on);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten points alternate between the outer radius and 0.45 of it, 36 degrees apart, starting
        // straight up at -90 degrees.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
