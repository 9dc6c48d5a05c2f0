// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that keeps one item in its centre. Items sit in a row (or column); padding of
 * half the free space at both ends lets the first and last item reach the centre. A drag or fling
 * settles on one item, and the listeners hear about each newly centred item once the view is idle.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Told about the centred item whenever it changes, and once after the first layout. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final Snapper snapper = new Snapper();
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int transitionMillis = 150;
    private int currentPosition;
    private int reportedPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        setPadding(0, 0, 0, 0);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    /** Lets a fast fling slide past several items instead of moving by one. */
    public void setSlideOnFling(boolean enabled) {
        slideOnFling = enabled;
    }

    /** The fling velocity, in pixels per second, from which a fling slides past several items. */
    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    /** How long a smooth scroll or fling takes to move by one item. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    /** The adapter position of the centred item, or of the item last asked for by scrollToPosition. */
    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        stopScroll();
        currentPosition = position;
        // With the centring padding in place, offset 0 from the start padding is the centre.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        CenteringScroller scroller = new CenteringScroller();
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (updateCentringPadding()) {
            layoutManager.scrollToPositionWithOffset(currentPosition, 0);
            super.onLayout(changed, l, t, r, b);
        }
        applyTransformer();
        reportCurrentItem();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) reportCurrentItem();
    }

    private boolean isHorizontal() {
        return layoutManager.getOrientation() == HORIZONTAL;
    }

    private OrientationHelper orientationHelper() {
        return OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
    }

    private int itemSize() {
        View child = getChildAt(0);
        return child == null ? 0 : orientationHelper().getDecoratedMeasurement(child);
    }

    /**
     * Pads the start so that an item laid at the start padding is centred exactly as the snap
     * helper measures it, and the end so that the last item is too. Returns whether it changed.
     */
    private boolean updateCentringPadding() {
        int item = itemSize();
        if (item == 0) return false;
        int size = isHorizontal() ? getWidth() : getHeight();
        int start = Math.max(0, size / 2 - item / 2);
        int end = Math.max(0, size - item - start);
        if (isHorizontal()) {
            if (getPaddingLeft() == start && getPaddingRight() == end) return false;
            setPadding(start, getPaddingTop(), end, getPaddingBottom());
        } else {
            if (getPaddingTop() == start && getPaddingBottom() == end) return false;
            setPadding(getPaddingLeft(), start, getPaddingRight(), end);
        }
        return true;
    }

    private void applyTransformer() {
        if (transformer == null) return;
        OrientationHelper helper = orientationHelper();
        float centre = (isHorizontal() ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = helper.getDecoratedMeasurement(child);
            float offset = size == 0 ? 0 : (helper.getDecoratedStart(child) + size / 2f - centre) / size;
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }

    /** Once the view is idle, tells the listeners about the centred item if it is a new one. */
    private void reportCurrentItem() {
        if (getScrollState() != SCROLL_STATE_IDLE) return;
        View centred = snapper.findSnapView(layoutManager);
        if (centred == null) return;
        currentPosition = layoutManager.getPosition(centred);
        if (currentPosition == reportedPosition) return;
        reportedPosition = currentPosition;
        ViewHolder holder = getChildViewHolder(centred);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    /** Snaps to the item nearest the centre; a fling moves by one item unless it may slide. */
    private final class Snapper extends LinearSnapHelper {

        @Override
        public int findTargetSnapPosition(LayoutManager lm, int velocityX, int velocityY) {
            int velocity = isHorizontal() ? velocityX : velocityY;
            if (slideOnFling && Math.abs(velocity) >= slideOnFlingThreshold) {
                return super.findTargetSnapPosition(lm, velocityX, velocityY);
            }
            View centred = findSnapView(lm);
            int count = lm.getItemCount();
            if (centred == null || count == 0) return NO_POSITION;
            int closest = lm.getPosition(centred);
            PointF towardsEnd = layoutManager.computeScrollVectorForPosition(count - 1);
            boolean reversed = towardsEnd != null && (towardsEnd.x < 0 || towardsEnd.y < 0);
            int step = Integer.signum(velocity) * (reversed ? -1 : 1);
            // A drag that already brought another item to the centre settles there.
            int target = closest != currentPosition ? closest : closest + step;
            return Math.max(0, Math.min(count - 1, target));
        }

        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager lm) {
            return new CenteringScroller();
        }
    }

    /** Scrolls until the target item is centred, taking the item transition time per item. */
    private final class CenteringScroller extends LinearSmoothScroller {

        CenteringScroller() {
            super(getContext());
        }

        @Override
        protected void onTargetFound(View targetView, State state, Action action) {
            int[] distance = snapper.calculateDistanceToFinalSnap(layoutManager, targetView);
            int pixels = Math.max(Math.abs(distance[0]), Math.abs(distance[1]));
            if (pixels > 0) {
                int time = Math.max(1, calculateTimeForScrolling(pixels));
                action.update(distance[0], distance[1], time, mDecelerateInterpolator);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int item = itemSize();
            if (item == 0) return super.calculateTimeForScrolling(dx);
            return (int) Math.ceil((double) Math.abs(dx) * transitionMillis / item);
        }
    }
}
