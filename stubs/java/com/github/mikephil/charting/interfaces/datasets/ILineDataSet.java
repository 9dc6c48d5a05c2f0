// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line's entries and the style the chart draws it in. */
public interface ILineDataSet {

    String getLabel();

    List<Entry> getValues();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    /** In dp. */
    float getLineWidth();

    LineDataSet.Mode getMode();

    /** The dash pattern of the line, or null for a solid line. */
    DashPathEffect getDashPathEffect();

    /** The dash pattern of the lines marking a tapped entry, or null for solid lines. */
    DashPathEffect getDashPathEffectHighlight();

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    /** Whether entries whose attached object is a Drawable show it at their point. */
    boolean isDrawIconsEnabled();
}
