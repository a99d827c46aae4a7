/*
 * update clamps and stores the values, then invalidates. onDraw fits a square ring into the view,
 * draws a grey full circle with a blue progress arc over it, and centers the text.
 */
package com.cynemex.safeschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage (0..100) with an optional text in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private int progress;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.parseColor("#158FFF"));
    }

    public void update(int progress, String text) {
        // Out-of-range input is clamped: 130 draws a full ring, -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring uses the shorter side, so a 300x200 view gets a 200-pixel ring centered
        // horizontally.
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2;
        // Inset by half the stroke because the stroke is centered on the oval's edge; without the
        // inset the ring would be cut off at the bounds.
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#158FFF"));
        // Starts at -90 degrees, the top, and sweeps clockwise: 25 gives a 90-degree quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // Shifts the baseline so the text's vertical middle sits at the view's center; ascent is
        // negative, so the halved sum is subtracted.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
