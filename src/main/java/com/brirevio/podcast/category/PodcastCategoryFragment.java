/*
 * Shows one podcast category as a list screen. It reads the category id from its arguments, asks
 * the CategoryPresenter to load that category, and renders the results through the CategoryView
 * methods. The presenter and event bus are public fields filled from outside before the view is
 * created. The presenter gets this fragment as its listener when the view is created and again on
 * every resume, and it is released on pause. Swipe-to-refresh reloads the same category, and views
 * are found through an id-keyed cache that is emptied when the view is destroyed.
 */
package com.brirevio.podcast.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.PodcastRecord;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.decorator.ViewMoreListDecorator;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.NewPodcastFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class PodcastCategoryFragment extends BaseFragment implements CategoryView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Arguments key shared by newInstance, which writes the id, and getCategoryId, which reads it.
     */
    public static final String CATEGORY_ID_KEY = "category_id";
    /**
     * Fixed label passed along whenever podcast details are opened from this screen.
     */
    private static final String CATEGORY_TITLE = "Podcast Category";

    public static final Companion Companion = new Companion(null);

    /**
     * Set by CategoryFragmentInjector and used from onViewCreated onward, so it must be assigned
     * before the view is created.
     */
    public CategoryPresenter presenter;
    public EventBus rxEventBus;
    /**
     * Maps view ids to views already looked up. findCachedView creates it on first use and
     * clearViewCache empties it.
     */
    private HashMap viewCache;

    /**
     * Returns -1 only when the fragment has no arguments. A bundle without the key gives Bundle's
     * default of 0 instead.
     */
    @Override
    public int getCategoryId() {
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getInt(CATEGORY_ID_KEY) : -1;
    }

    /**
     * Each call builds a new delegate manager, decorator and adapter, so the whole list is
     * replaced rather than updated in place.
     */
    @Override
    public void showItems(List<BaseListItem> itemList) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        AdapterDelegateManager delegateManager = new AdapterDelegateManager();
        delegateManager.addDelegate(new NewPodcastFactory());
        delegateManager.addDelegate(new ErrorItemDelegate());
        DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
        // The decorator is set only when the recycler view is found; the adapter step below
        // repeats its own null check.
        if (decoratedRecyclerView != null) {
            RecyclerView recyclerView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recycler_view.context");
            decoratedRecyclerView.setDecorator(new ViewMoreListDecorator(context));
        }

        RecyclerView listView = (DecoratedRecyclerView) this.findCachedView(ResourceIds.recyclerView);
        if (listView != null) {
            listView.setAdapter(new ListItemAdapter(itemList, delegateManager, this.getViewLifecycleOwner()));
        }
    }

    @Override
    public void hideRefresh() {
        ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) this.findCachedView(ResourceIds.swipeRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Targets the ad with a fixed tag list and the given category, then posts it over the event
     * bus.
     */
    @Override
    public void showAds(String categories) {

        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("tag", CollectionsKt.listOf(new String[]{"app", "sectionfront", "cat"}))
                .addCustomTargeting("cat", categories).build();

        // The category sits between cat and sectionfront: "news" gives app, cat, news,
        // sectionfront.
        final List adPath = CollectionsKt.arrayListOf(new String[]{"app", "cat", categories, "sectionfront"});

        EventBus eventBus = PodcastCategoryFragment.this.rxEventBus;
        if (eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
        }

        eventBus.post(new AdEvent("/NETWORK_CODE/AD_UNIT_PATH", null, AdSize.BANNER, publisherAdRequest, adPath, false, 32, null));
    }

    @Override
    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        super.setActionBarTitle(title);
    }

    @Override
    public void openPodcastDetails(PodcastRecord podcastDetailsClickedEvent) {
        Intrinsics.checkNotNullParameter(podcastDetailsClickedEvent, "podcastDetailsClickedEvent");
        PodcastCategoryFragment.this.getRouter().showPodcastDetails(this.getActivity(), podcastDetailsClickedEvent.getPodcastId(), CATEGORY_TITLE);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The swipe listener is removed before the cache is cleared, so the lookup still finds the
     * layout. Clearing then drops views of the destroyed hierarchy, so a recreated view is looked
     * up afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) this.findCachedView(ResourceIds.swipeRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }

        this.clearViewCache();
    }

    /**
     * Releases the presenter whenever the screen leaves the foreground; onResume attaches it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        CategoryPresenter categoryPresenter = this.presenter;
        if (categoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        categoryPresenter.release();
    }

    /**
     * Swipe-to-refresh reloads using the id taken from the arguments.
     */
    @Override
    public void onRefresh() {
        CategoryPresenter categoryPresenter = this.presenter;
        if (categoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        categoryPresenter.loadCategory(this.getCategoryId());
    }

    @Override
    public void onResume() {
        super.onResume();
        CategoryPresenter categoryPresenter = this.presenter;
        if (categoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        categoryPresenter.setListener(this);
    }

    /**
     * Attaches the listener and the swipe handler, then starts the first load; the parent's
     * onViewCreated runs last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CategoryPresenter categoryPresenter = this.presenter;
        if (categoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        categoryPresenter.setListener(this);
        ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) this.findCachedView(ResourceIds.swipeRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        categoryPresenter = this.presenter;
        if (categoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        categoryPresenter.loadCategory(this.getCategoryId());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_details;
    }

    /**
     * Looks up each id once and caches the view. Returns null when the fragment has no view and
     * the id is not cached. A null lookup result is stored too, but the next call treats it as a
     * miss and searches again.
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

        /**
         * The marker argument is ignored; this only calls the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getArgumentKey() {
            return PodcastCategoryFragment.CATEGORY_ID_KEY;
        }

        /**
         * Stores categoryId under the key getCategoryId reads, so newInstance(12) gives a fragment
         * whose getCategoryId returns 12.
         */
        public final PodcastCategoryFragment newInstance(int categoryId) {
            Bundle arguments = new Bundle();
            arguments.putInt(this.getArgumentKey(), categoryId);
            PodcastCategoryFragment fragment = new PodcastCategoryFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
