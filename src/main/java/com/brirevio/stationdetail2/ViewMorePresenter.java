/*
 * Presenter contract that loads the items of one station playlist.
 */
package com.brirevio.stationdetail2;

import com.brirevio.base.ListenerAware;

public interface ViewMorePresenter extends ListenerAware {

  void loadItems(int stationId, int playlistId);

}
