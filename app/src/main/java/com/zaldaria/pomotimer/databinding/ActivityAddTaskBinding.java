/*
 * Builds a typed handle to the activity_add_task layout, with one final field per required view.
 * Both inflate methods produce the view tree and pass its root to bind. bind finds each child by
 * resource ID beneath that root and stops at the first one it cannot find, throwing
 * NullPointerException with that ID's resource name. When every lookup succeeds, it passes all the
 * views, in lookup order, to the private constructor. Nothing is shared or mutable after
 * construction, so an instance can be read from freely once built.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zaldaria.pomotimer.R;

/**
 * Holds every required view of activity_add_task. Fields are final and only bind builds an
 * instance, after confirming each view exists, so none is null.
 */
public final class ActivityAddTaskBinding implements ViewBinding {
  /**
   * Backs getRoot. It receives the view given to bind, cast to LinearLayout, so the layout root
   * must be a LinearLayout or binding fails before this is set.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CardView cdBgPriority;

  @NonNull
  public final MaterialCardView cdHigh;

  @NonNull
  public final MaterialCardView cdLow;

  @NonNull
  public final MaterialCardView cdMedium;

  @NonNull
  public final CardView cdTaskDesc;

  @NonNull
  public final CardView cdTaskTitle;

  @NonNull
  public final CardView cdTimeCustomize;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final DiscreteScrollView longBreakRecycler;

  /**
   * Same object as rootLayout and getRoot(); bind passes the layout root in both places.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DiscreteScrollView shortBreakRecycler;

  @NonNull
  public final DiscreteScrollView taskIntervalRecycler;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt10;

  @NonNull
  public final TextView txt11;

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
  public final TextView txt7;

  @NonNull
  public final TextView txt8;

  @NonNull
  public final TextView txt9;

  @NonNull
  public final TextView txtHigh;

  @NonNull
  public final TextView txtLow;

  @NonNull
  public final TextView txtMedium;

  @NonNull
  public final DiscreteScrollView workTimeRecycler;

  /**
   * Only bind calls this. The constructor checks nothing, so the promise that no field is null
   * rests entirely on bind's lookups. The arguments follow bind's lookup order, except that
   * rootLayout comes first; adding a view means editing the field, this signature, the assignments
   * and the call in bind together.
   */
  private ActivityAddTaskBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout btnBack,
      @NonNull Button btnDone, @NonNull CardView cdBgPriority, @NonNull MaterialCardView cdHigh,
      @NonNull MaterialCardView cdLow, @NonNull MaterialCardView cdMedium,
      @NonNull CardView cdTaskDesc, @NonNull CardView cdTaskTitle,
      @NonNull CardView cdTimeCustomize, @NonNull EditText edtDesc, @NonNull EditText edtTitle,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView imgBack,
      @NonNull DiscreteScrollView longBreakRecycler, @NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView shortBreakRecycler,
      @NonNull DiscreteScrollView taskIntervalRecycler, @NonNull TextView txt1,
      @NonNull TextView txt10, @NonNull TextView txt11, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5,
      @NonNull TextView txt6, @NonNull TextView txt7, @NonNull TextView txt8,
      @NonNull TextView txt9, @NonNull TextView txtHigh, @NonNull TextView txtLow,
      @NonNull TextView txtMedium, @NonNull DiscreteScrollView workTimeRecycler) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.cdBgPriority = cdBgPriority;
    this.cdHigh = cdHigh;
    this.cdLow = cdLow;
    this.cdMedium = cdMedium;
    this.cdTaskDesc = cdTaskDesc;
    this.cdTaskTitle = cdTaskTitle;
    this.cdTimeCustomize = cdTimeCustomize;
    this.edtDesc = edtDesc;
    this.edtTitle = edtTitle;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgBack = imgBack;
    this.longBreakRecycler = longBreakRecycler;
    this.rootView = rootView;
    this.shortBreakRecycler = shortBreakRecycler;
    this.taskIntervalRecycler = taskIntervalRecycler;
    this.txt1 = txt1;
    this.txt10 = txt10;
    this.txt11 = txt11;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.txtHigh = txtHigh;
    this.txtLow = txtLow;
    this.txtMedium = txtMedium;
    this.workTimeRecycler = workTimeRecycler;
  }

  /**
   * Returns the same object as the public rootView field. Callers typically pass this to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params from for the root. A
   * caller that needs the root's layout attributes resolved should use the three-argument form
   * with a parent.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the freshly inflated root, whether or not it was attached, so every
    // lookup searches below it and not across the parent's other children.
    return bind(root);
  }

  /**
   * Requires a view whose subtree holds every ID this method looks up. The result keeps references
   * to the views it finds, so it stays valid only as long as that tree is in use. Calling it twice
   * on the same root gives two bindings holding the same view objects.
   */
  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first missing
    // one is reported.
    int id;
    // The labelled block has exactly two exits. A break jumps to the throw below, and the return
    // at the end of the block is the only way a binding leaves this method.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it names the view just
      // sought. For example, if edtTitle is absent, id equals R.id.edtTitle when control reaches
      // the throw.
      id = R.id.btnBack;
      // findChildViewById searches only below rootView. A view found under the ID but of another
      // class fails with ClassCastException at this assignment.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      // Only absence is checked here. Each later block repeats this three-step pattern for its own
      // ID, so adding a view to the layout means adding one more such block in its alphabetical
      // place.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cdBgPriority;
      CardView cdBgPriority = ViewBindings.findChildViewById(rootView, id);
      if (cdBgPriority == null) {
        break missingId;
      }

      id = R.id.cdHigh;
      MaterialCardView cdHigh = ViewBindings.findChildViewById(rootView, id);
      if (cdHigh == null) {
        break missingId;
      }

      id = R.id.cdLow;
      MaterialCardView cdLow = ViewBindings.findChildViewById(rootView, id);
      if (cdLow == null) {
        break missingId;
      }

      id = R.id.cdMedium;
      MaterialCardView cdMedium = ViewBindings.findChildViewById(rootView, id);
      if (cdMedium == null) {
        break missingId;
      }

      id = R.id.cdTaskDesc;
      CardView cdTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (cdTaskDesc == null) {
        break missingId;
      }

      id = R.id.cdTaskTitle;
      CardView cdTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdTaskTitle == null) {
        break missingId;
      }

      id = R.id.cdTimeCustomize;
      CardView cdTimeCustomize = ViewBindings.findChildViewById(rootView, id);
      if (cdTimeCustomize == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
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

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.longBreakRecycler;
      DiscreteScrollView longBreakRecycler = ViewBindings.findChildViewById(rootView, id);
      if (longBreakRecycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up, at the place "rootView" takes in the order of the
      // IDs. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // Lookups resume after the root cast. The cast does not touch id, so a failure from here on
      // still reports the view actually missing, not the root.
      id = R.id.shortBreakRecycler;
      DiscreteScrollView shortBreakRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakRecycler == null) {
        break missingId;
      }

      id = R.id.taskIntervalRecycler;
      DiscreteScrollView taskIntervalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskIntervalRecycler == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // txt10 and txt11 come before txt2 because the order compares ID names as text: "txt1"
      // followed by "0" sorts ahead of "txt2". The same order holds in the constructor's parameter
      // list, which keeps the call below readable against it.
      id = R.id.txt10;
      TextView txt10 = ViewBindings.findChildViewById(rootView, id);
      if (txt10 == null) {
        break missingId;
      }

      id = R.id.txt11;
      TextView txt11 = ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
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

      id = R.id.txt7;
      TextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txt8;
      TextView txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      id = R.id.txt9;
      TextView txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.txtHigh;
      TextView txtHigh = ViewBindings.findChildViewById(rootView, id);
      if (txtHigh == null) {
        break missingId;
      }

      id = R.id.txtLow;
      TextView txtLow = ViewBindings.findChildViewById(rootView, id);
      if (txtLow == null) {
        break missingId;
      }

      id = R.id.txtMedium;
      TextView txtMedium = ViewBindings.findChildViewById(rootView, id);
      if (txtMedium == null) {
        break missingId;
      }

      // This is the last required view. If it is found, nothing further can fail before the
      // binding is returned.
      id = R.id.workTimeRecycler;
      DiscreteScrollView workTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (workTimeRecycler == null) {
        break missingId;
      }

      // The root is cast again here and also passed as rootView2, so rootLayout and rootView end
      // up as the same object. Both casts succeed or fail together, since the earlier cast already
      // ran on the same reference.
      return new ActivityAddTaskBinding((LinearLayout) rootView, btnBack, btnDone, cdBgPriority,
          cdHigh, cdLow, cdMedium, cdTaskDesc, cdTaskTitle, cdTimeCustomize, edtDesc, edtTitle,
          img1, img2, img3, img4, imgBack, longBreakRecycler, rootView2, shortBreakRecycler,
          taskIntervalRecycler, txt1, txt10, txt11, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9,
          txtHigh, txtLow, txtMedium, workTimeRecycler);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a caller never holds a partly filled binding. The
    // message has the form "Missing required view with ID: " followed by the package, "id/" and
    // the entry name, for example the package name plus ":id/edtTitle". If id is not a valid
    // resource, getResourceName throws Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
