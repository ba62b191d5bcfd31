/*
 * Shows the detail screen for one radio station, chosen by the stid argument, and acts as the view
 * side of a presenter pair. User actions such as the play FAB, pull-to-refresh, the overlay
 * button, see-live and back go to the PlayerScreen presenter. The presenter calls back through the
 * PlaybackView methods to fill the header, the station list, ads and toolbar state. The list is a
 * RecyclerView whose ListItemAdapter is rebuilt by showEvents and then patched in place by
 * updateMetadata, updateNowPlaying and playback-state listeners. A MediaControllerCompat from the
 * host activity is taken in onViewCreated and onResume, and its callback re-binds the presenter on
 * every metadata or playback change.
 */
package com.brirevio.station.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import com.brirevio.base.BaseFragment;
import com.brirevio.StationDetailsQuery;
import com.brirevio.StationDetailsQuery.StationModuleNode;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.IndexEvent;
import com.brirevio.event.PlaybackRequestEvent;
import com.brirevio.event.PodcastRecord;
import com.brirevio.event.StationNodeState;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.navigation.PageNavigator;
import com.brirevio.model.FeedData;
import com.brirevio.home.model.StationSnapshot;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.model2.ModuleType;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerFragment2;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.shared.FragmentActionBarDetails;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.RecentEventCard;
import com.brirevio.ui.shared.adapter.card.TrackCardItem;
import com.brirevio.ui.shared.adapter.delegates.BaseCarouselDelegate;
import com.brirevio.ui.shared.adapter.delegates.CarouselHighlightFactory;
import com.brirevio.ui.shared.adapter.delegates.CurrentlyPlayingDelegate;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentAltDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentMainDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentWithPrefsBetaFactory;
import com.brirevio.ui.shared.adapter.delegates.NewStationDelegate;
import com.brirevio.ui.shared.adapter.delegates.TitleFactory;
import com.brirevio.ui.shared.adapter.delegates.WebViewDelegate;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.StationDetailsBackgroundFrameLayout;
import com.brirevio.util.AdManager;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AppHelper;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;
import com.brirevio.util.CustomTabHelper;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.NavigationHelper;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each PlaybackView method here is a small view update or navigation step. View lookups go through
 * findCachedView and tolerate a missing view, so most calls that arrive before onViewCreated or
 * after onDestroyView change nothing on screen.
 */
public final class StationDetailsFragment extends BaseFragment implements PlaybackView {
    /**
     * Holds the newInstance factory, which packs the arguments that this fragment later reads
     * back.
     */
    public static final Companion companion = new Companion(null);
    /**
     * One callback instance is kept so the same object can be registered in onResume and
     * unregistered in onPause and onDestroyView.
     */
    private final MediaControllerCallback mediaCallback;
    /**
     * Duration in milliseconds of the FAB scale animation in showEmptyState; the constructor sets
     * it to 250.
     */
    private final long animationDuration;
    /**
     * Lazily resolves the host MainActivity's MainViewModel on first use. If the activity is not a
     * MainActivity at that moment, null is computed and kept, so getMainScreen keeps returning
     * null afterwards.
     */
    private final Lazy mainFragment;
    /**
     * Controller of the activity's media session, set in onViewCreated and onResume and cleared in
     * onDestroyView. While it is null, the FAB click and the callback unregistering do nothing.
     */
    private MediaControllerCompat mediaController;
    /**
     * Must be assigned before onViewCreated, because that method and every lifecycle method below
     * dereference it without a null check.
     */
    public PlayerScreen presenter;
    /**
     * Last favorite button found by setControlsEnabled, which looks it up on each call instead of
     * through the view cache.
     */
    private ImageButton favoriteButton;
    /**
     * These collaborators are used without null checks: analytics in showTitle and
     * showDetailsOverlay, the ad manager in the ad and navigation methods, and the bus and
     * preferences in createAdapter. They must be set before those paths run.
     */
    public AnalyticsManager analyticsManager;
    public EventBus rxEventBus;
    public RecentEventFormatter eventFormatter;
    public AppPreferences sharedPrefsManager;
    public AccountRepository accountRepository;
    public AdManager adManager;
    public RoomRadioDatabase roomDatabase;
    public BlurUtils blurUtils;
    public BranchShareManager sharedUtils;
    /**
     * Receives a station id and a playback state from PlayerController, where onResume registers
     * it, and pushes that state into the current list adapter.
     */
    private Function2<? super Integer, ? super Integer, Unit> itemMoveListener;
    /**
     * Map from view id to View used by findCachedView; it is created on the first lookup and
     * emptied by clearViewCache.
     */
    private HashMap viewCache;
    /**
     * Holds the first non-null title passed to showTitle. Once it is set, showTitle stops tracking
     * the screen, and the stored value is reused in the overlay screen name.
     */
    private String screenTitle;

    /**
     * Builds a fresh delegate manager for every ListItemAdapter that showEvents creates. Each
     * delegate that needs the event bus or preferences gets the value the fragment field holds at
     * call time.
     */
    private final AdapterDelegateManager createAdapter()
    {
        final AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
        adapterDelegateManager.addDelegate(new TitleFactory());
        final EventBus rxEventBus = this.rxEventBus;
        final AppPreferences sharedPrefsManager = this.sharedPrefsManager;
        adapterDelegateManager.addDelegate(new GeneralContentAltDelegate(rxEventBus, sharedPrefsManager));
        adapterDelegateManager.addDelegate(new NewStationDelegate());
        final EventBus rxEventBus2 = this.rxEventBus;
        adapterDelegateManager.addDelegate(new CarouselHighlightFactory(rxEventBus2));
        adapterDelegateManager.addDelegate(new WebViewDelegate());
        adapterDelegateManager.addDelegate(new ErrorItemDelegate());
        final EventBus rxEventBus3 = this.rxEventBus;
        final AppPreferences sharedPrefsManager2 = this.sharedPrefsManager;
        adapterDelegateManager.addDelegate(new GeneralContentMainDelegate(rxEventBus3, sharedPrefsManager2));
        final EventBus rxEventBus4 = this.rxEventBus;
        final AppPreferences sharedPrefsManager3 = this.sharedPrefsManager;
        adapterDelegateManager.addDelegate(new GeneralContentWithPrefsBetaFactory(rxEventBus4, sharedPrefsManager3));
        final EventBus rxEventBus5 = this.rxEventBus;
        final AppPreferences sharedPrefsManager4 = this.sharedPrefsManager;
        adapterDelegateManager.addDelegate(new GeneralContentDelegate(rxEventBus5, sharedPrefsManager4));
        adapterDelegateManager.addDelegate(new CurrentlyPlayingDelegate());
        final EventBus rxEventBus6 = this.rxEventBus;
        adapterDelegateManager.addDelegate(new BaseCarouselDelegate(rxEventBus6));
        return adapterDelegateManager;
    }

    /**
     * Chooses the FAB icon. Not playing gives the play icon, and playing while pausable gives
     * pause. Playing, not pausable, with checkMetadata true and metadata that canPause also gives
     * pause. Every other playing case gives stop.
     */
    private final int getPlayIconRes(final Context context, final boolean isPlaying, final boolean isPausable, final boolean checkMetadata) {
        int iconRes = R.drawable.ic_pause_selector;
        if (isPlaying) {
            if (!isPausable) {
                if (checkMetadata) {
                    // Metadata is read from the MediaPlayerController instance, not from this
                    // fragment's mediaController field.
                    final MediaMetadataCompat metadata = MediaPlayerController.Companion.create(MediaPlayerController.Companion, context, null, 2, null)
                            .getMetadata();
                    if (metadata != null && MediaExtensionsKt.canPause(metadata)) {
                        return iconRes;
                    }
                }
                // Reached when the stream is not pausable and checkMetadata is false, or no
                // metadata exists, or the metadata cannot pause.
                iconRes = R.drawable.ic_stop_selector;
            }
        }
        else {
            iconRes = R.drawable.ic_play_selector;
        }
        return iconRes;
    }

    /**
     * Returns null when the host is not a MainActivity; showHeader checks for that.
     */
    private final MainViewModel getMainScreen() {
        return (MainViewModel) this.mainFragment.getValue();
    }

    /**
     * Fetches the activity's current controller again and hands it to the presenter, but leaves
     * the mediaController field as it is. Does nothing when the fragment is detached or the
     * activity has no controller.
     */
    private final void bindMediaController() {
        final FragmentActivity activity = this.getActivity();
        MediaControllerCompat mediaControllerCompat;
        if (activity != null) {
            mediaControllerCompat = MediaControllerCompat.getMediaController(activity);
        }
        else {
            mediaControllerCompat = null;
        }
        if (mediaControllerCompat != null) {
            final PlayerScreen presenter = this.presenter;
            presenter.setMediaController(mediaControllerCompat);
        }
    }

    /**
     * True only when the player container holds a PlayerFragment2 whose view model reports an
     * expanded state for the same station id as this screen's stid argument. The result is passed
     * into the details overlay.
     */
    private final boolean isPlayerActive() {
        final FragmentActivity activity = this.getActivity();
        Fragment fragment;
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                fragment = supportFragmentManager.findFragmentById(R.id.player_fragment_container);
            }
            else {
                fragment = null;
            }
        }
        else {
            fragment = null;
        }
        final boolean isPlayerFragment = fragment instanceof PlayerFragment2;
        boolean active = false;
        if (isPlayerFragment) {
            // The view model is scoped to the player fragment, so this reads that fragment's
            // state, not state owned by this screen.
            final PlayerViewModel playerViewModel = ViewModelProviders.of(fragment).get(PlayerViewModel.class);
            if (playerViewModel.getPlayerState().getSheetExpanded() && playerViewModel.getActiveId() == this.getPosition()) {
                active = true;
            }
        }
        return active;
    }

    /**
     * Bound to the FAB; the presenter receives the controller to toggle playback. Before
     * onViewCreated or after onDestroyView the field is null and the click is ignored.
     */
    private final void startPlayback() {
        final MediaControllerCompat mediaController = this.mediaController;
        if (mediaController != null) {
            final PlayerScreen presenter = this.presenter;
            presenter.unsetMediaController(mediaController);
        }
    }

    /**
     * Opens the station overlay for the presenter's current station in the overlay container. It
     * uses the popup animations for enter, exit and their back-stack reverse, and adds the
     * transaction to the back stack under a tag so Back closes it. isOverlayShowing checks this
     * same container.
     */
    private final void showDetailsOverlay() {
        final DetailsOverlayFragment.Companion companion = DetailsOverlayFragment.Companion;
        final AppConstants.OverlayType overlayType = AppConstants.OverlayType.STATION_DETAILS_OVERLAY;
        final PlayerScreen presenter = this.presenter;
        final DetailsOverlayFragment overlay = companion.newInstance(overlayType, -1, presenter.getPlaylistState(), null, this.isPlayerActive());
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if (transaction != null) {
                    final FragmentTransaction primaryTransaction = transaction.setPrimaryNavigationFragment(overlay);
                    if (primaryTransaction != null) {
                        final FragmentTransaction animatedTransaction = primaryTransaction.setCustomAnimations(R.anim.popup_window_enter,
                                R.anim.popup_window_exit, R.anim.popup_window_enter, R.anim.popup_window_exit);
                        if (animatedTransaction != null) {
                            final FragmentTransaction addTransaction = animatedTransaction.add(R.id.main_details_overlay_container, overlay);
                            if (addTransaction != null) {
                                final FragmentTransaction backStackTransaction = addTransaction.addToBackStack("tag_details_overlay_fragment");
                                if (backStackTransaction != null) {
                                    backStackTransaction.commit();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The tracked name is prefix, title and suffix. While screenTitle is still null, the
        // concatenation embeds the text null.
        final AnalyticsManager analyticsManager = this.analyticsManager;
        final AppConstants.ScreenNames.ScreenNameValues screenNames = AppConstants.ScreenNames.SCREEN_REF;
        analyticsManager.trackScreen(screenNames.getStationDetailPagePrefix() + this.screenTitle + screenNames.getOverflowSuffix());
    }

    public StationDetailsFragment() {
        this.animationDuration = 250L;
        this.mediaCallback = new MediaControllerCallback();
        this.mainFragment = LazyKt.lazy(() -> {
            final FragmentActivity activity = this.getActivity();
            final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            return mainActivity != null ? mainActivity.getMainViewModel() : null;
        });
        this.itemMoveListener = (stationId, playbackState) -> {
            // The list is looked up on each call, so state updates that arrive while there is no
            // view find no adapter and are dropped.
            final DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) this.findCachedView(R.id.rv_stations_list);
            RecyclerView.Adapter adapter;
            if (decoratedRecyclerView != null) {
                adapter = decoratedRecyclerView.getAdapter();
            }
            else {
                adapter = null;
            }
            final ListItemAdapter listItemAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
            if (listItemAdapter != null) {
                listItemAdapter.updateStationState(stationId, playbackState);
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Returns the module_id argument only while the navigator's current page is homepage.
     * Elsewhere, or when newInstance got no module id, the result is null.
     */
    @Override
    public Integer getSelectedTab() {
        Object value = null;
        if (Intrinsics.areEqual(PageNavigator.instance.getCurrentPage(), "homepage")) {
            final Bundle arguments = this.getArguments();
            if (arguments != null) {
                // Bundle.get yields null for an absent key, and the cast to Integer keeps that
                // null.
                value = arguments.get("module_id");
            }
            return (Integer) value;
        }
        return null;
    }

    /**
     * Expands the app bar without animation and shows the see-live section and the FAB;
     * showLiveIndicator does the exact opposite.
     */
    @Override
    public void clearSelection() {
        final AppBarLayout appBarLayout = (AppBarLayout) this.findCachedView(R.id.app_bar_layout);
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, false);
        }
        final ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(R.id.clSeeLive);
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the app bar instantly and hides the see-live section and the FAB, reversing
     * clearSelection.
     */
    @Override
    public void showLiveIndicator() {
        final AppBarLayout appBarLayout = (AppBarLayout) this.findCachedView(R.id.app_bar_layout);
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false, false);
        }
        final ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(R.id.clSeeLive);
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Adds recently played events as cards, but only when isActive is Boolean.TRUE; null or false
     * leaves the list unchanged. When it is TRUE, recentlyPlayedData must be non-null, because it
     * is dereferenced without a check.
     */
    @Override
    public void updateNowPlaying(final MediaMetadataCompat mediaMetadataCompat, final Boolean isActive, final StationDetailsQuery.Data stationDetailsData, final RecentlyPlayedData recentlyPlayedData) {
        if (Intrinsics.areEqual(isActive, Boolean.TRUE)) {
            final ArrayList recentCards = new ArrayList<>();
            final RecentlyPlayedData.Data data = recentlyPlayedData.getData();
            List<RecentEvent> recentEvents;
            if (data != null) {
                recentEvents = data.getRecentEvents();
            }
            else {
                recentEvents = null;
            }
            int size;
            if (recentEvents != null) {
                size = recentEvents.size();
            }
            else {
                size = 0;
            }
            // At most five cards are built, taking events in order and skipping any whose title
            // equals the playing item's title; count rises only for added cards. Example: with
            // seven events where the second matches, cards come from events one, three, four, five
            // and six.
            if (recentEvents != null && size > 0) {
                int count = 0;
                for (final RecentEvent recentEvent : recentEvents) {
                    // With no metadata the comparison is against null, so only events with a null
                    // title are skipped.
                    if (count < 5 && !Intrinsics.areEqual(recentEvent.getTitle(), (mediaMetadataCompat != null) ? MediaExtensionsKt.getDisplayTitle(mediaMetadataCompat) : null)) {
                        final View view = this.getView();
                        String formatted;
                        // Without a view or context, the card is still added, with an empty
                        // formatted string.
                        if (view != null) {
                            final Context context = view.getContext();
                            String format = null;
                            if (context != null) {
                                format = new RecentEventFormatter(context).getRecentlyPlayedTime(recentEvent);
                            }
                            if (format != null) {
                                formatted = format;
                            }
                            else {
                                formatted = "";
                            }
                        }
                        else {
                            formatted = "";
                        }
                        recentCards.add(new RecentEventCard(recentEvent, formatted, null, null, null));
                        ++count;
                    }
                }
                final DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) this.findCachedView(R.id.rv_stations_list);
                RecyclerView.Adapter adapter;
                if (decoratedRecyclerView != null) {
                    adapter = decoratedRecyclerView.getAdapter();
                }
                else {
                    adapter = null;
                }
                final ListItemAdapter listItemAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
                if (listItemAdapter != null) {
                    // Existing recent-event cards are replaced in place; the rest go after the last one.
                    final IntIterator iterator = RangesKt.until(0, listItemAdapter.getItemCount()).iterator();
                    // Example: items [track, recent, recent, web] with five new cards replace
                    // positions 1 and 2 and leave insertPosition at 3. The other three cards go in
                    // at 3, before the web item. With no recent card present, the position stays 0
                    // and all cards go to the top.
                    int insertPosition = 0;
                    while (iterator.hasNext()) {
                        final int position = iterator.nextInt();
                        // Old recent cards beyond the number of new cards stay as they are.
                        if (listItemAdapter.getItemAt(position) instanceof RecentEventCard && !recentCards.isEmpty()) {
                            listItemAdapter.setItemAt(position, (BaseListItem) recentCards.remove(0));
                            insertPosition = position + 1;
                        }
                    }
                    if (!recentCards.isEmpty()) {
                        listItemAdapter.insertItems(insertPosition, recentCards);
                        recentCards.clear();
                    }
                }
            }
        }
    }

    /**
     * Opens the URL in a custom tab through CustomTabHelper, passing the station and the analytics
     * manager along.
     */
    @Override
    public void openChromeTabWithUrl(final String url, final Station station) {
        final CustomTabHelper.Companion companion = CustomTabHelper.Companion;
        final Context context = this.getContext();
        final AnalyticsManager analyticsManager = this.analyticsManager;
        CustomTabHelper.Companion.openCustomTab$default(companion, context, url, station, false, analyticsManager, null, 40, null);
    }

    /**
     * Sets the title on both the header text and the action bar. Screen tracking fires once, on
     * the first call with a non-null title. A call with null leaves the field null, so the next
     * call tracks again.
     */
    @Override
    public void showTitle(final String screenTitle) {
        final TextView textView = (TextView) this.findCachedView(R.id.station_title);
        if (textView != null) {
            textView.setText((CharSequence) screenTitle);
        }
        final FragmentActionBarDetails fragmentActionBarDetails = (FragmentActionBarDetails) this.findCachedView(R.id.action_bar_details);
        if (fragmentActionBarDetails != null) {
            fragmentActionBarDetails.setTitle(screenTitle);
        }
        if (this.screenTitle == null) {
            this.screenTitle = screenTitle;
            final AnalyticsManager analyticsManager = this.analyticsManager;
            analyticsManager.trackScreen(AppConstants.ScreenNames.SCREEN_REF.getStationDetailPagePrefix() + this.screenTitle);
        }
    }

    /**
     * Refreshes every TrackCardItem in place from a view model built from the new metadata, but
     * only when isActive is Boolean.TRUE. If no track card was updated and the list is not empty,
     * the built card is inserted at position 0. An empty list or a null view model leaves
     * everything unchanged.
     */
    @Override
    public void updateMetadata(final MediaMetadataCompat mediaMetadataCompat, final Boolean isActive) {
        if (Intrinsics.areEqual(isActive, Boolean.TRUE)) {
            final DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) this.findCachedView(R.id.rv_stations_list);
            RecyclerView.Adapter adapter;
            if (decoratedRecyclerView != null) {
                adapter = decoratedRecyclerView.getAdapter();
            }
            else {
                adapter = null;
            }
            final ListItemAdapter listItemAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
            if (listItemAdapter != null) {
                final IntIterator iterator = RangesKt.until(0, listItemAdapter.getItemCount()).iterator();
                boolean updated = false;
                while (iterator.hasNext()) {
                    final int position = iterator.nextInt();
                    final BaseListItem item = listItemAdapter.getItemAt(position);
                    if (item instanceof TrackCardItem) {
                        final PlayerScreen presenter = this.presenter;
                        // The view model is rebuilt for each track card from the same metadata, so
                        // all track cards end up with the same title, subtitle, image and
                        // description.
                        final TrackCardItem buildCurrentlyPlayingViewModel = PlayerScreen.DefaultImpls.buildCurrentlyPlayingViewModel(presenter, null, mediaMetadataCompat, null, 5, null);
                        if (buildCurrentlyPlayingViewModel != null) {
                            final TrackCardItem trackCardItem = (TrackCardItem) item;
                            trackCardItem.setTitle(buildCurrentlyPlayingViewModel.getTitle());
                            trackCardItem.setTrackName(buildCurrentlyPlayingViewModel.getTrackName());
                            trackCardItem.setImageAsset(buildCurrentlyPlayingViewModel.getImageAsset());
                            trackCardItem.setTrackArtist(buildCurrentlyPlayingViewModel.getTrackArtist());
                            // The item is changed in place, so notifyItemChanged is what makes the
                            // adapter rebind that row.
                            listItemAdapter.notifyItemChanged(position);
                            updated = true;
                        }
                    }
                }
                // Example: a list [title, carousel] with no track card gets the current track at
                // index 0, giving three items.
                if (!updated && listItemAdapter.getItemCount() > 0) {
                    final PlayerScreen presenter2 = this.presenter;
                    final TrackCardItem buildCurrentlyPlayingViewModel2 = PlayerScreen.DefaultImpls.buildCurrentlyPlayingViewModel(presenter2, null, mediaMetadataCompat, null, 5, null);
                    if (buildCurrentlyPlayingViewModel2 != null) {
                        listItemAdapter.addItem(0, buildCurrentlyPlayingViewModel2);
                    }
                }
            }
        }
    }

    /**
     * Scales the FAB back to full size over animationDuration (250 ms). Each chained call is
     * null-checked, and a missing FAB skips the animation.
     */
    @Override
    public void showEmptyState() {
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton != null) {
            final ViewPropertyAnimator animate = floatingActionButton.animate();
            if (animate != null) {
                final ViewPropertyAnimator scaleX = animate.scaleX(1.0f);
                if (scaleX != null) {
                    final ViewPropertyAnimator scaleY = scaleX.scaleY(1.0f);
                    if (scaleY != null) {
                        final ViewPropertyAnimator withDuration = scaleY.setDuration(this.animationDuration);
                        if (withDuration != null) {
                            withDuration.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the station id that newInstance stores under stid. It is -1 when there are no
     * arguments, and Bundle.getInt gives 0 when arguments exist without that key.
     */
    @Override
    public int getPosition() {
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            return arguments.getInt("stid");
        }
        return -1;
    }

    /**
     * Requests playback of the station through the main view model, with source detailpage and a
     * one-element id list holding this screen's stid. Outside a MainActivity nothing happens.
     */
    @Override
    public void showHeader(final Station station) {
        final ArrayList<Integer> stationIds = new ArrayList<Integer>();
        stationIds.add(Integer.valueOf(this.getPosition()));
        final PlaybackRequestEvent playbackRequestEvent = new PlaybackRequestEvent(station, "detailpage", null, 0, stationIds, false);
        final MainViewModel mainScreen = this.getMainScreen();
        if (mainScreen != null) {
            mainScreen.notifyOnStationPlayClicked(playbackRequestEvent);
        }
    }

    /**
     * True only when a context exists and WRITE_EXTERNAL_STORAGE is granted; checkSelfPermission
     * returns 0 for granted. A denied permission or a detached fragment gives false.
     */
    @Override
    public boolean isRefreshing() {
        boolean granted = true;
        final Context context = this.getContext();
        if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            granted = false;
        }
        return granted;
    }

    /**
     * Only index 0 triggers a presenter refresh; any other index is ignored.
     */
    @Override
    public void setTabIndex(final int index) {
        if (index == 0) {
            final PlayerScreen presenter = this.presenter;
            presenter.onRefresh();
        }
    }

    /**
     * Stops through the PlayerController singleton, not through this fragment's media controller.
     */
    @Override
    public void stopPlayback() {
        PlayerController.INSTANCE.pause();
    }

    /**
     * Opens the details of the record's podcast, tagged with the fixed source label Station
     * Details Screen.
     */
    @Override
    public void showMessage(final PodcastRecord podcastRecord) {
        this.getRouter().showPodcastDetails(this.getActivity(), podcastRecord.getPodcastId(), "Station Details Screen");
    }

    /**
     * Pops the activity's back stack. Returns Unit when the pop was requested, and null when there
     * is no activity or fragment manager.
     */
    public final Unit popFragment() {
        final FragmentActivity activity = this.getActivity();
        Unit result;
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
                result = Unit.INSTANCE;
            }
            else {
                result = null;
            }
        }
        else {
            result = null;
        }
        return result;
    }

    public final AnalyticsManager getAnalyticsManager() {
        return this.analyticsManager;
    }

    /**
     * Opens the feed screen with ad tracking parameters built from the station, an ArrayList copy
     * of the feed list and the presenter's source page.
     */
    @Override
    public void showSearchResults(final String title, final List<FeedData> feedItemList, final String rssFeedUrls, final Station station) {
        final AdManager adManager = this.adManager;
        final HashMap<String, String> buildTrackingParams = adManager.buildAdParams(station);
        final NavigationHelper router = this.getRouter();
        final FragmentActivity activity = this.getActivity();
        final ArrayList feedItems = new ArrayList<>(feedItemList);
        final PlayerScreen presenter = this.presenter;
        router.showFeedPage(activity, title, feedItems, rssFeedUrls, buildTrackingParams, presenter.getPlaybackState());
    }

    /**
     * Turns collapsing back on: flag 3 combines AppBarLayout's scroll flag (1) and
     * exit-until-collapsed flag (2). requestLayout is needed because changing the params object in
     * place does not relayout the toolbar by itself.
     */
    @Override
    public void hideError() {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.findCachedView(R.id.ctbl_layout);
        ViewGroup.LayoutParams layoutParams;
        if (collapsingToolbarLayout != null) {
            layoutParams = collapsingToolbarLayout.getLayoutParams();
        }
        else {
            layoutParams = null;
        }
        final AppBarLayout.LayoutParams scrollParams = layoutParams instanceof AppBarLayout.LayoutParams ? (AppBarLayout.LayoutParams) layoutParams : null;
        if (scrollParams != null) {
            scrollParams.setScrollFlags(3);
        }
        final CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) this.findCachedView(R.id.ctbl_layout);
        if (collapsingToolbarLayout2 != null) {
            collapsingToolbarLayout2.requestLayout();
        }
    }

    /**
     * Sets the scroll flags to 0 so the collapsing toolbar no longer scrolls with the content,
     * then requests layout as hideError does.
     */
    @Override
    public void hideProgress() {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.findCachedView(R.id.ctbl_layout);
        ViewGroup.LayoutParams layoutParams;
        if (collapsingToolbarLayout != null) {
            layoutParams = collapsingToolbarLayout.getLayoutParams();
        }
        else {
            layoutParams = null;
        }
        final AppBarLayout.LayoutParams scrollParams = layoutParams instanceof AppBarLayout.LayoutParams ? (AppBarLayout.LayoutParams) layoutParams : null;
        if (scrollParams != null) {
            scrollParams.setScrollFlags(0);
        }
        final CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) this.findCachedView(R.id.ctbl_layout);
        if (collapsingToolbarLayout2 != null) {
            collapsingToolbarLayout2.requestLayout();
        }
    }

    /**
     * Returns the module click handler. It first records the click with analytics. A PLAYLIST
     * module then opens the playlist page by the node's object id, and anything else opens the
     * station's view-more list for that node, both with the station's name and colour.
     */
    @Override
    public Function3<StationNodeState, StationModuleNode, Station, Unit> getPlaybackAction() {
        return (event, module, station) -> {
            this.getAnalyticsManager().trackStationEvent(module, station);
            if (event.getNodeData() == ModuleType.PLAYLIST) {
                this.getRouter().showPlaylistPage(this.getActivity(), event.getNodeIndex(), event.getStation(), event.getStationName(), event.getTypeCode());
            }
            else {
                this.getRouter().showListingPage(this.getActivity(), event.getStationId(), event.getNodeIndex(), event.getStationName(), event.getTypeCode());
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Shows the first_time_subscribe_toast text only on the preference branch, then always passes
     * the podcast and its episodes to the presenter.
     */
    @Override
    public void showItems(final Podcast podcast, final List<PodcastEpisode> episodes) {
        final AppPreferences sharedPrefsManager = this.sharedPrefsManager;
        if (sharedPrefsManager.isFirstSubscribedPodcast()) {
            final AppPreferences sharedPrefsManager2 = this.sharedPrefsManager;
            sharedPrefsManager2.setFirstSubscribedPodcast(false);
            AppHelper.INSTANCE.showStringResource(this.getContext(), R.string.first_time_subscribe_toast, false, false);
        }
        final PlayerScreen presenter = this.presenter;
        presenter.onContentChanged(podcast, episodes);
    }

    /**
     * Requests a station banner ad for the placements app and stationdetail. One AdEvent with
     * BANNER size is posted on the bus. If the ad container is in the layout, the same request is
     * also loaded there with the ad manager's banner size.
     */
    @Override
    public void showFilter(final Station station) {
        final List<String> placements = CollectionsKt.listOf("app", "stationdetail");
        final AdManager adManager = this.adManager;
        final PublisherAdRequest buildStationRequest = adManager.buildStationAdRequest(station, placements);
        final EventBus rxEventBus = this.rxEventBus;
        final String callSign = station.getCallsign();
        final AdSize bannerSize = AdSize.BANNER;
        rxEventBus.post(new AdEvent(null, callSign, bannerSize, buildStationRequest, placements, false));
        final FrameLayout frameLayout = (FrameLayout) this.findCachedView(R.id.ad_container_station_details);
        if (frameLayout != null) {
            final AdManager adManager2 = this.adManager;
            final String callSign2 = station.getCallsign();
            final AdManager adManager3 = this.adManager;
            AdManager.showBannerDefault(adManager2, frameLayout, null, callSign2, adManager3.createBannerSize(), buildStationRequest, placements, false, 64, null);
        }
    }

    /**
     * Returns the sourcepage argument, or the navigator's current page when that argument was not
     * passed or there are no arguments.
     */
    @Override
    public String getTitle() {
        final Bundle arguments = this.getArguments();
        String source;
        if (arguments != null) {
            final String string = arguments.getString("sourcepage");
            if (string != null) {
                source = string;
            }
            else {
                source = PageNavigator.instance.getCurrentPage();
            }
        }
        else {
            source = PageNavigator.instance.getCurrentPage();
        }
        return source;
    }

    public final PlayerScreen getPresenter() {
        return this.presenter;
    }

    @Override
    public MediaControllerCompat getMediaController() {
        return this.mediaController;
    }

    /**
     * Sets the slogan text view to the given string.
     */
    @Override
    public void showImage(final String slogan) {
        final TextView textView = (TextView) this.findCachedView(R.id.tvSlogan);
        if (textView != null) {
            textView.setText((CharSequence) slogan);
        }
    }

    /**
     * Shows the message in a Snackbar; duration 0 is Snackbar.LENGTH_LONG. Nothing is shown when
     * the view is gone.
     */
    @Override
    public void showSubtitle(final String errorMessage) {
        final View view = this.getView();
        if (view != null) {
            Snackbar.make(view, (CharSequence) errorMessage, 0).show();
        }
    }

    /**
     * Uses the activity's back handling, and only inside a MainActivity.
     */
    public final void goBack() {
        final FragmentActivity activity = this.getActivity();
        final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }

    /**
     * Sets the FAB icon from getPlayIconRes. With no context the drawable is null and the FAB
     * shows no icon. The scale type is reset to CENTER on every call.
     */
    @Override
    public void setToggles(final boolean isPlaying, final boolean isPausable, final boolean checkMetadata) {
        final Context context = this.getContext();
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton != null) {
            Drawable drawable;
            if (context != null) {
                drawable = context.getDrawable(this.getPlayIconRes(context, isPlaying, isPausable, checkMetadata));
            }
            else {
                drawable = null;
            }
            floatingActionButton.setImageDrawable(drawable);
        }
        final FloatingActionButton floatingActionButton2 = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton2 != null) {
            floatingActionButton2.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    @Override
    protected int getActionBarType() {
        return 0;
    }

    /**
     * Shows the favorite button and sets its selected state from the flag. The button is looked up
     * on the root view on every call and stored in favoriteButton. With no view the field becomes
     * null and nothing changes.
     */
    @Override
    public void setControlsEnabled(final boolean selected, final boolean animated) {
        final View view = this.getView();
        ImageButton favoriteButton;
        if (view != null) {
            favoriteButton = (ImageButton) view.findViewById(R.id.toolbar_favorite_button);
        }
        else {
            favoriteButton = null;
        }
        this.favoriteButton = favoriteButton;
        final ImageButton favoriteButton2 = this.favoriteButton;
        if (favoriteButton2 != null) {
            favoriteButton2.setVisibility(View.VISIBLE);
            favoriteButton2.setSelected(selected);
        }
    }

    /**
     * Starts the pull-to-refresh spinner, which showSplash stops. onViewCreated calls this right
     * after the presenter has logged the station as viewed; the load starts in onResume.
     */
    public void showRefreshing() {
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Opens the details page of another station for the given source event.
     */
    @Override
    public void showNavigation(final StationSourceEvent stationSourceEvent) {
        this.getRouter().showEventPage(this.getActivity(), stationSourceEvent);
    }

    /**
     * The save is passed as a callback to requestStoragePermission instead of running directly,
     * and that callback saves the podcast through the presenter.
     */
    @Override
    public void showDetail(final Podcast podcast) {
        this.requestStoragePermission(() -> {
            this.getPresenter().showSection(podcast);
            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces the adapter with a new one holding the given items, then syncs the playing state.
     * The station id is parsed from the controller's media id. A non-numeric id, or a missing
     * controller, metadata or playback state, skips the sync. Example: media id 1234 with state
     * PLAYING passes 1234 and that state to updateStationState.
     */
    @Override
    public void showEvents(final List<BaseListItem> itemList) {
        final DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) this.findCachedView(R.id.rv_stations_list);
        if (decoratedRecyclerView != null) {
            decoratedRecyclerView.setAdapter(new ListItemAdapter(itemList, this.createAdapter(), this.getViewLifecycleOwner()));
        }
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
            MediaMetadataCompat metadata;
            MediaDescriptionCompat description;
            String mediaId;
            Integer stationId;
            if (controller != null && (metadata = controller.getMetadata()) != null && (description = metadata.getDescription()) != null
                    && (mediaId = description.getMediaId()) != null) {
                stationId = StringsKt.toIntOrNull(mediaId);
            }
            else {
                stationId = null;
            }
            PlaybackStateCompat playbackState;
            if (controller != null) {
                playbackState = controller.getPlaybackState();
            }
            else {
                playbackState = null;
            }
            if (stationId != null && playbackState != null) {
                final DecoratedRecyclerView decoratedRecyclerView2 = (DecoratedRecyclerView) this.findCachedView(R.id.rv_stations_list);
                RecyclerView.Adapter adapter;
                if (decoratedRecyclerView2 != null) {
                    adapter = decoratedRecyclerView2.getAdapter();
                }
                else {
                    adapter = null;
                }
                final ListItemAdapter listItemAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
                if (listItemAdapter != null) {
                    listItemAdapter.updateStationState(stationId, playbackState.getState());
                }
            }
        }
    }

    /**
     * Empties the view cache. onDestroyView calls this so views from a destroyed layout are not
     * returned after the next one is created.
     */
    @Override
    public void clearViewCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Handles the result of the authentication screen that setVolume starts with request code
     * getOptionOne, and of request code getElevenCount. On RESULT_OK (-1) with a StationSnapshot
     * extra, a station not yet a favorite is made one through the presenter; one that already is
     * just gets the button selected. An open overlay is then sent an IndexEvent for that station.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final AppConstants instance = AppConstants.INSTANCE;
        if (requestCode == instance.getOptionOne() || requestCode == instance.getElevenCount()) {
            if (resultCode == -1 && intent != null) {
                final StationSnapshot stationSnapshot = (StationSnapshot) intent.getParcelableExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.getStationIntentModelKey());
                if (stationSnapshot != null) {
                    final int stationId = stationSnapshot.getStationId();
                    final AccountRepository accountRepository = this.accountRepository;
                    if (!accountRepository.isFavorite(stationId)) {
                        final PlayerScreen presenter = this.presenter;
                        presenter.setPlaybackStatus(stationId, true);
                    }
                    else {
                        this.setControlsEnabled(true, true);
                    }
                    if (this.isOverlayShowing()) {
                        final EventBus rxEventBus = this.rxEventBus;
                        rxEventBus.post(new IndexEvent(stationId));
                    }
                }
            }
        }
    }

    /**
     * Looks up each view once and caches it. A null result is stored too, but HashMap.get then
     * returns null again, so that id is searched afresh next time. Returns null when the fragment
     * has no view.
     */
    @Override
    public View findCachedView(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View value;
        if ((value = (View) this.viewCache.get(id)) == null) {
            final View view = this.getView();
            if (view == null) {
                return null;
            }
            value = view.findViewById(id);
            this.viewCache.put(id, value);
        }
        return value;
    }

    /**
     * Releases the presenter and detaches the callback, then drops the controller and the view
     * cache, since both belong to the view being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final PlayerScreen presenter = this.presenter;
        presenter.release();
        final MediaControllerCompat mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.unregisterCallback(this.mediaCallback);
        }
        this.mediaController = null;
        this.clearViewCache();
    }

    /**
     * Releases the presenter and unregisters the callback while paused. The controller field is
     * kept until onDestroyView, and onResume fetches a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        final PlayerScreen presenter = this.presenter;
        presenter.release();
        final MediaControllerCompat mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.unregisterCallback(this.mediaCallback);
        }
    }

    /**
     * Gets the activity's controller again, hands it to the presenter and registers the callback.
     * It then sets this fragment as the presenter's listener before calling the presenter's
     * hideLoading, which subscribes it to the event bus and loads the station. Last, it registers the station-state listener with PlayerController and calls
     * refreshNowPlaying.
     */
    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = this.getActivity();
        MediaControllerCompat mediaController;
        if (activity != null) {
            mediaController = MediaControllerCompat.getMediaController(activity);
        }
        else {
            mediaController = null;
        }
        this.mediaController = mediaController;
        if (mediaController != null) {
            final PlayerScreen presenter = this.presenter;
            presenter.setMediaController(mediaController);
            mediaController.registerCallback(this.mediaCallback);
        }
        final PlayerScreen presenter2 = this.presenter;
        presenter2.setListener(this);
        final PlayerScreen presenter3 = this.presenter;
        presenter3.hideLoading();
        final FragmentActivity activity2 = this.getActivity();
        if (activity2 != null) {
            PlayerController.INSTANCE.registerCallback(activity2, this.itemMoveListener);
        }
        this.refreshNowPlaying();
    }

    /**
     * Sets up the screen. It captures the controller, has the presenter log stid as viewed content,
     * shows the spinner, and hides the content background and toolbar title. It then wires the app
     * bar, FAB, overlay, see-live, refresh and back controls.
     */
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        final FragmentActivity activity = this.getActivity();
        this.mediaController = activity != null ? MediaControllerCompat.getMediaController(activity) : null;
        final PlayerScreen presenter = this.presenter;
        presenter.showProgress(this.getPosition());
        this.showRefreshing();
        final AppCompatImageButton appCompatImageButton = (AppCompatImageButton) this.findCachedView(R.id.overlay_button);
        if (appCompatImageButton != null) {
            appCompatImageButton.setVisibility(View.VISIBLE);
        }
        final ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(R.id.contentLayout);
        if (constraintLayout != null) {
            final Drawable background = constraintLayout.getBackground();
            if (background != null) {
                // The content background drawable starts fully transparent.
                background.setAlpha(0);
            }
        }
        final TextView textView = (TextView) this.findCachedView(R.id.toolbar_title);
        if (textView != null) {
            textView.setAlpha(0.0f);
        }
        final AppBarLayout appBarLayout = (AppBarLayout) this.findCachedView(R.id.app_bar_layout);
        if (appBarLayout != null) {
            // Reacts to the app bar's collapse state. The toolbar title is visible only when the
            // bar is collapsed, and the see-live section only when it is not.
            appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, int state) {
                    final TextView toolbarTitle = (TextView) StationDetailsFragment.this.findCachedView(R.id.toolbar_title);
                    if (toolbarTitle != null) {
                        ViewPropertyAnimator animator;
                        // Collapsed: show the toolbar title and fade out the live section.
                        if (state == AppBarStateListener.Companion.getCollapsedState()) {
                            final ViewPropertyAnimator titleAnimator = toolbarTitle.animate();
                            titleAnimator.setDuration(350L);
                            titleAnimator.alpha(1.0f);
                            titleAnimator.start();
                            animator = ((ConstraintLayout) StationDetailsFragment.this.findCachedView(R.id.clSeeLive)).animate();
                            animator.setDuration(350L);
                            animator.alpha(0.0f);
                        }
                        else {
                            // Any running fade-in is cancelled first so it cannot bring the title
                            // back after it has been hidden.
                            toolbarTitle.animate().cancel();
                            toolbarTitle.setAlpha(0.0f);
                            animator = ((ConstraintLayout) StationDetailsFragment.this.findCachedView(R.id.clSeeLive)).animate();
                            animator.setDuration(350L);
                            animator.alpha(1.0f);
                        }
                        animator.start();
                    }
                }
            });
        }
        ((AppBarLayout) this.findCachedView(R.id.app_bar_layout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Fades the blurred background as the app bar scrolls: alpha is twice the
                // remaining fraction of the usable scroll range. Example: a range of 600 and a
                // minimum overlap height of 200 give 400. An offset of -200 yields 1.0, -300
                // yields 0.5, and -400 or beyond yields 0.
                final float offset = Math.abs(verticalOffset);
                final float alpha = (1.0f
                        - offset / (layout.getTotalScrollRange() - layout.getMinimumHeightForVisibleOverlappingContent()))
                        * 2.0f;
                final FrameLayout blurredBackground = (StationDetailsBackgroundFrameLayout) StationDetailsFragment.this.findCachedView(R.id.station_blurred_background);
                // Only values at or below 0 are replaced by 0. Near the top the computed alpha is
                // above 1, for example 2.0 at offset 0, and is passed on as it is.
                blurredBackground.setAlpha(!(alpha > 0) ? 0.0f : alpha);
            }
        });
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.findCachedView(R.id.fab);
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    StationDetailsFragment.this.startPlayback();
                }
            });
        }
        final AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) this.findCachedView(R.id.overlay_button);
        if (appCompatImageButton2 != null) {
            appCompatImageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    StationDetailsFragment.this.showDetailsOverlay();
                }
            });
        }
        // The heart that setControlsEnabled shows with the station's favorite state toggles it.
        final ImageButton toolbarFavoriteButton = (ImageButton) this.findCachedView(R.id.toolbar_favorite_button);
        if (toolbarFavoriteButton != null) {
            toolbarFavoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Calls the presenter's setScrollPosition (the favorite toggle) with this screen's stid.
                    StationDetailsFragment.this.getPresenter().setScrollPosition(StationDetailsFragment.this.getPosition());
                }
            });
        }
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Pull-to-refresh and setTabIndex(0) both lead to the presenter's onRefresh.
                    StationDetailsFragment.this.getPresenter().onRefresh();
                }
            });
        }
        // The base class's onViewCreated runs only after the listeners above are set; the back
        // button is wired after it.
        super.onViewCreated(view, bundle);
        final AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) this.findCachedView(R.id.backToStationPage);
        if (appCompatImageButton4 != null) {
            appCompatImageButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    StationDetailsFragment.this.goBack();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_details;
    }

    /**
     * Loads the logo into the logo view and into the blurred header background through
     * GlideImageLoader2 with blurUtils, falling back to the generic station drawable resource.
     */
    @Override
    public void showDialog(final String heroImage, final String logoImage) {
        final AppCompatImageView appCompatImageView = (AppCompatImageView) this.findCachedView(R.id.station_details_logo);
        if (appCompatImageView != null) {
            final GlideImageLoader2 instance = GlideImageLoader2.INSTANCE;
            final Context context = this.getContext();
            final StationDetailsBackgroundFrameLayout stationDetailsBackgroundFrameLayout = (StationDetailsBackgroundFrameLayout) this.findCachedView(R.id.station_blurred_background);
            final AppCompatImageView appCompatImageView2 = (AppCompatImageView) this.findCachedView(R.id.station_details_logo);
            final BlurUtils blurUtils = this.blurUtils;
            instance.loadBlurredBackground(context, stationDetailsBackgroundFrameLayout, appCompatImageView2, logoImage, blurUtils, R.drawable.ic_bridator_generic_122x122);
        }
    }

    /**
     * True when any fragment is in the overlay container that showDetailsOverlay fills; false
     * without an activity.
     */
    public final boolean isOverlayShowing() {
        final FragmentActivity activity = this.getActivity();
        Fragment fragment;
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                fragment = supportFragmentManager.findFragmentById(R.id.main_details_overlay_container);
            }
            else {
                fragment = null;
            }
        }
        else {
            fragment = null;
        }
        return fragment != null;
    }

    /**
     * Opens another station page with ad tracking parameters; the digital-station flag is false
     * when station is null.
     */
    @Override
    public void showAction(final Integer stationId, final String name, final Station station, final int position) {
        final AdManager adManager = this.adManager;
        final HashMap<String, String> buildTrackingParams = adManager.buildAdParams(station);
        this.getRouter().showMetadataPage(this.getActivity(), stationId, station != null && ExtensionsKt.isDigitalStation(station), name, buildTrackingParams);
    }

    /**
     * Starts the authentication screen for this station with request code getOptionOne;
     * onActivityResult handles its result and may make the station a favorite. Nothing starts
     * while detached.
     */
    @Override
    public void setVolume(final int stationId) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final AuthenticationActivity.Launcher companion = AuthenticationActivity.Companion;
            AuthenticationActivity.Launcher.startFromFavoriteForResultDefaults(companion, activity, new StationSnapshot(stationId),
                    AppConstants.INSTANCE.getOptionOne(), false, 8, null);
        }
    }

    /**
     * Stops the refresh spinner that showRefreshing started.
     */
    @Override
    public void showSplash() {
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both callbacks run the base handling and then call bindMediaController, on every metadata
     * and playback-state change.
     */
    public final class MediaControllerCallback extends MediaControllerCompat.Callback
    {
        @Override
        public void onMetadataChanged(final MediaMetadataCompat mediaMetadataCompat) {
            super.onMetadataChanged(mediaMetadataCompat);
            StationDetailsFragment.this.bindMediaController();
        }

        @Override
        public void onPlaybackStateChanged(final PlaybackStateCompat playbackStateCompat) {
            super.onPlaybackStateChanged(playbackStateCompat);
            StationDetailsFragment.this.bindMediaController();
        }
    }

    /**
     * Factory for this fragment; the argument keys it writes are the ones that getPosition,
     * getTitle and getSelectedTab read.
     */
    public static final class Companion
    {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default arguments for the parameters flagged in mask.
        public static StationDetailsFragment newInstance$default(Companion companion, int stationId, String sourcePage, Integer moduleId, int mask, Object marker) {
            // Example: mask 6 sets bits 2 and 4, so both sourcePage and moduleId become null. Mask
            // 0 keeps both as passed. stationId never takes a default.
            return companion.newInstance(stationId, (mask & 2) != 0 ? null : sourcePage, (mask & 4) != 0 ? null : moduleId);
        }

        /**
         * stid is always written, while sourcepage and module_id are written only when non-null.
         * Without them, getTitle falls back to the current page and getSelectedTab returns null.
         */
        public final StationDetailsFragment newInstance(final int stationId, final String sourcePage, final Integer moduleId) {
            final Bundle arguments = new Bundle();
            arguments.putInt("stid", stationId);
            if (sourcePage != null) {
                arguments.putString("sourcepage", sourcePage);
            }
            if (moduleId != null) {
                arguments.putInt("module_id", moduleId.intValue());
            }
            final StationDetailsFragment stationDetailsFragment = new StationDetailsFragment();
            stationDetailsFragment.setArguments(arguments);
            return stationDetailsFragment;
        }
    }
}
