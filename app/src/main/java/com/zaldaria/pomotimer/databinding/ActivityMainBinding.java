/*
 * Wraps the views of the activity_main layout in one immutable object. inflate builds the view
 * tree from that layout resource and passes its root to bind. bind checks that the bottom
 * navigation and card children exist, then stores them with the root. Callers reach the views
 * through the public final fields and hand getRoot() to whatever displays the tree.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldaria.pomotimer.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same RelativeLayout as the public root field; getRoot returns it to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CardView navCard;

  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its lookup.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull CardView navCard,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.navCard = navCard;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navCard;
      CardView navCard = ViewBindings.findChildViewById(rootView, id);
      if (navCard == null) {
        break missingId;
      }

      // The layout root doubles as this field, and a root that is not a RelativeLayout ends bind
      // with a ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, bottomNav, navCard, root);
    }
    // id still holds the lookup that failed, so if only the card is absent the name is
    // com.zaldaria.pomotimer:id/navCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
