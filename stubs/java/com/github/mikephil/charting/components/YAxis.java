// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
}
