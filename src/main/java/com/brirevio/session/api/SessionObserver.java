/*
 * Marker interface that adds nothing to ViewMoreView.
 */
package com.brirevio.session.api;

import com.brirevio.ui.contentPage.ViewMoreView;

public interface SessionObserver extends ViewMoreView {  }
