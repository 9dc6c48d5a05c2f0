// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns chart values into label text: whole numbers without decimals, others with one. */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
