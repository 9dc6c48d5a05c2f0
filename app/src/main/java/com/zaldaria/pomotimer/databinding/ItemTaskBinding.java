package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaria.pomotimer.R;

/**
 * Holds the views of one task row, R.layout.item_task, whose CardView root has id parent. Every
 * field is non-null because bind throws before construction if any view is missing.
 */
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cdPriorityImg;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView itemMenu;

  /**
   * Same object as rootView and getRoot(); bind passes the layout root in both places.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final TextView taskIntervals;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView taskWorkTime;

  private ItemTaskBinding(@NonNull CardView rootView, @NonNull CardView cdPriorityImg,
      @NonNull ImageView imgPlay, @NonNull ImageView itemMenu, @NonNull CardView parent,
      @NonNull TextView taskDesc, @NonNull TextView taskIntervals, @NonNull TextView taskTitle,
      @NonNull TextView taskWorkTime) {
    this.rootView = rootView;
    this.cdPriorityImg = cdPriorityImg;
    this.imgPlay = imgPlay;
    this.itemMenu = itemMenu;
    this.parent = parent;
    this.taskDesc = taskDesc;
    this.taskIntervals = taskIntervals;
    this.taskTitle = taskTitle;
    this.taskWorkTime = taskWorkTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first missing
    // one is reported.
    int id;
    missingId: {
      id = R.id.cdPriorityImg;
      // findChildViewById searches only below rootView. A view found under the ID but of another
      // class fails with ClassCastException at this assignment.
      CardView cdPriorityImg = ViewBindings.findChildViewById(rootView, id);
      if (cdPriorityImg == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.itemMenu;
      ImageView itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up, at the place "parent" takes in the order of the
      // IDs. A root that is not a CardView throws ClassCastException here.
      CardView parent = (CardView) rootView;

      id = R.id.taskDesc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.taskIntervals;
      TextView taskIntervals = ViewBindings.findChildViewById(rootView, id);
      if (taskIntervals == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskWorkTime;
      TextView taskWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (taskWorkTime == null) {
        break missingId;
      }

      return new ItemTaskBinding((CardView) rootView, cdPriorityImg, imgPlay, itemMenu, parent,
          taskDesc, taskIntervals, taskTitle, taskWorkTime);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
