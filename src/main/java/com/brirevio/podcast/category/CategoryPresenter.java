/*
 * Presenter contract that loads the podcast category with the given id.
 */
package com.brirevio.podcast.category;

import com.brirevio.base.ListenerAware;

public interface CategoryPresenter extends ListenerAware {

    void loadCategory(int categoryId);
}
