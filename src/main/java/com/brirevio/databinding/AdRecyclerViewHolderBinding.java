/*
 * Wraps a FrameLayout-rooted layout that holds a loading skeleton, a pull-to-refresh layout, a
 * recycler view and a scroll view, and exposes each as a non-null field. Instances come only from
 * bind. bind looks the views up by id in a fixed order and throws on the first one that is absent,
 * so a returned binding always has every field set. FragmentAddFavoriteBinding also uses this
 * class as a nested binding.
 */
package com.brirevio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

public final class AdRecyclerViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView loadingSkeleton;

  @NonNull
  public final ThemedSwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final DecoratedRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  private AdRecyclerViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView loadingSkeleton,
      @NonNull ThemedSwipeRefreshLayout pullRefreshLayout,
      @NonNull DecoratedRecyclerView recyclerView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.loadingSkeleton = loadingSkeleton;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRecyclerViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the exception below.
    // The lookup order decides only which id is reported when several are missing.
    missingId: {
      id = R.id.loading_skeleton;
      AppCompatImageView loadingSkeleton = rootView.findViewById(id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      ThemedSwipeRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecoratedRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new AdRecyclerViewHolderBinding((FrameLayout) rootView, loadingSkeleton,
          pullRefreshLayout, recyclerView, scrollView);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
