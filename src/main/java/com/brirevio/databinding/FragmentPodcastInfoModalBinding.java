/*
 * Gives typed access to the podcast info modal's views: date-time text, description, done button,
 * explicit label, scroll view, title and one plain view. inflate builds the layout unattached,
 * attaches it itself when asked, then hands it to bind. bind checks each id in turn and throws on
 * the first missing one. The binding it returns is immutable, with every field fixed at
 * construction.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

public final class FragmentPodcastInfoModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView explicitLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  private FragmentPodcastInfoModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTimeText, @NonNull TextView descriptionText,
      @NonNull TextView doneButton, @NonNull ImageView explicitLabel,
      @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull View view) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.descriptionText = descriptionText;
    this.doneButton = doneButton;
    this.explicitLabel = explicitLabel;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastInfoModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the new root rather than the
    // parent. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_podcast_info_modal, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastInfoModalBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the code after the block can report whichever id
    // failed.
    int id;
    missingId: {
      id = R.id.dateTimeText;
      TextView dateTimeText = rootView.findViewById(id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.explicitLabel;
      ImageView explicitLabel = rootView.findViewById(id);
      if (explicitLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // R.id.view is looked up as a plain View, so a view of any type with that id satisfies the
      // check.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's top view to be
      // a ConstraintLayout.
      return new FragmentPodcastInfoModalBinding((ConstraintLayout) rootView, dateTimeText,
          descriptionText, doneButton, explicitLabel, scrollView, titleText, view);
    }
    // Example: if explicitLabel is absent, id still equals R.id.explicitLabel and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
