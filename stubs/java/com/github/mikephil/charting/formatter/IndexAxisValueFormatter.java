// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels whole-number axis values with the text at that index; other values get no label. */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        boolean whole = Math.abs(value - index) < 0.01f;
        return whole && index >= 0 && index < values.length ? values[index] : "";
    }
}
