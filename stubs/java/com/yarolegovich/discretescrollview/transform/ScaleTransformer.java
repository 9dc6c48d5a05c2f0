// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Shows the centred item at full size and shrinks the others linearly down to a minimum scale. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformItem(View item, float position) {
        float scale = minScale + (1f - minScale) * (1f - Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private float minScale = 0.8f;

        /** The scale of an item one item or more away from the centre. */
        public Builder setMinScale(float scale) {
            minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}
