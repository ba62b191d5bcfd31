/*
 * Row-level callbacks that report an episode by its list position.
 */
package com.brirevio.podcast.episodes.listener;

public interface EpisodeItemListener {
    void onItemClick(int index);

    void onItemPlay(int index, int status);

    void onItemToggled(int index, boolean isOn);
}
