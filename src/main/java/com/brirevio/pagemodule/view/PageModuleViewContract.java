/*
 * Extends the item list view with what a page module screen adds: a toolbar title, station detail
 * navigation, player binding and now-playing refresh, stopping playback, and a clip info dialog.
 */
package com.brirevio.pagemodule.view;

import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.ui.shared.ItemListView;

public interface PageModuleViewContract extends ItemListView
{
  void setToolbarTitle(String title);

  void onStationDetailClicked(StationSourceEvent stationDetailClickedEvent);

  void stopPlayback();

  void updateNowPlaying();

  void bindPlayer();

  void showClipDialog(Clip clip, PodcastModel podcastModel);
}
