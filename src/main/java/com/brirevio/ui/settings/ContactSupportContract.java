/*
 * The contact-support presenter: loads the names of the markets with the given ids for its view.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;

import java.util.List;

public interface ContactSupportContract extends ListenerAware {
    void loadData(List<Integer> marketIds);
}
