/*
 * Fetches one station playlist's audio items from StationRepository, turns them into list items
 * through HomeFeedBuilder and hands them to the view. Every loadItems call builds a new chain: the
 * repository result is mapped to list items that carry a handler posting a ClipPlaybackEvent, and
 * the subscriber shows either those items or, when it receives a Throwable, a no-network message
 * card. That card calls back into refreshData, which repeats loadItems with the ids the view
 * reports. Each subscription is passed to b, which adds it to disposables, and onRelease calls e
 * on that same container.
 */
package com.brirevio.stationdetail2;

import com.brirevio.base.NetworkAwarePresenter;
import com.brirevio.event.ClipPlaybackEvent;
import com.brirevio.event.EventBus;
import com.brirevio.clip.Station;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.PageQuery;
import com.brirevio.PageQuery.AudioViewMoreData;
import com.brirevio.repository.StationRepository;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.util.AppConstants;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.extensions.ExtensionsKt;

import h.b.n_2;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ViewMorePresenterImpl extends NetworkAwarePresenter implements ViewMorePresenter,
    MessageCard.RefreshCallback {

  /**
   * Receives each subscription passed to b below, and onRelease calls e on it; both uses check it
   * for null.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private final ViewMoreView view;
  private final StationRepository stationRepository;
  private final HomeFeedBuilder stationModel;
  private final NetworkMonitor networkConnectionWatcher;
  private final EventBus rxEventBus;
  /**
   * Message strings by key; only the no-network message key is read here.
   */
  private final HashMap<String, String> titles;
  /**
   * Fixed label that follows the station name in the analytics name of a clip event.
   */
  private final String screenName;

  public ViewMorePresenterImpl(ViewMoreView view, StationRepository stationRepository, HomeFeedBuilder stationModel,
      NetworkMonitor networkConnectionWatcher, EventBus rxEventBus, HashMap<String, String> titles) {
    super(view, networkConnectionWatcher);
    this.view = view;
    this.stationRepository = stationRepository;
    this.stationModel = stationModel;
    this.networkConnectionWatcher = networkConnectionWatcher;
    this.rxEventBus = rxEventBus;
    this.titles = titles;
    this.screenName = "Station Details - Audio Clip List - View More";
  }

  /**
   * Called by the MessageCard shown after a failed load. Both ids come from int getters, so they
   * are non-null whenever view is; a null view makes this a no-op.
   */
  @Override
  public void refreshData() {
    Integer stationId;
    if (view != null) {
      stationId = view.getStationId2();
    } else {
      stationId = null;
    }

    Integer playlistId = null;
    if (view != null) {
      playlistId = view.getPlaylistId();
    }

    if (stationId != null && playlistId != null) {
      loadItems(stationId, playlistId);
    }
  }

  /**
   * The repository result goes through f into a Single of list items built by
   * HomeFeedBuilder.audioContentItems; the subscriber below then shows either those items or an
   * error card.
   */
  @Override
  public void loadItems(final int stationId, int playlistId) {
    stationRepository.loadAudioViewMore(stationId, playlistId).f(new io.reactivex.functions.Function<AudioViewMoreData, Single<? extends List<BaseListItem>>>() {
      @Override
      public final Single<? extends List<BaseListItem>> apply(final AudioViewMoreData data) {
        // Posts a playback event when a clip of the list is played
        final class ClipPlaybackHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
          ClipPlaybackHandler() {
            super(3);
          }

          /**
           * Builds the analytics name from the section's station name, for example "Alpha" gives
           * "Alpha - Station Details - Audio Clip List - View More"; a missing station makes
           * StringBuilder append the text "null".
           */
          public final void handle(List<Integer> clipIds, int startPosition, int playbackSource) {
            EventBus eventBus = rxEventBus;
            int contentType = AppConstants.ContentType.ON_DEMAND.ordinal();
            StringBuilder builder = new StringBuilder();
            PageQuery.StationById section;
            Station station;
            String stationName;
            if ((section = data.getStationById()) != null && (station = section.getFragments().getStation()) != null) {
              stationName = station.getName();
            } else {
              stationName = null;
            }
            String analyticsName = builder.append(stationName).append(" - ").append(screenName).toString();
            PageQuery.StationById section1;
            Station station1;
            StationsPayload.Station restStation;
            // The same section station is converted with toRest for the event, or null when
            // any link in the chain is missing.
            if ((section1 = data.getStationById()) != null && (station1 = section1.getFragments().getStation()) != null) {
              restStation = ExtensionsKt.toRest(station1);
            } else {
              restStation = null;
            }
            // stationId is the value loadItems was called with, captured by the anonymous classes,
            // not the id the view reports now; the content type is the ON_DEMAND ordinal.
            eventBus.post(new ClipPlaybackEvent(stationId, startPosition, clipIds, contentType, analyticsName, restStation, null, null, false, 448, null));
          }

          @Override
          public Object invoke(Object clipIds, Object startPosition, Object playbackSource) {
            handle((List) clipIds, ((Number) startPosition).intValue(), ((Number) playbackSource).intValue());
            return Unit.INSTANCE;
          }
        }
        ClipPlaybackHandler clipPlaybackHandler = new ClipPlaybackHandler();
        // Uses the view's station id, or -1 when view is null, and passes the handler built above
        // into audioContentItems.
        return h.b.l_2.h(HomeFeedBuilder.audioViewMoreItemsDefault(stationModel, data, view != null ? view.getStationId2() : -1, clipPlaybackHandler, null, 8, null));
      }
    }).o(io.reactivex.schedulers.Schedulers.io()).j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a(new n_2<List<BaseListItem>>() {
      @Override
      public void a(Throwable e) {
        List<BaseListItem> items = new ArrayList<>();
        String message = titles.get(AppConstants.INSTANCE.getNoNetworkMessageKey());
        if (message != null) {
          items.add(new MessageCard(message, 0, ViewMorePresenterImpl.this, 2, null));
        }
        if (view != null) {
          view.showItems(items);
        }
      }

      @Override
      public void b(h.b.r.b_2 disposable) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
          compositeDisposable.add(disposable);
        }
      }

      @Override
      public void onSuccess(List<BaseListItem> itemList) {
        if (view != null) {
          view.showItems(itemList);
        }
      }
    });
  }

  @Override
  public void onRelease() {
    io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }
}
