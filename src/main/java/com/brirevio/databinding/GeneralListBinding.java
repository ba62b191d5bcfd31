/*
 * Binds a list screen layout whose FrameLayout root holds a single DecoratedRecyclerView. inflate
 * builds the tree, and bind looks the list up once and keeps it as a field, throwing if the id is
 * absent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirevio.R;
import com.brirevio.ui.views.DecoratedRecyclerView;

public final class GeneralListBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final DecoratedRecyclerView recyclerView;

  private GeneralListBinding(FrameLayout rootView,
      DecoratedRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GeneralListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GeneralListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      DecoratedRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // instead of the missing view error.
      return new GeneralListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
