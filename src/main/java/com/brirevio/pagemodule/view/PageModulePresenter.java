/*
 * Declares the presenter for a page module screen, which loads a page by three ids.
 */
package com.brirevio.pagemodule.view;

import com.brirevio.base.ListenerAware;

public interface PageModulePresenter extends ListenerAware {
    void loadPage(int moduleId, int nodeId, int pageId);
}
