/*
 * Lists the saved podcast episodes chosen by the "episodes_type" argument and keeps each row's
 * play state and progress current. onViewCreated observes the view model's episode list and starts
 * loadData. Each list, an empty one too, goes to setEpisodes, which rebuilds the adapter, installs
 * swipe-to-delete and subscribes to per-clip progress. Player changes come from PlayerController
 * into PlaybackCallback, which updates the playing item's state and switches its progress
 * subscription to that clip. The view model is scoped to this fragment and built from the injected
 * viewModelFactory, so injection must come before the view is created.
 */
package com.brirevio.podcast.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.databinding.GeneralDetailsBinding;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.ClipPlaybackEvent;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.podcast.episodes.listener.EpisodeDownloadListener;
import com.brirevio.repository.room.entity.RoomClipProgressEntity;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseCard;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem;
import com.brirevio.ui.shared.adapter.card.EmptyCardItem;
import com.brirevio.ui.shared.adapter.delegates.RecentPodcastEpisodeDelegate;
import com.brirevio.ui.shared.adapter.delegates.RecentPodcastEpisodeFactory;
import com.brirevio.ui.shared.adapter.holder.RecentEpisodeViewHolder;
import com.brirevio.ui.views.SwipeToDeleteCallback;
import com.brirevio.viewmodel.PodcastSavedEpisodesViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class GeneralDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, EpisodeDownloadListener {
    /**
     * Builds instances with their argument bundle; the marker argument is ignored.
     */
    public static final Companion companion = new Companion(null);
    public AppPreferences settings;
    /**
     * Injected through GeneralDetailsInjector; onQueueChanged posts to it whenever an activity is
     * attached.
     */
    public EventBus rxEventBus;
    private GeneralDetailsBinding binding;
    /**
     * Progress stream of the clip most recently reported by the player; PlaybackCallback drops its
     * observers before it switches to the next clip.
     */
    private LiveData<RoomClipProgressEntity> episodeData;
    private HashMap viewCache;
    /**
     * The swipe helper setEpisodes attached last; the next setEpisodes detaches it before attaching
     * its own.
     */
    private ItemTouchHelper swipeHelper;
    /**
     * Registered with PlayerController in onResume.
     */
    private final Function2<Integer, Integer, Unit> playbackListener = new PlaybackCallback();
    /**
     * Resolved on the first getViewModel call. The store comes from this fragment itself, and the
     * null factory argument means getDefaultViewModelProviderFactory supplies the factory.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PodcastSavedEpisodesViewModel.class), new ViewModelStoreProducer(new FragmentOwnerProducer(this)), null);
    public ViewModelFactory viewModelFactory;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The title is stored under "view_more_module_id" and later becomes the action bar title;
         * episodesType is passed to every loadData call.
         */
        public final GeneralDetailsFragment newInstance(String viewMoreModuleTitle, int episodesType) {
            Bundle bundle = new Bundle();
            bundle.putString("view_more_module_id", viewMoreModuleTitle);
            bundle.putInt("episodes_type", episodesType);
            GeneralDetailsFragment generalDetailsFragment = new GeneralDetailsFragment();
            generalDetailsFragment.setArguments(bundle);
            return generalDetailsFragment;
        }
    }

    private final PodcastSavedEpisodesViewModel getViewModel() {
        return (PodcastSavedEpisodesViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * A new manager is built for each adapter, so both delegates are registered again on every
     * list update.
     */
    private final AdapterDelegateManager createDelegates() {
        AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
        adapterDelegateManager.addDelegate(new RecentPodcastEpisodeDelegate());
        adapterDelegateManager.addDelegate(new RecentPodcastEpisodeFactory());
        return adapterDelegateManager;
    }

    private final String getViewMoreTitle() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("view_more_module_id") : null;
        if (string == null) {
            string = getString(R.string.error_connection_failed);
        }
        return string;
    }

    private final void setEpisodes(List<BaseListItem> list) {
        ArrayList contentItems = new ArrayList();
        for (BaseListItem baseListItem : list) {
            // This compares exact classes: subclasses of BaseCard count as content, and only plain
            // BaseCard instances are skipped.
            if (baseListItem.getClass() != BaseCard.class) {
                contentItems.add(baseListItem);
            }
        }
        // Without any item besides plain cards, an empty-state card is shown
        if (contentItems.isEmpty()) {
            // The card is appended to the caller's list itself. For example, a list holding one
            // plain BaseCard ends up as that card followed by the empty card.
            list.add(new EmptyCardItem(null, 1, null));
        }
        RecyclerView recyclerView = getBinding().adRecyclerViewLayout.recyclerView;
        // With no item animator, the frequent progress and state updates rebind rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        RecyclerView adapterRecyclerView = getBinding().adRecyclerViewLayout.recyclerView;
        // A new adapter replaces any previous one, so per-row play state is lost until
        // updatePlaybackState runs at the end of this method.
        adapterRecyclerView.setAdapter(new ListItemAdapter(list, createDelegates(), getViewLifecycleOwner()));
        SwipeRefreshLayout swipeRefreshLayout = getBinding().adRecyclerViewLayout.pullRefreshLayout;
        // Stops the pull-to-refresh spinner that onRefresh started.
        swipeRefreshLayout.setRefreshing(false);
        Context context = requireContext();
        if (swipeHelper != null) {
            swipeHelper.attachToRecyclerView(null);
        }
        swipeHelper = new ItemTouchHelper(new SwipeToDeleteCallback(context, false, false, 4, null) {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof RecentEpisodeViewHolder) {
                    // Only episode rows can be swiped, and only to the left (4 is
                    // ItemTouchHelper.LEFT). Other rows, such as the empty card, get no movement
                    // flags.
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 4);
                }
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                RecyclerView recyclerView = bindingOf(GeneralDetailsFragment.this).adRecyclerViewLayout.recyclerView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof ListItemAdapter)) {
                    adapter = null;
                }
                ListItemAdapter listItemAdapter = (ListItemAdapter) adapter;
                if (listItemAdapter != null) {
                    // The row leaves the adapter first; the cache removal is requested only after
                    // that.
                    Object item = listItemAdapter.removeItemAt(viewHolder.getAdapterPosition());
                    if (!(item instanceof DownloadableClipItem)) {
                        item = null;
                    }
                    DownloadableClipItem downloadableClipItem = (DownloadableClipItem) item;
                    if (downloadableClipItem != null) {
                        int clipId = downloadableClipItem.getClipId();
                        // Callback given to removeEpisodeFromCache. It reloads the same episode
                        // type, and the fresh list comes back through the episodes observer.
                        final class ReloadEpisodes extends Lambda implements Function0 {
                            ReloadEpisodes() {
                                super(0);
                            }

                            public final void reload() {
                                viewModelOf(GeneralDetailsFragment.this).loadData(episodesTypeOf(GeneralDetailsFragment.this), GeneralDetailsFragment.this);
                            }

                            @Override
                            public Object invoke() {
                                reload();
                                return Unit.INSTANCE;
                            }
                        }
                        // Only clip items trigger a cache removal; other swiped items are just
                        // dropped from the adapter.
                        viewModelOf(GeneralDetailsFragment.this).removeEpisodeFromCache(clipId, new ReloadEpisodes());
                    }
                }
            }
        });
        swipeHelper.attachToRecyclerView(getBinding().adRecyclerViewLayout.recyclerView);
        for (BaseListItem item : list) {
            if (item instanceof DownloadableClipItem) {
                // One observer per clip, tied to the view lifecycle so it ends with the view. Each
                // change updates that clip's progress in the current adapter.
                getViewModel().subscribeToLiveItemProgressUpdate(((DownloadableClipItem) item).getClipId()).observe(getViewLifecycleOwner(), new Observer<RoomClipProgressEntity>() {

                    @Override
                    public final void onChanged(RoomClipProgressEntity roomClipProgressEntity) {
                        if (roomClipProgressEntity != null) {
                            GeneralDetailsFragment.updateEpisodeProgress(GeneralDetailsFragment.this, roomClipProgressEntity.getClipId(), roomClipProgressEntity.getPlayProgress());
                        }
                    }
                });
            }
        }
        // Mask 3 clears both values, so the media id and state are read from the media controller
        // and applied to the new adapter.
        updatePlaybackStateDefault(this, null, null, 3, null);
    }

    @Override
    public void onDownloadStarted(RoomEpisodeEntity episode) {
        // A started download opens the info dialog for that episode.
        showEpisodeDetails(episode);
    }

    @Override
    public void onDownloadCancelled() {
        PlayerController.INSTANCE.pause();
    }

    @Override
    public void onQueueChanged(int podcastId, int episodeId, List<Integer> episodesIdList, int position) {
        // The event is posted only while an activity is attached.
        if (getActivity() != null) {
            EventBus eventBus = rxEventBus;
            eventBus.post(new ClipPlaybackEvent(podcastId, episodeId, episodesIdList, position, "podcastpage", null, null, null, true, 224, null));
        }
        // The activity is cast to MainActivity, so this fragment must be hosted there to show the
        // player, collapsed, for the new queue.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.openPlayer(false, false);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelFactory factory = viewModelFactory;
        // Called through the view model lazy; viewModelFactory must be injected first, and it
        // receives this fragment and its argument bundle.
        return factory.create(this, getArguments());
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null entry also falls through to a fresh findViewById.
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Lookups made before the view exists return null and cache nothing.
                return null;
            }
            view = rootView.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_details;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Vertical container (orientation 1) that holds the optional action bar above the inflated
        // content.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(1);
        setActionBar(createActionBar());
        if (getActionBar() != null) {
            linearLayout.addView(getActionBar());
            showCastButton();
        }
        // Inflated with attach set to true after the action bar was added, so the content sits
        // below the bar.
        this.binding = GeneralDetailsBinding.inflate(layoutInflater, linearLayout, true);
        return linearLayout;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super; any getBinding call after this throws.
        this.binding = null;
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be returned for the next
        // view.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever this screen leaves the foreground.
        PlayerController.INSTANCE.pause();
    }

    @Override
    public void onRefresh() {
        // Results come back through the episodes observer, which calls setEpisodes and so stops
        // the refresh spinner.
        getViewModel().loadData(getEpisodesType(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the current media id and state from the media controller, since playback may
        // have changed while the screen was paused.
        updatePlaybackStateDefault(this, null, null, 3, null);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PlayerController playerController = PlayerController.INSTANCE;
            // From here on the player reports changes to PlaybackCallback.
            playerController.registerCallback(activity, playbackListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getViewModel().getEpisodes().observe(getViewLifecycleOwner(), new Observer<List<BaseListItem>>() {

            @Override
            public final void onChanged(List<BaseListItem> list) {
                // A null list (a failed load) leaves the current adapter unchanged; an empty list
                // goes to setEpisodes too, which adds the empty-state card and stops the spinner.
                if (list != null) {
                    GeneralDetailsFragment.submitEpisodes(GeneralDetailsFragment.this, list);
                }
            }
        });
        // Started after the observer is attached, so the result is delivered to it.
        getViewModel().loadData(getEpisodesType(), this);
        getBinding().adRecyclerViewLayout.pullRefreshLayout.setOnRefreshListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An "stn" title, when present, is set first but is then replaced by getViewMoreTitle
            // a few lines below.
            String name = arguments.getString("stn");
            if (name != null) {
                setActionBarTitle(name);
            }
        }
        RecyclerView recyclerView = getBinding().adRecyclerViewLayout.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        setActionBarTitle(getViewMoreTitle());
    }

    private final GeneralDetailsBinding getBinding() {
        GeneralDetailsBinding generalDetailsBinding = binding;
        // Throws NullPointerException outside the onCreateView to onDestroyView window.
        Objects.requireNonNull(generalDetailsBinding);
        return generalDetailsBinding;
    }

    private final int getEpisodesType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("episodes_type");
        }
        // Without arguments, -1 is used; with arguments but no "episodes_type" key, getInt returns
        // 0.
        return -1;
    }

    private final void showEpisodeDetails(RoomEpisodeEntity episode) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The duration goes over as the episode's duration-seconds string, which the dialog
            // parses and truncates.
            DialogFragment dialog = PodcastInfoDialog.factory.newInstance(episode.getPublishedDate(), episode.getTitle(), episode.getDescription(), episode.getDurationSeconds(), episode.isExplicit());
            // The canonical class name serves as the fragment tag.
            dialog.show(activity.getSupportFragmentManager(), PodcastInfoDialog.class.getCanonicalName());
        }
    }

    // Missing values are taken from the activity's media controller
    private final void updatePlaybackState(Integer mediaId, Integer playbackState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The controller may be null; then both values stay null unless they were passed in.
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
            if (mediaId == null) {
                MediaMetadataCompat metadata = controller != null ? controller.getMetadata() : null;
                MediaDescriptionCompat description = metadata != null ? metadata.getDescription() : null;
                String id = description != null ? description.getMediaId() : null;
                // Media ids are strings; "42" becomes 42, while a non-numeric id gives null and
                // nothing is updated.
                mediaId = id != null ? StringsKt.toIntOrNull(id) : null;
            }
            if (playbackState == null) {
                PlaybackStateCompat state = controller != null ? controller.getPlaybackState() : null;
                playbackState = state != null ? Integer.valueOf(state.getState()) : null;
            }
            // Both values are required; if either is missing, the adapter is left as it is.
            if (mediaId != null && playbackState != null) {
                RecyclerView recyclerView = getBinding().adRecyclerViewLayout.recyclerView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof ListItemAdapter)) {
                    adapter = null;
                }
                ListItemAdapter listItemAdapter = (ListItemAdapter) adapter;
                if (listItemAdapter != null) {
                    listItemAdapter.updateStationState(mediaId, playbackState);
                }
            }
        }
    }

    /**
     * clipId is the clip id and progress its play progress, as passed by the progress observers.
     */
    private final void refreshItemProgress(int clipId, int progress) {
        RecyclerView recyclerView = getBinding().adRecyclerViewLayout.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ListItemAdapter)) {
            adapter = null;
        }
        ListItemAdapter listItemAdapter = (ListItemAdapter) adapter;
        if (listItemAdapter != null) {
            listItemAdapter.updateChannelState(clipId, progress);
        }
    }

    /**
     * Receives the media id and playback state from PlayerController; the first value serves both
     * as the item id for state and as the clip id for progress.
     */
    final class PlaybackCallback extends Lambda implements Function2 {

        PlaybackCallback() {
            super(2);
        }

        public final void update(int mediaId, int playbackState) {
            GeneralDetailsFragment.forwardPlaybackState(GeneralDetailsFragment.this, Integer.valueOf(mediaId), Integer.valueOf(playbackState));
            LiveData previousData = GeneralDetailsFragment.episodeDataOf(GeneralDetailsFragment.this);
            if (previousData != null) {
                // Removes every observer this view lifecycle has on the old stream, so this path
                // follows only the new clip's progress.
                previousData.removeObservers(GeneralDetailsFragment.this.getViewLifecycleOwner());
            }
            LiveData<RoomClipProgressEntity> progressData = viewModelOf(GeneralDetailsFragment.this).subscribeToLiveItemProgressUpdate(mediaId);
            progressData.observe(GeneralDetailsFragment.this.getViewLifecycleOwner(), new Observer<RoomClipProgressEntity>() {
                @Override
                public final void onChanged(RoomClipProgressEntity roomClipProgressEntity) {
                    if (roomClipProgressEntity != null) {
                        GeneralDetailsFragment.updateEpisodeProgress(GeneralDetailsFragment.this, roomClipProgressEntity.getClipId(), roomClipProgressEntity.getPlayProgress());
                    }
                }
            });
            // Kept so that the next callback can unsubscribe from it.
            GeneralDetailsFragment.setEpisodeData(GeneralDetailsFragment.this, progressData);
        }

        @Override
        public Object invoke(Object mediaId, Object playbackState) {
            // Both arguments arrive boxed as Number and are unboxed to int.
            update(((Number) mediaId).intValue(), ((Number) playbackState).intValue());
            return Unit.INSTANCE;
        }
    }

    // Bit 1 of the mask resets the media id, bit 2 the playback state, to null
    static void updatePlaybackStateDefault(GeneralDetailsFragment generalDetailsFragment, Integer mediaId, Integer playbackState, int mask, Object marker) {
        generalDetailsFragment.updatePlaybackState((mask & 1) != 0 ? null : mediaId, (mask & 2) != 0 ? null : playbackState);
    }

    /**
     * The static accessors from here down let the inner callbacks reach private members; each one
     * simply forwards to the instance member.
     */
    public static final GeneralDetailsBinding bindingOf(GeneralDetailsFragment generalDetailsFragment) {
        return generalDetailsFragment.getBinding();
    }

    public static final int episodesTypeOf(GeneralDetailsFragment generalDetailsFragment) {
        return generalDetailsFragment.getEpisodesType();
    }

    public static final LiveData episodeDataOf(GeneralDetailsFragment generalDetailsFragment) {
        return generalDetailsFragment.episodeData;
    }

    public static final PodcastSavedEpisodesViewModel viewModelOf(GeneralDetailsFragment generalDetailsFragment) {
        return generalDetailsFragment.getViewModel();
    }

    public static final void setEpisodeData(GeneralDetailsFragment generalDetailsFragment, LiveData liveData) {
        generalDetailsFragment.episodeData = liveData;
    }

    public static final void forwardPlaybackState(GeneralDetailsFragment generalDetailsFragment, Integer mediaId, Integer playbackState) {
        generalDetailsFragment.updatePlaybackState(mediaId, playbackState);
    }

    public static final void updateEpisodeProgress(GeneralDetailsFragment generalDetailsFragment, int clipId, int progress) {
        generalDetailsFragment.refreshItemProgress(clipId, progress);
    }

    public static final void submitEpisodes(GeneralDetailsFragment generalDetailsFragment, List list) {
        generalDetailsFragment.setEpisodes(list);
    }
}
