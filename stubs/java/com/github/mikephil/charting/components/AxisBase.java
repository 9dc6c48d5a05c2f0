// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What the chart needs to draw an axis: its line, grid lines and labels. */
public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private float granularity;
    private float axisMinimum = Float.NaN;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The smallest step between two labels; 0 for none. */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The fixed start of the axis, or NaN when it follows the data. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }
}
