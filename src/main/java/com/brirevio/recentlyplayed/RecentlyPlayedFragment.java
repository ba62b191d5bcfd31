/*
 * Recently played screen built on GeneralDetailsFragment. Its arguments bundle holds the station
 * id, timezone, exclusive flag and ad metadata, and every getter reads from that bundle. The
 * presenter is attached and the first load started in onViewCreated, and pull-to-refresh repeats
 * that load. After a successful load the presenter calls loadAd, which posts a banner request
 * built from the same bundle. View lookups are cached by id and cleared when the view is
 * destroyed.
 */
package com.brirevio.recentlyplayed;

import android.os.Bundle;
import android.view.View;


import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.base.ListenerAware;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.GeneralDetailsFragment;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentDelegate;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;
import com.brirevio.util.AdManager;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecentlyPlayedFragment extends GeneralDetailsFragment implements RecentlyPlayedView {

  /**
   * Maps view ids to found views; emptied in onDestroyView so views from a destroyed hierarchy are
   * not reused.
   */
  private HashMap viewCache;
  @Inject
  public RecentlyPlayedPresenter presenter;
  @Inject
  public AdManager adManager;
  @Inject
  public AppPreferences sharedPrefsManager;

  public static final Factory factory = new Factory(null);

  @Override
  public AdapterDelegateManager createAdapter() {
    AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
    EventBus rxEventBus = getRxEventBus();
    AppPreferences sharedPrefsManager = this.sharedPrefsManager;
    adapterDelegateManager.addDelegate(new GeneralContentDelegate(rxEventBus, sharedPrefsManager));
    adapterDelegateManager.addDelegate(new ErrorItemDelegate());
    return adapterDelegateManager;
  }

  @Override
  public int getStationId() {
    Bundle arguments = getArguments();
    return arguments != null ? arguments.getInt(AppConstants.INSTANCE.getStationIdKey()) : -1;
  }

  @Override
  public String getTimezone() {
    String string;

    Bundle arguments = getArguments();

    if (arguments != null) {
      string = arguments.getString("timezone", "");
    } else {
      string = null;
    }
    if (string == null) {
      string = "";
    }

    return string;
  }

  @Override
  public void clearViewCache() {
    HashMap hashMap = viewCache;

    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onDestroyView() {
    ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(com.brirevio.R.id.swipeLayout);
    if (themedSwipeRefreshLayout != null) {
      themedSwipeRefreshLayout.setOnRefreshListener(null);
    }
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onRefresh() {
    RecentlyPlayedPresenter recentlyPlayedPresenterRef = presenter;
    recentlyPlayedPresenterRef.loadRecentlyPlayed(getStationId(), getTimezone());
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    setActionBarTitleRes(com.brirevio.R.string.recently_played);

    ThemedSwipeRefreshLayout themedSwipeRefreshLayout =
            (ThemedSwipeRefreshLayout) findCachedView(com.brirevio.R.id.swipeLayout);
    if (themedSwipeRefreshLayout != null) {
      themedSwipeRefreshLayout.setOnRefreshListener(this);
    }

    ListenerAware presenterRef = this.presenter;

    presenterRef.setListener(this);

    RecentlyPlayedPresenter recentlyPlayedPresenterRef = presenter;
    recentlyPlayedPresenterRef.loadRecentlyPlayed(getStationId(), getTimezone());
  }

  @Override
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public void loadAd() {
    Bundle it = getArguments();
    if (it != null) {
      List<String> arrayList = CollectionsKt.arrayListOf("app", "stationdetail");
      AdManager adManager = this.adManager;
      PublisherAdRequest adManagerAdRequest = adManager.buildDetailAdRequest(it);
      EventBus rxEventBus = getRxEventBus();
      String string = it.getString("double_click_banner", null);
      AdSize banner = AdSize.BANNER;
      rxEventBus.post(new AdEvent(null, string, banner, adManagerAdRequest, arrayList, false, 32, null));
    }
  }

  @Override
  public boolean isExclusive() {
    Bundle argumentsBundle = this.getArguments();
    return argumentsBundle != null ? argumentsBundle.getBoolean(AppConstants.INSTANCE.getIsDigitalStationEventKey()) : false;
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * stationMetadata must not be null because get is called on it. Keys it lacks are stored as
     * null strings. A null stationId leaves the id key unset.
     */
    public final RecentlyPlayedFragment newInstance(Integer stationId,
                                                            boolean exclusiveEvent,
                                                            String timeZone,
                                                            HashMap<String, String> stationMetadata) {
      Bundle bundle = new Bundle();
      if (stationId != null) {
        bundle.putInt(AppConstants.INSTANCE.getStationIdKey(), stationId.intValue());
      }
      // A null timezone is stored as is; getTimezone turns it into an empty string.
      bundle.putString("timezone", timeZone);
      bundle.putString("station", stationMetadata.get("station"));
      bundle.putString("cat", stationMetadata.get("cat"));
      bundle.putString("genre", stationMetadata.get("genre"));
      bundle.putString("market", stationMetadata.get("market"));
      bundle.putString("double_click_banner", stationMetadata.get("double_click_banner"));
      bundle.putBoolean(AppConstants.INSTANCE.getIsDigitalStationEventKey(), exclusiveEvent);
      RecentlyPlayedFragment recentlyPlayedFragmentRef = new RecentlyPlayedFragment();
      recentlyPlayedFragmentRef.setArguments(bundle);
      return recentlyPlayedFragmentRef;
    }
  }
}
