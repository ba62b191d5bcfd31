/*
 * Lists more items for one station playlist, extending GeneralDetailsFragment, whose showItems
 * runs first and whose event bus feeds the adapter delegates. Station id, playlist id, name and
 * colour arrive in the arguments bundle written by the nested factory, and the injected presenter
 * loads items once the view exists and again on each refresh. After each showItems the fragment
 * asks the activity's MediaControllerCompat for the current media and playback state and marks
 * that station in the adapter, while a player state listener registered from onResume to onPause
 * forwards later changes. View lookups go through a per-fragment cache that is cleared when the
 * view is destroyed.
 */
package com.brirevio.stationdetail2;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.ui.shared.GeneralDetailsFragment;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentWithPrefsAltFactory;
import com.brirevio.ui.shared.adapter.delegates.NewStationDelegate;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.util.AppConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import j.q0.m_2;

import java.util.HashMap;
import java.util.List;

public final class ViewMoreFragment extends GeneralDetailsFragment implements ViewMoreView {

    /**
     * Single shared factory; newInstance is how callers get a fragment with its ids already in the
     * arguments.
     */
    public static final ViewMoreFactory factory = new ViewMoreFactory();

    /**
     * Set by ViewMoreInjector and used unchecked from onViewCreated on.
     */
    public ViewMorePresenter presenter;

    /**
     * Set by ViewMoreInjector; createAdapter hands it to GeneralContentWithPrefsAltFactory, so it
     * must be injected before the adapter is created.
     */
    public AppPreferences sharedPrefsManager;

    private HashMap viewCache;

    /**
     * Created once per fragment in the constructor, so every onResume registers the same object
     * with PlayerController.
     */
    private kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> stationStateListener;

    public ViewMoreFragment() {
        stationStateListener = new StationStateListener();
    }

    /**
     * Gives 0 when there is no arguments bundle, and also when the factory got a null playlist id
     * and stored no key.
     */
    @Override
    public int getPlaylistId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("playlist_id") : 0;
    }

    /**
     * The station id the factory stored under stid; 0 without arguments or when it got none.
     */
    @Override
    public int getStationId2() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("stid") : 0;
    }

    /**
     * Returns a fresh manager with three delegates; the event bus is read from the base class
     * getter at call time.
     */
    @Override
    public AdapterDelegateManager createAdapter() {
        AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
        EventBus rxEventBus = getRxEventBus();
        adapterDelegateManager.addDelegate(new GeneralContentWithPrefsAltFactory(rxEventBus, sharedPrefsManager));
        adapterDelegateManager.addDelegate(new ErrorItemDelegate());
        adapterDelegateManager.addDelegate(new NewStationDelegate());
        return adapterDelegateManager;
    }

    @Override
    public void showItems(List<BaseListItem> itemList) {
        super.showItems(itemList);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Mark the currently playing station in the freshly shown list
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            MediaMetadataCompat metadata;
            MediaDescriptionCompat description;
            String mediaId;
            Integer referencedStationId;
            // A missing controller, metadata, description or media id leaves the station unknown,
            // and then nothing is marked.
            if (mediaController != null && (metadata = mediaController.getMetadata()) != null
                    && (description = metadata.getDescription()) != null
                    && (mediaId = description.getMediaId()) != null) {
                // The Integer result is checked for null below before it is used.
                referencedStationId = m_2.n(mediaId);
            } else {
                referencedStationId = null;
            }
            PlaybackStateCompat playbackState;
            if (mediaController != null) {
                playbackState = mediaController.getPlaybackState();
            } else {
                playbackState = null;
            }
            // Both the station and the playback state are needed; for example a session with
            // metadata but no playback state marks nothing.
            if (referencedStationId != null && playbackState != null) {
                RecyclerView stationListRv = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
                RecyclerView.Adapter adapter;
                if (stationListRv != null) {
                    adapter = stationListRv.getAdapter();
                } else {
                    adapter = null;
                }
                ListItemAdapter stationListAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
                if (stationListAdapter != null) {
                    // Passes the station id and the raw PlaybackStateCompat state, through the
                    // same adapter method the state listener calls.
                    stationListAdapter.updateStationState(referencedStationId, playbackState.getState());
                }
            }
        }
    }

    /**
     * Returns null while the fragment has no view; a stored null miss is looked up again on the
     * next call.
     */
    @Override
    public View findCachedView(int cacheId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(cacheId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(cacheId);
            viewCache.put(cacheId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The cache is cleared after the base teardown so a later view never gets views from the old
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Only the player listener is dropped here; the presenter listener set in onViewCreated stays
     * in place.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayerController.INSTANCE.unregisterCallback();
    }

    /**
     * Reloads with the same station and playlist ids read from the arguments.
     */
    @Override
    public void onRefresh() {
        presenter.loadItems(getStationId2(), getPlaylistId());
    }

    /**
     * The player listener needs an activity, so registration is skipped while detached; the
     * now-playing refresh follows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PlayerController.INSTANCE.registerCallback(activity, stationStateListener);
        }
        refreshNowPlaying();
    }

    /**
     * super runs first, then the title is set and the listener is attached before the first load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getString(R.string.audio_view_more_title);
        setActionBarTitle(title);
        presenter.setListener(this);
        presenter.loadItems(getStationId2(), getPlaylistId());
    }

    public static final class ViewMoreFactory {
        private ViewMoreFactory() {
        }

        /**
         * Null station, playlist or colour values leave their keys out, so readers fall back to
         * defaults (getPlaylistId gives 0); the station name is always stored, even when null.
         */
        public final ViewMoreFragment newInstance(Integer stationId, Integer playlistId, String stationName, Integer primaryColor) {
            ViewMoreFragment viewMoreFragment = new ViewMoreFragment();
            Bundle viewMoreBundle = new Bundle();
            if (stationId != null) {
                viewMoreBundle.putInt("stid", stationId.intValue());
            }

            if (playlistId != null) {
                viewMoreBundle.putInt("playlist_id", playlistId.intValue());
            }

            if (primaryColor != null) {
                viewMoreBundle.putInt(AppConstants.INSTANCE.getStationPrimaryColorKey(), primaryColor.intValue());
            }

            viewMoreBundle.putString("stn", stationName);
            viewMoreFragment.setArguments(viewMoreBundle);
            return viewMoreFragment;
        }
    }

    // Forwards player state changes to the item list
    final class StationStateListener extends kotlin.jvm.internal.Lambda implements Function2 {

        StationStateListener() {
            super(2);
        }

        /**
         * Looks the adapter up on every call; does nothing while there is no view or no
         * ListItemAdapter.
         */
        public final void updateState(int idx, int toIdx) {
            RecyclerView stationListRv = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
            RecyclerView.Adapter adapter;
            if (stationListRv != null) {
                adapter = stationListRv.getAdapter();
            } else {
                adapter = null;
            }
            ListItemAdapter stationListAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
            if (stationListAdapter != null) {
                stationListAdapter.updateStationState(idx, toIdx);
            }
        }

        @Override
        public Object invoke(Object idx, Object toIdx) {
            updateState(((Number) idx).intValue(), ((Number) toIdx).intValue());
            return Unit.INSTANCE;
        }
    }
}
