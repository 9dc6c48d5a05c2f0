package com.zaldaria.pomotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaria.pomotimer.R;

/**
 * Holds the views of R.layout.fragment_pending_tasks: a FrameLayout root around the RecyclerView
 * that lists the pending tasks. The layout gives the list its LinearLayoutManager.
 */
public final class FragmentPendingTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pendingTaskRecycler;

  private FragmentPendingTasksBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pendingTaskRecycler) {
    this.rootView = rootView;
    this.pendingTaskRecycler = pendingTaskRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so a given parent still supplies layout params and the inflated
    // view itself comes back for binding, not the parent.
    View root = inflater.inflate(R.layout.fragment_pending_tasks, parent, false);
    // attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.pendingTaskRecycler;
      RecyclerView pendingTaskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pendingTaskRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentPendingTasksBinding((FrameLayout) rootView, pendingTaskRecycler);
    }
    // id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
