/*
 * Clips drawing to a rounded rectangle covering the whole view, then lets ImageView draw the image
 * inside that clip; the radius starts at 10 px.
 */
package com.ej.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：setRectAdius 设圆角半径（像素）
 */
public class RoundImageView extends ImageView {
	private float radius = 10;
	private final Path path = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRectAdius(float radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// Rebuilt on every draw from the current size, so resizing needs no extra call; padding is
		// not taken into account.
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
