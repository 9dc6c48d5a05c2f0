/*
 * Holds settings for a DiscreteScrollView carousel. init stores one static instance holding a
 * context and the resolved preference key, and getTransitionTime and the listener both read it, so
 * init must run before either or they dereference a null instance.
 * smoothScrollToUserSelectedPosition shows a popup of 1-based item numbers and scrolls to the one
 * picked. TransitionTimeChangeListener copies changes of the stored transition time into a scroll
 * view it holds weakly.
 */
package com.zaldaria.pomotimer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaria.pomotimer.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.lang.ref.WeakReference;

public class DiscreteScrollViewOptions {

    /**
     * Set by init; each later init call replaces it.
     */
    private static DiscreteScrollViewOptions instance;

    /**
     * Resolved once from resources, so the listener compares against the actual key string.
     */
    private final String KEY_TRANSITION_TIME;

    private final Context con;

    public static void init(Context con) {
        instance = new DiscreteScrollViewOptions(con);
    }

    private DiscreteScrollViewOptions(Context con) {
        this.con = con;
        KEY_TRANSITION_TIME = con.getString(R.string.pref_key_transition_time);
    }

    /**
     * Counts real items rather than adapter positions when the adapter is infinite, since such an
     * adapter reports a far larger count; with no adapter the menu is empty.
     */
    public static void smoothScrollToUserSelectedPosition(final DiscreteScrollView scrollView, View view) {
        PopupMenu menu = new PopupMenu(scrollView.getContext(), view);
        final Menu menuItems = menu.getMenu();
        final RecyclerView.Adapter adapter = scrollView.getAdapter();
        final int itemCount;
        if (adapter instanceof InfiniteScrollAdapter) {
            itemCount = ((InfiniteScrollAdapter) adapter).getRealItemCount();
        } else {
            itemCount = adapter != null ? adapter.getItemCount() : 0;
        }

        for (int i = 0; i < itemCount; i++) {
            menuItems.add(String.valueOf(i + 1));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Titles are the numbers "1" to n added above, so title "3" gives index 2. An
                // infinite adapter then maps that real index to its closest adapter position.
                int position = Integer.parseInt(String.valueOf(menuItem.getTitle())) - 1;

                position = adapter instanceof InfiniteScrollAdapter 
                        ? ((InfiniteScrollAdapter) adapter).getClosestPosition(position) : position;
                scrollView.smoothScrollToPosition(position);
                return true;
            }
        });
        menu.show();
    }

    public static int getTransitionTime() {
        // Falls back to 150 ms when the key was never saved, the same default the listener uses.
        return defaultPrefs().getInt(instance.KEY_TRANSITION_TIME, 150);
    }

    private static SharedPreferences defaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance.con);
    }

    private static class TransitionTimeChangeListener implements
            SharedPreferences.OnSharedPreferenceChangeListener{

        /**
         * Held weakly so the listener does not keep the view alive.
         */
        private WeakReference<DiscreteScrollView> scrollView;

        public TransitionTimeChangeListener(DiscreteScrollView scrollView) {
            this.scrollView = new WeakReference<>(scrollView);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals(instance.KEY_TRANSITION_TIME)) {
                DiscreteScrollView sv = scrollView.get();
                if (sv != null){
                    sv.setItemTransitionTimeMillis(sharedPreferences.getInt(key, 150));
                    return;
                }
                // Reached only after the view has been collected, so the listener removes itself
                // and stops running on later changes.
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }
}
