/*
 * Shows the items of one genre in a list screen. Factory.newInstance stores the genre id in the
 * arguments. onViewCreated then registers the fragment as the presenter's listener and asks it to
 * load that id, and the presenter answers through showGenreItems or showNoNetwork. Each answer
 * replaces the RecyclerView adapter with a new ListItemAdapter built on a fresh delegate manager.
 * Views are looked up through an id cache that is emptied when the view is destroyed.
 */
package com.brirevio.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.base.BaseFragment;
import com.brirevio.base.ListenerAware;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentWithPrefsFactory;
import com.brirevio.ui.shared.adapter.delegates.TitleFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GenreListFragment extends BaseFragment implements GenreListView {

  public static final Factory Companion = new Factory(null);
  /**
   * Maps view ids to found views; created lazily in findCachedView and cleared in onDestroyView so
   * views from a destroyed layout are not reused.
   */
  private HashMap viewCache;

  /**
   * These public fields are assigned from outside; presenter is dereferenced in onViewCreated, so
   * it must be set before then.
   */
  public GenreListPresenter presenter;
  public AppPreferences sharedPrefsManager;
  public EventBus rxEventBus;

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final GenreListFragment newInstance(int genreId) {
      Bundle args = new Bundle();
      // This key must match the one read in getGenreId.
      args.putInt("genre_id", genreId);
      GenreListFragment fragment = new GenreListFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  private final int getGenreId() {
    Bundle arguments = getArguments();
    // Returns -1 only when there are no arguments; a Bundle without the key yields Bundle's
    // default of 0 instead.
    return arguments != null ? arguments.getInt("genre_id") : -1;
  }

  /**
   * Built anew for every adapter: title rows, general content rows that get the event bus and
   * preferences, and error rows.
   */
  private final AdapterDelegateManager createAdapter() {
    AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
    adapterDelegateManager.addDelegate(new TitleFactory());
    EventBus eventBus = rxEventBus;
    AppPreferences appPreferences = sharedPrefsManager;
    adapterDelegateManager.addDelegate(new GeneralContentWithPrefsFactory(eventBus, appPreferences));
    adapterDelegateManager.addDelegate(new ErrorItemDelegate());
    return adapterDelegateManager;
  }

  private final boolean isHeaderEnabled() {
    Bundle arguments = getArguments();
    // The header counts as enabled both when there are no arguments and when the key is absent.
    return arguments != null ? arguments.getBoolean(AppConstants.INSTANCE.getHeaderEnabledKey(), true) : true;
  }

  @Override
  protected int getActionBarType() {
    // Action bar type 2 with the header enabled, 7 otherwise.
    return isHeaderEnabled() ? 2 : 7;
  }

  @Override
  public void showNoNetwork() {
    // Null before the view exists or after it is destroyed, in which case nothing is shown.
    DecoratedRecyclerView rvGenreList = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvGenreList != null) {
      // The list is an ArrayList holding one no-network MessageCard; its overrides send contains,
      // indexOf, lastIndexOf and remove through a type check, so an argument that is not a
      // BaseListItem gives false or -1 without searching.
      rvGenreList.setAdapter(new ListItemAdapter(new ArrayList<BaseListItem>() {
        {
          // requireContext throws if the fragment is not attached to a context.
          String string = GenreListFragment.this.requireContext().getString(R.string.no_network_message);
          add(new MessageCard(string, 0, false, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null));
        }

        public boolean containsItem(BaseListItem baseListItem) {
          return super.contains(baseListItem);
        }

        public int rawSize() {
          return super.size();
        }

        public int indexOfItem(BaseListItem baseListItem) {
          return super.indexOf(baseListItem);
        }

        public int lastIndexOfItem(BaseListItem baseListItem) {
          return super.lastIndexOf(baseListItem);
        }

        public boolean removeItem(BaseListItem baseListItem) {
          return super.remove(baseListItem);
        }

        @Override
        public final boolean contains(Object obj) {
          if (obj instanceof BaseListItem) {
            return containsItem((BaseListItem) obj);
          }
          return false;
        }

        @Override
        public final int indexOf(Object obj) {
          if (obj instanceof BaseListItem) {
            return indexOfItem((BaseListItem) obj);
          }
          return -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
          if (obj instanceof BaseListItem) {
            return lastIndexOfItem((BaseListItem) obj);
          }
          return -1;
        }

        @Override
        public final boolean remove(Object obj) {
          if (obj instanceof BaseListItem) {
            return removeItem((BaseListItem) obj);
          }
          return false;
        }

        @Override
        public final int size() {
          return rawSize();
        }
      }, createAdapter(), getViewLifecycleOwner()));
    }
  }

  @Override
  public void showGenreItems(List<BaseListItem> itemList, String genreName) {
    // The title is set even when the list view cannot be found.
    setActionBarTitle(genreName);
    DecoratedRecyclerView rvGenreList = (DecoratedRecyclerView) findCachedView(ResourceIds.rvList);
    if (rvGenreList != null) {
      // A new adapter replaces the old one on every call rather than updating it.
      rvGenreList.setAdapter(new ListItemAdapter(itemList, createAdapter(), getViewLifecycleOwner()));
    }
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
    // Clearing after super ensures later lookups search the new layout instead of returning views
    // of the destroyed one.
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    // The listener is set before loadGenre so that an immediate answer already reaches this
    // fragment; both calls run before super.onViewCreated.
    ListenerAware genreListPresenter = presenter;
    genreListPresenter.setListener(this);
    GenreListPresenter genreListPresenter2 = presenter;
    genreListPresenter2.loadGenre(getGenreId());
    super.onViewCreated(view, bundle);
  }

  @Override
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // Example: the first lookup of rvList misses, finds the view under the root and caches it;
    // later lookups return that instance directly. A cached null counts as a miss and is searched
    // again.
    View view = (View) this.viewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      View rootView = getView();
      // Without a root view nothing is cached, so a later call after the view exists still
      // searches.
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_general_list;
  }
}
