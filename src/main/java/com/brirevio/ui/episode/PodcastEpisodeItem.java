/*
 * Adapts an API PodcastEpisode to EpisodeItem for list rows. Text getters replace null with an
 * empty string, a missing episode id becomes -1 and a missing explicit flag becomes false. The
 * status lives in this object, not in the episode, and changes only through setStatus and
 * toggleStatus.
 */
package com.brirevio.ui.episode;

import com.brirevio.api.model.PodcastEpisode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PodcastEpisodeItem implements EpisodeItem {
   private final PodcastEpisode episode;
   private int status;

   public PodcastEpisodeItem(PodcastEpisode podcastEpisode, int status) {
      this.episode = podcastEpisode;
      this.status = status;
   }

   /**
    * Kotlin default-argument constructor. When bit 2 of mask is set, the passed status is ignored
    * and 2 is stored, so mask 2 with status 0 yields status 2; otherwise the passed status is
    * kept.
    */
   public PodcastEpisodeItem(PodcastEpisode podcastEpisode, int status, int mask, DefaultConstructorMarker marker) {
      this(podcastEpisode, (mask & 2) != 0 ? 2 : status);
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public String getSubtitle() {
      String publishedDate = this.episode.getPublishedDate();
      String subtitle = publishedDate;
      if (publishedDate == null) {
         subtitle = "";
      }

      return subtitle;
   }

   public void toggleStatus() {
      EpisodeItem.EpisodeItemDefaults.toggle(this);
   }

   /**
    * Active here means the status is 3, 6 or 8. So after toggleStatus sets 3 this returns true,
    * and the next toggle sets 2.
    */
   public boolean isActive() {
      return EpisodeItem.EpisodeItemDefaults.isFinishedStatus(this);
   }

   public boolean isFavorite() {
      Boolean explicit = this.episode.getExplicit();
      boolean favorite;
      if (explicit != null) {
         favorite = explicit;
      } else {
         favorite = false;
      }

      return favorite;
   }

   public final PodcastEpisode getEpisode() {
      return this.episode;
   }

   public int getStatus() {
      return this.status;
   }

   public String getDescription() {
      String description = this.episode.getDescription();
      String result = description;
      if (description == null) {
         result = "";
      }

      return result;
   }

   public String getDuration() {
      return String.valueOf(this.episode.getDuration());
   }

   public int getId() {
      Integer episodeId = this.episode.getEpisodeId();
      int id;
      if (episodeId != null) {
         id = episodeId;
      } else {
         id = -1;
      }

      return id;
   }

   public String getTitle() {
      String title = this.episode.getTitle();
      String result = title;
      if (title == null) {
         result = "";
      }

      return result;
   }
}
