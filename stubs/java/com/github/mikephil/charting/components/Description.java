// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.components;

/** The chart's description; it carries no text here, so the chart draws nothing for it. */
public class Description extends ComponentBase {
}
