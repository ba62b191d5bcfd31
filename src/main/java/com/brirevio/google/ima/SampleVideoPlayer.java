/*
 * The player screen's content video view (fragment_player.xml's videoPlayer), written from the
 * VideoPlayer contract it fills: a platform VideoView that tells every registered PlayerCallback
 * when it plays, pauses, resumes, completes or fails, and whose touch controls can be switched off.
 */
package com.brirevio.google.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class SampleVideoPlayer extends VideoView implements VideoPlayer {

    private final List<PlayerCallback> callbacks = new ArrayList<>(1);
    private final MediaController mediaController;

    public SampleVideoPlayer(Context context) {
        this(context, null);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaController = new MediaController(context);
        mediaController.setAnchorView(this);
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (PlayerCallback callback : callbacks) {
                    callback.onCompleted();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                for (PlayerCallback callback : callbacks) {
                    callback.onError();
                }
                // Handled here, so the platform shows no error dialog of its own.
                return true;
            }
        });
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removePlayerCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void disablePlaybackControls() {
        setMediaController(null);
    }

    @Override
    public void enablePlaybackControls() {
        setMediaController(mediaController);
    }

    @Override
    public int getVolume() {
        // A VideoView plays at the stream's volume, which is full (100) from its own side.
        return 100;
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void start() {
        super.start();
        for (PlayerCallback callback : callbacks) {
            callback.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        for (PlayerCallback callback : callbacks) {
            callback.onPause();
        }
    }

    @Override
    public void resume() {
        super.start();
        for (PlayerCallback callback : callbacks) {
            callback.onResume();
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }
}
