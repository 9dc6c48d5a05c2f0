// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Repeats a wrapped adapter's items endlessly in both directions. Position p shows real item
 * p % n, and the view starts in the middle of the range so it can scroll either way.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(
            @NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        wrapped = adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** The number of items in the wrapped adapter. */
    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    /** The position showing real item {@code realPosition} that is nearest the current item. */
    public int getClosestPosition(int realPosition) {
        int count = getRealItemCount();
        if (count <= 1) return realPosition;
        int current = recyclerView instanceof DiscreteScrollView
                ? ((DiscreteScrollView) recyclerView).getCurrentItem() : middle();
        int delta = realPosition - current % count;
        if (delta > count / 2) delta -= count;
        else if (delta < -count / 2) delta += count;
        return current + delta;
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() <= 1 ? getRealItemCount() : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position % getRealItemCount());
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, position % getRealItemCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (getRealItemCount() > 1) recyclerView.scrollToPosition(middle());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** A position near the middle of the range that shows real item 0. */
    private int middle() {
        int half = Integer.MAX_VALUE / 2;
        return half - half % getRealItemCount();
    }
}
