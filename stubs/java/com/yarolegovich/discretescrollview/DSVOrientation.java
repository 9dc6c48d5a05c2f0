// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.yarolegovich.discretescrollview;

/** The axis along which a {@link DiscreteScrollView} lays out and scrolls its items. */
public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
