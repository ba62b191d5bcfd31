/*
 * Holds references to the home action bar's root ConstraintLayout, its cast button and its title
 * image. inflate builds the layout, and bind looks up the two child views, throwing
 * NullPointerException as soon as either is absent. The root itself also serves as the panel
 * field.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;
import com.brirevio.ui.views.RadioMediaRouteButton;

/**
 * A view binding for the {@code action_bar_home.xml} layout file.
 */
public final class ActionBarHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout panel;

  public final RadioMediaRouteButton toolbarMediaRouteButton;

  public final AppCompatImageView toolbarTitle;

  private ActionBarHomeBinding(ConstraintLayout rootView,
      ConstraintLayout panel,
      RadioMediaRouteButton toolbarMediaRouteButton,
      AppCompatImageView toolbarTitle) {
    this.rootView = rootView;
    this.panel = panel;
    this.toolbarMediaRouteButton = toolbarMediaRouteButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionBarHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to the
    // parent only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBarHomeBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of the labelled block leaves the
    // missing view's id in id for the error message.
    missingId: {
      // Unchecked cast; a root of another type throws ClassCastException.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.chromecast_button;
      RadioMediaRouteButton toolbarMediaRouteButton = rootView.findViewById(id);
      if (toolbarMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.radio_com_title_image;
      AppCompatImageView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionBarHomeBinding((ConstraintLayout) rootView, panel,
          toolbarMediaRouteButton, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
