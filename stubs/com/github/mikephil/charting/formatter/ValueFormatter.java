// Stand-in for MPAndroidChart 3.1.0's ValueFormatter (JitPack only): turns a value into the label
// drawn on a pie slice; subclasses override getFormattedValue or getPieLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
