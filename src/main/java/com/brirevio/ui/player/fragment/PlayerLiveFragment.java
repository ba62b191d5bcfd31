/*
 * Runs the live-radio player screen. It inflates FragmentPlayerLiveBinding, hands its views to the
 * PlayerFragment base, and keeps them in step with the host activity's MediaControllerCompat.
 * Metadata arrives through mediaCallback, updateMetadata and the local "AD_BROADCAST" intents
 * caught by AdReceiver. Each update ends on the content path (title, artwork, rating buttons) or
 * the ad path (web ad or banner, advertisement title, rating buttons disabled). The adShowing flag
 * and the Boolean tags stored on the like and dislike buttons are the state the two paths share,
 * so control passes between them without losing the buttons' enabled state. showTrack supplies the
 * station, and with it the icons and art URLs the other methods depend on.
 */
package com.brirevio.ui.player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.ListenerAware;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.databinding.FragmentPlayerLiveBinding;
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.model.AppLogging;
import com.brirevio.model2.ContentGenre;
import com.brirevio.playerComponents.PlaybackPositionUtils;
import com.brirevio.playerComponents.interactive.PlayerStateListener;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerFragment;
import com.brirevio.ui.views.PlayerBackgroundFrameLayout;
import com.brirevio.util.AdManager;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.util.AppHelper;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.AppConstants;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.util.extensions.MediaExtensionsKt;

import dagger.android.support.AndroidSupportInjection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class PlayerLiveFragment extends PlayerFragment implements PlayerNavigator, PlayerStateListener {
    /**
     * Shared Factory used to build instances with their arguments; the null marker only selects
     * the public constructor.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Drawable shown on the play/pause button when updatePlayback gets false. It is set only in
     * applyStationGenre, and while it is null updatePlayback skips all icon and spinner work.
     */
    private Integer stopIconRes;
    /**
     * These public fields are never assigned in this class, so they must be set from outside
     * before use; getPresenter and getBlurUtils throw UninitializedPropertyAccessException while
     * theirs is null.
     */
    public AnalyticsManager analyticsHelper;
    public PlayerView presenter;
    public AppPreferences sharedPrefsManager;
    public AccountRepository accountRepository;
    public RecentEventFormatter recentEventFormatter;
    public RoomRadioDatabase database;
    public BlurUtils blurUtils;
    public AdManager adManager;
    /**
     * Set only by showTrack and null before the first call. startPlayback, the station-name click,
     * the overflow overlay, the feedback toast and syncStationId all read it.
     */
    private StationsPayload.Station station;
    /**
     * Second choice for artwork, after stationArtUrl, in loadFallbackArtwork and loadStationLogo.
     */
    private String fallbackArtUrl;
    /**
     * Large square logo of the current station, set in showTrack. It is the first choice when
     * metadata carries no art or an ad falls back to station artwork.
     */
    private String stationArtUrl;
    /**
     * Written by setNotAvailable. When true, onPlayPauseClicked shows the not-available alert but
     * still goes on to issue the transport command.
     */
    private boolean notAvailable;
    /**
     * Assigned in onCreateView. Every read below throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    private FragmentPlayerLiveBinding binding;
    /**
     * Held so onDestroyView can unregister the same instance that onViewCreated registered;
     * adReceiverRegistered is set only when that registration actually happened.
     */
    private AdReceiver adReceiver;
    private boolean adReceiverRegistered;
    /**
     * True from the end of handleAdBundle until handleMetadata sees non-ad metadata. While true,
     * clearButtonSelection and restoreRatingButtons do nothing and applyStationGenre leaves the
     * rating buttons disabled.
     */
    private boolean adShowing;
    /**
     * Previous metadata passed to updateMetadata, kept only so metadataChanged can compare display
     * titles; null before the first update.
     */
    private MediaMetadataCompat lastMetadata;
    /**
     * Map from view id to view, filled lazily by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Resolved on first use from the host activity's ViewModel scope, so it shares state with
     * other fragments of that activity. The Lazy computes only once, so the first result is kept
     * for the fragment's life, including null if the fragment had no activity then.
     */
    private final Lazy<MainViewModel> mainViewModel$delegate = LazyKt.lazy(() -> {
        FragmentActivity activity = getActivity();
        return activity != null ? ViewModelProviders.of(activity).get(MainViewModel.class) : null;
    });
    /**
     * Passed to the controller's j in onResume, registerCallback and updatePlayback, and to m in
     * onPause and unregisterCallback. Using one instance lets those calls match each other.
     */
    private final MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // A refresh requested through the base class's pending flag runs on the next metadata
            // change, then the flag is cleared so it runs only once.
            if (isCastPending()) {
                attachMediaController();
                setCastPending(false);
            }
            if (metadata != null) {
                MediaDescriptionCompat description = metadata.getDescription();
                if (description != null) {
                    String mediaId = description.getMediaId();
                    if (mediaId != null) {
                        // Media ids are read as station ids: "1234" sets station 1234 on the
                        // presenter, while a non-numeric id makes toIntOrNull return null and
                        // nothing is sent.
                        Integer stationId = StringsKt.toIntOrNull(mediaId);
                        if (stationId != null) {
                            int intValue = stationId.intValue();
                            getPresenter().addToRecentStations(intValue);
                        }
                    }
                }
            }
        }
    };
    /**
     * Any value from the USB LiveData, true or false, re-reads the current metadata and playback
     * state into the views.
     */
    private final Observer<Boolean> usbConnectedObserver = value -> showNowPlaying();

    /**
     * Receives local ad broadcasts and forwards their extras to the fragment's ad path, paired
     * with the current metadata.
     */
    public static final class AdReceiver extends BroadcastReceiver {
        /**
         * Weak so that a registration outliving the view does not keep the fragment reachable.
         */
        private WeakReference<PlayerLiveFragment> fragmentRef;

        public AdReceiver(WeakReference<PlayerLiveFragment> weakReference) {
            Intrinsics.checkNotNullParameter(weakReference, "playerFragment");
            this.fragmentRef = weakReference;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Returns silently once the fragment has been collected. The receiver itself
                    // stays registered until onDestroyView unregisters it.
                    PlayerLiveFragment playerLiveFragment = this.fragmentRef.get();
                    if (playerLiveFragment != null) {
                        // An ad broadcast is acted on only while some metadata exists, because
                        // handleAdBundle reads the station partner from it.
                        MediaMetadataCompat mediaMetadataCompat = playerLiveFragment.getMetadata();
                        if (mediaMetadataCompat != null) {
                            Intrinsics.checkNotNullExpressionValue(extras, "extras");
                            playerLiveFragment.handleAdBundle(extras, mediaMetadataCompat);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds fragments with their station argument and listener set before the fragment is
     * attached.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PlayerLiveFragment create(int stationId, PlayerFragment.PlayerListener playerListener) {
            Intrinsics.checkNotNullParameter(playerListener, "delegate");
            Bundle bundle = new Bundle();
            // The station id goes into the fragment arguments under the "stid" key.
            bundle.putInt("stid", stationId);
            PlayerLiveFragment playerLiveFragment = new PlayerLiveFragment();
            // The listener is held weakly. onViewCreated later replaces it with the host activity
            // when the activity implements PlayerListener.
            playerLiveFragment.setListener(new WeakReference<>(playerListener));
            playerLiveFragment.setArguments(bundle);
            return playerLiveFragment;
        }
    }

    /**
     * Used by the click lambdas; it follows the same throw-if-unset rule as the direct reads of
     * binding.
     */
    private FragmentPlayerLiveBinding getBinding() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return playerLiveBinding;
    }

    /**
     * Sets the play and stop icons, then shows or hides the rating buttons by station category and
     * makes the loading spinner visible. showTrack calls it with the category string.
     */
    private final void applyStationGenre(String category) {
        // The icons are set before the genre check so that updatePlayback, which does nothing
        // while either is null, can draw the button from the first showTrack on.
        setIconResId(R.drawable.ic_play_selector);
        this.stopIconRes = R.drawable.ic_stop_selector;
        String upperCase;
        if (category != null) {
            // Locale.US keeps the upper-casing independent of the device language, so "news"
            // matches NEWS even where locale rules change letter case, as the Turkish dotted and
            // dotless i do.
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            upperCase = category.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
        } else {
            upperCase = null;
        }
        // News, talk and sports stations get no ratings: both buttons become INVISIBLE (4),
        // keeping their layout space, and are also disabled. A null category upper-cases to null,
        // matches none of the three and takes the rating branch.
        if (Intrinsics.areEqual(upperCase, ContentGenre.NEWS.toString()) || Intrinsics.areEqual(upperCase, ContentGenre.TALK.toString())
                || Intrinsics.areEqual(upperCase, ContentGenre.SPORTS.toString())) {
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton = playerLiveBinding.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.likeButton");
            imageButton.setVisibility(4);
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton2 = playerLiveBinding2.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.dislikeButton");
            imageButton2.setVisibility(4);
            hideRatingButtons();
        } else {
            FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
            if (playerLiveBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton3 = playerLiveBinding3.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.likeButton");
            imageButton3.setVisibility(0);
            FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
            if (playerLiveBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton4 = playerLiveBinding4.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton4, "binding.dislikeButton");
            imageButton4.setVisibility(0);
            // During an ad the buttons are made visible but not re-enabled; restoreRatingButtons
            // restores them once the ad ends.
            if (!this.adShowing) {
                showRatingButtons();
            }
        }
        FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
        if (playerLiveBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ProgressBar progressBar = playerLiveBinding5.playerLoadingSpinner;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.playerLoadingSpinner");
        progressBar.getIndeterminateDrawable();
        FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
        if (playerLiveBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ProgressBar progressBar2 = playerLiveBinding6.playerLoadingSpinner;
        Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.playerLoadingSpinner");
        // Only an INVISIBLE (4) spinner is switched to VISIBLE, so the screen shows loading until
        // updatePlayback hides it; a GONE or already visible spinner is left alone.
        if (progressBar2.getVisibility() == 4) {
            FragmentPlayerLiveBinding playerLiveBinding7 = this.binding;
            if (playerLiveBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ProgressBar progressBar3 = playerLiveBinding7.playerLoadingSpinner;
            Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.playerLoadingSpinner");
            progressBar3.setVisibility(0);
            FragmentPlayerLiveBinding playerLiveBinding8 = this.binding;
            if (playerLiveBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ProgressBar progressBar4 = playerLiveBinding8.playerLoadingSpinner;
            Intrinsics.checkNotNullExpressionValue(progressBar4, "binding.playerLoadingSpinner");
            progressBar4.setVisibility(0);
        }
    }

    /**
     * Runs the content path only for non-ad metadata, meaning hasAd is false and the description
     * title from i() differs from the advertisement string. The boolean is metadataChanged's
     * result: on a new title the player and rating buttons are also reset, while on the same title
     * only the text and art are refreshed.
     */
    private final void handleMetadata(MediaMetadataCompat mediaMetadataCompat, boolean titleChanged) {
        if (!MediaExtensionsKt.hasAd(mediaMetadataCompat)) {
            MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "metadata.description");
            if (!isAdvertisement(description)) {
                // adShowing is cleared before resetAdState runs because clearButtonSelection and
                // restoreRatingButtons do nothing while it is true. In the other order, the end of
                // an ad would leave the rating buttons disabled.
                this.adShowing = false;
                showMetadata(mediaMetadataCompat);
                if (titleChanged) {
                    resetAdState();
                }
            }
        }
    }

    /**
     * Shows an ad described by a bundle, from AdReceiver or handleAmperwaveAd, using one of three
     * surfaces: the web view with zoom, the web view without zoom, or contentBannerView. It then
     * switches the screen into ad mode whichever surface was chosen.
     */
    private final void handleAdBundle(Bundle bundle, MediaMetadataCompat mediaMetadataCompat) {
        String stationAdUrlFromBundle = MediaExtensionsKt.getStationAdUrlFromBundle(bundle);
        String adBundleCueType = MediaExtensionsKt.getAdBundleCueType(bundle);
        // Stations whose partner equals "ETM", ignoring case, and whose bundle carries a station
        // ad URL use the adUrl read from the bundle instead, shown with zoom enabled.
        if (StringsKt.equals(MediaExtensionsKt.getStationPartner(mediaMetadataCompat), "ETM", true) && stationAdUrlFromBundle != null) {
            String adUrl = MediaExtensionsKt.getAdUrl(bundle);
            if (adUrl != null) {
                String trimmed = StringsKt.trim((CharSequence) adUrl).toString();
                // An adUrl of only whitespace, for example "  ", counts as no ad and shows station
                // artwork instead. Any other adUrl, null included, shows the web view, and
                // showWebAd loads nothing when it is null.
                if (trimmed != null && StringsKt.isBlank(trimmed)) {
                    loadFallbackArtwork();
                } else {
                    setArtworkVisibility(4);
                    showWebAd(true, adUrl);
                }
            } else {
                setArtworkVisibility(4);
                showWebAd(true, adUrl);
            }
        } else if (Intrinsics.areEqual(adBundleCueType, "ad") || (stationAdUrlFromBundle != null && stationAdUrlFromBundle.length() > 0)) {
            setArtworkVisibility(4);
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView = playerLiveBinding.contentDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.contentDescription");
            textView.setVisibility(4);
            // A non-empty station ad URL goes to the web view without zoom. A bare "ad" cue with
            // no URL hides both ad views and hands the bundle to contentBannerView's u.
            if (stationAdUrlFromBundle != null && stationAdUrlFromBundle.length() != 0) {
                showWebAd(false, stationAdUrlFromBundle);
            } else {
                hideAdViews();
                FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
                if (playerLiveBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                playerLiveBinding2.contentBannerView.t(bundle);
            }
        }
        // These last steps run for every bundle, even one that matched neither branch. Tags are
        // stored and selection cleared while adShowing still holds its old value, so only the
        // first ad after content clears the like or dislike selection; later ad events in a row
        // leave both it and the saved tags as they were.
        storeButtonTags();
        clearButtonSelection();
        this.adShowing = true;
        showAdTitle();
        hideRatingButtons();
    }

    /**
     * Forwards the metadata's media id to the presenter as a station id. Non-numeric ids are
     * dropped, a loaded station with a null id stops the method early, and with no station loaded
     * the parsed id is always forwarded.
     */
    private final void syncStationId(MediaMetadataCompat mediaMetadataCompat) {
        MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
        if (description != null) {
            String mediaId = description.getMediaId();
            if (mediaId != null) {
                Integer stationId = StringsKt.toIntOrNull(mediaId);
                if (stationId != null) {
                    int intValue = stationId.intValue();
                    StationsPayload.Station station2 = this.station;
                    if (station2 != null) {
                        if (station2 == null) {
                            return;
                        }
                        Integer id = station2.getStationId();
                        if (id == null) {
                            return;
                        }
                        String valueOf = String.valueOf(id.intValue());
                        if (valueOf == null || valueOf.equals(String.valueOf(intValue))) {
                            return;
                        }
                    }
                    PlayerView playerPresenter = this.presenter;
                    if (playerPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }
                    playerPresenter.addToRecentStations(intValue);
                }
            }
        }
    }

    /**
     * true gives VISIBLE (0), false gives INVISIBLE (4), so a hidden button still takes its layout
     * space.
     */
    private final void setButtonVisible(boolean visible, ImageButton imageButton) {
        imageButton.setVisibility(visible ? 0 : 4);
    }

    /**
     * Disables both rating buttons through the base class's disableView. Callers that need the
     * earlier enabled state back later run storeButtonTags first.
     */
    private final void hideRatingButtons() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        disableView(playerLiveBinding.likeButton);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        disableView(playerLiveBinding2.dislikeButton);
    }

    /**
     * Shows the message container and the description text (the artist), then sets the track's
     * display title via setTrackTitle.
     */
    private final void showContentMessage(MediaMetadataCompat mediaMetadataCompat) {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LinearLayout linearLayout = playerLiveBinding.contentMsg;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentMsg");
        linearLayout.setVisibility(0);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = playerLiveBinding2.contentDescription;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.contentDescription");
        textView.setVisibility(0);
        setTrackTitle(mediaMetadataCompat);
    }

    /**
     * Picks an artwork URL from the metadata and loads it into the card and blurred background,
     * falling back to station artwork when none is found.
     */
    private final void loadArtwork(MediaMetadataCompat mediaMetadataCompat) {
        String artUrl;
        if (mediaMetadataCompat.containsKey("android.media.metadata.ALBUM_ART_URI")) {
            artUrl = mediaMetadataCompat.getString("android.media.metadata.ALBUM_ART_URI");
        } else {
            MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
            if (description != null) {
                // The description's Uri from d() is consulted only when the ALBUM_ART_URI key is
                // absent. A key that is present with a null value is taken as is and ends in the
                // fallback below.
                Uri uri = description.getIconUri();
                if (uri != null) {
                    artUrl = uri.toString();
                } else {
                    artUrl = null;
                }
            } else {
                artUrl = null;
            }
        }
        // Both null and "" count as no artwork.
        if (artUrl == null || artUrl.length() == 0) {
            loadFallbackArtwork();
        } else {
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            PlayerBackgroundFrameLayout playerBackgroundFrameLayout = playerLiveBinding.blurredBackground;
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            loadArtworkInto(playerBackgroundFrameLayout, playerLiveBinding2.contentArtwork, artUrl);
        }
    }

    /**
     * Counterpart of hideRatingButtons through enableView; it ignores any tags saved on the
     * buttons.
     */
    private final void showRatingButtons() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        enableView(playerLiveBinding.likeButton);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        enableView(playerLiveBinding2.dislikeButton);
    }

    /**
     * Prefers the live metadata from the fragment's media connection manager and falls back to the
     * last metadata kept by MainViewModel. It returns null when neither source has any, and
     * AdReceiver then drops the broadcast.
     */
    private final MediaMetadataCompat getMetadata() {
        MediaPlayerController mediaPlayerController = ExtensionsKt.getMediaConnectionManager(this);
        MediaMetadataCompat metadata;
        if (mediaPlayerController != null) {
            metadata = mediaPlayerController.getMetadata();
            if (metadata != null) {
                return metadata;
            }
        }
        MainViewModel mainViewModel = getMainViewModel();
        if (mainViewModel != null) {
            metadata = mainViewModel.getLastMetadata();
        } else {
            metadata = null;
        }
        return metadata;
    }

    private final MainViewModel getMainViewModel() {
        return this.mainViewModel$delegate.getValue();
    }

    /**
     * Turns ad flags carried inside the metadata itself into the same bundle form AdReceiver
     * delivers, so both sources share handleAdBundle. Metadata with hasAd false is only logged.
     */
    private final void handleAmperwaveAd(MediaMetadataCompat mediaMetadataCompat) {
        AppLogging.log(3, "metadataOutput: handleAmperwaveAd hasAd=" + MediaExtensionsKt.hasAd(mediaMetadataCompat) + " adUrl="
                + MediaExtensionsKt.getStationAdUrl(mediaMetadataCompat));
        if (MediaExtensionsKt.hasAd(mediaMetadataCompat)) {
            Bundle bundle = new Bundle();
            String stationAdUrl = MediaExtensionsKt.getStationAdUrl(mediaMetadataCompat);
            if (stationAdUrl != null) {
                // The URL is stored under both "url" and "ad_url"; handleAdBundle reads the bundle
                // only through the MediaExtensionsKt helpers. With no station ad URL the bundle
                // stays empty and handleAdBundle can still enter ad mode.
                bundle.putString("url", stationAdUrl);
                bundle.putString("ad_url", stationAdUrl);
            }
            handleAdBundle(bundle, mediaMetadataCompat);
        }
    }

    /**
     * Hides both ad surfaces with INVISIBLE. loadArtworkInto calls it first so that artwork
     * replaces any ad still on screen.
     */
    private final void hideAdViews() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        FrameLayout frameLayout = playerLiveBinding.contentBannerView;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.contentBannerView");
        frameLayout.setVisibility(4);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView = playerLiveBinding2.wideOrbitAdView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.wideOrbitAdView");
        webView.setVisibility(4);
    }

    /**
     * An item counts as an advertisement when its description text from i() equals the localized
     * advertisement string exactly.
     */
    private final boolean isAdvertisement(MediaDescriptionCompat mediaDescriptionCompat) {
        return Intrinsics.areEqual(mediaDescriptionCompat.getTitle(), getString(R.string.advertisement));
    }

    /**
     * Compares display titles only. A previous "Song A" against a new "Song A" gives false, "Song
     * A" against "Song B" gives true, and on the first call a null previous title against any
     * non-null title gives true.
     */
    private final boolean metadataChanged(MediaMetadataCompat mediaMetadataCompat, MediaMetadataCompat mediaMetadataCompat2) {
        return !Intrinsics.areEqual(mediaMetadataCompat != null ? MediaExtensionsKt.getDisplayTitle(mediaMetadataCompat) : null,
                MediaExtensionsKt.getDisplayTitle(mediaMetadataCompat2));
    }

    /**
     * Shows the artwork card, then downloads the image at the ImageView's current size and, on
     * success, draws it both blurred into the background and into the ImageView.
     */
    private final void loadArtworkInto(PlayerBackgroundFrameLayout playerBackgroundFrameLayout, ImageView imageView, String artUrl) {
        hideAdViews();
        setArtworkVisibility(0);
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        FrameLayout frameLayout = playerLiveBinding.contentArtworkCardview;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.contentArtworkCardview");
        // The card's tag holds the last URL requested here; a tag that is not a String counts as
        // none.
        Object tag = frameLayout.getTag();
        if (!(tag instanceof String)) {
            tag = null;
        }
        String lastRequestedUrl = (String) tag;
        // Skips the download when any argument is null or the URL equals the last one requested.
        // The tag is written before the download starts, so a later call with the same URL does
        // nothing, even when the first download failed.
        if (playerBackgroundFrameLayout != null && imageView != null && artUrl != null && !Intrinsics.areEqual(lastRequestedUrl, artUrl)) {
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            FrameLayout frameLayout2 = playerLiveBinding2.contentArtworkCardview;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.contentArtworkCardview");
            frameLayout2.setTag(artUrl);
            Context context = getContext();
            if (context != null) {
                // The result arrives in a callback, so the view may have changed by then. With no
                // Context at this point the tag is still updated but nothing is downloaded.
                GlideImageLoader2.INSTANCE.downloadBitmap(context, artUrl, imageView.getWidth(), imageView.getHeight(), result -> {
                    Bitmap bitmap = (Bitmap) result;
                    if (bitmap != null) {
                        GlideImageLoader2.INSTANCE.applyBlur(getContext(), playerBackgroundFrameLayout, imageView, bitmap, getBlurUtils());
                    } else {
                        // A null bitmap, as after a failed download, falls back to the station
                        // logo.
                        loadStationLogo(imageView);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Loads the station logo with a placeholder drawable into the given view, used when an artwork
     * download produced no bitmap.
     */
    private final void loadStationLogo(ImageView imageView) {
        CharSequence artUrl = this.stationArtUrl;
        String logoUrl;
        // Only an empty, non-null stationArtUrl switches to fallbackArtUrl. A null stationArtUrl
        // is used as is and ends at the blank check below, so nothing is loaded.
        if (artUrl != null && artUrl.length() == 0) {
            logoUrl = this.fallbackArtUrl;
        } else {
            logoUrl = this.stationArtUrl;
        }
        if (logoUrl == null || StringsKt.isBlank(logoUrl)) {
            return;
        }
        if (imageView != null) {
            GlideImageLoader2.INSTANCE.loadAsset(getContext(), imageView, new GlideImageLoader(logoUrl, R.drawable.img_stn_placeholder));
        }
    }

    /**
     * Re-applies the current metadata and playback state. onResume and the USB observer use it so
     * the views catch up on changes they missed.
     */
    private final void showNowPlaying() {
        MediaMetadataCompat metadata = getMetadata();
        if (metadata != null) {
            updateMetadata(metadata);
        }
        MediaPlayerController mediaPlayerController = ExtensionsKt.getMediaConnectionManager(this);
        PlaybackStateCompat playbackState;
        // As with getMetadata, the controller's own state wins and MainViewModel's last state is
        // used only when the controller or its state is missing.
        if (mediaPlayerController == null || (playbackState = mediaPlayerController.getPlaybackState()) == null) {
            MainViewModel mainViewModel = getMainViewModel();
            if (mainViewModel != null) {
                playbackState = mainViewModel.getPlaybackState();
            } else {
                playbackState = null;
            }
        }
        if (playbackState != null) {
            onPlaybackStateChanged(playbackState);
        }
    }

    /**
     * Order: the base class's resetPlayer, then selection cleared, then the saved enabled states
     * put back. The last two act only while adShowing is false.
     */
    private final void resetAdState() {
        resetPlayer();
        clearButtonSelection();
        restoreRatingButtons();
    }

    /**
     * Unselects both rating buttons, but only outside ads, so an ad event cannot wipe a choice
     * once adShowing is already true.
     */
    private final void clearButtonSelection() {
        if (!this.adShowing) {
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton = playerLiveBinding.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.likeButton");
            imageButton.setSelected(false);
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton2 = playerLiveBinding2.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.dislikeButton");
            imageButton2.setSelected(false);
        }
    }

    /**
     * Text first, then artwork, so the title appears even while the image is still downloading.
     */
    private final void showMetadata(MediaMetadataCompat mediaMetadataCompat) {
        showContentMessage(mediaMetadataCompat);
        loadArtwork(mediaMetadataCompat);
    }

    /**
     * Puts back the enabled state storeButtonTags saved and clears the tags, but only once no ad
     * is showing; buttons without a saved tag are left untouched.
     */
    private final void restoreRatingButtons() {
        if (!this.adShowing) {
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton = playerLiveBinding.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.likeButton");
            restoreButtonTag(imageButton);
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton2 = playerLiveBinding2.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.dislikeButton");
            restoreButtonTag(imageButton2);
        }
    }

    /**
     * Replaces the title with the advertisement string for as long as the ad lasts; the next
     * non-ad metadata rewrites the text views.
     */
    private final void showAdTitle() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = playerLiveBinding.contentTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.contentTitle");
        textView.setText(getString(R.string.advertisement));
    }

    /**
     * Takes a View visibility constant: 0 shows the artwork card and 4 hides it while keeping its
     * space.
     */
    private final void setArtworkVisibility(int visibility) {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        FrameLayout frameLayout = playerLiveBinding.contentArtworkCardview;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.contentArtworkCardview");
        frameLayout.setVisibility(visibility);
    }

    /**
     * Writes the display title to the title view the base class holds (contentTitle); the
     * subtitle view, contentDescription, keeps the artist updateMetadata gave it.
     */
    private final void setTrackTitle(MediaMetadataCompat mediaMetadataCompat) {
        TextView textView = getTitleView();
        if (textView != null) {
            textView.setText(MediaExtensionsKt.getDisplayTitle(mediaMetadataCompat));
        }
    }

    /**
     * Skip buttons are hidden with INVISIBLE once, from onViewCreated; updatePlayback later only
     * disables them.
     */
    private final void hideSkipButtons() {
        ImageButton skipForwardButton = getPreviousButton();
        if (skipForwardButton != null) {
            setButtonVisible(false, skipForwardButton);
        }
        ImageButton skipBackwardButton = getPlayButton();
        if (skipBackwardButton != null) {
            setButtonVisible(false, skipBackwardButton);
        }
    }

    /**
     * Shows a one-time toast after the first like or dislike and then clears the preference flag,
     * so later clicks show nothing.
     */
    private final void showFeedbackToast() {
        AppPreferences appPreferences = this.sharedPrefsManager;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
        }
        // The preference flag is the only gate; both the select and the deselect click reach here.
        if (appPreferences.isFirstStationThumb()) {
            StationsPayload.Station station2 = this.station;
            String message;
            if (station2 != null && station2 != null) {
                CharSequence name = station2.getName();
                // The station-specific message is formatted only with a non-empty station name and
                // a Context. For a station named "Jazz 101" the first argument of station_feedback
                // becomes "Jazz 101"; every other case uses general_feedback.
                if (name != null && name.length() > 0) {
                    Context context = getContext();
                    if (context != null) {
                        String string = context.getString(R.string.station_feedback);
                        if (string != null) {
                            Intrinsics.checkNotNullExpressionValue(string, "it");
                            Object[] objArr = new Object[1];
                            StationsPayload.Station station3 = this.station;
                            objArr[0] = station3 != null ? station3.getName() : null;
                            message = String.format(string, Arrays.copyOf(objArr, 1));
                            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
                            if (message == null) {
                                message = getString(R.string.general_feedback);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_feedback)");
                            }
                        } else {
                            message = getString(R.string.general_feedback);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_feedback)");
                        }
                    } else {
                        message = getString(R.string.general_feedback);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_feedback)");
                    }
                } else {
                    message = getString(R.string.general_feedback);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_feedback)");
                }
            } else {
                message = getString(R.string.general_feedback);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_feedback)");
            }
            AppHelper.INSTANCE.showToast(getContext(), message, false, false);
            AppPreferences appPreferences2 = this.sharedPrefsManager;
            if (appPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
            }
            // Cleared only after the toast is requested, so a missing preferences object throws
            // before anything is shown.
            appPreferences2.setFirstStationThumb(false);
        }
    }

    /**
     * Shows station artwork in place of metadata art or an ad: stationArtUrl if non-empty,
     * otherwise fallbackArtUrl if non-empty, otherwise an empty URL. The banner listener and blank
     * ad URLs also end here.
     */
    private final void loadFallbackArtwork() {
        CharSequence artUrl = this.stationArtUrl;
        PlayerBackgroundFrameLayout playerBackgroundFrameLayout;
        ImageView imageView;
        String url;
        if (artUrl != null && artUrl.length() != 0) {
            FragmentPlayerLiveBinding playerLiveBinding = this.binding;
            if (playerLiveBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            playerBackgroundFrameLayout = playerLiveBinding.blurredBackground;
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            imageView = playerLiveBinding2.contentArtwork;
            url = this.stationArtUrl;
        } else {
            CharSequence fallbackUrl = this.fallbackArtUrl;
            if (fallbackUrl != null && fallbackUrl.length() != 0) {
                FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
                if (playerLiveBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                playerBackgroundFrameLayout = playerLiveBinding3.blurredBackground;
                FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
                if (playerLiveBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                imageView = playerLiveBinding4.contentArtwork;
                url = this.fallbackArtUrl;
            } else {
                FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
                if (playerLiveBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                playerBackgroundFrameLayout = playerLiveBinding5.blurredBackground;
                FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
                if (playerLiveBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                imageView = playerLiveBinding6.contentArtwork;
                // With neither URL set, the empty string is still passed on, so loadArtworkInto
                // records it as the last URL requested.
                url = "";
            }
        }
        loadArtworkInto(playerBackgroundFrameLayout, imageView, url);
    }

    /**
     * Shows the web ad view, configures it and loads the URL. The boolean only decides whether
     * zoom is supported: true for the "ETM" branch, false for station ad URLs.
     */
    private final void showWebAd(boolean supportZoom, String adUrl) {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView = playerLiveBinding.wideOrbitAdView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.wideOrbitAdView");
        webView.setVisibility(0);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView2 = playerLiveBinding2.wideOrbitAdView;
        Intrinsics.checkNotNullExpressionValue(webView2, "binding.wideOrbitAdView");
        WebSettings settings = webView2.getSettings();
        // DOM storage and JavaScript are enabled and the wide viewport is used so the page can lay
        // itself out to the view's width.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(supportZoom);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
        if (playerLiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView3 = playerLiveBinding3.wideOrbitAdView;
        Intrinsics.checkNotNullExpressionValue(webView3, "binding.wideOrbitAdView");
        // Links clicked inside the ad open in an external activity
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
                // Returning true keeps the web view from loading the clicked URL itself; only the
                // started intent handles it.
                return true;
            }
        });
        // A null URL leaves the view visible and configured but loads nothing new, so whatever
        // page it last held stays on screen.
        if (adUrl != null) {
            FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
            if (playerLiveBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            playerLiveBinding4.wideOrbitAdView.loadUrl(adUrl);
        }
    }

    /**
     * Saves each rating button's enabled state as a Boolean tag before the buttons are disabled,
     * but only when no tag is present. Example: an enabled like button is tagged TRUE; a second
     * call after it was disabled keeps TRUE, so restoreButtonTag re-enables it rather than
     * restoring the disabled state.
     */
    private final void storeButtonTags() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ImageButton imageButton = playerLiveBinding.likeButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.likeButton");
        if (imageButton.getTag() == null) {
            FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
            if (playerLiveBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton2 = playerLiveBinding2.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.likeButton");
            FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
            if (playerLiveBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton3 = playerLiveBinding3.likeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.likeButton");
            imageButton2.setTag(Boolean.valueOf(imageButton3.isEnabled()));
        }
        FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
        if (playerLiveBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ImageButton imageButton4 = playerLiveBinding4.dislikeButton;
        Intrinsics.checkNotNullExpressionValue(imageButton4, "binding.dislikeButton");
        if (imageButton4.getTag() == null) {
            FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
            if (playerLiveBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton5 = playerLiveBinding5.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton5, "binding.dislikeButton");
            FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
            if (playerLiveBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageButton imageButton6 = playerLiveBinding6.dislikeButton;
            Intrinsics.checkNotNullExpressionValue(imageButton6, "binding.dislikeButton");
            imageButton5.setTag(Boolean.valueOf(imageButton6.isEnabled()));
        }
    }

    /**
     * Applies a saved Boolean tag to the enabled state and clears the tag so the next
     * storeButtonTags captures a fresh value; a missing or non-Boolean tag changes nothing.
     */
    private final void restoreButtonTag(ImageButton imageButton) {
        Object tag = imageButton.getTag();
        if (!(tag instanceof Boolean)) {
            tag = null;
        }
        Boolean wasEnabled = (Boolean) tag;
        if (wasEnabled != null) {
            imageButton.setEnabled(wasEnabled);
            imageButton.setTag(null);
        }
    }

    @Override
    protected void updatePlayback(boolean isInactive, PlaybackStateCompat playbackStateCompat) {
        Integer stopIcon = this.stopIconRes;
        Integer iconResId = getIconResId();
        if (stopIcon != null && iconResId != null) {
            Integer state = null;
            // Only a null argument triggers the lookup; a non-null state passed in is trusted even
            // if the controller has moved on since.
            if (playbackStateCompat == null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
                    if (mediaController != null) {
                        playbackStateCompat = mediaController.getPlaybackState();
                    } else {
                        playbackStateCompat = null;
                    }
                } else {
                    playbackStateCompat = null;
                }
            }
            if (playbackStateCompat != null) {
                state = playbackStateCompat.getState();
            }
            // Any state from j() other than 8 is treated as settled: the icon is drawn, the
            // spinner hidden and the rating buttons restored. A null state or 8 takes the loading
            // branch below.
            if (state != null && state.intValue() != 8) {
                ImageButton playPauseButton;
                Context context;
                int intValue;
                if (isInactive) {
                    FragmentPlayerLiveBinding playerLiveBinding = this.binding;
                    if (playerLiveBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    playPauseButton = playerLiveBinding.playerPlayPauseButton;
                    FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
                    if (playerLiveBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    ImageButton imageButton = playerLiveBinding2.playerPlayPauseButton;
                    Intrinsics.checkNotNullExpressionValue(imageButton, "binding.playerPlayPauseButton");
                    context = imageButton.getContext();
                    intValue = iconResId;
                } else {
                    FragmentPlayerLiveBinding playerLiveBinding = this.binding;
                    if (playerLiveBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    playPauseButton = playerLiveBinding.playerPlayPauseButton;
                    FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
                    if (playerLiveBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    ImageButton imageButton = playerLiveBinding2.playerPlayPauseButton;
                    Intrinsics.checkNotNullExpressionValue(imageButton, "binding.playerPlayPauseButton");
                    context = imageButton.getContext();
                    intValue = stopIcon;
                }
                playPauseButton.setImageDrawable(context.getDrawable(intValue));
                FragmentPlayerLiveBinding playerLiveBinding = this.binding;
                if (playerLiveBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ProgressBar progressBar = playerLiveBinding.playerLoadingSpinner;
                FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
                if (playerLiveBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                hideLoading(progressBar, playerLiveBinding2.playerSpinnerBackground);
                // Restoring here re-enables the rating buttons that the loading branch disabled,
                // subject to the adShowing gate.
                restoreRatingButtons();
            } else {
                // Loading branch: the enabled states are saved before the rating buttons are
                // disabled, the skip buttons are disabled, the spinner is shown and the stop icon
                // is drawn whatever the boolean was.
                storeButtonTags();
                hideRatingButtons();
                FragmentPlayerLiveBinding playerLiveBinding = this.binding;
                if (playerLiveBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                disableView(playerLiveBinding.skipForwardButton);
                FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
                if (playerLiveBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                disableView(playerLiveBinding2.skipBackwardButton);
                FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
                if (playerLiveBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ProgressBar progressBar = playerLiveBinding3.playerLoadingSpinner;
                FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
                if (playerLiveBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                showLoading(progressBar, playerLiveBinding4.playerSpinnerBackground);
                FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
                if (playerLiveBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ImageButton playPauseButton = playerLiveBinding5.playerPlayPauseButton;
                FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
                if (playerLiveBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ImageButton imageButton = playerLiveBinding6.playerPlayPauseButton;
                Intrinsics.checkNotNullExpressionValue(imageButton, "binding.playerPlayPauseButton");
                playPauseButton.setImageDrawable(imageButton.getContext().getDrawable(stopIcon));
                TextView subtitleView = getSubtitleView();
                if (subtitleView != null) {
                    Context context = getContext();
                    String string;
                    // The subtitle shows the buffering text and the title is cleared, so stale
                    // track text is not left up while loading; an empty string is used when no
                    // Context is available.
                    if (context == null
                            || (string = context.getString(R.string.player_buffering_text)) == null) {
                        string = "";
                    }
                    subtitleView.setText(string);
                }
                TextView titleView = getTitleView();
                if (titleView != null) {
                    titleView.setText("");
                }
            }
            return;
        }
        // Reached only while either icon is still null, that is before the first showTrack. It
        // then does nothing but pass mediaCallback to the controller's j, the same call
        // registerCallback makes.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.registerCallback(this.mediaCallback);
            }
        }
    }

    @Override
    public void updateMetadata(MediaMetadataCompat mediaMetadataCompat) {
        Intrinsics.checkNotNullParameter(mediaMetadataCompat, "metadata");
        super.updateMetadata(mediaMetadataCompat);
        syncStationId(mediaMetadataCompat);
        // The ad path runs before handleMetadata so an ad flagged in the metadata sets adShowing
        // before the content path checks it; handleMetadata itself skips ads.
        handleAmperwaveAd(mediaMetadataCompat);
        handleMetadata(mediaMetadataCompat, metadataChanged(this.lastMetadata, mediaMetadataCompat));
        // Stored last so metadataChanged above compares the previous update with this one.
        this.lastMetadata = mediaMetadataCompat;
    }

    @Override
    public void onViewSetup() {
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setMenuButton(playerLiveBinding.closePlayerButton);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setNextButton(playerLiveBinding2.playerPlayPauseButton);
        FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
        if (playerLiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setArtworkView(playerLiveBinding3.contentArtwork);
        FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
        if (playerLiveBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setTitleView(playerLiveBinding4.contentTitle);
        FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
        if (playerLiveBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setSubtitleView(playerLiveBinding5.contentDescription);
        FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
        if (playerLiveBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setPreviousButton(playerLiveBinding6.skipForwardButton);
        FragmentPlayerLiveBinding playerLiveBinding7 = this.binding;
        if (playerLiveBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setPlayButton(playerLiveBinding7.skipBackwardButton);
        FragmentPlayerLiveBinding playerLiveBinding8 = this.binding;
        if (playerLiveBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setProgressBar(playerLiveBinding8.loadingSpinner);
        FragmentPlayerLiveBinding playerLiveBinding9 = this.binding;
        if (playerLiveBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setLoadingBar(playerLiveBinding9.playerLoadingSpinner);
        FragmentPlayerLiveBinding playerLiveBinding10 = this.binding;
        if (playerLiveBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setLogoView(playerLiveBinding10.playerSpinnerBackground);
    }

    @Override
    public void onStateChanged(int progress) {
    }

    @Override
    public void onNextClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The alert does not stop the method; the transport call below still runs.
            if (this.notAvailable) {
                Context context = getContext();
                if (context != null) {
                    AppHelper appHelper = AppHelper.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    String string = getString(R.string.sorry_not_available);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sorry_not_available)");
                    appHelper.createAlertDialog(context, null, string, null, null, null, null);
                }
            }
            MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(activity);
            if (mediaControllerCompat != null) {
                MediaControllerCompat.TransportControls transportControls;
                // With no network the controller's l is called whatever the current state.
                if (getNetworkConnectionWatcher().isConnected()) {
                    PlaybackStateCompat playbackState = mediaControllerCompat.getPlaybackState();
                    MediaControllerCompat.TransportControls transportControls1;
                    // A state of 0 from j() calls c.
                    if (playbackState != null && playbackState.getState() == 0) {
                        transportControls1 = mediaControllerCompat.getTransportControls();
                        transportControls1.play();
                    } else {
                        // With a known state, a live stream or an on-demand stream whose j() is 3
                        // marks playback as not started, calls l and returns. An on-demand stream
                        // in any other state, or a null state, falls through to c below.
                        checkState: {
                            if (mediaControllerCompat.getPlaybackState() != null) {
                                PlaybackPositionUtils.Utils companion = PlaybackPositionUtils.companion;
                                PlaybackStateCompat playbackState2 = mediaControllerCompat.getPlaybackState();
                                Intrinsics.checkNotNullExpressionValue(playbackState2, "mediaControllerCompat.playbackState");
                                if (companion.isFlag4(playbackState2.getActions())) {
                                    PlaybackStateCompat playbackState3 = mediaControllerCompat.getPlaybackState();
                                    Intrinsics.checkNotNullExpressionValue(playbackState3, "mediaControllerCompat.playbackState");
                                    if (playbackState3.getState() != 3) {
                                        break checkState;
                                    }
                                }
                                MainViewModel mainViewModel = getMainViewModel();
                                if (mainViewModel != null) {
                                    mainViewModel.setPlaybackStarted(false);
                                }
                                MediaControllerCompat mediaController3 = MediaControllerCompat.getMediaController(activity);
                                if (mediaController3 != null) {
                                    transportControls = mediaController3.getTransportControls();
                                    if (transportControls != null) {
                                        transportControls.stop();
                                    }
                                }
                                // The base handler runs exactly once on every path: here before
                                // returning, or at the end of the method.
                                super.onNextClicked();
                                return;
                            }
                        }
                        MediaControllerCompat mediaController2 = MediaControllerCompat.getMediaController(activity);
                        if (mediaController2 != null) {
                            transportControls1 = mediaController2.getTransportControls();
                            if (transportControls1 != null) {
                                transportControls1.play();
                            }
                        }
                    }
                } else {
                    MediaControllerCompat mediaController1 = MediaControllerCompat.getMediaController(activity);
                    if (mediaController1 != null) {
                        transportControls = mediaController1.getTransportControls();
                        if (transportControls != null) {
                            transportControls.stop();
                        }
                    }
                }
            }
        }
        super.onNextClicked();
    }

    /**
     * Throws UninitializedPropertyAccessException until blurUtils is set; the download callback in
     * loadArtworkInto reads it on every successful image.
     */
    public final BlurUtils getBlurUtils() {
        BlurUtils blurUtils2 = this.blurUtils;
        if (blurUtils2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blurUtils");
        }
        return blurUtils2;
    }

    /**
     * Throws until presenter is set; mediaCallback uses it on every numeric media id.
     */
    public final PlayerView getPresenter() {
        PlayerView playerPresenter = this.presenter;
        if (playerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return playerPresenter;
    }

    @Override
    public void showTrack(StationsPayload.Station station2) {
        Intrinsics.checkNotNullParameter(station2, "station");
        this.station = station2;
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = playerLiveBinding.stationNameText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.stationNameText");
        textView.setText(station2.getName());
        this.stationArtUrl = station2.getSquareLogoLarge();
        applyStationGenre(station2.getCategory());
        FragmentActivity activity = getActivity();
        boolean isInactive = false;
        PlaybackStateCompat playbackState = null;
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                playbackState = mediaController.getPlaybackState();
            }
            // The play icon (true) is chosen unless the controller reports 3 from j(). Without an
            // activity the flag stays false and the state stays null, so updatePlayback shows
            // loading.
            if (playbackState == null || playbackState.getState() != 3) {
                isInactive = true;
            }
        }
        updatePlayback(isInactive, playbackState);
    }

    @Override
    public void startPlayback() {
        StationsPayload.Station station2 = this.station;
        if (station2 != null) {
            if (isPlaybackInactive()) {
                station2 = null;
            }
            if (station2 != null) {
                PlayerView playerPresenter = this.presenter;
                if (playerPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                playerPresenter.onTrackSelected(station2);
            }
        }
    }

    /**
     * Public hook for callers outside the lifecycle; it passes the same mediaCallback instance
     * that unregisterCallback passes to m.
     */
    public final void registerCallback() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.registerCallback(this.mediaCallback);
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
        ListenerAware basePresenter = this.presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        basePresenter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentPlayerLiveBinding inflate = FragmentPlayerLiveBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPlayerLiveBindin\u2026flater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        com.tritondigital.ads.f_2 contentBannerView = playerLiveBinding.contentBannerView;
        Intrinsics.checkNotNullExpressionValue(contentBannerView, "binding.contentBannerView");
        contentBannerView.setListener(null);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        playerLiveBinding2.contentBannerView.q();
        // Any exception while unregistering is printed and swallowed so teardown continues to the
        // cache clearing below.
        try {
            if (this.adReceiverRegistered) {
                Context context = getContext();
                if (context != null) {
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                    AdReceiver receiver = this.adReceiver;
                    if (receiver == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adReceiver");
                    }
                    broadcastManager.unregisterReceiver(receiver);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.unregisterCallback(this.mediaCallback);
            }
        }
        ListenerAware basePresenter = this.presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        basePresenter.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ListenerAware basePresenter = this.presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        basePresenter.setListener(this);
        PlayerView playerPresenter = this.presenter;
        if (playerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        playerPresenter.onPlayerShown();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.registerCallback(this.mediaCallback);
            }
        }
        showNowPlaying();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Replaces the listener set by Factory.create with the host activity when it implements
        // PlayerListener; otherwise the earlier reference is kept.
        PlayerFragment.PlayerListener playerListener = (PlayerFragment.PlayerListener) (!(activity instanceof PlayerFragment.PlayerListener)
                ? null : activity);
        if (playerListener != null) {
            setListener(new WeakReference<>(playerListener));
        }
        FragmentPlayerLiveBinding playerLiveBinding = this.binding;
        if (playerLiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = playerLiveBinding.stationNameText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.stationNameText");
        textView.setSelected(true);
        FragmentPlayerLiveBinding playerLiveBinding2 = this.binding;
        if (playerLiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Tapping the station name asks the listener to open the ON_DEMAND screen for that
        // station's id; a missing station, id, listener reference or collected listener does
        // nothing.
        playerLiveBinding2.stationNameText.setOnClickListener(v -> {
            StationsPayload.Station current = this.station;
            if (current != null) {
                Integer id = current.getStationId();
                if (id != null) {
                    int intValue = id.intValue();
                    WeakReference<PlayerFragment.PlayerListener> reference = getListener();
                    if (reference != null) {
                        PlayerFragment.PlayerListener listener = reference.get();
                        if (listener != null) {
                            listener.openContent(AppConstants.ContentType.ON_DEMAND, intValue);
                        }
                    }
                }
            }
        });
        FragmentPlayerLiveBinding playerLiveBinding3 = this.binding;
        if (playerLiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Dislike toggles: a selected button is just unselected, while an unselected one is
        // enabled, selected and sends "DISLIKE_ACTION" through the controller's transport
        // controls. Either way like is unselected and the one-time feedback toast may show.
        playerLiveBinding3.dislikeButton.setOnClickListener(v -> {
            ImageButton dislikeButton = getBinding().dislikeButton;
            Intrinsics.checkNotNullExpressionValue(dislikeButton, "binding.dislikeButton");
            // Deselecting sends nothing to the controller; only the selection state changes.
            if (dislikeButton.isSelected()) {
                ImageButton dislikeButton1 = getBinding().dislikeButton;
                Intrinsics.checkNotNullExpressionValue(dislikeButton1, "binding.dislikeButton");
                dislikeButton1.setSelected(false);
            } else {
                enableView(getBinding().dislikeButton);
                ImageButton dislikeButton1 = getBinding().dislikeButton;
                Intrinsics.checkNotNullExpressionValue(dislikeButton1, "binding.dislikeButton");
                dislikeButton1.setSelected(true);
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(hostActivity);
                    if (mediaController != null) {
                        MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
                        if (transportControls != null) {
                            transportControls.sendCustomAction("DISLIKE_ACTION", null);
                        }
                    }
                }
            }
            ImageButton likeButton = getBinding().likeButton;
            Intrinsics.checkNotNullExpressionValue(likeButton, "binding.likeButton");
            likeButton.setSelected(false);
            showFeedbackToast();
        });
        FragmentPlayerLiveBinding playerLiveBinding4 = this.binding;
        if (playerLiveBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Mirror of the dislike handler with the roles swapped, sending "LIKE_ACTION" and
        // unselecting dislike.
        playerLiveBinding4.likeButton.setOnClickListener(v -> {
            ImageButton likeButton = getBinding().likeButton;
            Intrinsics.checkNotNullExpressionValue(likeButton, "binding.likeButton");
            if (likeButton.isSelected()) {
                ImageButton likeButton1 = getBinding().likeButton;
                Intrinsics.checkNotNullExpressionValue(likeButton1, "binding.likeButton");
                likeButton1.setSelected(false);
            } else {
                enableView(getBinding().likeButton);
                ImageButton likeButton1 = getBinding().likeButton;
                Intrinsics.checkNotNullExpressionValue(likeButton1, "binding.likeButton");
                likeButton1.setSelected(true);
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(hostActivity);
                    if (mediaController != null) {
                        MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
                        if (transportControls != null) {
                            transportControls.sendCustomAction("LIKE_ACTION", null);
                        }
                    }
                }
            }
            ImageButton dislikeButton = getBinding().dislikeButton;
            Intrinsics.checkNotNullExpressionValue(dislikeButton, "binding.dislikeButton");
            dislikeButton.setSelected(false);
            showFeedbackToast();
        });
        FragmentPlayerLiveBinding playerLiveBinding5 = this.binding;
        if (playerLiveBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        playerLiveBinding5.contentBannerView.s(350, 250, 300, 250);
        FragmentPlayerLiveBinding playerLiveBinding6 = this.binding;
        if (playerLiveBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        com.tritondigital.ads.f_2 contentBannerView = playerLiveBinding6.contentBannerView;
        Intrinsics.checkNotNullExpressionValue(contentBannerView, "binding.contentBannerView");
        // Callbacks a and b both fall back to station artwork; c does nothing.
        contentBannerView.setListener(new com.tritondigital.ads.f_2.a() {
            @Override
            public void a(com.tritondigital.ads.f_2 bannerView) {
                Intrinsics.checkNotNullParameter(bannerView, "bannerView");
                loadFallbackArtwork();
            }

            @Override
            public void b(com.tritondigital.ads.f_2 bannerView, int errorCode) {
                Intrinsics.checkNotNullParameter(bannerView, "bannerView");
                loadFallbackArtwork();
            }

            @Override
            public void c(com.tritondigital.ads.f_2 bannerView) {
                Intrinsics.checkNotNullParameter(bannerView, "bannerView");
            }
        });
        FragmentPlayerLiveBinding playerLiveBinding7 = this.binding;
        if (playerLiveBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Opens the details overlay for the current station as a child fragment after tracking the
        // overflow screen (as the clip player's overlay does); a null station is passed through to
        // newInstance as is.
        playerLiveBinding7.overflowMenuButton.setOnClickListener(v -> {
            AnalyticsManager tracker = this.analyticsHelper;
            if (tracker != null) {
                tracker.trackScreen(AppConstants.ScreenNames.SCREEN_REF.getPlayerOverflowScreen());
            }
            DetailsOverlayFragment overlay = DetailsOverlayFragment.Companion.newInstance(
                    AppConstants.OverlayType.STATION_PLAYER_DETAILS_OVERLAY, -1, this.station, null, false);
            // The transaction uses the popup enter and exit animations for both directions, the
            // detail_overlay_container id and the "tag_details_overlay_fragment" tag.
            getChildFragmentManager().beginTransaction().setPrimaryNavigationFragment(overlay)
                    .setCustomAnimations(R.anim.popup_window_enter, R.anim.popup_window_exit,
                    R.anim.popup_window_enter, R.anim.popup_window_exit)
                    .add(R.id.detail_overlay_container, overlay).addToBackStack("tag_details_overlay_fragment").commit();
        });
        hideSkipButtons();
        MainViewModel mainViewModel = getMainViewModel();
        if (mainViewModel != null) {
            // Observed with the view's lifecycle owner, so the observer is removed when the view
            // is destroyed and re-added for each new view.
            LiveData usbConnectedLiveData = mainViewModel.getUsbConnectedLiveData();
            if (usbConnectedLiveData != null) {
                usbConnectedLiveData.observe(getViewLifecycleOwner(), this.usbConnectedObserver);
            }
        }
        // A new receiver is built each time a view is created, and the flag and field are set only
        // when registration really happened, so onDestroyView unregisters only that instance.
        IntentFilter intentFilter = new IntentFilter("AD_BROADCAST");
        AdReceiver receiver = new AdReceiver(new WeakReference<>(this));
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
            this.adReceiver = receiver;
            this.adReceiverRegistered = true;
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * The presenter closes the player on a PlayEvent; as in the exclusive player, the host
     * listener closes it.
     */
    @Override
    public void closePlayer(boolean isOffline) {
        WeakReference<PlayerFragment.PlayerListener> reference = getListener();
        PlayerFragment.PlayerListener listener = reference != null ? reference.get() : null;
        if (listener != null) {
            listener.closePlayer();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_live;
    }

    @Override
    public void setMuted(boolean mute) {
        this.notAvailable = mute;
        if (mute) {
            Context context = getContext();
            if (context != null) {
                AppHelper appHelper = AppHelper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(context, "it");
                String string = getString(R.string.sorry_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sorry_not_available)");
                appHelper.createAlertDialog(context, null, string, null, null, null, null);
            }
        }
    }

    /**
     * Counterpart of registerCallback; it passes the same mediaCallback instance to the
     * controller's m, as onPause does.
     */
    public final void unregisterCallback() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.unregisterCallback(this.mediaCallback);
            }
        }
    }
}
