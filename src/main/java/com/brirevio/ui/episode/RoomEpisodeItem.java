/*
 * Adapts a Room RoomEpisodeEntity to EpisodeItem for the downloads list. Every text, id, duration
 * and explicit-flag getter forwards straight to the entity. The item keeps its own mutable status,
 * which toggleStatus cycles through EpisodeItemDefaults.
 */
package com.brirevio.ui.episode;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomEpisodeItem implements EpisodeItem {
   private final RoomEpisodeEntity episode;
   private int status;

   public RoomEpisodeItem(RoomEpisodeEntity roomPodcastEpisode, int status) {
      this.episode = roomPodcastEpisode;
      this.status = status;
   }

   /**
    * PodcastEpisodesFragment calls this with status 0 and mask 2. Because bit 2 is set, status 2
    * is stored instead, so every downloaded row starts at 2.
    */
   public RoomEpisodeItem(RoomEpisodeEntity roomPodcastEpisode, int status, int mask, DefaultConstructorMarker marker) {
      this(roomPodcastEpisode, (mask & 2) != 0 ? 2 : status);
   }

   public void setStatus(int status) {
      this.status = status;
   }

   /**
    * Unlike PodcastEpisodeItem, no empty-string replacement happens here; whatever the entity
    * returns is passed through.
    */
   public String getSubtitle() {
      return this.episode.getPublishedDate();
   }

   public void toggleStatus() {
      EpisodeItem.EpisodeItemDefaults.toggle(this);
   }

   public boolean isActive() {
      return EpisodeItem.EpisodeItemDefaults.isFinishedStatus(this);
   }

   public boolean isFavorite() {
      return this.episode.isExplicit();
   }

   public final RoomEpisodeEntity getEpisode() {
      return this.episode;
   }

   public int getStatus() {
      return this.status;
   }

   public String getDescription() {
      return this.episode.getDescription();
   }

   public String getDuration() {
      return this.episode.getDurationSeconds();
   }

   public int getId() {
      return this.episode.getEpisodeId();
   }

   public String getTitle() {
      return this.episode.getTitle();
   }
}
