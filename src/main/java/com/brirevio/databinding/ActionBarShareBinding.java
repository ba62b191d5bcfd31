/*
 * Gives typed access to the action_bar_share layout: the root ConstraintLayout, a share button, a
 * back button and a title. inflate builds the layout detached, optionally attaches it, and passes
 * it to bind, which looks up the three children by id and throws naming the first one missing.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

public final class ActionBarShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final AppCompatImageButton toolbarBackButton;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * rootView and rootLayout receive the same object from bind.
   */
  private ActionBarShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageButton shareButton,
      @NonNull AppCompatImageButton toolbarBackButton, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind; with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.action_bar_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as rootLayout; the cast fails with ClassCastException before any lookup
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.share_button;
      AppCompatImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      AppCompatImageButton toolbarBackButton = rootView.findViewById(id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // Typed AppCompatTextView, so a view at toolbar_title that is not an AppCompatTextView fails
      // the cast even though the id is present.
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionBarShareBinding((ConstraintLayout) rootView, rootLayout, shareButton,
          toolbarBackButton, toolbarTitle);
    }
    // id holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
