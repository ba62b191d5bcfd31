/*
 * Loads recently played data for a station and turns it into list items for the view. Exclusive
 * stations read Napster tracks from the repository and convert them into the same
 * RecentlyPlayedData shape that the metadata manager returns for other stations. Both sources then
 * go through one pipeline that builds items with HomeFeedBuilder. On success it shows the items
 * and then asks for an ad; on failure it shows a message card. The message card's refresh callback
 * points back to this presenter, which reloads using values read from the view.
 */
package com.brirevio.recentlyplayed;

import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import com.brirevio.api.napster.models.NapsterTrack;
import com.brirevio.base.NetworkAwarePresenter;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.util.AppConstants;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecentlyPlayedPresenterImpl extends NetworkAwarePresenter implements RecentlyPlayedPresenter, MessageCard.RefreshCallback {

  private final ExclusiveStationRepository exclusiveStationRepository;
  private final RecentlyPlayedView view;
  private final HomeFeedBuilder stationModel;
  private final RecentEventFormatter appStringUtils;
  private final HashMap<String, String> titles;

  /**
   * Read in onSubscribe and onRelease, and used there only when it is non-null.
   */
  private io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
  private final LiveStationMetadataManager metadataManager;
  private final NetworkMonitor networkConnectionWatcher;

  public RecentlyPlayedPresenterImpl(RecentlyPlayedView view,
      LiveStationMetadataManager liveStationMetadataManager,
      ExclusiveStationRepository exclusiveStationRepository,
      NetworkMonitor networkConnectionWatcher, HomeFeedBuilder stationModel,
      RecentEventFormatter appStringUtils, HashMap<String, String> titles) {
    // The view and network monitor also go to NetworkAwarePresenter. The titles map must hold the
    // no-network text under its key, or the error path shows an empty list.
    super(view, networkConnectionWatcher);

    this.view = view;
    this.metadataManager = liveStationMetadataManager;
    this.exclusiveStationRepository = exclusiveStationRepository;
    this.networkConnectionWatcher = networkConnectionWatcher;
    this.stationModel = stationModel;
    this.appStringUtils = appStringUtils;
    this.titles = titles;
  }

  /**
   * Maps each track to a RecentEvent and replaces a null name, artist, image or play date with an
   * empty string; the event holds the image url once. An empty track list gives data with no
   * events.
   */
  private final RecentlyPlayedData convertTracks(List<NapsterTrack> napsterTracks) {
    ArrayList<RecentEvent> items = new ArrayList<>();

    for (NapsterTrack napsterTrack : napsterTracks) {
      RecentEvent recentEvent = new RecentEvent(napsterTrack.getName() != null ? napsterTrack.getName() : "",
              napsterTrack.getArtistName() != null ? napsterTrack.getArtistName() : "",
              napsterTrack.getImageUrl() != null ? napsterTrack.getImageUrl() : "",
              napsterTrack.getDateLastPlayed() != null ? napsterTrack.getDateLastPlayed() : "");
      items.add(recentEvent);
    }

    // Only the event list varies; every other Data field is a fixed literal.
    RecentlyPlayedData.Data data =
        new RecentlyPlayedData.Data(1, "", "", "", "",
            CollectionsKt.toList(items));

    return new RecentlyPlayedData(data);
  }

  /**
   * Runs one pipeline for both sources: raw data becomes list items through HomeFeedBuilder, then
   * the result goes to the view as items plus an ad on success, or as a message card on failure.
   */
  private final void subscribeRecentlyPlayed(Single<RecentlyPlayedData> observer) {

    observer
        .flatMap(new Function<RecentlyPlayedData, SingleSource<? extends List<BaseListItem>>>() {
          @Override
          public SingleSource<? extends List<BaseListItem>> apply(
              RecentlyPlayedData recentlyPlayedData) {
            return Single.just(
                HomeFeedBuilder.recentlyPlayedItemsDefault(stationModel, recentlyPlayedData, appStringUtils, null, 4, null));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<List<BaseListItem>>() {
          @Override
          public void onError(Throwable throwable) {
            List<BaseListItem> itemList = new ArrayList<BaseListItem>();

            // When titles has no entry for the no-network key, the view receives an empty list.
            String st = titles.get(AppConstants.INSTANCE.getNoNetworkMessageKey());
            if (st != null) {
              // The card's refresh callback is this presenter, so a refresh from the card runs
              // refreshData.
              MessageCard messageCard = new MessageCard(st, 0, RecentlyPlayedPresenterImpl.this, 2, null);
              List<BaseListItem> card = itemList;
              card.add(messageCard);
            }

            view.showItems(itemList);
          }

          @Override
          public void onSubscribe(Disposable d) {
            io.reactivex.disposables.CompositeDisposable current = disposable;
            if (current != null) {
              current.add(d);
            }
          }

          @Override
          public void onSuccess(List<BaseListItem> list) {
            RecentlyPlayedPresenterImpl presenterRef = RecentlyPlayedPresenterImpl.this;
            presenterRef.view.showItems(list);
            // The ad is requested only after a successful load, and only after the items are
            // shown.
            view.loadAd();
          }
        });
  }

  @Override
  public void refreshData() {
    // Reads the id and timezone from the view again, so a retry uses the fragment's arguments as
    // they are now.
    loadRecentlyPlayed(view.getStationId(), view.getTimezone());
  }

  @Override
  public void loadRecentlyPlayed(int stationId, String timezone) {

    Single<RecentlyPlayedData> observer;
    // Exclusive stations read Napster tracks; all other stations fetch by station id.
    if (view.isExclusive()) {
      observer = exclusiveStationRepository.observeNapsterTracks().firstOrError()
          .onErrorReturnItem(new ArrayList<>())
          .map(new Function<List<NapsterTrack>, RecentlyPlayedData>() {
            @Override
            public final RecentlyPlayedData apply(List<NapsterTrack> list) {
              return convertTracks(list);
            }
          });
    } else {
      observer = metadataManager.getRecentlyPlayed(stationId);
    }
    subscribeRecentlyPlayed(observer);
  }

  @Override
  public void onRelease() {
    io.reactivex.disposables.CompositeDisposable current;
    current = disposable;

    if (current != null) {
      current.clear();
    }
  }
}
