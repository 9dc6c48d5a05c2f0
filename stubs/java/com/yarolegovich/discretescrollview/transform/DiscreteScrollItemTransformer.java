// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Adjusts an item's look from how far it sits from the centre of a DiscreteScrollView. */
public interface DiscreteScrollItemTransformer {

    /**
     * @param item     the item's view
     * @param position its distance from the centre in item sizes: 0 when centred, -1 or 1 when it
     *                 is one item (or more) before or after the centre
     */
    void transformItem(View item, float position);
}
