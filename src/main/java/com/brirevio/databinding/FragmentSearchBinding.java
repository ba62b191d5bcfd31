/*
 * Binds the search screen: an included search action bar, wrapped in ActionBarSearchBinding, and a
 * DecoratedRecyclerView found directly. inflate creates the layout unattached, optionally adds it
 * to the parent, and then calls bind. bind resolves the include first and the list second, and
 * fails with the first missing id.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;
import com.brirevio.ui.views.DecoratedRecyclerView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarSearchBinding actionBarSearch;

  @NonNull
  public final DecoratedRecyclerView recyclerView;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarSearchBinding actionBarSearch,
      @NonNull DecoratedRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBarSearch = actionBarSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_search;
      View actionBarSearch = rootView.findViewById(id);
      if (actionBarSearch == null) {
        break missingId;
      }
      // The include is bound before recycler_view is looked up, so a missing view inside the
      // action bar is raised before a missing list is noticed.
      ActionBarSearchBinding binding_actionBarSearch = ActionBarSearchBinding.bind(actionBarSearch);

      id = R.id.recycler_view;
      DecoratedRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, binding_actionBarSearch,
          recyclerView);
    }
    // The message names the resource of the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
