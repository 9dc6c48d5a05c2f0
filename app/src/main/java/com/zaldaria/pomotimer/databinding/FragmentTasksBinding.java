package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zaldaria.pomotimer.R;

/**
 * Holds every view of R.layout.fragment_tasks that TasksFragment reads: the title, the search icon
 * and the hidden search box that replaces it, the add card and Add New button, and the tabs over
 * the ViewPager of task lists. Every field is non-null because bind throws before construction if
 * any of them is missing.
 */
public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNew;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cdAddTask;

  @NonNull
  public final CardView cdTabs;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final MaterialCardView layoutSearch;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView searchTasks;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtTitle;

  private FragmentTasksBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddNew,
      @NonNull ImageView btnClose, @NonNull CardView cdAddTask, @NonNull CardView cdTabs,
      @NonNull EditText edtSearch, @NonNull ImageView iconSearch, @NonNull ImageView imgAdd,
      @NonNull MaterialCardView layoutSearch, @NonNull ViewPager pager,
      @NonNull ImageView searchTasks, @NonNull TabLayout tabLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.btnClose = btnClose;
    this.cdAddTask = cdAddTask;
    this.cdTabs = cdTabs;
    this.edtSearch = edtSearch;
    this.iconSearch = iconSearch;
    this.imgAdd = imgAdd;
    this.layoutSearch = layoutSearch;
    this.pager = pager;
    this.searchTasks = searchTasks;
    this.tabLayout = tabLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so a given parent still supplies layout params and the inflated
    // view itself comes back for binding, not the parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    // attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first
    // missing one is reported.
    int id;
    missingId: {
      id = R.id.btnAddNew;
      Button btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cdAddTask;
      CardView cdAddTask = ViewBindings.findChildViewById(rootView, id);
      if (cdAddTask == null) {
        break missingId;
      }

      id = R.id.cdTabs;
      CardView cdTabs = ViewBindings.findChildViewById(rootView, id);
      if (cdTabs == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      // A MaterialCardView, since TasksFragment outlines the search box with setStrokeColor.
      MaterialCardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      // TasksFragment builds page tags from this ID, so it must be the pager's own ID.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchTasks;
      ImageView searchTasks = ViewBindings.findChildViewById(rootView, id);
      if (searchTasks == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTasksBinding((LinearLayout) rootView, btnAddNew, btnClose, cdAddTask,
          cdTabs, edtSearch, iconSearch, imgAdd, layoutSearch, pager, searchTasks, tabLayout,
          txtTitle);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
