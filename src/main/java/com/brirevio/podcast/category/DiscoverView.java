/*
 * Discover screen view contract, taking all of its operations from PageModuleView.
 */
package com.brirevio.podcast.category;

import com.brirevio.browse.PageModuleView;

public interface DiscoverView extends PageModuleView {
}
