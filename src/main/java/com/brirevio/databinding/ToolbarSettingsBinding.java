/*
 * Holds the settings toolbar's root RelativeLayout and its action button text view. inflate builds
 * the layout and bind finds the button, throwing NullPointerException with the id's resource name
 * when it is absent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

/**
 * A view binding for the {@code toolbar_settings.xml} layout file.
 */
public final class ToolbarSettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView actionButton;

  public final RelativeLayout rootLayout;

  private ToolbarSettingsBinding(RelativeLayout rootView,
      TextView actionButton, RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToolbarSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // rootLayout and rootView refer to the same view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new ToolbarSettingsBinding((RelativeLayout) rootView, actionButton, rootLayout);
    }
    // Reached only through break missingId, with id holding the action button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
