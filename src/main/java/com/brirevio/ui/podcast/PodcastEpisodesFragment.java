/*
 * Lists a podcast's downloaded episodes inside a PodcastDetailsFragment parent, with
 * swipe-to-refresh and playback state shown on the rows. Only when that parent is present does
 * onViewCreated register this fragment as the download manager's index listener, build the adapter
 * and observe three streams of the activity-scoped PodcastViewModel. Those streams are the
 * downloaded list, new downloads and deleted ids, and each one switches between the list and
 * no-downloads groups. Between onResume and onPause, a PlayerController media controller feeds
 * playback changes, with the current media id, to the adapter. The binding lives from onCreateView
 * to onDestroyView, and setEpisodeSelector must run before onViewCreated for an adapter to exist.
 */
package com.brirevio.ui.podcast;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirevio.R;
import com.brirevio.databinding.FragmentPodcastEpisodesBinding;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.ui.episode.EpisodeItem;
import com.brirevio.ui.episode.RoomEpisodeItem;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.podcast.episodes.EpisodeListAdapter;
import com.brirevio.podcast.episodes.IndexListener;
import com.brirevio.podcast.episodes.listener.EpisodeSelector;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.brirevio.util.PodcastIntentKeys;
import com.brirevio.util.extensions.MediaExtensionsKt;
import com.brirevio.viewmodel.PodcastViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PodcastEpisodesFragment extends dagger.android.support.DaggerFragment implements IndexListener, SwipeRefreshLayout.OnRefreshListener {
   public static final PodcastEpisodesFragment.Companion Companion = new PodcastEpisodesFragment.Companion(null);
   /**
    * Set in onCreateView and nulled in onDestroyView. getBinding returns it unchecked, so every
    * use must fall inside that window.
    */
   private FragmentPodcastEpisodesBinding binding;
   /**
    * Created only by setupEpisodeList when a selector is set. Every use null-checks it, so without
    * a selector list updates are dropped.
    */
   private EpisodeListAdapter episodeListAdapter;
   /**
    * Held only from onResume to onPause; while it is null, updatePlaybackState sends -1 as the
    * media id.
    */
   private MediaControllerCompat mediaController;
   /**
    * Remembered so onDestroyView can detach this fragment from the parent's download manager.
    */
   private PodcastDetailsFragment podcastDetailsFragment;
   /**
    * Public so FragmentViewModelInjector can set it; it must be set before
    * getDefaultViewModelProviderFactory runs.
    */
   public ViewModelFactory viewModelFactory;
   private HashMap viewCache;
   /**
    * Supplied by newInstance, passed to the adapter through a WeakReference, and cleared in
    * onDestroy.
    */
   private EpisodeSelector episodeSelector;
   private final Lazy viewModel;
   private final MediaControllerCompat.Callback mediaCallback;

   public PodcastEpisodesFragment() {
      // Store and factory both come from the activity, so PodcastViewModel is shared with the
      // parent and sibling fragments. The lazy resolves on the first getViewModel call, which must
      // come after attachment.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PodcastViewModel.class), new ActivityStoreOwner(this), new ActivityFactoryProvider(this));
      this.mediaCallback = new MediaControllerCompat.Callback() {
         @Override
         public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Null states are skipped because updatePlaybackState reads the state without a check.
            if (state != null) {
               PodcastEpisodesFragment.this.updatePlaybackState(state);
            }
         }
      };
   }

   /**
    * Each non-null downloaded episode is added to the adapter, whose completion callback reveals
    * the list, so the first download replaces the no-downloads screen. Observing with the view
    * lifecycle stops this at onDestroyView.
    */
   private final void observeDownloadedEpisode() {
      this.getViewModel().getDownloadedEpisode().observe(this.getViewLifecycleOwner(), new Observer<RoomEpisodeEntity>() {
         @Override
         public final void onChanged(RoomEpisodeEntity episode) {
            if (episode != null) {
               EpisodeListAdapter adapter = PodcastEpisodesFragment.this.episodeListAdapter;
               if (adapter != null) {
                  adapter.addEpisode(episode, new Function0<Unit>() {
                     @Override
                     public Unit invoke() {
                        PodcastEpisodesFragment.this.showEpisodeList();
                        return Unit.INSTANCE;
                     }
                  });
               }
            }

         }
      });
   }

   /**
    * Skipped when detached, since the string lookup needs a context.
    */
   private final void setNoDownloadsSubtitle() {
      Context context = this.getContext();
      if (context != null) {
         TextView subtitleView = this.getBinding().tvSubTitle;
         subtitleView.setText(context.getString(R.string.no_downloaded_podcasts));
      }

   }

   /**
    * Visibility 0 is VISIBLE and 8 is GONE. showNoDownloads below reverses the two groups and
    * hides the divider with 4, INVISIBLE, which keeps the divider's layout space.
    */
   private final void showEpisodeList() {
      Group group = this.getBinding().groupEpisodeList;
      group.setVisibility(0);
      group = this.getBinding().groupNoDownloads;
      group.setVisibility(8);
      View divider = this.getBinding().toggleTopTerminalDivider;
      divider.setVisibility(0);
   }

   private final void showNoDownloads() {
      Group group = this.getBinding().groupEpisodeList;
      group.setVisibility(8);
      group = this.getBinding().groupNoDownloads;
      group.setVisibility(0);
      View divider = this.getBinding().toggleTopTerminalDivider;
      divider.setVisibility(4);
   }

   /**
    * The media id stays -1 unless a controller exists with metadata that carries an id. After
    * onPause, for example, the controller is null and the adapter receives -1 along with the new
    * state.
    */
   private final void updatePlaybackState(PlaybackStateCompat state) {
      MediaControllerCompat controller = this.mediaController;
      int noMediaId = -1;
      int mediaId = noMediaId;
      if (controller != null) {
         MediaMetadataCompat metadata = controller.getMetadata();
         mediaId = noMediaId;
         if (metadata != null) {
            Integer metadataMediaId = MediaExtensionsKt.getMediaId(metadata);
            mediaId = noMediaId;
            if (metadataMediaId != null) {
               mediaId = metadataMediaId;
            }
         }
      }

      EpisodeListAdapter adapter = this.episodeListAdapter;
      if (adapter != null) {
         adapter.updateProgress(mediaId, state.getState());
      }

   }

   private final FragmentPodcastEpisodesBinding getBinding() {
      return this.binding;
   }

   /**
    * Casts the lazily created view model; the first call triggers its creation in the activity's
    * store.
    */
   private final PodcastViewModel getViewModel() {
      return (PodcastViewModel)this.viewModel.getValue();
   }

   /**
    * Without a selector no adapter is built, yet the observer below is still registered and then
    * only toggles the groups.
    */
   private final void setupEpisodeList() {
      EpisodeSelector selector = this.episodeSelector;
      if (selector != null) {
         // The selector is held weakly so the adapter does not keep it alive after onDestroy
         // clears this fragment's reference.
         this.episodeListAdapter = new EpisodeListAdapter(null, false, null, new WeakReference<>(selector), 7, null);
         RecyclerView episodesList = this.getBinding().episodesList;
         episodesList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
         episodesList.setAdapter(this.episodeListAdapter);
         RecyclerView.Adapter adapter = episodesList.getAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

      this.getViewModel().getDownloadedEpisodes().observe(this.getViewLifecycleOwner(), new Observer<List<RoomEpisodeEntity>>() {
         @Override
         public final void onChanged(List<RoomEpisodeEntity> roomEpisodesList) {
            // Every emission, including one caused by onRefresh, stops the refresh spinner.
            SwipeRefreshLayout refreshLayout = PodcastEpisodesFragment.this.getBinding().refreshLayout;
            refreshLayout.setRefreshing(false);
            List<EpisodeItem> episodeItems = new ArrayList<>();
            for (RoomEpisodeEntity episode : roomEpisodesList) {
               // Status 0 with mask 2 makes every row start at status 2.
               episodeItems.add(new RoomEpisodeItem(episode, 0, 2, null));
            }

            // An empty result shows the no-downloads group. Otherwise the rows are replaced, the
            // list is shown and the current playback state is reapplied, so the playing row stays
            // marked after a reload.
            if (!episodeItems.isEmpty()) {
               EpisodeListAdapter adapter = PodcastEpisodesFragment.this.episodeListAdapter;
               if (adapter != null) {
                  adapter.setEpisodes(episodeItems);
               }

               PodcastEpisodesFragment.this.showEpisodeList();
               MediaControllerCompat controller = PodcastEpisodesFragment.this.mediaController;
               if (controller != null) {
                  PlaybackStateCompat state = controller.getPlaybackState();
                  if (state != null) {
                     PodcastEpisodesFragment.this.updatePlaybackState(state);
                  }
               }
            } else {
               PodcastEpisodesFragment.this.showNoDownloads();
            }

         }
      });
   }

   /**
    * When the adapter's callback passes true after removing the id, the no-downloads group is
    * shown.
    */
   private final void observeDeleteStatus() {
      this.getViewModel().getDeleteStatus().observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
         @Override
         public final void onChanged(Integer episodeId) {
            EpisodeListAdapter adapter = PodcastEpisodesFragment.this.episodeListAdapter;
            if (adapter != null) {
               adapter.removeItem(episodeId, new Function1<Boolean, Unit>() {
                  @Override
                  public Unit invoke(Boolean deleted) {
                     if (deleted) {
                        PodcastEpisodesFragment.this.showNoDownloads();
                     }

                     return Unit.INSTANCE;
                  }
               });
            }

         }
      });
   }

   /**
    * Called by the parent's download manager, with which onViewCreated registers this fragment;
    * the index is forwarded to the view model.
    */
   @Override
   public void onIndexSelected(int index) {
      this.getViewModel().updateDownloadedListByItemId(index);
   }

   /**
    * Builds the factory from the injected viewModelFactory and this fragment's arguments, which
    * carry the podcast id from newInstance. The PodcastViewModel lazy above uses the activity's
    * factory instead.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelFactory factory = this.viewModelFactory;
      return factory.create(this, this.getArguments());
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentPodcastEpisodesBinding inflated = FragmentPodcastEpisodesBinding.inflate(inflater, container, false);
      this.binding = inflated;
      return inflated.getRoot();
   }

   /**
    * The selector survives onDestroyView, so a view recreated from the back stack can still build
    * its adapter.
    */
   @Override
   public void onDestroy() {
      this.episodeSelector = null;
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      // The refresh listener is removed before binding is nulled, because getBinding would return
      // null afterwards. The index listener is then detached so the download manager stops calling
      // a fragment that has no view.
      this.getBinding().refreshLayout.setOnRefreshListener(null);
      this.binding = null;
      PodcastDetailsFragment detailsFragment = this.podcastDetailsFragment;
      if (detailsFragment != null) {
         PodcastDownloadManager downloadManager = detailsFragment.getPodcastDownloadManager();
         if (downloadManager != null) {
            downloadManager.setIndexListener(null);
         }
      }

      this.podcastDetailsFragment = null;
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onPause() {
      super.onPause();
      MediaControllerCompat controller = this.mediaController;
      if (controller != null) {
         controller.unregisterCallback(this.mediaCallback);
      }

      // From here on, updatePlaybackState reports -1 until onResume fetches a controller again.
      this.mediaController = null;
   }

   /**
    * Reloading makes the downloaded-list observer emit, which turns the spinner off.
    */
   @Override
   public void onRefresh() {
      this.getViewModel().getDownloadedEpisodesById();
   }

   @Override
   public void onResume() {
      super.onResume();
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         PlayerController playerController = PlayerController.INSTANCE;
         // Passes mediaCallback to PlayerController, then applies the current state at once so the
         // rows reflect playback that changed while the fragment was paused.
         MediaControllerCompat controller = playerController.attachMediaCallback(activity, this.mediaCallback);
         this.mediaController = controller;
         if (controller != null) {
            PlaybackStateCompat state = controller.getPlaybackState();
            if (state != null) {
               this.updatePlaybackState(state);
            }
         }
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Fragment parentFragment = this.getParentFragment();
      // Nothing is set up without a PodcastDetailsFragment parent: no adapter, observers, refresh
      // listener or title.
      if (parentFragment != null && parentFragment instanceof PodcastDetailsFragment) {
         this.podcastDetailsFragment = (PodcastDetailsFragment)parentFragment;
         PodcastDetailsFragment detailsFragment = this.podcastDetailsFragment;
         if (detailsFragment != null) {
            PodcastDownloadManager downloadManager = detailsFragment.getPodcastDownloadManager();
            if (downloadManager != null) {
               downloadManager.setIndexListener(this);
            }
         }

         // The adapter is built before the delete and download observers are registered, so their
         // first deliveries find it.
         this.setupEpisodeList();
         this.getBinding().refreshLayout.setOnRefreshListener(this);
         TextView titleView = this.getBinding().podcastEpisodes;
         Context context = this.getContext();
         // Leaves the title null if the context is gone.
         titleView.setText(context != null ? context.getString(R.string.downloads) : null);
         this.getViewModel().getDownloadedEpisodesById();
         this.observeDeleteStatus();
         this.observeDownloadedEpisode();
         this.setNoDownloadsSubtitle();
      }

   }

   /**
    * The selector is kept only in a field, not in the arguments, so it must be set on each
    * instance before its view is created.
    */
   public final void setEpisodeSelector(EpisodeSelector selector) {
      this.episodeSelector = selector;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The podcast id goes into the arguments under the PodcastIntentKeys key, from where
       * getDefaultViewModelProviderFactory passes it to the injected factory.
       */
      public final PodcastEpisodesFragment newInstance(int podcastId, EpisodeSelector selector) {
         Bundle arguments = new Bundle();
         arguments.putInt(PodcastIntentKeys.INSTANCE.getPodcastId(), podcastId);
         PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
         fragment.setEpisodeSelector(selector);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
