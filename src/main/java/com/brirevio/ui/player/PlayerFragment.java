/*
 * An abstract base for player screens that keeps title, subtitle, status, artwork and transport
 * buttons in step with the activity's MediaControllerCompat. It turns taps on those buttons into
 * transport-control calls. onResume pushes the current state into updatePlayback, registers
 * mediaCallback, subscribes to the event bus and adds a Cast session listener, and onPause removes
 * all three. State changes flow from mediaCallback into onPlaybackStateChanged, which first calls
 * the subclass's updatePlayback and then updates buttons, the title or an error toast. View
 * references start null and come in through setters, and every use checks for null, so a subclass
 * may leave any view unset.
 */
package com.brirevio.ui.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.BaseEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.IndexEvent;
import com.brirevio.event.PreviousEvent;
import com.brirevio.event.RefreshEvent;
import com.brirevio.model.AppLogging;
import com.brirevio.home.model.StationSnapshot;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.playerComponents.PlaybackPositionUtils;
import com.brirevio.ui.player.exclusive.ExclusivePlayerFragment2;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AppHelper;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.extensions.MediaExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base Player Fragment implementation to represent a PlayerFragment which will provide base player interactions and UI.
 */
public abstract class PlayerFragment extends BaseFragment {

    /**
     * The constructor is private and Companion declares no members, so this field holds the only
     * instance.
     */
    public static final Companion Companion = new Companion();

    public interface PlayerListener {
        void openContent(AppConstants.ContentType contentType, int position);
        void closePlayer();
        void selectIndex(int index);

        /**
         * The rewind player's card sheet moved to a BottomSheetBehavior state; a host that does
         * not follow the sheet ignores it.
         */
        default void onBottomSheetStateChanged(int state) {
        }
    }

    private final String serviceName = "PLAYER_SERVICE";

    /**
     * These three are public, are not assigned in this class and are filled by
     * PlayerFieldInjector; onResume, the click handlers and onActivityResult call rxEventBus and
     * networkConnectionWatcher directly, so both must be set before then.
     */
    public EventBus rxEventBus;
    public NetworkMonitor networkConnectionWatcher;
    public AnalyticsManager analyticsManager;

    private ProgressBar loadingBar;
    private ProgressBar progressBar;
    
    private TextView titleView;
    private TextView subtitleView;
    private TextView statusView;
    
    private ImageView logoView;
    private ImageView artworkView;
    private ImageView nextButton;
    private ImageButton previousButton;
    private ImageButton playButton;
    private ImageView menuButton;

    /**
     * Held weakly so the fragment does not keep its host alive; if the reference has been cleared,
     * closePlayer is simply skipped.
     */
    private WeakReference<PlayerListener> listener;

    /**
     * The controller that mediaCallback was registered on; onPause unregisters from this same
     * instance, so it must always be the one registration used.
     */
    private MediaControllerCompat mediaController;
    /**
     * Both are kept from onResume so that onPause can remove exactly the listener it added.
     */
    private SessionManager sessionManager;
    private SessionManagerListener<CastSession> castSessionListener;
    /**
     * Set when a state of 7 (error) arrives with an error code other than 217, right after mediaCallback is
     * removed; the next play, previous or next tap clears it and re-attaches the controller before
     * acting, which restores updates.
     */
    private boolean castPending;

    /**
     * Set to the play selector drawable in onViewCreated before onViewSetup runs, so a subclass
     * already sees it there.
     */
    private Integer iconResId;

    /**
     * Key read from the controller's extras bundle to label statusView; when the entry is absent, the
     * available-devices label is shown.
     */
    private final String castNameKey = "com.brirevio.player.CAST_NAME";
    /**
     * Holds the event-bus subscription made in onResume; onPause clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both callbacks drop null input and calls that arrive while getContext() is null, meaning the
     * fragment is detached, so getString and view updates are never reached then.
     */
    private final MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata == null || getContext() == null) return;
            updateMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (getContext() == null || state == null) return;
            // Qualified with PlayerFragment.this because the callback has a method of the same
            // name; an unqualified call would recurse into the callback.
            PlayerFragment.this.onPlaybackStateChanged(state);
        }
    };

    /**
     * Reconnects to the media controller when the bus reports a {@link PreviousEvent}.
     */
    private final Function1<BaseEvent, Unit> eventHandler = baseEvent -> {
        // Any other event type is ignored. connectMediaController posts a RefreshEvent rather than
        // a PreviousEvent, so reconnecting does not trigger this handler again.
        if (baseEvent instanceof PreviousEvent) {
            connectMediaController();
        }
        return Unit.INSTANCE;
    };

    public final NetworkMonitor getNetworkConnectionWatcher() {
        return networkConnectionWatcher;
    }

    public final EventBus getRxEventBus() {
        return rxEventBus;
    }

    public final ImageButton getPreviousButton() {
        return previousButton;
    }

    public final void setPreviousButton(ImageButton previousButton) {
        this.previousButton = previousButton;
    }

    protected final boolean isCastPending() {
        return castPending;
    }

    protected final void setCastPending(boolean castPending) {
        this.castPending = castPending;
    }

    public final void setLogoView(ImageView logoView) {
        this.logoView = logoView;
    }

    public final ImageView getNextButton() {
        return nextButton;
    }

    public final void setNextButton(ImageView nextButton) {
        this.nextButton = nextButton;
    }

    public final ImageButton getPlayButton() {
        return playButton;
    }

    public final void setPlayButton(ImageButton playButton) {
        this.playButton = playButton;
    }

    public final Integer getIconResId() {
        return iconResId;
    }

    public final void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setLoadingBar(ProgressBar loadingBar) {
        this.loadingBar = loadingBar;
    }

    public static final class Companion {
        private Companion() {}
    }

    /**
     * The views are passed in rather than taken from fields, and either one may be null.
     */
    protected final void showLoading(ProgressBar progressBar, ImageView loadingIcon) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (loadingIcon != null) loadingIcon.setVisibility(View.VISIBLE);
    }

    protected final void hideLoading(ProgressBar progressBar, ImageView loadingIcon) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (loadingIcon != null) loadingIcon.setVisibility(View.GONE);
    }

    /**
     * Hook reached only when the state is 200; by default it does nothing.
     */
    protected void onCustomState() { }
    /**
     * Called first on every state change and again in onResume, where state may be null;
     * isInactive is true for a null state or when the state's actions offer play (isFlag4).
     */
    protected abstract void updatePlayback(boolean isInactive, PlaybackStateCompat state);

    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Runs before the branches below, so subclasses see every state, including those where
        // this method returns early.
        updatePlayback(isStateInactive(state), state);
        
        if (statusView != null) {
            // The status prefers a name stored under castNameKey in the controller's extras;
            // with no controller, no bundle or no entry it falls back to the available-devices
            // string.
            Bundle extras = mediaController != null ? mediaController.getExtras() : null;
            String name = extras != null ? extras.getString(castNameKey) : null;
            statusView.setText(name != null ? name : getString(R.string.station_detail_available_devices_label));
        }

        // A state of 8 or 6 puts the buffering text in the title; ExclusivePlayerFragment2 instances
        // return first and keep their own title.
        if (state.getState() == 8 || state.getState() == 6) {
            if (this instanceof ExclusivePlayerFragment2) return;
            if (titleView != null) titleView.setText(getString(R.string.player_buffering_text));
        } else if (state.getState() == 7) {
            // Unless the error code is 217, the callback is removed and castPending is set, so no more
            // updates arrive until a button tap re-attaches. The toast appears either way and
            // shows the error message, or the generic player error when there is none.
            if (state.getErrorCode() != 217) {
                if (mediaController != null) mediaController.unregisterCallback(mediaCallback);
                castPending = true;
            }
            CharSequence error = state.getErrorMessage();
            if (error == null) {
                error = getString(R.string.error_low_level_player_error);
            }
            AppHelper.INSTANCE.showToast(getContext(), error, false, false);
        } else if (state.getState() == 200) {
            onCustomState();
        } else {
            // All other values pass the actions to PlaybackPositionUtils to enable or disable the
            // skip-forward (previousButton) and skip-backward (playButton) buttons, except in ExclusivePlayerFragment2, and then re-read metadata from
            // the controller.
            long actions = state.getActions();
            if (!(this instanceof ExclusivePlayerFragment2)) {
                if (previousButton != null) {
                    if (PlaybackPositionUtils.companion.isFlag32(actions)) enableView(previousButton);
                    else disableView(previousButton);
                }
                if (playButton != null) {
                    if (PlaybackPositionUtils.companion.isFlag16(actions)) enableView(playButton);
                    else disableView(playButton);
                }
            }
            refreshMetadata();
        }
    }

    /**
     * With pending true the progress bar is shown and artwork, title and subtitle are dimmed to
     * half opacity; with false the bar is hidden and full opacity returns. The cast listener calls
     * it with "connecting" and true, or with a device name or the devices label and false.
     */
    private void updateStatus(String status, boolean pending) {
        if (statusView != null) statusView.setText(status);
        if (pending) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (artworkView != null) artworkView.setAlpha(0.5f);
            if (titleView != null) titleView.setAlpha(0.5f);
            if (subtitleView != null) subtitleView.setAlpha(0.5f);
        } else {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (artworkView != null) artworkView.setAlpha(1.0f);
            if (titleView != null) titleView.setAlpha(1.0f);
            if (subtitleView != null) subtitleView.setAlpha(1.0f);
        }
    }

    /**
     * A null state counts as inactive, so a caller with no controller gets true.
     */
    private boolean isStateInactive(PlaybackStateCompat state) {
        return state == null || PlaybackPositionUtils.companion.isFlag4(state.getActions());
    }

    /**
     * Triggers standard error feedback if network is unavailable during user interactions.
     */
    private void showNoNetworkError() {
        AppHelper.INSTANCE.showStringResource(getContext(), R.string.error_no_network, false, false);
    }

    /**
     * Shows the cast connection state in the status view.
     */
    private final class CastSessionListener implements SessionManagerListener<CastSession> {
        /**
         * Suspending and ending do nothing; resuming and starting show the connecting text with the
         * pending look; an end or a failed start or resume restores the available-devices label
         * without it.
         */
        @Override public void onSessionSuspended(CastSession session, int error) {}
        @Override public void onSessionResuming(CastSession session, String sessionId) {
            updateStatus(getString(R.string.connecting), true);
        }
        @Override public void onSessionEnding(CastSession session) {}
        @Override public void onSessionEnded(CastSession session, int error) {
            updateStatus(getString(R.string.station_detail_available_devices_label), false);
        }
        @Override public void onSessionStarting(CastSession session) {
            updateStatus(getString(R.string.connecting), true);
        }
        @Override public void onSessionResumeFailed(CastSession session, int error) {
            updateStatus(getString(R.string.station_detail_available_devices_label), false);
        }
        @Override public void onSessionStartFailed(CastSession session, int error) {
            updateStatus(getString(R.string.station_detail_available_devices_label), false);
        }
        @Override
        public void onSessionResumed(CastSession session, boolean resumed) {
            // The device name comes from the session's cast device; when either is null, the status
            // stays as it was.
            CastDevice device = session.getCastDevice();
            String name = device != null ? device.getFriendlyName() : null;
            if (name != null) updateStatus(name, false);
        }
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // Unlike onSessionResumed, this checks for a null session before reading it.
            if (session == null) return;
            CastDevice device = session.getCastDevice();
            String name = device != null ? device.getFriendlyName() : null;
            if (name != null) updateStatus(name, false);
        }
    }

    /**
     * Does nothing when the fragment has no activity or the activity has no controller, and then
     * keeps the old mediaController. Otherwise it stores the controller, registers mediaCallback,
     * pushes the current metadata and posts a RefreshEvent. It runs from onResume and on each
     * PreviousEvent.
     */
    private final void connectMediaController() {
        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        if (controller != null) {
            mediaController = controller;
            if (controller != null) {
                controller.registerCallback(mediaCallback);
            }
            refreshMetadata();
            rxEventBus.post(new RefreshEvent());
        }
    }

    /**
     * Reads the activity's controller fresh instead of mediaController, so it works in onResume
     * before connectMediaController has run.
     */
    protected final boolean isPlaybackInactive() {
        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        return isStateInactive(controller != null ? controller.getPlaybackState() : null);
    }

    /**
     * When offline, the tap is refused with the no-network toast unless mediaController exists and
     * its PlaybackInfo has the local playback type (1); when online, that check is skipped. A pending cast
     * re-attaches the controller before the subclass's startPlayback runs.
     */
    public void onNextClicked() {
        if (!networkConnectionWatcher.isConnected()) {
            MediaControllerCompat controller = mediaController;
            if (controller == null) {
                showNoNetworkError();
                return;
            }
            MediaControllerCompat.PlaybackInfo playbackInfo = controller.getPlaybackInfo();
            if (playbackInfo == null || playbackInfo.getPlaybackType() != 1) {
                showNoNetworkError();
                return;
            }
        }

        if (castPending) {
            castPending = false;
            attachMediaController();
        }

        startPlayback();
    }

    /**
     * Uses the same network and castPending gate as onNextClicked, then skips to the next item through the
     * transport controls of the activity's controller; nothing happens when either is missing.
     */
    public void onPreviousClicked() {
        if (!networkConnectionWatcher.isConnected()) {
            MediaControllerCompat controller = mediaController;
            if (controller == null) {
                showNoNetworkError();
                return;
            }
            MediaControllerCompat.PlaybackInfo playbackInfo = controller.getPlaybackInfo();
            if (playbackInfo == null || playbackInfo.getPlaybackType() != 1) {
                showNoNetworkError();
                return;
            }
        }

        if (castPending) {
            castPending = false;
            attachMediaController();
        }

        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) controls.skipToNext();
        }
    }

    /**
     * Only views already set when this runs get listeners. It runs after onViewSetup, so views
     * assigned there are wired, but a setter called later leaves its view without a click handler.
     */
    private void setupButtonListeners() {
        if (previousButton != null) {
            previousButton.setOnClickListener(v -> onPreviousClicked());
        }
        if (playButton != null) {
            // The play button repeats the same gate inline and then skips to the previous item.
            playButton.setOnClickListener(v -> {
                if (!networkConnectionWatcher.isConnected()) {
                    MediaControllerCompat controller = mediaController;
                    if (controller == null) {
                        showNoNetworkError();
                        return;
                    }
                    MediaControllerCompat.PlaybackInfo playbackInfo = controller.getPlaybackInfo();
                    if (playbackInfo == null || playbackInfo.getPlaybackType() != 1) {
                        showNoNetworkError();
                        return;
                    }
                }

                if (castPending) {
                    castPending = false;
                    attachMediaController();
                }

                MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
                if (controller != null) {
                    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
                    if (controls != null) controls.skipToPrevious();
                }
            });
        }
        if (menuButton != null) {
            // The menu button closes the player through the host listener, if the listener is
            // still reachable.
            menuButton.setOnClickListener(v -> {
                WeakReference<PlayerListener> l = listener;
                PlayerListener pl = (l != null) ? l.get() : null;
                if (pl != null) {
                    pl.closePlayer();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> onNextClicked());
        }
    }

    /**
     * A missing or disabled route button ignores the forwarded tap.
     */
    private final void performButtonClick(MediaRouteButton button) {
        if (button != null && button.isEnabled()) {
            button.performClick();
        }
    }

    public abstract void startPlayback();

    /**
     * Open for overriding; title and subtitle text come from MediaExtensionsKt helpers applied to
     * metadata.
     */
    public void updateMetadata(MediaMetadataCompat metadata) {
        if (titleView != null) {
            titleView.setText(MediaExtensionsKt.getDisplayTitle(metadata));
        }
        if (subtitleView != null) {
            subtitleView.setText(MediaExtensionsKt.getSubtitle(metadata));
        }
    }

    /**
     * Manually retrieves current metadata from the media controller and updates UI elements.
     */
    protected final void refreshMetadata() {
        // Uses the activity's controller rather than mediaController, so it works before a
        // callback is attached; when metadata is null, the current text is left as it is.
        if (getActivity() != null) {
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
            MediaMetadataCompat metadata = controller != null ? controller.getMetadata() : null;
            if (metadata != null) {
                updateMetadata(metadata);
            }
        }
    }

    public final TextView getSubtitleView() { return subtitleView; }
    public final TextView getTitleView() { return titleView; }

    public final void setTitleView(TextView titleView) { this.titleView = titleView; }

    public final void setSubtitleView(TextView subtitleView) { this.subtitleView = subtitleView; }

    public final void setArtworkView(ImageView artworkView) { this.artworkView = artworkView; }

    public final void setStatusView(TextView statusView) { this.statusView = statusView; }

    public final void setMenuButton(ImageView menuButton) { this.menuButton = menuButton; }

    // Getters beside the setters, so that Kotlin subclasses assign the views as properties.
    public final ImageView getMenuButton() { return menuButton; }
    public final ImageView getArtworkView() { return artworkView; }
    public final ImageView getLogoView() { return logoView; }
    public final TextView getStatusView() { return statusView; }
    public final ProgressBar getProgressBar() { return progressBar; }
    public final ProgressBar getLoadingBar() { return loadingBar; }

    protected final void disableView(View view) {
        if (view != null) view.setEnabled(false);
    }

    protected final void enableView(View view) {
        if (view != null) view.setEnabled(true);
    }

    public final WeakReference<PlayerListener> getListener() {
        return listener;
    }

    public final void setListener(WeakReference<PlayerListener> listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the getOptionOne request with RESULT_OK and data. An index of -1 posts
        // nothing, and any other value is posted; for example, index 3 becomes IndexEvent(3).
        if (requestCode == AppConstants.INSTANCE.getOptionOne() && resultCode == Activity.RESULT_OK && data != null) {
            StationSnapshot snapshot = (StationSnapshot) data.getParcelableExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.getStationIntentModelKey());
            if (snapshot != null) {
                Number state = snapshot.getId();
                Number targetIndex = (state.intValue() != -1) ? state : null;
                if (targetIndex != null) {
                    int index = targetIndex.intValue();
                    rxEventBus.post(new IndexEvent(index));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icon is set and onViewSetup runs before the click listeners are installed, so views
        // that subclasses assign there get wired.
        setIconResId(R.drawable.ic_play_selector);
        onViewSetup();
        
        TextView tv = getTitleView();
        if (tv != null) {
            // Selecting the title lets it scroll when its layout uses marquee ellipsizing.
            tv.setSelected(true);
        }

        setupButtonListeners();
        if (statusView != null) {
            // A tap anywhere on the status label is forwarded as a click on the
            // chromecast_button_bottom MediaRouteButton in this view.
            statusView.setOnClickListener(v -> {
                MediaRouteButton button = (MediaRouteButton) view.findViewById(R.id.chromecast_button_bottom);
                performButtonClick(button);
            });
        }
    }

    /**
     * Hook for subclasses to assign their views through the setters; by default it does nothing.
     */
    public void onViewSetup() { }

    @Override
    protected int getActionBarType() { return 0; }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the current state before any callback is attached, so the UI is right even if no
        // change event arrives.
        boolean inactive = isPlaybackInactive();
        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        updatePlayback(inactive, controller != null ? controller.getPlaybackState() : null);
        connectMediaController();
        
        // A new subscription is added on each resume and disposables is cleared in onPause,
        // so it is only live between the two.
        disposables.add(rxEventBus.getEvents().subscribe(new FunctionConsumer(eventHandler)));

        if (AppHelper.INSTANCE.isGooglePlayServicesAvailable(getContext())) {
            // Failures while getting CastContext or adding the listener are caught and logged, and
            // the cast status is then simply not tracked.
            try {
                Context context = getContext();
                CastContext castContext = (context != null) ? CastContext.getSharedInstance(context) : null;
                sessionManager = (castContext != null) ? castContext.getSessionManager() : null;
                CastSessionListener listener = new CastSessionListener();
                castSessionListener = listener;
                if (sessionManager != null) {
                    sessionManager.addSessionManagerListener(listener, CastSession.class);
                }
            } catch (Throwable e) {
                AppLogging.Companion.log(6, "onResume " + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        // Undoes onResume's registrations so that no cast, bus or media callback reaches the views
        // while the fragment is paused.
        super.onPause();
        if (sessionManager != null) {
            sessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
        }
        disposables.clear();
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties viewCache17 when the view is destroyed, so findCachedView does not return views from
     * a hierarchy that is gone.
     */
    @Override
    public void clearViewCache() {
        HashMap map = viewCache17;
        if (map != null) map.clear();
    }

    /**
     * Unlike connectMediaController, this sets mediaController to null when there is no
     * controller, and it neither refreshes metadata nor posts events.
     */
    protected final void attachMediaController() {
        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        mediaController = controller;
        if (controller != null) {
            controller.registerCallback(mediaCallback);
        }
    }

    protected final void resetPlayer() {
        MediaControllerCompat controller = (getActivity() != null) ? MediaControllerCompat.getMediaController(getActivity()) : null;
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            // Sends the "reset" custom action; nothing happens without an
            // activity or a controller.
            if (controls != null) controls.sendCustomAction("reset", null);
        }
    }

    /**
     * Common handler for playback failures.
     */
    public final void onUnableToPlay(boolean showToast) {
        // The toast is optional, but the player is closed either way.
        if (showToast) {
            AppHelper.INSTANCE.showStringResource(getContext(), R.string.unable_to_play, false, false);
        }
        WeakReference<PlayerListener> l = listener;
        PlayerListener pl = (l != null) ? l.get() : null;
        if (pl != null) {
            pl.closePlayer();
        }
    }

    public final AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap viewCache17;
    
    public final boolean hasDetailOverlay() {
        // True when the child fragment manager finds a fragment in detail_overlay_container.
        return getChildFragmentManager().findFragmentById(R.id.detail_overlay_container) != null;
    }

    public final void popChildFragments() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public View findCachedView(int id) {
        // The first lookup for an id searches getView() and caches the result. A miss is stored as
        // null, so later calls search again; a hit is returned without findViewById until
        // clearViewCache runs. Without a root view it returns null and caches nothing.
        if (viewCache17 == null) {
            viewCache17 = new HashMap();
        }
        View view = (View) viewCache17.get(id);
        if (view == null) {
            View mainView = getView();
            if (mainView == null) return null;
            view = mainView.findViewById(id);
            viewCache17.put(id, view);
        }
        return view;
    }
}
