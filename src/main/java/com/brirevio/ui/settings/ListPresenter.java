/*
 * Presenter that takes a listener and is told which item position to load.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;

public interface ListPresenter extends ListenerAware {

    void selectItem(int position);

}
