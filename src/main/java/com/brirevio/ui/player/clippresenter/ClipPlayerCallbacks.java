/*
 * Declares the loading, error, progress and track calls a clip player screen receives, messages
 * given as string resource ids.
 */
package com.brirevio.ui.player.clippresenter;

import com.brirevio.base.ListenerAware;
import com.brirevio.api.model.Podcast;

public interface ClipPlayerCallbacks extends ListenerAware {

    void showLoading(int stringResId);

    void showError(int msgResId);

    void showProgress(int stringResId);

    void showTrack(Podcast track);
}
