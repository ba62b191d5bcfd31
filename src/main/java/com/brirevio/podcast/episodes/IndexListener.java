/*
 * Callback contract that reports one selected position as an int index.
 */
package com.brirevio.podcast.episodes;

public interface IndexListener {
    void onIndexSelected(int index);
}
