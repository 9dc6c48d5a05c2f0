/*
 * Wraps the activity_my_theme layout in one immutable object. The object holds cards, image views,
 * text views, a RecyclerView, a FlexibleSwitch and two plain View fields. inflate creates the tree
 * from the layout resource and passes its root to bind. bind looks up eighteen children by id,
 * casts the root to LinearLayout, and hands everything to the private constructor. A caller gets
 * either a fully populated binding or an exception naming the first absent child. No state is
 * shared between instances, so each inflate or bind call yields independent view references.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codersroute.flexiblewidgets.FlexibleSwitch;
import com.zaldaria.pomotimer.R;

public final class ActivityMyThemeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in the public rootView field, so both refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout btnBack;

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
  public final ImageView imgBack;

  /**
   * Declared as a plain View, unlike the ImageView fields, so only View methods are available
   * without a cast; viewButton is declared the same way.
   */
  @NonNull
  public final View imgSelected;

  @NonNull
  public final RelativeLayout lockView;

  /**
   * Not found by id but taken from the root cast in bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Its type comes from the flexiblewidgets library, and the layout must declare a FlexibleSwitch
   * under this id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FlexibleSwitch sbSelected;

  @NonNull
  public final RecyclerView themesRecycler;

  @NonNull
  public final TextView title;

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

  @NonNull
  public final View viewButton;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its lookup.
   */
  private ActivityMyThemeBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout btnBack, @NonNull CardView cdAppColor,
      @NonNull CardView cdBackgroundColor, @NonNull CardView cdCardColor,
      @NonNull CardView cdTextColor, @NonNull ImageView iconLock, @NonNull ImageView imgBack,
      @NonNull View imgSelected, @NonNull RelativeLayout lockView, @NonNull LinearLayout rootView,
      @NonNull FlexibleSwitch sbSelected, @NonNull RecyclerView themesRecycler,
      @NonNull TextView title, @NonNull TextView txtAppColor, @NonNull TextView txtBgColor,
      @NonNull TextView txtCardColor, @NonNull TextView txtTextColor, @NonNull TextView txtTitle,
      @NonNull View viewButton) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.cdAppColor = cdAppColor;
    this.cdBackgroundColor = cdBackgroundColor;
    this.cdCardColor = cdCardColor;
    this.cdTextColor = cdTextColor;
    this.iconLock = iconLock;
    this.imgBack = imgBack;
    this.imgSelected = imgSelected;
    this.lockView = lockView;
    this.rootView = rootView;
    this.sbSelected = sbSelected;
    this.themesRecycler = themesRecycler;
    this.title = title;
    this.txtAppColor = txtAppColor;
    this.txtBgColor = txtBgColor;
    this.txtCardColor = txtCardColor;
    this.txtTextColor = txtTextColor;
    this.txtTitle = txtTitle;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, whether or not it was attached to a parent.
    return rootLayout;
  }

  @NonNull
  public static ActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from the inflater, so whoever later adds it to
    // a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, and
    // attaching is done by hand below; with attachToParent true a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns a generic type, so a layout view of a different class under this
      // id fails here with a ClassCastException, not with the missing-view exception. The same
      // holds for every typed lookup below.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cdAppColor;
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

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      View imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.lockView;
      RelativeLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      // The root is cast once for the rootView field. A root that is not a LinearLayout throws a
      // ClassCastException after the lookups above have passed. The cast leaves id unchanged, so a
      // later missing child is still reported correctly.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.sbSelected;
      FlexibleSwitch sbSelected = ViewBindings.findChildViewById(rootView, id);
      if (sbSelected == null) {
        break missingId;
      }

      id = R.id.themesRecycler;
      RecyclerView themesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (themesRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The root is cast again for rootLayout, giving the same object as rootView2.
      return new ActivityMyThemeBinding((LinearLayout) rootView, btnBack, cdAppColor,
          cdBackgroundColor, cdCardColor, cdTextColor, iconLock, imgBack, imgSelected, lockView,
          rootView2, sbSelected, themesRecycler, title, txtAppColor, txtBgColor, txtCardColor,
          txtTextColor, txtTitle, viewButton);
    }
    // id holds the failed lookup. If everything up to cdBackgroundColor exists but cdCardColor
    // does not, getResourceName gives com.zaldaria.pomotimer:id/cdCardColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
