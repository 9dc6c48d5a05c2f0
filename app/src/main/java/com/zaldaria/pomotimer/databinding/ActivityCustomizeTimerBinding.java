/*
 * Binds every view that the activity_customize_timer layout needs to a typed final field, so
 * callers can reach each one without repeated lookups. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up each required child by
 * id in a fixed order and passes the results, together with the root, to the private constructor.
 * If any lookup returns null, bind stops at that id and throws a NullPointerException that names
 * the resource. A binding therefore exists only when every field is non-null. The root
 * LinearLayout is stored twice, privately for getRoot and publicly as rootView, and both hold the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codersroute.flexiblewidgets.FlexibleSwitch;
import com.zaldaria.pomotimer.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * All fields are final and are assigned once in the private constructor, so a binding never
 * changes which views it points to. A fresh set of views needs a new call to inflate or bind.
 */
public final class ActivityCustomizeTimerBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root object here and to the public rootView field, so
   * the two are interchangeable.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The view fields are sorted by id name in character-code order, which is why cdASBreak comes
   * before cdAlarmSound and img5 before imgBack. The constructor parameters, the assignments and
   * the lookups in bind all follow this order, and rootView sits where its name sorts.
   */
  @NonNull
  public final LinearLayout alarmSoundHiddenLayout;

  @NonNull
  public final RelativeLayout alarmSoundsLayout;

  /**
   * One of the five DiscreteScrollView fields. bind fails unless the view with this id is that
   * library type, not a plain RecyclerView.
   */
  @NonNull
  public final DiscreteScrollView alarmSoundsRecycler;

  @NonNull
  public final ImageView asArrowDown;

  @NonNull
  public final ImageView asArrowUp;

  /**
   * autoStartBreak and autoStartPomodoro must be FlexibleSwitch views in the layout. A view of
   * another type under the same id makes bind throw a ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final FlexibleSwitch autoStartBreak;

  @NonNull
  public final FlexibleSwitch autoStartPomodoro;

  /**
   * Typed as RelativeLayout, not as a button class, so callers see only RelativeLayout and View
   * methods without a cast.
   */
  @NonNull
  public final RelativeLayout btnBack;

  /**
   * First of seven CardView fields, cdASBreak through cdTotalInterval. Their ids follow the names
   * exactly, including the upper-case letters that set their sort order.
   */
  @NonNull
  public final CardView cdASBreak;

  @NonNull
  public final CardView cdASPomodoro;

  @NonNull
  public final CardView cdAlarmSound;

  @NonNull
  public final CardView cdFocusTime;

  @NonNull
  public final CardView cdLongBreak;

  @NonNull
  public final CardView cdShortBreak;

  @NonNull
  public final CardView cdTotalInterval;

  @NonNull
  public final ImageView focusArrowDown;

  @NonNull
  public final ImageView focusArrowUp;

  @NonNull
  public final LinearLayout focusTimeHiddenLayout;

  @NonNull
  public final RelativeLayout focusTimeLayout;

  @NonNull
  public final DiscreteScrollView focusTimeRecycler;

  /**
   * img1 to img5 and txt1 to txt8 are bound only by id and type. Nothing in this class ties a
   * numbered image to a numbered text.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView longBreakArrowDown;

  @NonNull
  public final ImageView longBreakArrowUp;

  @NonNull
  public final LinearLayout longBreakHiddenLayout;

  @NonNull
  public final RelativeLayout longBreakLayout;

  @NonNull
  public final DiscreteScrollView longBreakRecycler;

  /**
   * Public alias of the root. It comes from rootView2 in bind, which is the same object that
   * getRoot returns, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shortBreakArrowDown;

  @NonNull
  public final ImageView shortBreakArrowUp;

  @NonNull
  public final LinearLayout shortBreakHiddenLayout;

  @NonNull
  public final RelativeLayout shortBreakLayout;

  @NonNull
  public final DiscreteScrollView shortBreakRecycler;

  @NonNull
  public final ImageView tiArrowDown;

  @NonNull
  public final ImageView tiArrowUp;

  @NonNull
  public final LinearLayout totalIntervalsHiddenLayout;

  @NonNull
  public final RelativeLayout totalIntervalsLayout;

  @NonNull
  public final DiscreteScrollView totalIntervalsRecycler;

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
  public final TextView txt7;

  @NonNull
  public final TextView txt8;

  @NonNull
  public final TextView txtAlarmSound;

  @NonNull
  public final TextView txtFocusTime;

  @NonNull
  public final TextView txtLongBreak;

  @NonNull
  public final TextView txtShortBreak;

  @NonNull
  public final TextView txtTotalIntervals;

  /**
   * view1 to view5 are typed only as View, so any View subclass carrying these ids satisfies bind
   * without a cast failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
   * type, for example the eight TextView parameters txt1 to txt8. If this order and the call in
   * bind drift apart, the code still compiles but fields silently point at the wrong views.
   */
  private ActivityCustomizeTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmSoundHiddenLayout, @NonNull RelativeLayout alarmSoundsLayout,
      @NonNull DiscreteScrollView alarmSoundsRecycler, @NonNull ImageView asArrowDown,
      @NonNull ImageView asArrowUp, @NonNull FlexibleSwitch autoStartBreak,
      @NonNull FlexibleSwitch autoStartPomodoro, @NonNull RelativeLayout btnBack,
      @NonNull CardView cdASBreak, @NonNull CardView cdASPomodoro, @NonNull CardView cdAlarmSound,
      @NonNull CardView cdFocusTime, @NonNull CardView cdLongBreak, @NonNull CardView cdShortBreak,
      @NonNull CardView cdTotalInterval, @NonNull ImageView focusArrowDown,
      @NonNull ImageView focusArrowUp, @NonNull LinearLayout focusTimeHiddenLayout,
      @NonNull RelativeLayout focusTimeLayout, @NonNull DiscreteScrollView focusTimeRecycler,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView imgBack,
      @NonNull ImageView longBreakArrowDown, @NonNull ImageView longBreakArrowUp,
      @NonNull LinearLayout longBreakHiddenLayout, @NonNull RelativeLayout longBreakLayout,
      @NonNull DiscreteScrollView longBreakRecycler, @NonNull LinearLayout rootView2,
      @NonNull ImageView shortBreakArrowDown, @NonNull ImageView shortBreakArrowUp,
      @NonNull LinearLayout shortBreakHiddenLayout, @NonNull RelativeLayout shortBreakLayout,
      @NonNull DiscreteScrollView shortBreakRecycler, @NonNull ImageView tiArrowDown,
      @NonNull ImageView tiArrowUp, @NonNull LinearLayout totalIntervalsHiddenLayout,
      @NonNull RelativeLayout totalIntervalsLayout,
      @NonNull DiscreteScrollView totalIntervalsRecycler, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5,
      @NonNull TextView txt6, @NonNull TextView txt7, @NonNull TextView txt8,
      @NonNull TextView txtAlarmSound, @NonNull TextView txtFocusTime, @NonNull TextView txtLongBreak,
      @NonNull TextView txtShortBreak, @NonNull TextView txtTotalIntervals, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    // The first parameter goes to the private root field. The later rootView2 parameter holds the
    // same object and fills the public rootView field.
    this.rootView_ = rootView;
    this.alarmSoundHiddenLayout = alarmSoundHiddenLayout;
    this.alarmSoundsLayout = alarmSoundsLayout;
    this.alarmSoundsRecycler = alarmSoundsRecycler;
    this.asArrowDown = asArrowDown;
    this.asArrowUp = asArrowUp;
    this.autoStartBreak = autoStartBreak;
    this.autoStartPomodoro = autoStartPomodoro;
    this.btnBack = btnBack;
    this.cdASBreak = cdASBreak;
    this.cdASPomodoro = cdASPomodoro;
    this.cdAlarmSound = cdAlarmSound;
    this.cdFocusTime = cdFocusTime;
    this.cdLongBreak = cdLongBreak;
    this.cdShortBreak = cdShortBreak;
    this.cdTotalInterval = cdTotalInterval;
    this.focusArrowDown = focusArrowDown;
    this.focusArrowUp = focusArrowUp;
    this.focusTimeHiddenLayout = focusTimeHiddenLayout;
    this.focusTimeLayout = focusTimeLayout;
    this.focusTimeRecycler = focusTimeRecycler;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.imgBack = imgBack;
    this.longBreakArrowDown = longBreakArrowDown;
    this.longBreakArrowUp = longBreakArrowUp;
    this.longBreakHiddenLayout = longBreakHiddenLayout;
    this.longBreakLayout = longBreakLayout;
    this.longBreakRecycler = longBreakRecycler;
    // rootView2 is the root cast a second time in bind, so this public field and rootView_ always
    // refer to the same view.
    this.rootView = rootView2;
    this.shortBreakArrowDown = shortBreakArrowDown;
    this.shortBreakArrowUp = shortBreakArrowUp;
    this.shortBreakHiddenLayout = shortBreakHiddenLayout;
    this.shortBreakLayout = shortBreakLayout;
    this.shortBreakRecycler = shortBreakRecycler;
    this.tiArrowDown = tiArrowDown;
    this.tiArrowUp = tiArrowUp;
    this.totalIntervalsHiddenLayout = totalIntervalsHiddenLayout;
    this.totalIntervalsLayout = totalIntervalsLayout;
    this.totalIntervalsRecycler = totalIntervalsRecycler;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txtAlarmSound = txtAlarmSound;
    this.txtFocusTime = txtFocusTime;
    this.txtLongBreak = txtLongBreak;
    this.txtShortBreak = txtShortBreak;
    this.txtTotalIntervals = txtTotalIntervals;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
    // LinearLayout methods on the root without a cast.
    return rootView_;
  }

  @NonNull
  public static ActivityCustomizeTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. LayoutInflater then has no parent to build layout
    // params from, so the root's layout_ attributes are not applied until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attachToParent is true.
    // LayoutInflater would otherwise return the parent rather than the inflated view, and bind
    // needs the layout's own root LinearLayout.
    View root = inflater.inflate(R.layout.activity_customize_timer, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws. When
    // it is false, parent only supplies layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown with the
    // inflated root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeTimerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. After a break, it still names the view
    // that failed, and the code after the block uses it to build the error message.
    int id;
    // Labeled block. Any break jumps past the return to the error path, so only a complete set of
    // lookups reaches the constructor.
    missingId: {
      // Lookups run top to bottom, and the first missing id ends the search. If two ids are
      // missing, only the one that comes first in this order is reported.
      id = R.id.alarmSoundHiddenLayout;
      // findChildViewById is generic, so the assignment casts the result. A view found with the
      // right id but the wrong class throws ClassCastException here rather than reaching the
      // missing-id path.
      LinearLayout alarmSoundHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundHiddenLayout == null) {
        break missingId;
      }

      id = R.id.alarmSoundsLayout;
      RelativeLayout alarmSoundsLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundsLayout == null) {
        break missingId;
      }

      id = R.id.alarmSoundsRecycler;
      DiscreteScrollView alarmSoundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundsRecycler == null) {
        break missingId;
      }

      id = R.id.asArrowDown;
      ImageView asArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (asArrowDown == null) {
        break missingId;
      }

      id = R.id.asArrowUp;
      ImageView asArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (asArrowUp == null) {
        break missingId;
      }

      id = R.id.autoStartBreak;
      FlexibleSwitch autoStartBreak = ViewBindings.findChildViewById(rootView, id);
      if (autoStartBreak == null) {
        break missingId;
      }

      id = R.id.autoStartPomodoro;
      FlexibleSwitch autoStartPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (autoStartPomodoro == null) {
        break missingId;
      }

      // btnBack is looked up like any other child. Whatever its role in the screen, a layout
      // without this id cannot be bound.
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cdASBreak;
      CardView cdASBreak = ViewBindings.findChildViewById(rootView, id);
      if (cdASBreak == null) {
        break missingId;
      }

      id = R.id.cdASPomodoro;
      CardView cdASPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (cdASPomodoro == null) {
        break missingId;
      }

      id = R.id.cdAlarmSound;
      CardView cdAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cdAlarmSound == null) {
        break missingId;
      }

      id = R.id.cdFocusTime;
      CardView cdFocusTime = ViewBindings.findChildViewById(rootView, id);
      if (cdFocusTime == null) {
        break missingId;
      }

      id = R.id.cdLongBreak;
      CardView cdLongBreak = ViewBindings.findChildViewById(rootView, id);
      if (cdLongBreak == null) {
        break missingId;
      }

      id = R.id.cdShortBreak;
      CardView cdShortBreak = ViewBindings.findChildViewById(rootView, id);
      if (cdShortBreak == null) {
        break missingId;
      }

      id = R.id.cdTotalInterval;
      CardView cdTotalInterval = ViewBindings.findChildViewById(rootView, id);
      if (cdTotalInterval == null) {
        break missingId;
      }

      id = R.id.focusArrowDown;
      ImageView focusArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (focusArrowDown == null) {
        break missingId;
      }

      id = R.id.focusArrowUp;
      ImageView focusArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (focusArrowUp == null) {
        break missingId;
      }

      id = R.id.focusTimeHiddenLayout;
      LinearLayout focusTimeHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusTimeHiddenLayout == null) {
        break missingId;
      }

      id = R.id.focusTimeLayout;
      RelativeLayout focusTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusTimeLayout == null) {
        break missingId;
      }

      id = R.id.focusTimeRecycler;
      DiscreteScrollView focusTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (focusTimeRecycler == null) {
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

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.longBreakArrowDown;
      ImageView longBreakArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (longBreakArrowDown == null) {
        break missingId;
      }

      id = R.id.longBreakArrowUp;
      ImageView longBreakArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (longBreakArrowUp == null) {
        break missingId;
      }

      id = R.id.longBreakHiddenLayout;
      LinearLayout longBreakHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (longBreakHiddenLayout == null) {
        break missingId;
      }

      id = R.id.longBreakLayout;
      RelativeLayout longBreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (longBreakLayout == null) {
        break missingId;
      }

      id = R.id.longBreakRecycler;
      DiscreteScrollView longBreakRecycler = ViewBindings.findChildViewById(rootView, id);
      if (longBreakRecycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. If the layout root is not a LinearLayout,
      // this throws ClassCastException, but only after the 31 lookups above have succeeded.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // Lookups resume after the root cast. 28 more follow, for 59 id lookups in all, which with
      // the two root references gives the constructor's 61 arguments.
      id = R.id.shortBreakArrowDown;
      ImageView shortBreakArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakArrowDown == null) {
        break missingId;
      }

      id = R.id.shortBreakArrowUp;
      ImageView shortBreakArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakArrowUp == null) {
        break missingId;
      }

      id = R.id.shortBreakHiddenLayout;
      LinearLayout shortBreakHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakHiddenLayout == null) {
        break missingId;
      }

      id = R.id.shortBreakLayout;
      RelativeLayout shortBreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakLayout == null) {
        break missingId;
      }

      id = R.id.shortBreakRecycler;
      DiscreteScrollView shortBreakRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shortBreakRecycler == null) {
        break missingId;
      }

      id = R.id.tiArrowDown;
      ImageView tiArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (tiArrowDown == null) {
        break missingId;
      }

      id = R.id.tiArrowUp;
      ImageView tiArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (tiArrowUp == null) {
        break missingId;
      }

      id = R.id.totalIntervalsHiddenLayout;
      LinearLayout totalIntervalsHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalIntervalsHiddenLayout == null) {
        break missingId;
      }

      id = R.id.totalIntervalsLayout;
      RelativeLayout totalIntervalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalIntervalsLayout == null) {
        break missingId;
      }

      id = R.id.totalIntervalsRecycler;
      DiscreteScrollView totalIntervalsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (totalIntervalsRecycler == null) {
        break missingId;
      }

      // Worked case: if the layout has no txt3, the lookups for txt1 and txt2 succeed. Then id is
      // set to R.id.txt3, the lookup returns null, and the break leaves id naming txt3. The
      // resulting message ends with id/txt3.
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

      id = R.id.txtAlarmSound;
      TextView txtAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmSound == null) {
        break missingId;
      }

      id = R.id.txtFocusTime;
      TextView txtFocusTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFocusTime == null) {
        break missingId;
      }

      id = R.id.txtLongBreak;
      TextView txtLongBreak = ViewBindings.findChildViewById(rootView, id);
      if (txtLongBreak == null) {
        break missingId;
      }

      id = R.id.txtShortBreak;
      TextView txtShortBreak = ViewBindings.findChildViewById(rootView, id);
      if (txtShortBreak == null) {
        break missingId;
      }

      id = R.id.txtTotalIntervals;
      TextView txtTotalIntervals = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalIntervals == null) {
        break missingId;
      }

      // The five View lookups use the widest type, so for these ids only a missing view can end
      // the search, never a mismatched class.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root is cast once more for the first parameter. Together with rootView2 it fills both
      // root fields, and all other arguments must follow the constructor's order exactly.
      return new ActivityCustomizeTimerBinding((LinearLayout) rootView, alarmSoundHiddenLayout,
          alarmSoundsLayout, alarmSoundsRecycler, asArrowDown, asArrowUp, autoStartBreak,
          autoStartPomodoro, btnBack, cdASBreak, cdASPomodoro, cdAlarmSound, cdFocusTime,
          cdLongBreak, cdShortBreak, cdTotalInterval, focusArrowDown, focusArrowUp,
          focusTimeHiddenLayout, focusTimeLayout, focusTimeRecycler, img1, img2, img3, img4, img5,
          imgBack, longBreakArrowDown, longBreakArrowUp, longBreakHiddenLayout, longBreakLayout,
          longBreakRecycler, rootView2, shortBreakArrowDown, shortBreakArrowUp,
          shortBreakHiddenLayout, shortBreakLayout, shortBreakRecycler, tiArrowDown, tiArrowUp,
          totalIntervalsHiddenLayout, totalIntervalsLayout, totalIntervalsRecycler, txt1, txt2, txt3,
          txt4, txt5, txt6, txt7, txt8, txtAlarmSound, txtFocusTime, txtLongBreak, txtShortBreak,
          txtTotalIntervals, view1, view2, view3, view4, view5);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into a
    // package:type/entry name, so the error shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding. Code using the fields
    // can rely on every one being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
