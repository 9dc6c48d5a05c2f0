/*
 * Binds the notification_timer layout, a RelativeLayout root plus eleven child views held in final
 * public fields: four image views, two image buttons, four text views and a progress bar. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each child in a fixed
 * order and builds the binding only when all eleven are found; otherwise it throws, naming the
 * first absent id. Fields are set once in the private constructor, so each binding refers to one
 * complete tree.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaria.pomotimer.R;

public final class NotificationTimerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgView;

    /**
     * iconNext and iconRefresh are typed ImageButton, while iconPause and iconPlay are plain
     * ImageView; bind needs the layout's views to have these types.
     */
    @NonNull
    public final ImageButton iconNext;

    @NonNull
    public final ImageView iconPause;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageButton iconRefresh;

    @NonNull
    public final ImageView nIcon;

    @NonNull
    public final TextView nMessage;

    @NonNull
    public final TextView nTime;

    @NonNull
    public final TextView nTimeTotal;

    @NonNull
    public final TextView nTitle;

    @NonNull
    public final ProgressBar timeSeekbar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private NotificationTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
            @NonNull ImageButton iconNext, @NonNull ImageView iconPause,
            @NonNull ImageView iconPlay, @NonNull ImageButton iconRefresh,
            @NonNull ImageView nIcon, @NonNull TextView nMessage, @NonNull TextView nTime,
            @NonNull TextView nTimeTotal, @NonNull TextView nTitle,
            @NonNull ProgressBar timeSeekbar) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.iconNext = iconNext;
        this.iconPause = iconPause;
        this.iconPlay = iconPlay;
        this.iconRefresh = iconRefresh;
        this.nIcon = nIcon;
        this.nMessage = nMessage;
        this.nTime = nTime;
        this.nTimeTotal = nTimeTotal;
        this.nTitle = nTitle;
        this.timeSeekbar = timeSeekbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false and attaching is done by hand below, so parent only
        // supplies layout params; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.notification_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationTimerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bgView;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment; a
            // view of another type under this id throws ClassCastException instead of breaking
            // out.
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            // Each id is stored before its lookup, so after a break id still names the view that
            // was not found.
            id = R.id.iconNext;
            ImageButton iconNext = ViewBindings.findChildViewById(rootView, id);
            if (iconNext == null) {
                break missingId;
            }

            id = R.id.iconPause;
            ImageView iconPause = ViewBindings.findChildViewById(rootView, id);
            if (iconPause == null) {
                break missingId;
            }

            id = R.id.iconPlay;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
                break missingId;
            }

            id = R.id.iconRefresh;
            ImageButton iconRefresh = ViewBindings.findChildViewById(rootView, id);
            if (iconRefresh == null) {
                break missingId;
            }

            id = R.id.nIcon;
            ImageView nIcon = ViewBindings.findChildViewById(rootView, id);
            if (nIcon == null) {
                break missingId;
            }

            id = R.id.nMessage;
            TextView nMessage = ViewBindings.findChildViewById(rootView, id);
            if (nMessage == null) {
                break missingId;
            }

            id = R.id.nTime;
            TextView nTime = ViewBindings.findChildViewById(rootView, id);
            if (nTime == null) {
                break missingId;
            }

            id = R.id.nTimeTotal;
            TextView nTimeTotal = ViewBindings.findChildViewById(rootView, id);
            if (nTimeTotal == null) {
                break missingId;
            }

            id = R.id.nTitle;
            TextView nTitle = ViewBindings.findChildViewById(rootView, id);
            if (nTitle == null) {
                break missingId;
            }

            // Lookups run in field order and the first failure wins: if nTitle and timeSeekbar are
            // both absent, the message names only nTitle.
            id = R.id.timeSeekbar;
            ProgressBar timeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (timeSeekbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast requires rootView itself to
            // be a RelativeLayout.
            return new NotificationTimerBinding((RelativeLayout) rootView, bgView, iconNext,
                    iconPause, iconPlay, iconRefresh, nIcon, nMessage, nTime, nTimeTotal, nTitle,
                    timeSeekbar);
        }
        // getResourceName gives the "package:type/entry" form, e.g.
        // "com.zaldaria.pomotimer:id/nTitle", and that goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
