/*
 * Gives typed access to twenty-six child views of the fragment_player_clip layout, covering
 * playback controls, artwork, titles, loading indicators, overlay containers and media-route
 * buttons. inflate builds the layout detached, optionally attaches it, and passes it to bind. bind
 * looks each view up by id in a fixed order, stops at the first one not found and reports that
 * id's resource name, then casts the root to ConstraintLayout when constructing. Instances hold
 * only references; they add no listeners or state of their own.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerOnDemandSeekBar;
import com.brirevio.ui.views.PlayerBackgroundFrameLayout;

public final class FragmentPlayerClipBinding implements ViewBinding {

    /**
     * The layout's root, returned by getRoot; unlike the other fields it is private, so callers
     * reach it only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adSponsorContainer;
    /**
     * A PlayerBackgroundFrameLayout from this app; bind requires the view at blurred_background to
     * be that class or a subclass.
     */
    @NonNull
    public final PlayerBackgroundFrameLayout blurredBackground;
    @NonNull
    public final LinearLayout chromecastSection;
    /**
     * Two separate media-route buttons with distinct ids; each is looked up and required
     * independently.
     */
    @NonNull
    public final MediaRouteButton chromecastButton;
    @NonNull
    public final MediaRouteButton chromecastButtonBottom;
    @NonNull
    public final AppCompatImageView closePlayerButton;
    @NonNull
    public final AppCompatImageView contentArtwork;
    @NonNull
    public final FrameLayout contentArtworkCard;
    @NonNull
    public final TextView contentDescription;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final LinearLayout contentTitleWrapper;
    /**
     * A PlayerOnDemandSeekBar from this app rather than a platform SeekBar, so the layout must
     * declare that class or a subclass at demand_content_seekbar.
     */
    @NonNull
    public final PlayerOnDemandSeekBar demandContentSeekBar;
    @NonNull
    public final FrameLayout detailOverlayContainer;
    /**
     * Typed as plain ImageButton, while its forward counterpart is AppCompatImageButton; the
     * lookup cast follows these declared types, so changing a view's class in the layout needs the
     * matching field type here.
     */
    @NonNull
    public final ImageButton jumpBackwardButton;
    @NonNull
    public final AppCompatImageButton jumpForwardButton;
    /**
     * Two independent spinners, loading_spinner and player_loading_spinner; changing one leaves
     * the other unchanged.
     */
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final Button playbackSpeedButton;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references. Its
     * layout id is player_controllers_group, which differs from the field name.
     */
    @NonNull
    public final Group playerControlsGroup;
    @NonNull
    public final ProgressBar playerLoadingSpinner;
    @NonNull
    public final AppCompatImageButton playPauseButton;
    @NonNull
    public final AppCompatImageView playerSpinnerBackground;
    @NonNull
    public final TextView podcastNameText;
    @NonNull
    public final TextView podcastTitleText;
    @NonNull
    public final AppCompatImageButton skipBackwardButton;
    @NonNull
    public final AppCompatImageButton skipForwardButton;
    /**
     * Found at toolbar_ellipse_menu_button; like every other field it is required, so a layout
     * without it cannot be bound.
     */
    @NonNull
    public final AppCompatImageButton ellipseMenuButton;

    /**
     * Every argument is required; bind only calls this after all twenty-six lookups succeed, so no
     * field is ever null.
     */
    private FragmentPlayerClipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adSponsorContainer,
                                      @NonNull PlayerBackgroundFrameLayout blurredBackground, @NonNull LinearLayout chromecastSection,
                                      @NonNull MediaRouteButton chromecastButton, @NonNull MediaRouteButton chromecastButtonBottom,
                                      @NonNull AppCompatImageView closePlayerButton, @NonNull AppCompatImageView contentArtwork,
                                      @NonNull FrameLayout contentArtworkCard, @NonNull TextView contentDescription,
                                      @NonNull TextView contentTitle, @NonNull LinearLayout contentTitleWrapper,
                                      @NonNull PlayerOnDemandSeekBar demandContentSeekBar,
                                      @NonNull FrameLayout detailOverlayContainer, @NonNull ImageButton jumpBackwardButton,
                                      @NonNull AppCompatImageButton jumpForwardButton, @NonNull ProgressBar loadingSpinner,
                                      @NonNull Button playbackSpeedButton, @NonNull Group playerControlsGroup,
                                      @NonNull ProgressBar playerLoadingSpinner, @NonNull AppCompatImageButton playPauseButton, @NonNull AppCompatImageView playerSpinnerBackground,
                                      @NonNull TextView podcastNameText, @NonNull TextView podcastTitleText, @NonNull AppCompatImageButton skipBackwardButton,
                                      @NonNull AppCompatImageButton skipForwardButton, @NonNull AppCompatImageButton ellipseMenuButton) {
        this.rootView = rootView;
        this.adSponsorContainer = adSponsorContainer;
        this.blurredBackground = blurredBackground;
        this.chromecastSection = chromecastSection;
        this.chromecastButton = chromecastButton;
        this.chromecastButtonBottom = chromecastButtonBottom;
        this.closePlayerButton = closePlayerButton;
        this.contentArtwork = contentArtwork;
        this.contentArtworkCard = contentArtworkCard;
        this.contentDescription = contentDescription;
        this.contentTitle = contentTitle;
        this.contentTitleWrapper = contentTitleWrapper;
        this.demandContentSeekBar = demandContentSeekBar;
        this.detailOverlayContainer = detailOverlayContainer;
        this.jumpBackwardButton = jumpBackwardButton;
        this.jumpForwardButton = jumpForwardButton;
        this.loadingSpinner = loadingSpinner;
        this.playbackSpeedButton = playbackSpeedButton;
        this.playerControlsGroup = playerControlsGroup;
        this.playerLoadingSpinner = playerLoadingSpinner;
        this.playPauseButton = playPauseButton;
        this.playerSpinnerBackground = playerSpinnerBackground;
        this.podcastNameText = podcastNameText;
        this.podcastTitleText = podcastTitleText;
        this.skipBackwardButton = skipBackwardButton;
        this.skipForwardButton = skipForwardButton;
        this.ellipseMenuButton = ellipseMenuButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayerClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent; attaching
        // afterward keeps that result. A true attachToParent with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.fragment_player_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, so it also works on a root inflated elsewhere, as long as
     * its tree contains all the ids below.
     */
    @NonNull
    public static FragmentPlayerClipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ad_sponsor_container;
            // findViewById is generic, so assigning to a typed local performs a cast; a view with
            // this id but an incompatible class throws ClassCastException here rather than being
            // reported as missing.
            FrameLayout adSponsorContainer = rootView.findViewById(id);
            if (adSponsorContainer == null) {
                break missingId;
            }
            id = R.id.blurred_background;
            PlayerBackgroundFrameLayout blurredBackground = rootView.findViewById(id);
            if (blurredBackground == null) {
                break missingId;
            }
            id = R.id.chrome_cast_section;
            LinearLayout chromecastSection = rootView.findViewById(id);
            if (chromecastSection == null) {
                break missingId;
            }
            id = R.id.chromecast_button;
            MediaRouteButton chromecastButton = rootView.findViewById(id);
            if (chromecastButton == null) {
                break missingId;
            }
            id = R.id.chromecast_button_bottom;
            MediaRouteButton chromecastButtonBottom = rootView.findViewById(id);
            if (chromecastButtonBottom == null) {
                break missingId;
            }
            id = R.id.close_player_button;
            AppCompatImageView closePlayerButton = rootView.findViewById(id);
            if (closePlayerButton == null) {
                break missingId;
            }
            id = R.id.content_artwork;
            AppCompatImageView contentArtwork = rootView.findViewById(id);
            if (contentArtwork == null) {
                break missingId;
            }
            // The id is content_artwork_cardview while the field is typed FrameLayout; any
            // FrameLayout subclass at that id passes the cast.
            id = R.id.content_artwork_cardview;
            FrameLayout contentArtworkCard = rootView.findViewById(id);
            if (contentArtworkCard == null) {
                break missingId;
            }
            id = R.id.content_description;
            TextView contentDescription = rootView.findViewById(id);
            if (contentDescription == null) {
                break missingId;
            }
            id = R.id.content_title;
            TextView contentTitle = rootView.findViewById(id);
            if (contentTitle == null) {
                break missingId;
            }
            id = R.id.content_title_wrapper;
            LinearLayout contentTitleWrapper = rootView.findViewById(id);
            if (contentTitleWrapper == null) {
                break missingId;
            }
            id = R.id.demand_content_seekbar;
            PlayerOnDemandSeekBar demandContentSeekBar = rootView.findViewById(id);
            if (demandContentSeekBar == null) {
                break missingId;
            }
            id = R.id.detail_overlay_container;
            FrameLayout detailOverlayContainer = rootView.findViewById(id);
            if (detailOverlayContainer == null) {
                break missingId;
            }
            id = R.id.jump_backward_button;
            ImageButton jumpBackwardButton = rootView.findViewById(id);
            if (jumpBackwardButton == null) {
                break missingId;
            }
            id = R.id.jump_forward_button;
            AppCompatImageButton jumpForwardButton = rootView.findViewById(id);
            if (jumpForwardButton == null) {
                break missingId;
            }
            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = rootView.findViewById(id);
            if (loadingSpinner == null) {
                break missingId;
            }
            id = R.id.playback_speed_button;
            Button playbackSpeedButton = rootView.findViewById(id);
            if (playbackSpeedButton == null) {
                break missingId;
            }
            id = R.id.player_controllers_group;
            Group playerControlsGroup = rootView.findViewById(id);
            if (playerControlsGroup == null) {
                break missingId;
            }
            // Order matters only for error reporting: if several views are missing, the message
            // names whichever comes first in this sequence.
            id = R.id.player_loading_spinner;
            ProgressBar playerLoadingSpinner = rootView.findViewById(id);
            if (playerLoadingSpinner == null) {
                break missingId;
            }
            id = R.id.player_play_pause_button;
            AppCompatImageButton playPauseButton = rootView.findViewById(id);
            if (playPauseButton == null) {
                break missingId;
            }
            id = R.id.player_spinner_background;
            AppCompatImageView playerSpinnerBackground = rootView.findViewById(id);
            if (playerSpinnerBackground == null) {
                break missingId;
            }
            // Podcast name and title are separate text views from contentTitle and
            // contentDescription; each id must exist in the tree even when the view is hidden.
            id = R.id.podcast_name_text_view;
            TextView podcastNameText = rootView.findViewById(id);
            if (podcastNameText == null) {
                break missingId;
            }
            id = R.id.podcast_title_text_view;
            TextView podcastTitleText = rootView.findViewById(id);
            if (podcastTitleText == null) {
                break missingId;
            }
            id = R.id.skip_backward_button;
            AppCompatImageButton skipBackwardButton = rootView.findViewById(id);
            if (skipBackwardButton == null) {
                break missingId;
            }
            id = R.id.skip_forward_button;
            AppCompatImageButton skipForwardButton = rootView.findViewById(id);
            if (skipForwardButton == null) {
                break missingId;
            }
            // The last lookup; reaching the constructor below means every required view was found.
            id = R.id.toolbar_ellipse_menu_button;
            AppCompatImageButton ellipseMenuButton = rootView.findViewById(id);
            if (ellipseMenuButton == null) {
                break missingId;
            }
            // The root is cast only here, after all lookups, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException even though every child was present.
            return new FragmentPlayerClipBinding((ConstraintLayout) rootView, adSponsorContainer, blurredBackground,
                    chromecastSection, chromecastButton, chromecastButtonBottom, closePlayerButton, contentArtwork,
                    contentArtworkCard, contentDescription, contentTitle, contentTitleWrapper, demandContentSeekBar,
                    detailOverlayContainer, jumpBackwardButton, jumpForwardButton, loadingSpinner, playbackSpeedButton,
                    playerControlsGroup, playerLoadingSpinner, playPauseButton, playerSpinnerBackground, podcastNameText,
                    podcastTitleText, skipBackwardButton, skipForwardButton, ellipseMenuButton);
        }
        // getResourceName turns the failing int id back into its package:type/name form for the
        // message; the exception thrown is a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
