/*
 * Station-list screen for the discover page, built on StationListFragment. A DiscoverPresenter
 * loads the page's data, and the rows it returns are rendered through a ListItemAdapter. On resume
 * the presenter gets this fragment as its listener and a load starts; on pause the presenter is
 * released. addPages refreshes station names inside the existing adapter and redraws only the
 * changed carousel item rather than rebuilding the list. Views come from an id-keyed cache that is
 * emptied when the view is destroyed, and newInstance fills the page id and page name arguments.
 */
package com.brirevio.podcast.category;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.browse.FavoriteListView;
import com.brirevio.browse.StationListFragment;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.ui.constants.ActionIds;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.delegates.SingleLineDelegate;
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder;
import com.brirevio.ui.views.DecoratedRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class DiscoverFragment extends StationListFragment implements DiscoverView {

    /**
     * Assigned by DiscoverFragmentInjector; every read goes through the same unset check first.
     */
    public DiscoverPresenter presenter;
    private HashMap viewCache;
    /**
     * Returned unchanged by getTitle.
     */
    private String title = "Station Location Screen";

    public static final Companion Companion = new Companion(null);

    /** The Companion's newInstance with its default (empty) page name, as Kotlin callers name it: DiscoverFragment.newInstance(). */
    public static DiscoverFragment newInstance() {
        return Companion.newInstance("");
    }

    /**
     * The discover page is a whole page, not one module, so no module id is known (as on the home
     * page).
     */
    @Override
    public Integer getModuleId() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
    }

    /**
     * Delegates to the presenter's loadData for this page and passes completion through unchanged;
     * the remaining flag values differ from the load started in onResume.
     */
    @Override
    public void runWithStoragePermission(Function0<Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DiscoverPresenter discoverPresenter = this.presenter;
        if (discoverPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("podcastDiscoverPresenter");
        }

        FavoriteListView.Defaults.loadData(discoverPresenter, this.getPageId(), false, false, true, false, completion, 6, null);
    }

    /**
     * Extends the parent's registry with SingleLineDelegate. setRows builds a fresh registry this
     * way for every new adapter.
     */
    @Override
    public AdapterDelegateManager createItemRegistry() {
        AdapterDelegateManager delegateManager = super.createItemRegistry();
        delegateManager.addDelegate(new SingleLineDelegate());
        return delegateManager;
    }

    @Override
    public DiscoverPresenter getPresenter() {
        DiscoverPresenter discoverPresenter = this.presenter;
        if (discoverPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("podcastDiscoverPresenter");
        }

        return discoverPresenter;
    }

    /**
     * Replaces the adapter on every call, and does nothing when the recycler view is not present.
     */
    @Override
    public void setRows(List<BaseListItem> displayableData) {
        Intrinsics.checkNotNullParameter(displayableData, "displayableData");
        RecyclerView recyclerView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(new ListItemAdapter(displayableData, this.createItemRegistry(), this.getViewLifecycleOwner()));
        }

    }

    /**
     * Posts a banner AdEvent in which the targeting tag list and the ad path are the same list:
     * app, discover, sectionfront.
     */
    @Override
    public void onBackPressed() {
        final List adPath = CollectionsKt.listOf(new String[]{"app", "discover", "sectionfront"});
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("tag", adPath)
                .build();

        EventBus eventBus = getRxEventBus();
        AdSize adSize = AdSize.BANNER;
        Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.BANNER");
        Intrinsics.checkNotNullExpressionValue(publisherAdRequest, "publisherAdRequest");

        eventBus.post(new AdEvent("/NETWORK_CODE/AD_UNIT_PATH", null, adSize, publisherAdRequest, adPath, false, 32, null));
    }

    /**
     * Changes station names in place rather than replacing the adapter. It does nothing unless the
     * current adapter is a ListItemAdapter.
     */
    @Override
    public void addPages(List<StationCarousel> stations) {
        Intrinsics.checkNotNullParameter(stations, "stations");
        RecyclerView recyclerView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
        RecyclerView.Adapter adapter;
        if (recyclerView != null) {
            adapter = recyclerView.getAdapter();
        } else {
            adapter = null;
        }

        ListItemAdapter listItemAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
        if (listItemAdapter != null) {
            listItemAdapter.updateStationNames(stations, new Function2() {
                // Only a CarouselViewHolder found for recyclerPosition is touched, and only its
                // item at carouselAdapterPosition is redrawn: (3, 1) refreshes item 1 of the
                // carousel in row 3. Missing holders and other holder types are skipped.
                public final void notifyCarouselItemChanged(int recyclerPosition, int carouselAdapterPosition) {
                    RecyclerView listView = (DecoratedRecyclerView) DiscoverFragment.this.findCachedView(ResourceIds.recyclerView);
                    RecyclerView.ViewHolder viewHolder;

                    if (listView != null) {
                        viewHolder = listView.findViewHolderForAdapterPosition(recyclerPosition);
                    } else {
                        viewHolder = null;
                    }

                    CarouselViewHolder carouselHolder = viewHolder instanceof CarouselViewHolder ? (CarouselViewHolder) viewHolder : null;

                    if (carouselHolder != null) {
                        RecyclerView.Adapter carouselAdapter = carouselHolder.getCarouselAdapter();
                        if (carouselAdapter != null) {
                            carouselAdapter.notifyItemChanged(carouselAdapterPosition);
                        }
                    }
                }

                // Receives both positions boxed, unboxes them through Number and forwards them.
                @Override
                public Object invoke(Object recyclerPosition, Object carouselAdapterPosition) {
                    this.notifyCarouselItemChanged(((Number) recyclerPosition).intValue(), ((Number) carouselAdapterPosition).intValue());
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return title;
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
        this.clearViewCache();
    }

    /**
     * Releases the presenter before the parent's onPause runs, the reverse of onResume, which sets
     * up before calling the parent.
     */
    @Override
    public void onPause() {
        DiscoverPresenter discoverPresenter = this.presenter;
        if (discoverPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("podcastDiscoverPresenter");
        }

        discoverPresenter.release();
        super.onPause();
    }

    /**
     * The listener is set before loadData is called, and the parent's onResume runs only after
     * both steps.
     */
    @Override
    public void onResume() {
        DiscoverPresenter discoverPresenter = this.presenter;
        if (discoverPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("podcastDiscoverPresenter");
        }

        discoverPresenter.setListener(this);
        discoverPresenter = this.presenter;
        if (discoverPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("podcastDiscoverPresenter");
        }

        FavoriteListView.Defaults.loadData(discoverPresenter, this.getPageId(), false, false, true, true, null, 38, null);
        super.onResume();
    }

    @Override
    protected int getActionBarType() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_list;
    }

    /**
     * Same per-id cache as the category screen: a miss falls back to findViewById, and the result
     * is null when there is no view.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }

        return cachedView;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Uses an empty page name when bit 0 of the mask is set
        public static DiscoverFragment newInstance(Companion companion, String pageName, int mask, Object marker) {
            // With mask 1 or 3 the page name is empty; with mask 0 or 2 pageName is kept.
            return companion.newInstance((mask & 1) != 0 ? "" : pageName);
        }

        /**
         * PAGE_ID is always set from ActionIds.INSTANCE.getRemoveId(), whatever the name; only
         * PAGE_NAME varies between instances.
         */
        public final DiscoverFragment newInstance(String pageName) {
            Intrinsics.checkNotNullParameter(pageName, "pageName");
            DiscoverFragment fragment = new DiscoverFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("PAGE_ID", ActionIds.INSTANCE.getRemoveId());
            arguments.putString("PAGE_NAME", pageName);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
