package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaria.pomotimer.R;

/**
 * Holds every required view of activity_time_completion. Fields are final and only bind builds an
 * instance, after confirming each view exists, so none is null.
 */
public final class ActivityTimeCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView imgBack;

  /**
   * Same object as rootLayout and getRoot(); bind passes the layout root in both places.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  private ActivityTimeCompletionBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout btnBack, @NonNull Button btnHome, @NonNull ImageView imgBack,
      @NonNull LinearLayout rootView, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.imgBack = imgBack;
    this.rootView = rootView;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTimeCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_time_completion, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeCompletionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first missing
    // one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only below rootView. A view found under the ID but of another
      // class fails with ClassCastException at this assignment.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, at the place "rootView" takes in the order of the
      // IDs. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      return new ActivityTimeCompletionBinding((LinearLayout) rootView, btnBack, btnHome, imgBack,
          rootView2, txt1, txt2, txt3);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
