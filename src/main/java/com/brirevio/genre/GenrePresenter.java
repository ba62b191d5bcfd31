/*
 * Presenter contract that loads one genre by its integer id.
 */
package com.brirevio.genre;

import com.brirevio.base.ListenerAware;

public interface GenrePresenter extends ListenerAware {
    void loadGenre(int genreId);
}
