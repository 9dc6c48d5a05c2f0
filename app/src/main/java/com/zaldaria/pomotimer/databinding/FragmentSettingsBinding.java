/*
 * Turns an inflated fragment_settings view tree into one object whose public final fields point at
 * its named child views. The inflate overloads build the tree with a LayoutInflater, add it to a
 * parent only on request, and end by calling bind; bind can also wrap a tree inflated elsewhere.
 * bind finds each child by resource ID and throws NullPointerException naming the first ID it
 * cannot find. Otherwise it hands every view to the private constructor, so an instance exists
 * only when all were found. The object keeps no other state and does no work after construction.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codersroute.flexiblewidgets.FlexibleSwitch;
import com.zaldaria.pomotimer.R;

/**
 * Holds every view of R.layout.fragment_settings that SettingsFragment reads: the title and
 * labels, the two row icons, the five option cards and the notifications switch. Every field is
 * non-null because bind throws before construction if any of them is missing.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Filled from the view passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor and has the same name as the resource
   * ID that bind looked it up with.
   */
  @NonNull
  public final CardView cdContactUs;

  @NonNull
  public final CardView cdNotifications;

  @NonNull
  public final CardView cdPrivacyPolicy;

  /**
   * Typed as the library class FlexibleSwitch, so the layout must use that class or a subclass at
   * this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final FlexibleSwitch enableNotifications;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Despite the layout prefix, this field and layoutCustomizeTimer are CardViews, the type their
   * lookups in bind request.
   */
  @NonNull
  public final CardView layoutAppTheme;

  @NonNull
  public final CardView layoutCustomizeTimer;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final TextView txtN;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup returned non-null; the parameter order must stay aligned with the call in bind.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView cdContactUs,
      @NonNull CardView cdNotifications, @NonNull CardView cdPrivacyPolicy,
      @NonNull FlexibleSwitch enableNotifications, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull CardView layoutAppTheme, @NonNull CardView layoutCustomizeTimer,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txt4, @NonNull TextView txt5, @NonNull TextView txt6,
      @NonNull TextView txtN) {
    // Stores references to the same view objects in the inflated tree; nothing is copied or
    // checked here.
    this.rootView = rootView;
    this.cdContactUs = cdContactUs;
    this.cdNotifications = cdNotifications;
    this.cdPrivacyPolicy = cdPrivacyPolicy;
    this.enableNotifications = enableNotifications;
    this.img1 = img1;
    this.img2 = img2;
    this.layoutAppTheme = layoutAppTheme;
    this.layoutCustomizeTimer = layoutCustomizeTimer;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txtN = txtN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so a given parent still supplies layout params and the inflated
    // view itself comes back for binding, not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      // addView puts the root after any existing children. This happens before bind, so if bind
      // then throws, the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first
    // missing one is reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still set, while the success path returns
    // from inside, so the code after the block runs only for a missing view.
    missingId: {
      // Example: if only txt3 were absent, the lookups from cdContactUs to txt2 succeed, id
      // becomes R.id.txt3, its null check breaks out, and the message names txt3.
      id = R.id.cdContactUs;
      CardView cdContactUs = ViewBindings.findChildViewById(rootView, id);
      if (cdContactUs == null) {
        break missingId;
      }

      id = R.id.cdNotifications;
      CardView cdNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cdNotifications == null) {
        break missingId;
      }

      id = R.id.cdPrivacyPolicy;
      CardView cdPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cdPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.enableNotifications;
      // A FlexibleSwitch, whose status listener and on/off colours SettingsFragment uses.
      FlexibleSwitch enableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifications == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // Requested as CardView; any CardView subclass in the layout also satisfies the lookup.
      id = R.id.layoutAppTheme;
      CardView layoutAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppTheme == null) {
        break missingId;
      }

      id = R.id.layoutCustomizeTimer;
      CardView layoutCustomizeTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeTimer == null) {
        break missingId;
      }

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

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      TextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txtN;
      TextView txtN = ViewBindings.findChildViewById(rootView, id);
      if (txtN == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, cdContactUs, cdNotifications,
          cdPrivacyPolicy, enableNotifications, img1, img2, layoutAppTheme, layoutCustomizeTimer,
          txt1, txt2, txt3, txt4, txt5, txt6, txtN);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the fully qualified package:type/entry form, so the message
    // identifies the absent ID exactly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
