/*
 * Holds the clip player's screen state and turns button clicks into payload-free events that the
 * owning fragment observes and applies to the media controller. In the other direction, the
 * fragment feeds it playback state and metadata, which updateState and updateDuration map onto the
 * play/pause icon, control visibility, isPlayingFlag and durationLiveData. PlayerState is a
 * data-binding observable the layout reads, and each setter notifies only its own property.
 * isPlayingFlag is shared by the click path and the state path, so the play/pause button's action
 * depends on the last reported state.
 */
package com.brirevio.ui.player.clippresenter;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brirevio.R;
import com.brirevio.BrirevioApplication;
import com.brirevio.ui.shared.events.SingleLiveEvent;

public final class ClipPlayerViewModel extends AndroidViewModel {

    /**
     * Void-typed events carry no payload, while the two MutableLiveData fields carry values the
     * fragment applies to the seek bar.
     */
    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final PlayerState playerState;
    private final SingleLiveEvent<Void> rewindEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> pauseEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> playEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> seekEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> previousEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> nextEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> playingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> durationLiveData = new MutableLiveData<>();

    private final int playIconRes = R.drawable.ic_play_selector;
    private final int pauseIconRes = R.drawable.ic_pause_selector;
    /**
     * Starts true, so a play/pause click before any playback state arrives fires pauseEvent;
     * afterwards only showPlaying and showPaused change it.
     */
    private boolean isPlayingFlag = true;

    public ClipPlayerViewModel(Application app) {
        super(app);
        playerState = new PlayerState(app);
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public final PlayerState getPlayerState() {
        return playerState;
    }

    public final SingleLiveEvent<Void> getRewindEvent() {
        return rewindEvent;
    }

    public final SingleLiveEvent<Void> getPauseEvent() {
        return pauseEvent;
    }

    public final SingleLiveEvent<Void> getPlayEvent() {
        return playEvent;
    }

    public final SingleLiveEvent<Void> getSeekEvent() {
        return seekEvent;
    }

    public final SingleLiveEvent<Void> getPreviousEvent() {
        return previousEvent;
    }

    public final SingleLiveEvent<Void> getNextEvent() {
        return nextEvent;
    }

    public final MutableLiveData<Boolean> getPlayingLiveData() {
        return playingLiveData;
    }

    public final MutableLiveData<Integer> getDurationLiveData() {
        return durationLiveData;
    }

    /**
     * Picks the event from isPlayingFlag, not from the icon: after updateState with STATE_PAUSED
     * the flag is false and a click fires playEvent.
     */
    public final void onPlayPauseClick(View v) {
        if (isPlayingFlag) {
            pauseEvent.call();
        } else {
            playEvent.call();
        }
        playingLiveData.setValue(Boolean.TRUE);
    }

    public final void onRewindClick(View v) {
        rewindEvent.call();
    }

    public final void onNextClick(View view) {
        nextEvent.call();
    }

    public final void onPreviousClick(View view) {
        previousEvent.call();
    }

    public final void onSeekClick(View view) {
        seekEvent.call();
    }

    public final void onSpeedClick(View v) {
        // Always passes 0 whatever the current speed, and notifies only the speed property.
        playerState.setSpeed(0);
    }

    public final void showInitial() {
        playingLiveData.setValue(Boolean.TRUE);
        // The cast requires the Application to be a BrirevioApplication; any other type throws
        // ClassCastException here and in the show helpers below.
        playerState.setPlayPauseIcon(((BrirevioApplication) getApplication()).getDrawable(playIconRes));
    }

    public final void requestRefresh() {
        refreshEvent.call();
    }

    public final void updateDuration(MediaMetadataCompat metadata) {
        // The duration is a long of milliseconds and reads as 0 when the key is absent; the int
        // cast keeps the low 32 bits, so values above Integer.MAX_VALUE, about 24.8 days, would
        // wrap.
        durationLiveData.setValue((int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
    }

    public final void updateState(PlaybackStateCompat state) {
        // PLAYING shows the pause icon with controls hidden; BUFFERING and CONNECTING show the
        // pause icon with controls visible; every other state, such as PAUSED, STOPPED or ERROR,
        // shows the play icon and clears the flag.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                showPlaying();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                showBuffering();
                break;
            default:
                showPaused();
                break;
        }
    }

    private void showPlaying() {
        playingLiveData.setValue(Boolean.TRUE);
        isPlayingFlag = true;
        playerState.setPlayPauseIcon(((BrirevioApplication) getApplication()).getDrawable(pauseIconRes));
        playerState.setControlsVisibility(View.INVISIBLE);
    }

    /**
     * Leaves isPlayingFlag unchanged, so a click while buffering repeats whichever action the last
     * playing or paused state implied.
     */
    private void showBuffering() {
        playerState.setControlsVisibility(View.VISIBLE);
        playerState.setPlayPauseIcon(((BrirevioApplication) getApplication()).getDrawable(pauseIconRes));
    }

    private void showPaused() {
        playerState.setControlsVisibility(View.INVISIBLE);
        playerState.setPlayPauseIcon(((BrirevioApplication) getApplication()).getDrawable(playIconRes));
        isPlayingFlag = false;
    }

    public static final class PlayerState extends BaseObservable {

        /**
         * Defaults to 0, which equals View.VISIBLE, until the first playback state update sets it.
         */
        private int controlsVisibility;

        /**
         * Null until showInitial or a playback state update sets it.
         */
        private Drawable playPauseIcon;

        private String speedLabel;

        private int speed;

        @ColorRes
        private int speedColor;

        /**
         * Label and colour come from resources; speed starts at 8 and is replaced only through
         * setSpeed.
         */
        public PlayerState(Application app) {
            speedLabel = app.getString(R.string.playback_speed_1_0x);
            speed = 8;
            speedColor = R.color.station_like_color;
        }

        @Bindable
        public final int getControlsVisibility() {
            return controlsVisibility;
        }

        @Bindable
        public final Drawable getPlayPauseIcon() {
            return playPauseIcon;
        }

        @Bindable
        public final int getSpeed() {
            return speed;
        }

        @Bindable
        public final String getSpeedLabel() {
            return speedLabel;
        }

        // The numbers passed to notifyPropertyChanged are the generated BR ids of the properties
        public final void setControlsVisibility(int controlsVisibility) {
            this.controlsVisibility = controlsVisibility;
            notifyPropertyChanged(55);
        }

        public final void setPlayPauseIcon(Drawable playPauseIcon) {
            this.playPauseIcon = playPauseIcon;
            notifyPropertyChanged(62);
        }

        public final void setSpeed(int speed) {
            this.speed = speed;
            notifyPropertyChanged(65);
        }
    }
}
