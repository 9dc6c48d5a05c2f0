/*
 * Maps an inflated fragment_statistics tree onto one object holding its LinearLayout root and
 * nineteen typed child views. Both inflate overloads end in bind, which can also wrap a tree built
 * elsewhere. bind looks up each child by ID and either builds the instance with all of them or
 * throws, naming the first ID it could not find. The children come from platform widgets, AndroidX
 * CardView and RecyclerView, Material's MaterialCardView and MPAndroidChart's LineChart, and the
 * layout's class at each ID must fit the type its lookup requests. After construction the object
 * only hands out these references.
 */
package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.zaldaria.pomotimer.R;

/**
 * Holds every view of R.layout.fragment_statistics that StatisticsFragment reads: the filter
 * spinner in its outlined card, the focused-time and days cards, the line chart, the task list
 * with its See all and close controls, and the text shown when no task matches. chartLayout wraps
 * everything below the filter, so hiding it leaves only the filter and noTasksFound.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cdDays;

  /**
   * Unlike cdDays and cdTimeFocused, this is declared as MaterialCardView, so the layout must use
   * that class or a subclass at this ID.
   */
  @NonNull
  public final MaterialCardView cdSpinner;

  @NonNull
  public final CardView cdTimeFocused;

  /**
   * Held as the concrete LineChart, so holders of the binding reach its line-chart methods without
   * a cast.
   */
  @NonNull
  public final LineChart chart1;

  /**
   * A container bound alongside the views nested in it, so visibility can be set for the whole
   * group here or for one child through its own field; layoutCards is another LinearLayout bound
   * the same way.
   */
  @NonNull
  public final LinearLayout chartLayout;

  /**
   * Only the reference is bound; this class sets no adapter or listener.
   */
  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final TextView noTasksFound;

  /**
   * This class sets neither an adapter nor a layout manager on the list; a RecyclerView shows no
   * rows until both exist, whether they come from the layout or from code.
   */
  @NonNull
  public final RecyclerView tasksRecycler;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtA1;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtSeeAll;

  @NonNull
  public final TextView txtT1;

  @NonNull
  public final TextView txtTime;

  /**
   * Several neighbouring parameters share a type, such as the ImageViews and TextViews, so two
   * swapped arguments would still compile; keep this list, the fields and the call in bind in the
   * same order.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull CardView cdDays, @NonNull MaterialCardView cdSpinner,
      @NonNull CardView cdTimeFocused, @NonNull LineChart chart1, @NonNull LinearLayout chartLayout,
      @NonNull Spinner filterSpinner, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull LinearLayout layoutCards, @NonNull TextView noTasksFound,
      @NonNull RecyclerView tasksRecycler, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txtA1, @NonNull TextView txtDays, @NonNull TextView txtSeeAll,
      @NonNull TextView txtT1, @NonNull TextView txtTime) {
    // Stores references to the live views from the inflated tree; nothing is copied.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cdDays = cdDays;
    this.cdSpinner = cdSpinner;
    this.cdTimeFocused = cdTimeFocused;
    this.chart1 = chart1;
    this.chartLayout = chartLayout;
    this.filterSpinner = filterSpinner;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layoutCards = layoutCards;
    this.noTasksFound = noTasksFound;
    this.tasksRecycler = tasksRecycler;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtA1 = txtA1;
    this.txtDays = txtDays;
    this.txtSeeAll = txtSeeAll;
    this.txtT1 = txtT1;
    this.txtTime = txtTime;
  }

  /**
   * The covariant return type narrows ViewBinding's View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so a given parent still supplies layout params and the inflated
    // view itself comes back for binding, not the parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      // Attached before bind runs, so a missing view makes bind throw after parent already holds
      // the new root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first
    // missing one is reported.
    int id;
    // Labeled block: each failed check breaks out with id naming the missing view. When all
    // nineteen checks pass, the method returns from inside and the lines after the block never
    // run.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cdDays;
      CardView cdDays = ViewBindings.findChildViewById(rootView, id);
      if (cdDays == null) {
        break missingId;
      }

      id = R.id.cdSpinner;
      // A MaterialCardView, since StatisticsFragment sets its stroke colour.
      MaterialCardView cdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cdSpinner == null) {
        break missingId;
      }

      id = R.id.cdTimeFocused;
      CardView cdTimeFocused = ViewBindings.findChildViewById(rootView, id);
      if (cdTimeFocused == null) {
        break missingId;
      }

      id = R.id.chart1;
      // MPAndroidChart's LineChart; the fragment configures and fills it in code.
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      // findChildViewById searches the subtrees of rootView's children, so views nested inside
      // chartLayout or layoutCards are found from rootView at any depth.
      id = R.id.chartLayout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      // IDs such as imageView and imageView2 are used as they stand; each field has the exact name
      // of the ID it was found by.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layoutCards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.noTasksFound;
      TextView noTasksFound = ViewBindings.findChildViewById(rootView, id);
      if (noTasksFound == null) {
        break missingId;
      }

      id = R.id.tasksRecycler;
      RecyclerView tasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecycler == null) {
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

      id = R.id.txtA1;
      TextView txtA1 = ViewBindings.findChildViewById(rootView, id);
      if (txtA1 == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.txtT1;
      TextView txtT1 = ViewBindings.findChildViewById(rootView, id);
      if (txtT1 == null) {
        break missingId;
      }

      // This is the last lookup in the order, and the root is cast only once it succeeds, so a
      // root of the wrong class shows up only when every child exists.
      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentStatisticsBinding((LinearLayout) rootView, btnClose, cdDays, cdSpinner,
          cdTimeFocused, chart1, chartLayout, filterSpinner, imageView, imageView2, layoutCards,
          noTasksFound, tasksRecycler, txt1, txt2, txtA1, txtDays, txtSeeAll, txtT1, txtTime);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing both chart1 and txtTime reports only chart1, because its check
    // comes first and breaks out before txtTime is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
