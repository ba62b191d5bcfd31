/*
 * Gives typed access to the views of the fragment_details_overlay layout, whose root is a
 * FrameLayout. inflate builds the view tree and hands it to bind. bind looks up each required view
 * by id in a fixed order and constructs the holder only if every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find. The holder only keeps
 * references and sets no listeners or values.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

public final class FragmentDetailsOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout callButton;

  @NonNull
  public final ProgressBar detailLoadingSpinner;

  @NonNull
  public final LinearLayout favoriteButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteTextView;

  @NonNull
  public final LinearLayout goToButton;

  @NonNull
  public final ImageView goToIcon;

  @NonNull
  public final TextView goToTextView;

  @NonNull
  public final FrameLayout morePageSponsorContainer;

  @NonNull
  public final LinearLayout sendTextToStationButton;

  @NonNull
  public final LinearLayout shareShowButton;

  @NonNull
  public final LinearLayout shareStationButton;

  @NonNull
  public final TextView shareStationTextView;

  @NonNull
  public final ImageView stationDetailsOverlayCloseButton;

  @NonNull
  public final FrameLayout stationDetailsOverlayColorFrame;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout stationDetailsOverlayLayout;

  @NonNull
  public final ImageView stationLogo;

  @NonNull
  public final TextView stationSubtitle;

  @NonNull
  public final TextView stationTitle;

  @NonNull
  public final LinearLayout subscribeNewsletterButton;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentDetailsOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout callButton, @NonNull ProgressBar detailLoadingSpinner,
      @NonNull LinearLayout favoriteButton, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteTextView, @NonNull LinearLayout goToButton,
      @NonNull ImageView goToIcon, @NonNull TextView goToTextView,
      @NonNull FrameLayout morePageSponsorContainer, @NonNull LinearLayout sendTextToStationButton,
      @NonNull LinearLayout shareShowButton, @NonNull LinearLayout shareStationButton,
      @NonNull TextView shareStationTextView, @NonNull ImageView stationDetailsOverlayCloseButton,
      @NonNull FrameLayout stationDetailsOverlayColorFrame,
      @NonNull FrameLayout stationDetailsOverlayLayout, @NonNull ImageView stationLogo,
      @NonNull TextView stationSubtitle, @NonNull TextView stationTitle,
      @NonNull LinearLayout subscribeNewsletterButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.detailLoadingSpinner = detailLoadingSpinner;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.favoriteTextView = favoriteTextView;
    this.goToButton = goToButton;
    this.goToIcon = goToIcon;
    this.goToTextView = goToTextView;
    this.morePageSponsorContainer = morePageSponsorContainer;
    this.sendTextToStationButton = sendTextToStationButton;
    this.shareShowButton = shareShowButton;
    this.shareStationButton = shareStationButton;
    this.shareStationTextView = shareStationTextView;
    this.stationDetailsOverlayCloseButton = stationDetailsOverlayCloseButton;
    this.stationDetailsOverlayColorFrame = stationDetailsOverlayColorFrame;
    this.stationDetailsOverlayLayout = stationDetailsOverlayLayout;
    this.stationLogo = stationLogo;
    this.stationSubtitle = stationSubtitle;
    this.stationTitle = stationTitle;
    this.subscribeNewsletterButton = subscribeNewsletterButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still passes parent, so layout parameters come from it.
    // Attaching by hand afterwards means bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_details_overlay, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsOverlayBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still holds the id whose lookup
    // just failed.
    int id;
    // Each lookup sets id first and breaks out on null, so reaching the return means every
    // required view exists. Example: if favorite_icon is absent, id holds R.id.favorite_icon when
    // the break fires, and the message below names that resource.
    missingId: {
      id = R.id.call_button;
      LinearLayout callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.detail_loading_spinner;
      ProgressBar detailLoadingSpinner = rootView.findViewById(id);
      if (detailLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      LinearLayout favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_textview;
      TextView favoriteTextView = rootView.findViewById(id);
      if (favoriteTextView == null) {
        break missingId;
      }

      id = R.id.go_to_button;
      LinearLayout goToButton = rootView.findViewById(id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.go_to_icon;
      ImageView goToIcon = rootView.findViewById(id);
      if (goToIcon == null) {
        break missingId;
      }

      id = R.id.go_to_textview;
      TextView goToTextView = rootView.findViewById(id);
      if (goToTextView == null) {
        break missingId;
      }

      id = R.id.morePageSponsorContainer;
      FrameLayout morePageSponsorContainer = rootView.findViewById(id);
      if (morePageSponsorContainer == null) {
        break missingId;
      }

      id = R.id.send_text_to_station_button;
      LinearLayout sendTextToStationButton = rootView.findViewById(id);
      if (sendTextToStationButton == null) {
        break missingId;
      }

      id = R.id.share_show_button;
      LinearLayout shareShowButton = rootView.findViewById(id);
      if (shareShowButton == null) {
        break missingId;
      }

      id = R.id.share_station_button;
      LinearLayout shareStationButton = rootView.findViewById(id);
      if (shareStationButton == null) {
        break missingId;
      }

      id = R.id.share_station_text_view;
      TextView shareStationTextView = rootView.findViewById(id);
      if (shareStationTextView == null) {
        break missingId;
      }

      id = R.id.station_details_overlay_close_button;
      ImageView stationDetailsOverlayCloseButton = rootView.findViewById(id);
      if (stationDetailsOverlayCloseButton == null) {
        break missingId;
      }

      id = R.id.station_details_overlay_color_framelayout;
      FrameLayout stationDetailsOverlayColorFrame = rootView.findViewById(id);
      if (stationDetailsOverlayColorFrame == null) {
        break missingId;
      }

      // The root itself fills this field. The cast throws ClassCastException if the root is not a
      // FrameLayout, before any later lookup runs.
      FrameLayout stationDetailsOverlayLayout = (FrameLayout) rootView;

      id = R.id.station_logo;
      ImageView stationLogo = rootView.findViewById(id);
      if (stationLogo == null) {
        break missingId;
      }

      id = R.id.station_subtitle;
      TextView stationSubtitle = rootView.findViewById(id);
      if (stationSubtitle == null) {
        break missingId;
      }

      id = R.id.station_title;
      TextView stationTitle = rootView.findViewById(id);
      if (stationTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_newsletter_button;
      LinearLayout subscribeNewsletterButton = rootView.findViewById(id);
      if (subscribeNewsletterButton == null) {
        break missingId;
      }

      // All views are non-null at this point, matching the @NonNull fields.
      return new FragmentDetailsOverlayBinding((FrameLayout) rootView, callButton,
          detailLoadingSpinner, favoriteButton, favoriteIcon, favoriteTextView, goToButton, goToIcon,
          goToTextView, morePageSponsorContainer, sendTextToStationButton, shareShowButton,
          shareStationButton, shareStationTextView, stationDetailsOverlayCloseButton,
          stationDetailsOverlayColorFrame, stationDetailsOverlayLayout, stationLogo, stationSubtitle,
          stationTitle, subscribeNewsletterButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
