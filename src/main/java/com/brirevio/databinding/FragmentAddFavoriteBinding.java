/*
 * Binds a LinearLayout-rooted screen built from two included layouts, a search action bar and an
 * ad recycler holder. Each is exposed as its own nested binding rather than as raw views. bind
 * finds each include's root by id and binds it at once. A missing view inside an include is
 * therefore reported by the nested bind, while a missing include root is reported here.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

public final class FragmentAddFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarSearchBinding actionBarSearch;

  @NonNull
  public final AdRecyclerViewHolderBinding adRecyclerViewHolder;

  private FragmentAddFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarSearchBinding actionBarSearch,
      @NonNull AdRecyclerViewHolderBinding adRecyclerViewHolder) {
    this.rootView = rootView;
    this.actionBarSearch = actionBarSearch;
    this.adRecyclerViewHolder = adRecyclerViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then optionally calling addView keeps the return value equal to the
    // new root, not the parent.
    View root = inflater.inflate(R.layout.fragment_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_search;
      View actionBarSearch = rootView.findViewById(id);
      if (actionBarSearch == null) {
        break missingId;
      }
      // The nested bind runs before the second lookup, and any missing-view exception it throws
      // propagates out unchanged.
      ActionBarSearchBinding binding_actionBarSearch = ActionBarSearchBinding.bind(actionBarSearch);

      id = R.id.ad_recycler_view_holder;
      View adRecyclerViewHolder = rootView.findViewById(id);
      if (adRecyclerViewHolder == null) {
        break missingId;
      }
      // AdRecyclerViewHolderBinding.bind casts this view to FrameLayout, so the include's root
      // must be one.
      AdRecyclerViewHolderBinding binding_adRecyclerViewHolder = AdRecyclerViewHolderBinding.bind(adRecyclerViewHolder);

      return new FragmentAddFavoriteBinding((LinearLayout) rootView, binding_actionBarSearch,
          binding_adRecyclerViewHolder);
    }
    // id still holds the include id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
