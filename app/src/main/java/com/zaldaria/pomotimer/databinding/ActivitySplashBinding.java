package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldaria.pomotimer.R;

/**
 * Holds the root of R.layout.activity_splash, a LinearLayout with id parent. The layout has no
 * other view that code reads.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind passes the layout root in both places.
   */
  @NonNull
  public final LinearLayout parent;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The layout has no other required view, so nothing can be missing. A root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout parent = (LinearLayout) rootView;
    return new ActivitySplashBinding((LinearLayout) rootView, parent);
  }
}
