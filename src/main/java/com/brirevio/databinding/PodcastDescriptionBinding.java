/*
 * Wraps the podcast description layout, a NestedScrollView root holding two required TextViews.
 * inflate builds it from R.layout.fragment_podcast_description and optionally attaches it to
 * parent before calling bind. bind finds both ids in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brirevio.R;

public final class PodcastDescriptionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutThisShow;

  @NonNull
  public final TextView podcastDescriptionTextview;

  /**
   * Private, so instances come only from bind, with both text views present.
   */
  private PodcastDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutThisShow, @NonNull TextView podcastDescriptionTextview) {
    this.rootView = rootView;
    this.aboutThisShow = aboutThisShow;
    this.podcastDescriptionTextview = podcastDescriptionTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind needs. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_podcast_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast at the return fails with ClassCastException
   * after both lookups succeed.
   */
  @NonNull
  public static PodcastDescriptionBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookup; its id names it in the exception below.
    int id;
    missingId: {
      id = R.id.about_this_show;
      TextView aboutThisShow = rootView.findViewById(id);
      if (aboutThisShow == null) {
        break missingId;
      }

      id = R.id.podcast_description_textview;
      TextView podcastDescriptionTextview = rootView.findViewById(id);
      if (podcastDescriptionTextview == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new PodcastDescriptionBinding((NestedScrollView) rootView, aboutThisShow,
          podcastDescriptionTextview);
    }
    // The name has the form package:id/entry. For example, a missing podcast_description_textview
    // is reported as package:id/podcast_description_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
