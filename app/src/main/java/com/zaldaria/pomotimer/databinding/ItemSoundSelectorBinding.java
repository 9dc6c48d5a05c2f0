package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaria.pomotimer.R;

/**
 * Holds the views of R.layout.item_sound_selector. The root must be a RelativeLayout that contains
 * a TextView with id name.
 */
public final class ItemSoundSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  private ItemSoundSelectorBinding(@NonNull RelativeLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so a given parent still supplies layout params and the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_sound_selector, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn, in alphabetical order of ID name; the first missing
    // one is reported.
    int id;
    missingId: {
      id = R.id.name;
      // findChildViewById searches only below rootView. A view found under the ID but of another
      // class fails with ClassCastException at this assignment.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemSoundSelectorBinding((RelativeLayout) rootView, name);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
