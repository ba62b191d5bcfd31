/*
 * Applies a playback speed chosen from the speed dialog's buttons. Each click stores the rate in
 * AppPreferences, forwards it to the media session's transport controls, and then fires
 * speedChangeEvent, which the dialog observes to close itself.
 */
package com.brirevio.ui.player;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.events.SingleLiveEvent;
import com.brirevio.util.extensions.ViewModelExtensions;

public final class PlaybackSpeedViewModel extends AndroidViewModel {
    private final SingleLiveEvent<Void> speedChangeEvent;

    public PlaybackSpeedViewModel(Application application) {
        super(application);
        this.speedChangeEvent = new SingleLiveEvent<>();
    }

    private final Bundle createSpeedBundle(app.player.BasePlayer.PlaybackRate playbackRate) {
        Bundle bundle = new Bundle();
        // The rate must be Serializable to go into the bundle under the key "playback_speed".
        bundle.putSerializable("playback_speed", playbackRate);
        return bundle;
    }

    private final MediaControllerCompat.TransportControls getTransportControls() {
        return ViewModelExtensions.getViewModelMediaConnectionManager(this).getTransportControls();
    }

    private final AppPreferences getPreferences() {
        AppPreferences.Companion companion = AppPreferences.Companion;
        Application application = this.getApplication();
        return companion.getInstance(application);
    }

    /**
     * The order is preference first, then the session, then the event; when the transport controls
     * are null, the rate is still saved and the event still fires.
     */
    private final void applySpeed(app.player.BasePlayer.PlaybackRate playbackRate) {
        this.getPreferences().setPlaybackSpeed(playbackRate);
        MediaControllerCompat.TransportControls transportControls = this.getTransportControls();
        if (transportControls != null) {
            // sendCustomAction receives the action name "playback_speed_update" and the bundle built by
            // createSpeedBundle.
            transportControls.sendCustomAction("playback_speed_update", this.createSpeedBundle(playbackRate));
        }
        this.speedChangeEvent.call();
    }

    public final SingleLiveEvent<Void> getSpeedChangeEvent() {
        return this.speedChangeEvent;
    }

    public final void onSpeedFiveClick(View view) {
        // Button numbers are one above the getter index: Five uses getStateAt4, and One uses
        // getStateAt0.
        this.applySpeed(ViewModelExtensions.getViewModelMediaConnectionManager(this).getStateAt4().toPlaybackRate());
    }

    public final void onSpeedFourClick(View view) {
        this.applySpeed(ViewModelExtensions.getViewModelMediaConnectionManager(this).getStateAt3().toPlaybackRate());
    }

    public final void onSpeedOneClick(View view) {
        this.applySpeed(ViewModelExtensions.getViewModelMediaConnectionManager(this).getStateAt0().toPlaybackRate());
    }

    public final void onSpeedThreeClick(View view) {
        this.applySpeed(ViewModelExtensions.getViewModelMediaConnectionManager(this).getStateAt2().toPlaybackRate());
    }

    public final void onDoneClick(View view) {
        // Fires the close event without changing any speed.
        this.speedChangeEvent.call();
    }

    public final void onSpeedTwoClick(View view) {
        this.applySpeed(ViewModelExtensions.getViewModelMediaConnectionManager(this).getStateAt1().toPlaybackRate());
    }
}
