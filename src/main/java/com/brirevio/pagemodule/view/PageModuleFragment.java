/*
 * Shows a page module as a list and keeps its rows in step with playback. newInstance packs
 * module, node and optional page ids into the arguments. On view creation and refresh,
 * reloadFromArguments reads them back and asks the presenter to load the page, so the presenter
 * must be injected first. onResume attaches the presenter listener and binds the player with
 * itemMovedCallback, then syncs the current media state into the adapter; onPause releases the
 * presenter and unbinds the player. All view lookups go through findCachedView, whose cache is
 * emptied when the view is destroyed.
 */
package com.brirevio.pagemodule.view;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.ResourceIds;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.podcast.details.PodcastInfoDialog;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.ui.shared.GeneralDetailsFragment;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.delegates.ClipDelegate;
import com.brirevio.ui.shared.adapter.delegates.ClipFactory;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.NewStationFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.util.AppConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class PageModuleFragment extends GeneralDetailsFragment implements PageModuleViewContract {
    public static final Companion companion = new Companion();
    /**
     * Maps view ids to views found under the root view. It is created lazily and cleared in
     * onDestroyView, so views from a destroyed hierarchy are not reused.
     */
    private HashMap viewCache;
    /**
     * Public so PresenterInjector can set it; the lifecycle methods dereference it without a null
     * check.
     */
    public PageModulePresenter presenter;
    /**
     * Built once in the constructor and passed to PlayerController.bind on every resume, so the
     * player always gets the same instance.
     */
    private Function2<? super Integer, ? super Integer, Unit> itemMovedCallback;

    // Player callback that forwards the station id and playback state to the list adapter.
    private final class ItemMovedCallback extends Lambda implements Function2 {
        /**
         * Forwards both ints unchanged to updateStationState, the same call updateNowPlaying makes
         * with a media id and a playback state value. If the list view is gone or its adapter is
         * not a ListItemAdapter, the call is dropped.
         */
        public final void move(int fromPosition, int toPosition) {
            RecyclerView rootView = (DecoratedRecyclerView) findCachedView(ResourceIds.recyclerView);
            RecyclerView.Adapter adapter = rootView != null ? rootView.getAdapter() : null;
            ListItemAdapter listItemAdapter = (ListItemAdapter)(adapter instanceof ListItemAdapter ? adapter : null);
            if (listItemAdapter != null) {
                listItemAdapter.updateStationState(fromPosition, toPosition);
            }

        }

        @Override
        public Object invoke(Object first, Object second) {
            // Unboxing through Number accepts any boxed numeric type, but a non-number argument
            // throws ClassCastException.
            this.move(((Number) first).intValue(), ((Number) second).intValue());
            return Unit.INSTANCE;
        }

        ItemMovedCallback() {
            // Declares arity two for the Kotlin Lambda base class.
            super(2);
        }
    }

    public static final class Companion {


        /**
         * PAGE_ID is written only when pageId is non-null. Bundle.getInt returns 0 for a missing
         * key, so newInstance(5, 9, null) later leads to loadPage(5, 9, 0).
         */
        public final PageModuleFragment newInstance(int moduleId, int nodeId, Integer pageId) {
            Bundle bundle = new Bundle();
            if (pageId != null) {
                bundle.putInt("PAGE_ID", pageId.intValue());
            }

            AppConstants appConstants = AppConstants.INSTANCE;
            bundle.putInt(appConstants.getPageModuleIdKey(), moduleId);
            bundle.putInt(appConstants.getNodeIdKey(), nodeId);
            PageModuleFragment pageFragment = new PageModuleFragment();
            pageFragment.setArguments(bundle);
            return pageFragment;
        }

        private Companion() {
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void onStationDetailClicked(StationSourceEvent stationDetailClickedEvent) {
        getRouter().showEventPage(getActivity(), stationDetailClickedEvent);
    }

    @Override
    public void stopPlayback() {
        PlayerController.INSTANCE.pause();
    }

    @Override
    public void showClipDialog(Clip clip, PodcastModel podcastModel) {
        PodcastInfoDialog.Factory dialogFactory = PodcastInfoDialog.factory;
        // The published value is converted to text before it reaches the dialog factory.
        String published = String.valueOf(clip.getPublishedDate());
        String title = clip.getTitle();
        String description = clip.getDescription();
        // A null description or duration becomes an empty string, so the dialog always receives
        // non-null text.
        if (description == null) {
            description = "";
        }

        String duration = clip.getDurationSeconds();
        if (duration == null) {
            duration = "";
        }

        // The explicit flag stays false unless a podcast model exists and its explicit value is
        // non-null.
        boolean isExplicit = false;
        if (podcastModel != null) {
            Boolean explicit = podcastModel.getExplicit();
            if (explicit != null) {
                isExplicit = explicit.booleanValue();
            }
        }

        DialogFragment dialog = dialogFactory.newInstance(published, title, description, duration, isExplicit);
        FragmentActivity activity = this.getActivity();
        // The dialog is shown only while the fragment is attached to an activity, tagged with the
        // dialog's canonical class name.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                dialog.show(fragmentManager, PodcastInfoDialog.class.getCanonicalName());
            }
        }

    }

    @Override
    public AdapterDelegateManager createAdapter() {
        AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
        adapterDelegateManager.addDelegate(new ClipFactory());
        adapterDelegateManager.addDelegate(new ClipDelegate());
        adapterDelegateManager.addDelegate(new NewStationFactory());
        adapterDelegateManager.addDelegate(new ErrorItemDelegate());
        return adapterDelegateManager;
    }

    /**
     * Returns null only when there is no arguments bundle; a missing key yields 0.
     */
    public final Integer getPrimaryId() {
        Bundle args = this.getArguments();
        return args != null ? Integer.valueOf(args.getInt(AppConstants.INSTANCE.getPageModuleIdKey())) : null;
    }

    public final Integer getSecondaryIdArg() {
        Bundle args = this.getArguments();
        return args != null ? Integer.valueOf(args.getInt(AppConstants.INSTANCE.getNodeIdKey())) : null;
    }

    public final Integer getSecondaryId() {
        Bundle args = this.getArguments();
        return args != null ? Integer.valueOf(args.getInt("PAGE_ID")) : null;
    }

    /**
     * All three getters read the same bundle, so they are either all null or all non-null. A page
     * therefore loads whenever arguments exist, with 0 standing in for any key that was never
     * written.
     */
    private final void reloadFromArguments() {
        Integer primaryId = this.getPrimaryId();
        if (primaryId != null) {
            int moduleId = primaryId.intValue();
            Integer secondaryIdArg = this.getSecondaryIdArg();
            if (secondaryIdArg != null) {
                int nodeId = secondaryIdArg.intValue();
                Integer secondaryId = this.getSecondaryId();
                if (secondaryId != null) {
                    int pageId = secondaryId.intValue();
                    this.presenter.loadPage(moduleId, nodeId, pageId);
                }
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown, so stale view references do not outlive
        // the view.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume in the same order, presenter before player.
        this.presenter.release();

        PlayerController.INSTANCE.unregisterCallback();
    }

    @Override
    public void onRefresh() {
        this.reloadFromArguments();
    }

    @Override
    public void onResume() {
        // The listener and the player binding are set up before super.onResume. The now-playing
        // sync runs last, once the view is resumed.
        this.presenter.setListener(this);
        this.bindPlayer();
        super.onResume();
        this.updateNowPlaying();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.setListener(this);
        // The listener is attached before loadPage, so results from the first load reach this
        // view.
        this.reloadFromArguments();
    }

    @Override
    public void bindPlayer() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            PlayerController.INSTANCE.registerCallback(activity, this.itemMovedCallback);
        }

    }

    @Override
    public void updateNowPlaying() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // A null at any step of the controller, metadata, description or media id chain leaves
            // id null. A non-numeric media id also gives null: "42" becomes 42, while "abc" skips
            // the update.
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            MediaMetadataCompat metadata;
            MediaDescriptionCompat description;
            String mediaId;
            Integer id;
            if (mediaController != null && (metadata = mediaController.getMetadata()) != null
                    && (description = metadata.getDescription()) != null && (mediaId = description.getMediaId()) != null) {
                id = StringsKt.toIntOrNull(mediaId);
            } else {
                id = null;
            }

            PlaybackStateCompat state = mediaController != null ? mediaController.getPlaybackState() : null;
            // The adapter is updated only when both a numeric media id and a playback state exist.
            if (id != null && state != null) {
                RecyclerView rootView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
                RecyclerView.Adapter adapter = rootView != null ? rootView.getAdapter() : null;
                ListItemAdapter listItemAdapter = (ListItemAdapter)(adapter instanceof ListItemAdapter ? adapter : null);
                if (listItemAdapter != null) {
                    listItemAdapter.updateStationState(id.intValue(), state.getState());
                }
            }

        }
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            // Without a root view nothing is cached, so a later call after the view exists
            // performs the lookup.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            // A null lookup result is stored too, but it reads back as null, so the next call
            // searches again.
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    public PageModuleFragment() {
        super();
        this.itemMovedCallback = new ItemMovedCallback();
    }
}
