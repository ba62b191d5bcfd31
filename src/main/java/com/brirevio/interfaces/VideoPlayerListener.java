/*
 * Controls a video player's playback, seeking, source path and on-screen controls, and registers
 * PlayerCallback objects that are told of pause, play, resume, completion and errors.
 */
package com.brirevio.interfaces;

public interface VideoPlayerListener {

    void play();

    void pause();

    void seekTo(int position);

    int getCurrentPosition();

    int getDuration();

    void setVideoPath(String url);

    void addPlayerCallback(PlayerCallback callback);

    void removePlayerCallback(PlayerCallback callback);

    void stopPlayback();

    void disablePlaybackControls();

    void enablePlaybackControls();

    interface PlayerCallback {

        void onPause();

        void onPlay();

        void onCompleted();

        void onError();

        void onResume();

    }

}
