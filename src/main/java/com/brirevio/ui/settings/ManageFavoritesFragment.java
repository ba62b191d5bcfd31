/*
 * Lets the user reorder and remove favorite stations. onViewCreated registers the fragment with
 * the presenter and requests the favorites. The presenter replies through showContent,
 * showEmptyView, showEmptyPlaceholder, showError or onFavoriteRemoved. showContent installs a
 * ReorderableListAdapter and an ItemTouchHelper whose callback moves rows while dragging, has the
 * adapter save the order when the drag ends, and on swipe removes the row and asks the presenter
 * to remove that station. When no station rows remain, a one-item placeholder adapter replaces the
 * list and the touch helper is detached.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.account.storage.RemoteAccountInfoStorage;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.BaseFragment;
import com.brirevio.base.ListenerAware;
import com.brirevio.event.EventBus;
import com.brirevio.model.AppLogging;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ReorderableListAdapter;
import com.brirevio.ui.shared.adapter.card.BaseCard;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.EmptyItem;
import com.brirevio.ui.shared.adapter.card.StationItem;
import com.brirevio.ui.shared.adapter.delegates.ManageEmptyFavoritesFactory;
import com.brirevio.ui.shared.adapter.delegates.SimpleStationDelegate;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.SwipeToDeleteCallback;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManageFavoritesFragment extends BaseFragment implements ManageFavoritesView {

  public static final Factory Companion = new Factory(null);
  /**
   * Maps view ids to found views; created lazily and cleared in onDestroyView.
   */
  private HashMap viewCache;

  public ManageFavoritesPresenter presenter;
  public AppPreferences sharedPrefsManager;
  public EventBus rxEventBus;
  /**
   * Kept so showEmptyPlaceholder can detach drag and swipe handling; null until showFavorites has
   * run.
   */
  private ItemTouchHelper itemTouchHelper;

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final ManageFavoritesFragment newInstance() {
      return new ManageFavoritesFragment();
    }
  }

  /**
   * Only station rows and the empty-favorites row have delegates, so the same setup renders both
   * the real list and the placeholder.
   */
  private final AdapterDelegateManager createAdapter() {
    AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
    adapterDelegateManager.addDelegate(new SimpleStationDelegate());
    adapterDelegateManager.addDelegate(new ManageEmptyFavoritesFactory());
    return adapterDelegateManager;
  }

  /**
   * Shows the list, installs a vertical layout manager and a new ReorderableListAdapter over the
   * given items, then builds and attaches a new touch helper; every call repeats all of this.
   */
  private final void showFavorites(List<BaseListItem> list) {
    DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList != null) {
      // 0 is View.VISIBLE and 8 is View.GONE.
      rvFavoriteList.setVisibility(0);
    }
    View rlEmptyView = findCachedView(ResourceIds.rlEmptyView);
    if (rlEmptyView != null) {
      rlEmptyView.setVisibility(8);
    }
    DecoratedRecyclerView rvFavoriteList2 = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList2 != null) {
      Context requireContext = requireContext();
      // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
      rvFavoriteList2.setLayoutManager(new LinearLayoutManager(requireContext, 1, false));
    }
    DecoratedRecyclerView rvFavoriteList3 = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList3 != null) {
      ManageFavoritesPresenter manageFavoritesPresenter = presenter;
      rvFavoriteList3.setAdapter(new ReorderableListAdapter(manageFavoritesPresenter, list, createAdapter(), getViewLifecycleOwner()));
    }
    Context context = requireContext();
    // The inherited swipe-active flag tells whether a drag moved rows since the last idle state:
    // onMoved sets it and onSelectedChanged clears it after saving.
    SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback(context, false, false, 6, (kotlin.jvm.internal.DefaultConstructorMarker) null) {

      @Override
      public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
          RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The adapter is fetched on every event because another showContent or
        // showEmptyPlaceholder may have replaced it; with no ReorderableListAdapter the move does
        // nothing.
        DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) ManageFavoritesFragment.this.findCachedView(ResourceIds.rvList);
        RecyclerView.Adapter adapter;
        if (rvFavoriteList != null) {
          adapter = rvFavoriteList.getAdapter();
        } else {
          adapter = null;
        }
        ReorderableListAdapter reorderableListAdapter = (ReorderableListAdapter) (adapter instanceof ReorderableListAdapter
            ? adapter : null);
        if (reorderableListAdapter != null) {
          // Positions are read from the holders at move time, e.g. dragging the row at position 2
          // over the row at 0 calls moveItem(2, 0).
          reorderableListAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Set even if no adapter was found, so the next idle state still tries to save.
        setSwiping(true);
      }

      @Override
      public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // actionState 0 is ItemTouchHelper.ACTION_STATE_IDLE; checking the flag means a drag is
        // saved once on release, and a touch that moved nothing saves nothing.
        if (actionState == 0 && getSwiping()) {
          DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) ManageFavoritesFragment.this.findCachedView(ResourceIds.rvList);
          RecyclerView.Adapter adapter;
          if (rvFavoriteList != null) {
            adapter = rvFavoriteList.getAdapter();
          } else {
            adapter = null;
          }
          ReorderableListAdapter reorderableListAdapter = (ReorderableListAdapter) (adapter instanceof ReorderableListAdapter
              ? adapter : null);
          if (reorderableListAdapter != null) {
            reorderableListAdapter.saveOrder();
          }
          // Cleared after saving so further idle notifications do not save again.
          setSwiping(false);
        }
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) ManageFavoritesFragment.this.findCachedView(ResourceIds.rvList);
        RecyclerView.Adapter adapter;
        if (rvFavoriteList != null) {
          adapter = rvFavoriteList.getAdapter();
        } else {
          adapter = null;
        }
        ReorderableListAdapter reorderableListAdapter = (ReorderableListAdapter) (adapter instanceof ReorderableListAdapter
            ? adapter : null);
        if (reorderableListAdapter != null) {
          // The row is removed from the adapter first; only a StationItem with a non-null station
          // leads to removeFavorite, so any other item type is just dropped from the list.
          BaseListItem removedItem = reorderableListAdapter.removeItemAt(viewHolder.getAdapterPosition());
          StationItem stationItem = (StationItem) (removedItem instanceof StationItem ? removedItem : null);
          if (stationItem != null) {
            StationsPayload.Station station = stationItem.getStation();
            if (station != null) {
              // Local preferences are not changed here; onFavoriteRemoved does that when it is
              // called.
              ManageFavoritesFragment.this.getPresenter().removeFavorite(station);
            }
          }
        }
      }
    };
    if (this.itemTouchHelper != null) {
      this.itemTouchHelper.attachToRecyclerView(null);
    }
    ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
    DecoratedRecyclerView rvFavoriteList4 = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList4 != null) {
      touchHelper.attachToRecyclerView(rvFavoriteList4);
    }
    this.itemTouchHelper = touchHelper;
  }

  @Override
  public void onFavoriteRemoved(int stationId) {
    AppPreferences appPreferences = sharedPrefsManager;
    // Runs before the adapter lookup, so preferences are updated even when the list view is gone.
    appPreferences.removeFavorite(stationId);
    DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    RecyclerView.Adapter adapter;
    if (rvFavoriteList != null) {
      adapter = rvFavoriteList.getAdapter();
    } else {
      adapter = null;
    }
    ReorderableListAdapter reorderableListAdapter = (ReorderableListAdapter) (adapter instanceof ReorderableListAdapter
        ? adapter : null);
    if (reorderableListAdapter != null) {
      List<BaseListItem> list = reorderableListAdapter.getItems();
      if (list != null) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
          if (!(((BaseListItem) obj) instanceof BaseCard)) {
            arrayList.add(obj);
          }
        }
        // An empty item list also leads to the placeholder; a null list or a missing adapter
        // leaves the screen unchanged.
        if (arrayList.isEmpty()) {
          showEmptyPlaceholder();
        }
      }
    }
  }

  /**
   * Used by the touch callback and by the reload click listener.
   */
  public final ManageFavoritesPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void showEmptyPlaceholder() {
    TextView tvTopDescription = (TextView) findCachedView(ResourceIds.tvTopDescription);
    if (tvTopDescription != null) {
      tvTopDescription.setVisibility(8);
    }
    View rlEmptyView = findCachedView(ResourceIds.rlEmptyView);
    if (rlEmptyView != null) {
      rlEmptyView.setVisibility(8);
    }
    View rlStationsListView = findCachedView(ResourceIds.rlStationsListView);
    if (rlStationsListView != null) {
      rlStationsListView.setVisibility(8);
    }
    DecoratedRecyclerView rvFavoriteList = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList != null) {
      rvFavoriteList.setVisibility(0);
    }
    DecoratedRecyclerView rvFavoriteList2 = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList2 != null) {
      Context requireContext = requireContext();
      rvFavoriteList2.setLayoutManager(new LinearLayoutManager(requireContext, 1, false));
    }
    DecoratedRecyclerView rvFavoriteList3 = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvFavoriteList3 != null) {
      ManageFavoritesPresenter manageFavoritesPresenter = presenter;
      // A one-item list, so the adapter always has a row to draw.
      ArrayList<BaseListItem> placeholderItems = CollectionsKt.arrayListOf(new BaseListItem[]{new EmptyItem()});
      rvFavoriteList3.setAdapter(new ReorderableListAdapter(manageFavoritesPresenter, placeholderItems, createAdapter(), getViewLifecycleOwner()));
    }
    ItemTouchHelper touchHelper = this.itemTouchHelper;
    if (touchHelper != null) {
      // Attaching to null detaches the helper from its RecyclerView, so the placeholder cannot be
      // dragged or swiped.
      touchHelper.attachToRecyclerView(null);
    }
  }

  @Override
  public void showError(int code) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      AuthenticationActivity.Companion.startFromManageFavorites(activity, null, com.brirevio.util.AuthExtras.Companion.getFavoriteRequestCode(), code == RemoteAccountInfoStorage.AuthErrorCode.AccountExpiredError.getCode());
    } else {
      AppLogging.Logger.INSTANCE.log(6, "Manage Favorites Error : " + code + " and activity is Null");
      showEmptyView();
    }
  }

  @Override
  public void showEmptyView() {
    DecoratedRecyclerView decoratedRecyclerView = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (decoratedRecyclerView != null) {
      decoratedRecyclerView.setVisibility(8);
    }
    View view = findCachedView(ResourceIds.rlEmptyView);
    if (view != null) {
      view.setVisibility(0);
    }
  }

  @Override
  public void showContent(List<BaseListItem> list) {
    TextView textView = (TextView) findCachedView(ResourceIds.tvTopDescription);
    if (textView != null) {
      textView.setVisibility(0);
    }
    View view = findCachedView(ResourceIds.rlStationsListView);
    if (view != null) {
      view.setVisibility(0);
    }
    showFavorites(list);
  }

  @Override
  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is released before the view is torn down; the cache is cleared last so no
    // views of the destroyed layout remain.
    ListenerAware manageFavoritesPresenter = presenter;
    manageFavoritesPresenter.release();
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    // The listener is registered before loading so replies reach this fragment; the title and
    // reload button are set up after super.onViewCreated.
    ListenerAware manageFavoritesPresenter = presenter;
    manageFavoritesPresenter.setListener(this);
    ManageFavoritesPresenter manageFavoritesPresenter2 = presenter;
    manageFavoritesPresenter2.loadFavorites();
    super.onViewCreated(view, bundle);
    String string = getString(R.string.manage_favorites_settings);
    setActionBarTitle(string);
    FrameLayout frameLayout = (FrameLayout) findCachedView(ResourceIds.flReload);
    if (frameLayout != null) {
      // Tapping the reload frame asks the presenter to load the favorites again.
      frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ManageFavoritesFragment.this.getPresenter().loadFavorites();
        }
      });
    }
  }

  @Override
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // Cached views are reused; a cached null is treated as a miss and searched again.
    View view = (View) this.viewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        // Without a root view nothing is cached, so a later lookup still searches.
        return null;
      }
      view = rootView.findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }

  @Override
  protected int getActionBarType() {
    // Always action bar type 7, whatever the arguments.
    return 7;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_manage_favorites;
  }
}
