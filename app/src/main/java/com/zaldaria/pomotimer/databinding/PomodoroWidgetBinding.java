/*
 * Binds the pomodoro_widget layout, a RelativeLayout root with twenty-two children held in final
 * public fields: two image buttons, ten image views, four progress bars and six text views. Both
 * inflate overloads build the view tree and hand it to bind. bind fetches the children one by one
 * in field order and constructs the binding only if every lookup returns a view. A missing child
 * ends bind with a NullPointerException naming that id, so callers never get a partly filled
 * binding.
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

public final class PomodoroWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only btnNext and btnReset are ImageButton; btnStart and btnStop are declared as ImageView,
     * so the layout must use matching types for bind to succeed.
     */
    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnReset;

    @NonNull
    public final ImageView btnStart;

    @NonNull
    public final ImageView btnStop;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView imgLong;

    /**
     * imgLong, imgPomodoro and imgShort each have an Outlined counterpart held as a separate view,
     * and bind requires all six.
     */
    @NonNull
    public final ImageView imgLongOutlined;

    @NonNull
    public final ImageView imgPomodoro;

    @NonNull
    public final ImageView imgPomodoroOutlined;

    @NonNull
    public final ImageView imgShort;

    @NonNull
    public final ImageView imgShortOutlined;

    @NonNull
    public final ProgressBar pBlack;

    @NonNull
    public final ProgressBar pPurple;

    @NonNull
    public final ProgressBar pRed;

    @NonNull
    public final ProgressBar pWhite;

    /**
     * rootImg is a child found by lookup like the others; the binding's root is rootView.
     */
    @NonNull
    public final ImageView rootImg;

    @NonNull
    public final TextView txtHm;

    @NonNull
    public final TextView txtLong;

    @NonNull
    public final TextView txtPomodoro;

    @NonNull
    public final TextView txtSeconds;

    @NonNull
    public final TextView txtSessions;

    @NonNull
    public final TextView txtShort;

    /**
     * Parameter order must match the argument order in bind; most neighbours share a type, so
     * swapping two would still compile and wire the wrong view to a field.
     */
    private PomodoroWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnNext,
            @NonNull ImageButton btnReset, @NonNull ImageView btnStart, @NonNull ImageView btnStop,
            @NonNull ImageView img1, @NonNull ImageView imgLong, @NonNull ImageView imgLongOutlined,
            @NonNull ImageView imgPomodoro, @NonNull ImageView imgPomodoroOutlined,
            @NonNull ImageView imgShort, @NonNull ImageView imgShortOutlined,
            @NonNull ProgressBar pBlack, @NonNull ProgressBar pPurple, @NonNull ProgressBar pRed,
            @NonNull ProgressBar pWhite, @NonNull ImageView rootImg, @NonNull TextView txtHm,
            @NonNull TextView txtLong, @NonNull TextView txtPomodoro, @NonNull TextView txtSeconds,
            @NonNull TextView txtSessions, @NonNull TextView txtShort) {
        // Fields are final and assigned once here, so a binding never changes which views it
        // points to.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnReset = btnReset;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.img1 = img1;
        this.imgLong = imgLong;
        this.imgLongOutlined = imgLongOutlined;
        this.imgPomodoro = imgPomodoro;
        this.imgPomodoroOutlined = imgPomodoroOutlined;
        this.imgShort = imgShort;
        this.imgShortOutlined = imgShortOutlined;
        this.pBlack = pBlack;
        this.pPurple = pPurple;
        this.pRed = pRed;
        this.pWhite = pWhite;
        this.rootImg = rootImg;
        this.txtHm = txtHm;
        this.txtLong = txtLong;
        this.txtPomodoro = txtPomodoro;
        this.txtSeconds = txtSeconds;
        this.txtSessions = txtSessions;
        this.txtShort = txtShort;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root
        // without a cast.
        return rootView;
    }

    @NonNull
    public static PomodoroWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root, and it gets default
        // ones if later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PomodoroWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent so that bind always receives the inflated
        // root itself; with attachToRoot true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.pomodoro_widget, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PomodoroWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, so when a lookup fails and breaks out it still holds
            // the id that was searched for.
            id = R.id.btnNext;
            // The generic return is cast at this assignment, so a view of the wrong type under
            // this id throws ClassCastException rather than breaking out.
            ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnReset;
            ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnStart;
            ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.btnStop;
            ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.imgLong;
            ImageView imgLong = ViewBindings.findChildViewById(rootView, id);
            if (imgLong == null) {
                break missingId;
            }

            id = R.id.imgLongOutlined;
            ImageView imgLongOutlined = ViewBindings.findChildViewById(rootView, id);
            if (imgLongOutlined == null) {
                break missingId;
            }

            id = R.id.imgPomodoro;
            ImageView imgPomodoro = ViewBindings.findChildViewById(rootView, id);
            if (imgPomodoro == null) {
                break missingId;
            }

            id = R.id.imgPomodoroOutlined;
            ImageView imgPomodoroOutlined = ViewBindings.findChildViewById(rootView, id);
            if (imgPomodoroOutlined == null) {
                break missingId;
            }

            id = R.id.imgShort;
            ImageView imgShort = ViewBindings.findChildViewById(rootView, id);
            if (imgShort == null) {
                break missingId;
            }

            id = R.id.imgShortOutlined;
            ImageView imgShortOutlined = ViewBindings.findChildViewById(rootView, id);
            if (imgShortOutlined == null) {
                break missingId;
            }

            // If imgShort and pBlack are both missing, the sequence stops at imgShort, so only
            // imgShort appears in the message; pBlack is reported only once imgShort is present.
            id = R.id.pBlack;
            ProgressBar pBlack = ViewBindings.findChildViewById(rootView, id);
            if (pBlack == null) {
                break missingId;
            }

            id = R.id.pPurple;
            ProgressBar pPurple = ViewBindings.findChildViewById(rootView, id);
            if (pPurple == null) {
                break missingId;
            }

            id = R.id.pRed;
            ProgressBar pRed = ViewBindings.findChildViewById(rootView, id);
            if (pRed == null) {
                break missingId;
            }

            id = R.id.pWhite;
            ProgressBar pWhite = ViewBindings.findChildViewById(rootView, id);
            if (pWhite == null) {
                break missingId;
            }

            id = R.id.rootImg;
            ImageView rootImg = ViewBindings.findChildViewById(rootView, id);
            if (rootImg == null) {
                break missingId;
            }

            // Each findChildViewById call is a separate search under rootView, so a successful
            // bind makes twenty-two searches.
            id = R.id.txtHm;
            TextView txtHm = ViewBindings.findChildViewById(rootView, id);
            if (txtHm == null) {
                break missingId;
            }

            id = R.id.txtLong;
            TextView txtLong = ViewBindings.findChildViewById(rootView, id);
            if (txtLong == null) {
                break missingId;
            }

            id = R.id.txtPomodoro;
            TextView txtPomodoro = ViewBindings.findChildViewById(rootView, id);
            if (txtPomodoro == null) {
                break missingId;
            }

            id = R.id.txtSeconds;
            TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
            if (txtSeconds == null) {
                break missingId;
            }

            id = R.id.txtSessions;
            TextView txtSessions = ViewBindings.findChildViewById(rootView, id);
            if (txtSessions == null) {
                break missingId;
            }

            // txtShort is the last check; passing it means all twenty-two views were found.
            id = R.id.txtShort;
            TextView txtShort = ViewBindings.findChildViewById(rootView, id);
            if (txtShort == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes only after all lookups, so a root of another type
            // passes every lookup and then throws ClassCastException here.
            return new PomodoroWidgetBinding((RelativeLayout) rootView, btnNext, btnReset, btnStart,
                    btnStop, img1, imgLong, imgLongOutlined, imgPomodoro, imgPomodoroOutlined,
                    imgShort, imgShortOutlined, pBlack, pPurple, pRed, pWhite, rootImg, txtHm,
                    txtLong, txtPomodoro, txtSeconds, txtSessions, txtShort);
        }
        // This point is reached only through a break. The message carries the full resource name,
        // e.g. "com.zaldaria.pomotimer:id/txtShort", not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
