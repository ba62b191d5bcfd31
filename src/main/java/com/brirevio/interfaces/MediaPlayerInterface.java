package com.brirevio.interfaces;

import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.library.containers.Metadata;

/**
 * Callbacks from the audio player to the screen that shows it.
 */
public interface MediaPlayerInterface {

    /**
     * Notify the view that new metadata is available
     *
     * @param metadata object
     */
    void onMetadataReceived(Metadata metadata);

    /**
     * Notify the view that the status of the MediaPlayer has changed
     *
     * @param state new player state
     */
    void onStateReceived(RadioLibrary.State state);

    /**
     * Notify the view that the maximum number of skip song has been consumed
     *
     * @param secondsUntilNextSkip
     *           seconds we have to wait until we can skip again
     */
    void onSkipsReceived(int secondsUntilNextSkip);

}
