/*
 * Contract for a player that takes a video path, reports its position, duration and volume as
 * ints, and calls every registered PlayerCallback on play, pause, resume, completion and error.
 */
package com.brirevio.google.ima;

public interface VideoPlayer {

    void addPlayerCallback(PlayerCallback callback);

    void disablePlaybackControls();

    void enablePlaybackControls();

    int getCurrentPosition();

    int getDuration();

    int getVolume();

    void pause();

    void play();

    void removePlayerCallback(PlayerCallback callback);

    void resume();

    void seekTo(int position);

    void setVideoPath(String videoPath);

    void stopPlayback();

    /**
     * Instances are added and removed through addPlayerCallback and removePlayerCallback.
     */
    interface PlayerCallback {

        void onCompleted();

        void onError();

        void onPause();

        void onPlay();

        void onResume();
    }
}
