/*
 * Formats chart values as percentages: the value is printed as given, not multiplied by 100, with
 * digit grouping and exactly one decimal.
 */
package com.cynemex.safeschool.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Pie values as percentages with one decimal, e.g. 12.5 %.
 */
public class MyPercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
