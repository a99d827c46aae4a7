// Stand-in for MPAndroidChart 3.1.0's PieChart (JitPack only): a minimal view that takes the calls
// and draws the slices in their colours, each with its value (or percentage) label. Styling it does
// not draw (offsets, rotation, highlight, centre text, entry labels, animation) is accepted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private float rotationAngle = 270f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setTransparentCircleRadius(float percent) { }

    /**
     * The offsets are ignored, so the pie always fills the view's shorter side, unlike
     * MPAndroidChart, which shrinks the chart by these offsets.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    public void setRotationEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    /**
     * Both arguments are ignored and the pie is redrawn at once, unlike MPAndroidChart, which
     * animates the slices over durationMillis with the given easing.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) { }

    public void setDrawCenterText(boolean enabled) { }

    public void setEntryLabelColor(int color) { }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the stub draws nothing, where MPAndroidChart draws its no-data text.
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = 0f;
        for (PieEntry e : entries) total += e.getValue();
        if (total <= 0f) return;
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = 360f * e.getValue() / total;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            if (data.isDrawValues()) {
                double mid = Math.toRadians(start + sweep / 2);
                float value = usePercentValues ? 100f * e.getValue() / total : e.getValue();
                paint.setColor(data.getValueTextColor());
                canvas.drawText(data.getValueFormatter().getPieLabel(value, e),
                        cx + (float) Math.cos(mid) * r * 0.6f, cy + (float) Math.sin(mid) * r * 0.6f, paint);
            }
            start += sweep;
        }
    }
}
