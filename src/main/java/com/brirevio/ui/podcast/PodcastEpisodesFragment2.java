/*
 * Lists a podcast's episodes in a swipe-to-refresh RecyclerView and keeps the playing episode's
 * progress on the list current. A PodcastViewModel shared through the activity supplies episodes,
 * the podcast, delete events and a loading flag, and onViewCreated subscribes to them and requests
 * episodes for the selected id. Each successful episodes result builds a new EpisodeListAdapter
 * from the parent details screen's download manager, the podcast's subscription flag and the
 * selector. Between onResume and onPause a media controller callback pushes playback state into
 * that adapter, and outside that window no controller is held.
 */
package com.brirevio.ui.podcast;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.response.EpisodeList;
import com.brirevio.logging.Logger;
import com.brirevio.databinding.FragmentPodcastEpisodesBinding;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.podcast.episodes.EpisodeListAdapter;
import com.brirevio.podcast.episodes.listener.EpisodeSelector;
import com.brirevio.repository.ApiError;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.brirevio.ui.episode.EpisodeItem;
import com.brirevio.ui.episode.PodcastEpisodeItem;
import com.brirevio.ui.shared.events.SingleLiveEvent;
import com.brirevio.util.PodcastIntentKeys;
import com.brirevio.util.Result;
import com.brirevio.util.extensions.MediaExtensionsKt;
import com.brirevio.viewmodel.PodcastViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class PodcastEpisodesFragment2 extends dagger.android.support.DaggerFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final Factory factory = new Factory(null);
    // Download manager exposed by the enclosing podcast details screen, if any
    private final Lazy parentListener$delegate = LazyKt.lazy(new Function0<PodcastDownloadManager>() {
        // Runs once, on the first getParentListener call, and the result is cached even when it is
        // null, so a parent that is not a PodcastDetailsFragment yields null for the life of this
        // fragment.
        @Override
        public final PodcastDownloadManager invoke() {
            Fragment parentFragment = getParentFragment();
            return parentFragment != null && parentFragment instanceof PodcastDetailsFragment
                    ? ((PodcastDetailsFragment) parentFragment).getPodcastDownloadManager() : null;
        }
    });
    /**
     * The store and factory come from the hosting activity, so every fragment of that activity
     * gets the same PodcastViewModel instance; this fragment's getDefaultViewModelProviderFactory
     * is not consulted by this lazy.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PodcastViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    private EpisodeListAdapter adapter;
    private FragmentPodcastEpisodesBinding binding;
    /**
     * Non-null only from onResume, when an activity is present, until onPause; while it is null no
     * current playback state is read.
     */
    private MediaControllerCompat mediaController;
    private final MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            if (playbackStateCompat != null) {
                updatePlaybackState(playbackStateCompat);
            }
        }
    };
    /**
     * Must be set through PodcastEpisodesInjector before getDefaultViewModelProviderFactory runs,
     * or that method throws UninitializedPropertyAccessException.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Held only in memory, not in the arguments; while it is null, observeEpisodes builds no
     * adapter.
     */
    private EpisodeSelector selector;
    private HashMap viewCache;

    private final FragmentPodcastEpisodesBinding getBinding() {
        FragmentPodcastEpisodesBinding fragmentPodcastEpisodesBinding = binding;
        Intrinsics.checkNotNull(fragmentPodcastEpisodesBinding);
        return fragmentPodcastEpisodesBinding;
    }

    private final PodcastViewModel getViewModel() {
        return (PodcastViewModel) viewModel$delegate.getValue();
    }

    private final PodcastDownloadManager getParentListener() {
        return (PodcastDownloadManager) parentListener$delegate.getValue();
    }

    public final void setSelector(EpisodeSelector episodeSelector) {
        this.selector = episodeSelector;
    }

    public final EpisodeSelector getSelector() {
        return selector;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelFactory viewModelFactory2 = this.viewModelFactory;
        if (viewModelFactory2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        // Hands the factory this fragment and its arguments, which carry the podcast id written by
        // newInstance.
        return viewModelFactory2.create(this, getArguments());
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentPodcastEpisodesBinding inflate = FragmentPodcastEpisodesBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPodcastEpisodesB\u2026_binding = this\n        }");
        return inflate.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cleared in onDestroy rather than onDestroyView, so the selector survives a view being
        // torn down and rebuilt while the fragment lives.
        this.selector = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before binding is nulled, since getBinding throws afterwards; removing the listener
        // stops refresh callbacks into a destroyed view.
        getBinding().refreshLayout.setOnRefreshListener(null);
        this.binding = null;
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            mediaControllerCompat.unregisterCallback(this.mediaCallback);
        }
        // Dropping the reference makes onResume obtain a fresh controller rather than reuse this
        // one.
        this.mediaController = null;
    }

    @Override
    public void onRefresh() {
        // Reloads the currently selected podcast; the spinner stops only when the view model's
        // isLoading event reports false.
        getViewModel().getPodcastEpisodesById(getViewModel().getSelectedId());
    }

    @Override
    public void onResume() {
        PlaybackStateCompat playbackStateCompat;
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PlayerController playerController = PlayerController.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            // With no activity attached the controller stays null and no playback progress is
            // pushed from here.
            this.mediaController = playerController.attachMediaCallback(activity, this.mediaCallback);
        }
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        // Applies the current state right away so progress appears without waiting for the next
        // playback change.
        if (!(mediaControllerCompat == null || (playbackStateCompat = mediaControllerCompat.getPlaybackState()) == null)) {
            updatePlaybackState(playbackStateCompat);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again for each new view.
        observeEpisodes();
        getBinding().refreshLayout.setOnRefreshListener(this);
        observeSelectedEpisode();
        observeRefreshing();
        // Issued after the observers are attached, so the episodes observer builds the adapter
        // from this request's result.
        getViewModel().getPodcastEpisodesById(getViewModel().getSelectedId());
    }

    /**
     * Takes the media id from the controller's metadata and falls back to -1 when the controller,
     * its metadata or the id is missing, so playback whose metadata lacks an id gives
     * updateProgress(-1, ...). Does nothing until an adapter exists.
     */
    private final void updatePlaybackState(PlaybackStateCompat playbackStateCompat) {
        Integer mediaId;
        MediaMetadataCompat metadata;
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        int i = -1;
        if (!(mediaControllerCompat == null || (metadata = mediaControllerCompat.getMetadata()) == null || (mediaId = MediaExtensionsKt.getMediaId(metadata)) == null)) {
            i = mediaId.intValue();
        }
        EpisodeListAdapter episodeListAdapter = this.adapter;
        if (episodeListAdapter != null) {
            episodeListAdapter.updateProgress(i, playbackStateCompat.getState());
        }
    }

    private final void observeEpisodes() {
        getViewModel().getPodcastEpisodes().observe(getViewLifecycleOwner(), new Observer<Result<ApiError, EpisodeList>>() {
            @Override
            public final void onChanged(Result<ApiError, EpisodeList> result) {
                if (result instanceof Result.Success) {
                    EpisodeList episodeList = (EpisodeList) ((Result.Success) result).getValue();
                    EpisodeSelector episodeSelector = getSelector();
                    // The adapter is built only when both the selector and the parent's download
                    // manager exist; otherwise the list keeps whatever adapter it had.
                    if (episodeSelector != null) {
                        PodcastDownloadManager parentListener = getParentListener();
                        if (parentListener != null) {
                            // The podcast is read from the view model's current value rather than
                            // observed, so the subscription flag reflects whatever podcast was
                            // loaded when the episodes arrived.
                            Result<ApiError, Podcast> podcastResult = getViewModel().getPodcastDetail().getValue();
                            Podcast podcast = podcastResult != null ? podcastResult.getOrNull() : null;
                            ArrayList<EpisodeItem> items = new ArrayList<>();
                            for (PodcastEpisode episode : episodeList.getSortedEpisodes()) {
                                items.add(new PodcastEpisodeItem(episode, 0, 2, null));
                            }
                            // Subscription defaults to false when there is no podcast or its
                            // isSubscribed is null.
                            boolean subscribed = false;
                            if (podcast != null) {
                                Boolean isSubscribed = getViewModel().getSubscriptionState().getValue() != null ? getViewModel().getSubscriptionState().getValue().isSubscribed() : null;
                                if (isSubscribed != null) {
                                    subscribed = isSubscribed;
                                }
                            }
                            // A weak reference keeps the adapter from holding the selector alive.
                            WeakReference<EpisodeSelector> selectorReference = new WeakReference<>(episodeSelector);
                            // Every successful result replaces the adapter and layout manager, so
                            // progress shown by the previous adapter is not carried over.
                            adapter = new EpisodeListAdapter(parentListener, subscribed, items, selectorReference);
                            RecyclerView recyclerView = getBinding().episodesList;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.episodesList");
                            FragmentActivity activity = getActivity();
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            RecyclerView episodesList = getBinding().episodesList;
                            Intrinsics.checkNotNullExpressionValue(episodesList, "binding.episodesList");
                            episodesList.setAdapter(adapter);
                            // Seeds the new adapter with the current playback progress instead of
                            // waiting for the next state change.
                            MediaControllerCompat mediaControllerCompat = mediaController;
                            if (mediaControllerCompat != null) {
                                PlaybackStateCompat playbackStateCompat = mediaControllerCompat.getPlaybackState();
                                if (playbackStateCompat != null) {
                                    updatePlaybackState(playbackStateCompat);
                                }
                            }
                        }
                    }
                } else {
                    if (!(result instanceof Result.Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ApiError error = (ApiError) ((Result.Failure) result).getError();
                    Logger.log(6, "inflateAdapter: Network Failure");
                }
            }
        });
    }

    private final void observeSelectedEpisode() {
        // Each emitted id is handed to the adapter's onEpisodeDeleted; ids arriving before any
        // adapter exists are dropped.
        getViewModel().getDeleteStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer episodeId) {
                EpisodeListAdapter episodeListAdapter = adapter;
                if (episodeListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(episodeId, "episodeId");
                    episodeListAdapter.refreshItem(episodeId);
                }
            }
        });
    }

    private final void observeRefreshing() {
        SingleLiveEvent<Boolean> isLoading = getViewModel().isLoading();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        isLoading.observe(viewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean refreshing) {
                SwipeRefreshLayout swipeRefreshLayout = getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.refreshLayout");
                Intrinsics.checkNotNullExpressionValue(refreshing, "it");
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The podcast id goes into the arguments under the PodcastIntentKeys id key, while the
         * required selector is set directly on the instance.
         */
        public final PodcastEpisodesFragment2 newInstance(int i, EpisodeSelector episodeSelector) {
            Intrinsics.checkNotNullParameter(episodeSelector, "selector");
            Bundle bundle = new Bundle();
            bundle.putInt(PodcastIntentKeys.INSTANCE.getPodcastId(), i);
            PodcastEpisodesFragment2 podcastEpisodesFragment2 = new PodcastEpisodesFragment2();
            podcastEpisodesFragment2.setSelector(episodeSelector);
            podcastEpisodesFragment2.setArguments(bundle);
            return podcastEpisodesFragment2;
        }
    }
}
