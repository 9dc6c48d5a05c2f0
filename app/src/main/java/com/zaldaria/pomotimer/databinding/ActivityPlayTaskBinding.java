/*
 * Wraps the activity_play_task layout in one immutable object. The object holds image buttons,
 * image views, plain and Material cards, a ProgressBar and several TextViews. inflate creates the
 * tree from the layout resource and hands its root to bind. bind looks up twenty-five children by
 * id in a fixed order and casts the root to LinearLayout. If every lookup succeeds, bind passes
 * the views to the private constructor; the first lookup that returns null makes it throw a
 * NullPointerException naming that id. Each call produces an independent object, and the views it
 * references belong to the tree that was passed in or inflated.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zaldaria.pomotimer.R;

public final class ActivityPlayTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field holds the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnReset;

  /**
   * btnStart and btnStop are ImageView fields, while btnNext and btnReset are ImageButton. Each
   * field type must match the class the layout declares, or bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final CardView cdInfo;

  /**
   * cdLong, cdPomodoro and cdShort are MaterialCardView. MaterialCardView extends CardView, so
   * these three expose Material card methods that the plain CardView fields cdInfo and
   * cdPriorityImg do not offer without a cast.
   */
  @NonNull
  public final MaterialCardView cdLong;

  @NonNull
  public final MaterialCardView cdPomodoro;

  @NonNull
  public final CardView cdPriorityImg;

  @NonNull
  public final MaterialCardView cdShort;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressBarCircle;

  /**
   * Not found by id but taken from the root cast in bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final TextView taskIntervals;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView taskWorkTime;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtCompleteTask;

  @NonNull
  public final TextView txtLong;

  @NonNull
  public final TextView txtPomodoro;

  @NonNull
  public final TextView txtSessions;

  @NonNull
  public final TextView txtShort;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind, and each of the twenty-seven arguments has already
   * been found or cast.
   */
  private ActivityPlayTaskBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout btnBack,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnReset, @NonNull ImageView btnStart,
      @NonNull ImageView btnStop, @NonNull CardView cdInfo, @NonNull MaterialCardView cdLong,
      @NonNull MaterialCardView cdPomodoro, @NonNull CardView cdPriorityImg,
      @NonNull MaterialCardView cdShort, @NonNull ImageView img1, @NonNull ImageView imgBack,
      @NonNull LinearLayout ll, @NonNull ProgressBar progressBarCircle,
      @NonNull LinearLayout rootView, @NonNull TextView taskDesc, @NonNull TextView taskIntervals,
      @NonNull TextView taskTitle, @NonNull TextView taskWorkTime, @NonNull TextView txt1,
      @NonNull TextView txtCompleteTask, @NonNull TextView txtLong, @NonNull TextView txtPomodoro,
      @NonNull TextView txtSessions, @NonNull TextView txtShort, @NonNull TextView txtTime) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cdInfo = cdInfo;
    this.cdLong = cdLong;
    this.cdPomodoro = cdPomodoro;
    this.cdPriorityImg = cdPriorityImg;
    this.cdShort = cdShort;
    this.img1 = img1;
    this.imgBack = imgBack;
    this.ll = ll;
    this.progressBarCircle = progressBarCircle;
    this.rootView = rootView;
    this.taskDesc = taskDesc;
    this.taskIntervals = taskIntervals;
    this.taskTitle = taskTitle;
    this.taskWorkTime = taskWorkTime;
    this.txt1 = txt1;
    this.txtCompleteTask = txtCompleteTask;
    this.txtLong = txtLong;
    this.txtPomodoro = txtPomodoro;
    this.txtSessions = txtSessions;
    this.txtShort = txtShort;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, whether it came from inflate or from an existing tree.
    return rootLayout;
  }

  @NonNull
  public static ActivityPlayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build fitting layout params, and
    // attaching happens separately below. Passing attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_play_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a child is missing the exception is thrown while the root stays
    // attached to the parent.
    return bind(root);
  }

  /**
   * Takes a root that already exists, for example one inflated elsewhere, and does no inflating
   * itself.
   */
  @NonNull
  public static ActivityPlayTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so the declared type of each local fixes the expected class.
      // A layout view of another class under the id fails at the assignment with a
      // ClassCastException, not with the missing-view message.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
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

      id = R.id.cdInfo;
      CardView cdInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdInfo == null) {
        break missingId;
      }

      id = R.id.cdLong;
      MaterialCardView cdLong = ViewBindings.findChildViewById(rootView, id);
      if (cdLong == null) {
        break missingId;
      }

      id = R.id.cdPomodoro;
      MaterialCardView cdPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (cdPomodoro == null) {
        break missingId;
      }

      id = R.id.cdPriorityImg;
      CardView cdPriorityImg = ViewBindings.findChildViewById(rootView, id);
      if (cdPriorityImg == null) {
        break missingId;
      }

      id = R.id.cdShort;
      MaterialCardView cdShort = ViewBindings.findChildViewById(rootView, id);
      if (cdShort == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progressBarCircle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      // The cast for the rootView field sits between the lookups, so a root that is not a
      // LinearLayout throws a ClassCastException only after the earlier lookups have passed. It
      // leaves id untouched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.taskDesc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.taskIntervals;
      TextView taskIntervals = ViewBindings.findChildViewById(rootView, id);
      if (taskIntervals == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskWorkTime;
      TextView taskWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkTime == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txtCompleteTask;
      TextView txtCompleteTask = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteTask == null) {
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

      id = R.id.txtSessions;
      TextView txtSessions = ViewBindings.findChildViewById(rootView, id);
      if (txtSessions == null) {
        break missingId;
      }

      id = R.id.txtShort;
      TextView txtShort = ViewBindings.findChildViewById(rootView, id);
      if (txtShort == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast once more for rootLayout, giving the same instance as rootView2.
      return new ActivityPlayTaskBinding((LinearLayout) rootView, btnBack, btnNext, btnReset,
          btnStart, btnStop, cdInfo, cdLong, cdPomodoro, cdPriorityImg, cdShort, img1, imgBack, ll,
          progressBarCircle, rootView2, taskDesc, taskIntervals, taskTitle, taskWorkTime, txt1,
          txtCompleteTask, txtLong, txtPomodoro, txtSessions, txtShort, txtTime);
    }
    // id is the last id assigned before the break. If every view through txtShort exists but
    // txtTime is absent, the message ends with com.zaldaria.pomotimer:id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
