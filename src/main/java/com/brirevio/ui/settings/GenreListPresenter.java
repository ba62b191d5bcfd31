/*
 * Presenter contract that loads a single genre by id for its listener.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;

public interface GenreListPresenter extends ListenerAware {
  void loadGenre(int genreId);
}
