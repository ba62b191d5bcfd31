/*
 * Base fragment for a station details screen that shows a refreshable list of items in a decorated
 * recycler view. onViewCreated registers the fragment as the refresh listener, sets the action bar
 * title from the "stn" argument and installs the view-more decorator. Each showItems call builds a
 * fresh adapter from createAdapter and stops the refresh spinner. Views are looked up through a
 * per-fragment cache, which onDestroyView empties after unhooking the refresh listener.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.EventBus;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.decorator.ViewMoreListDecorator;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

public abstract class GeneralDetailsFragment extends BaseFragment implements ItemListView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Public so EventBusInjector can assign it; null until that happens.
     */
    public EventBus rxEventBus;
    /**
     * Created lazily by findCachedView and emptied when the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;

	public final EventBus getRxEventBus() {
        return this.rxEventBus;
    }

	@Override
	public int getLayoutId() {
	    return R.layout.fragment_general_details;
	}

	@Override
	protected int getActionBarType() {
	    return 2;
	}

	public abstract AdapterDelegateManager createAdapter();

	@Override
	public void showItems(List<BaseListItem> items) {
		DecoratedRecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(R.id.recycler_view);
		if (recyclerView != null) {
			// A new adapter and delegate manager replace the old ones on every call, so the whole
			// list is rebound each time.
			recyclerView.setAdapter(new ListItemAdapter(items, this.createAdapter(), this.getViewLifecycleOwner()));
		}

		ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}

	public int getStationId() {
		Bundle bundle = this.getArguments();
		// Defaults to 0 when there are no arguments or the "stid" key is absent.
		return bundle != null?bundle.getInt("stid"):0;
	}

	@Override
	public void clearViewCache() {
		if(this.viewCache != null) {
			this.viewCache.clear();
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout)findCachedView(R.id.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
        // Cleared last so a later view hierarchy never receives views cached from this one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout)findCachedView(R.id.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String stationName = bundle.getString("stn");
            // The title is left unchanged when no name was passed.
            if (stationName != null) {
                this.setActionBarTitle(stationName);
            }
        }

        DecoratedRecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(R.id.recycler_view);
        if (recyclerView != null) {
            Context context = ((DecoratedRecyclerView) findCachedView(R.id.recycler_view)).getContext();
            recyclerView.setDecorator(new ViewMoreListDecorator(context));
        }
    }

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View findCachedView(int cacheId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View v = this.viewCache.get(cacheId);
        if (v == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            // Nothing is cached while the fragment has no view; a null result from findViewById is
            // stored but still triggers a fresh lookup on the next call.
            v = root.findViewById(cacheId);
            this.viewCache.put(cacheId, v);
        }
        return v;
    }
}
