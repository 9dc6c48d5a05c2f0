/*
 * Turns the fragment_home layout into a typed FragmentHomeBinding. inflate creates the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves each required child
 * by id in a fixed order and then either constructs the binding or throws, naming the first
 * missing id. Callers keep only the returned object, whose getRoot() is the same LinearLayout that
 * bind received.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zaldaria.pomotimer.R;

/**
 * Holds every view of R.layout.fragment_home that HomeFragment reads: the three phase cards with
 * their labels, the circular progress bar with the time split into txtHm and txtSeconds, the
 * session line and the Reset, Start, Stop and Next buttons. Fields are final and only bind builds
 * an instance, after confirming each view exists, so none is null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; no public field repeats it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as ImageButton, so the view under this id must be an ImageButton or a subclass; a
   * plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnReset;

  /**
   * Typed as ImageView rather than ImageButton like btnNext and btnReset. Since ImageButton
   * extends ImageView, either class in the layout satisfies this field.
   */
  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final MaterialCardView cdLong;

  @NonNull
  public final MaterialCardView cdPomodoro;

  @NonNull
  public final MaterialCardView cdShort;

  @NonNull
  public final ImageView img1;

  /**
   * Typed as plain ProgressBar, so callers reach only ProgressBar methods such as setMax and
   * setProgress without a further cast.
   */
  @NonNull
  public final ProgressBar progressBarCircle;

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
   * Private; bind is its only caller and supplies every argument only after its lookup has
   * returned non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnReset, @NonNull ImageView btnStart, @NonNull ImageView btnStop,
      @NonNull MaterialCardView cdLong, @NonNull MaterialCardView cdPomodoro,
      @NonNull MaterialCardView cdShort, @NonNull ImageView img1,
      @NonNull ProgressBar progressBarCircle, @NonNull TextView txtHm, @NonNull TextView txtLong,
      @NonNull TextView txtPomodoro, @NonNull TextView txtSeconds, @NonNull TextView txtSessions,
      @NonNull TextView txtShort) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cdLong = cdLong;
    this.cdPomodoro = cdPomodoro;
    this.cdShort = cdShort;
    this.img1 = img1;
    this.progressBarCircle = progressBarCircle;
    this.txtHm = txtHm;
    this.txtLong = txtLong;
    this.txtPomodoro = txtPomodoro;
    this.txtSeconds = txtSeconds;
    this.txtSessions = txtSessions;
    this.txtShort = txtShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached, with no layout params from a container, and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment happens through addView below. That keeps
    // root as the inflated LinearLayout that bind expects, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true value needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first
    // missing one is reported.
    int id;
    // Every failed lookup breaks out of this block with id left at the failing id, skips the
    // return, and falls through to the exception; later ids are not checked.
    missingId: {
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

      id = R.id.cdLong;
      // The phase cards are MaterialCardViews because HomeFragment sets their stroke colour.
      MaterialCardView cdLong = ViewBindings.findChildViewById(rootView, id);
      if (cdLong == null) {
        break missingId;
      }

      id = R.id.cdPomodoro;
      MaterialCardView cdPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (cdPomodoro == null) {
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

      id = R.id.progressBarCircle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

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

      id = R.id.txtShort;
      TextView txtShort = ViewBindings.findChildViewById(rootView, id);
      if (txtShort == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnNext, btnReset, btnStart, btnStop,
          cdLong, cdPomodoro, cdShort, img1, progressBarCircle, txtHm, txtLong, txtPomodoro,
          txtSeconds, txtSessions, txtShort);
    }
    // Worked case: if txtSeconds is absent, the lookups for btnNext through txtPomodoro succeed,
    // id is R.id.txtSeconds at the break, and the message names that full resource name;
    // txtSessions and txtShort are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
