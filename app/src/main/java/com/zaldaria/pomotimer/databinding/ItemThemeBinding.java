/*
 * Turns an inflated item_theme layout into one object holding its FrameLayout root and fourteen
 * required child views. Both inflate overloads inflate the layout, may add it to a parent, and
 * then pass the root to bind. bind also works alone on a root inflated elsewhere. It resolves the
 * children one at a time in a labelled block and calls the private constructor only after the last
 * one is found, so no instance ever holds a null view. Instances keep no other state: the public
 * final fields are the views themselves.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codersroute.flexiblewidgets.FlexibleSwitch;
import com.zaldaria.pomotimer.R;

/**
 * Holds the views of one theme row, R.layout.item_theme, under a FrameLayout root. Every field is
 * non-null because bind throws before construction if any view is missing.
 */
public final class ItemThemeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, already typed as FrameLayout; it is the same view
   * object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdAppColor;

  @NonNull
  public final CardView cdBackgroundColor;

  @NonNull
  public final CardView cdCardColor;

  @NonNull
  public final CardView cdTextColor;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final RelativeLayout lockView;

  /**
   * Typed as FlexibleSwitch from com.codersroute.flexiblewidgets, so the layout must declare that
   * class or a subclass under sbSelected. Any other switch class fails the lookup's implicit cast.
   */
  @NonNull
  public final FlexibleSwitch sbSelected;

  @NonNull
  public final TextView txtAppColor;

  @NonNull
  public final TextView txtBgColor;

  @NonNull
  public final TextView txtCardColor;

  @NonNull
  public final TextView txtTextColor;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so the layout may use any class under viewButton; only a missing view can
   * make bind fail for this field.
   */
  @NonNull
  public final View viewButton;

  /**
   * Private, so bind is the only way to build one; bind passes the views in the same ID order as
   * the fields.
   */
  private ItemThemeBinding(@NonNull FrameLayout rootView, @NonNull CardView cdAppColor,
      @NonNull CardView cdBackgroundColor, @NonNull CardView cdCardColor,
      @NonNull CardView cdTextColor, @NonNull ImageView iconLock, @NonNull ImageView imgSelected,
      @NonNull RelativeLayout lockView, @NonNull FlexibleSwitch sbSelected,
      @NonNull TextView txtAppColor, @NonNull TextView txtBgColor, @NonNull TextView txtCardColor,
      @NonNull TextView txtTextColor, @NonNull TextView txtTitle, @NonNull View viewButton) {
    this.rootView = rootView;
    this.cdAppColor = cdAppColor;
    this.cdBackgroundColor = cdBackgroundColor;
    this.cdCardColor = cdCardColor;
    this.cdTextColor = cdTextColor;
    this.iconLock = iconLock;
    this.imgSelected = imgSelected;
    this.lockView = lockView;
    this.sbSelected = sbSelected;
    this.txtAppColor = txtAppColor;
    this.txtBgColor = txtBgColor;
    this.txtCardColor = txtCardColor;
    this.txtTextColor = txtTextColor;
    this.txtTitle = txtTitle;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the inflated root's own subtree, so attaching it first does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first missing
    // one is reported.
    int id;
    // The block's last statement returns, so control reaches the code after it only through break
    // missingId, with id naming the lookup that failed. For example, a layout lacking txtTitle
    // gets through the twelve lookups before it and then stops.
    missingId: {
      id = R.id.cdAppColor;
      // findChildViewById searches only below rootView. A view found under the ID but of another
      // class fails with ClassCastException at this assignment.
      CardView cdAppColor = ViewBindings.findChildViewById(rootView, id);
      if (cdAppColor == null) {
        break missingId;
      }

      id = R.id.cdBackgroundColor;
      CardView cdBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (cdBackgroundColor == null) {
        break missingId;
      }

      id = R.id.cdCardColor;
      CardView cdCardColor = ViewBindings.findChildViewById(rootView, id);
      if (cdCardColor == null) {
        break missingId;
      }

      id = R.id.cdTextColor;
      CardView cdTextColor = ViewBindings.findChildViewById(rootView, id);
      if (cdTextColor == null) {
        break missingId;
      }

      id = R.id.iconLock;
      ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.lockView;
      RelativeLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.sbSelected;
      FlexibleSwitch sbSelected = ViewBindings.findChildViewById(rootView, id);
      if (sbSelected == null) {
        break missingId;
      }

      id = R.id.txtAppColor;
      TextView txtAppColor = ViewBindings.findChildViewById(rootView, id);
      if (txtAppColor == null) {
        break missingId;
      }

      id = R.id.txtBgColor;
      TextView txtBgColor = ViewBindings.findChildViewById(rootView, id);
      if (txtBgColor == null) {
        break missingId;
      }

      id = R.id.txtCardColor;
      TextView txtCardColor = ViewBindings.findChildViewById(rootView, id);
      if (txtCardColor == null) {
        break missingId;
      }

      id = R.id.txtTextColor;
      TextView txtTextColor = ViewBindings.findChildViewById(rootView, id);
      if (txtTextColor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewButton;
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. If a child is missing and the
      // root is also not a FrameLayout, the missing child is what gets reported.
      return new ItemThemeBinding((FrameLayout) rootView, cdAppColor, cdBackgroundColor,
          cdCardColor, cdTextColor, iconLock, imgSelected, lockView, sbSelected, txtAppColor,
          txtBgColor, txtCardColor, txtTextColor, txtTitle, viewButton);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/lockView. The exception is a NullPointerException even though the cause is the
    // layout, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
