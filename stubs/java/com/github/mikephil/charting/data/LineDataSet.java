// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A labelled list of entries drawn as one line, with its style. */
public class LineDataSet implements ILineDataSet {

    /** How consecutive points are joined. */
    public enum Mode {
        /**
         * Only two of the library's modes exist in this stub; MPAndroidChart's LineDataSet.Mode
         * also offers STEPPED and CUBIC_BEZIER.
         */
        LINEAR,
        /** Smooth curves that leave and reach each point horizontally. */
        HORIZONTAL_BEZIER
    }

    private final String label;
    private List<Entry> values;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private Mode mode = Mode.LINEAR;
    private DashPathEffect dashPathEffect;
    private DashPathEffect dashPathEffectHighlight;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private boolean drawIcons = true;

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        // A null list stays null in this stub, so getValues returns null; MPAndroidChart's
        // constructor substitutes an empty list.
        setValues(values);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        if (values == null) return;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // The width is stored unchanged in this stub; MPAndroidChart clamps it to between 0 and 10
        // and converts it from dp to pixels.
        lineWidth = width;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Draws the line in dashes: lengths in pixels, phase the offset into the pattern. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    /** Draws the lines marking a tapped entry in dashes. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        dashPathEffectHighlight = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return dashPathEffectHighlight;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
