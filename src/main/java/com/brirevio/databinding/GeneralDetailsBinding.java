/*
 * Wraps a details layout with a LinearLayout root and one required child, the ad recycler view
 * holder, which is itself bound through AdRecyclerViewHolderBinding.bind. inflate builds the view
 * tree, and bind looks the child up once so callers can reach it through a field.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevio.R;

public final class GeneralDetailsBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AdRecyclerViewHolderBinding adRecyclerViewLayout;

  private GeneralDetailsBinding(LinearLayout rootView,
      AdRecyclerViewHolderBinding adRecyclerViewLayout) {
    this.rootView = rootView;
    this.adRecyclerViewLayout = adRecyclerViewLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GeneralDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind always receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_general_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GeneralDetailsBinding bind(View rootView) {
    int id;
    // A missing id breaks out of the labeled block with id still holding the failing id, which
    // becomes the resource name in the exception message.
    missingId: {
      id = R.id.ad_recycler_view_layout;
      View adRecyclerViewLayout = rootView.findViewById(id);
      if (adRecyclerViewLayout == null) {
        break missingId;
      }
      AdRecyclerViewHolderBinding binding_adRecyclerViewLayout = AdRecyclerViewHolderBinding.bind(adRecyclerViewLayout);

      return new GeneralDetailsBinding((LinearLayout) rootView, binding_adRecyclerViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
