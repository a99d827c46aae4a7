// Stand-in for MPAndroidChart 3.1.0's PieDataSet (JitPack only): the slices and their colours. The
// value-line and highlight styling is accepted; the minimal PieChart does not draw it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueLinePart1OffsetPercentage(float percent) { }

    public void setValueLineColor(int color) { }

    public void setYValuePosition(ValuePosition position) { }

    public void setSliceSpace(float spaceDp) { }

    public void setHighlightEnabled(boolean enabled) { }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
