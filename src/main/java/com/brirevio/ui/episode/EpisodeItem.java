/*
 * Common contract for episode rows, each carrying a mutable integer status. EpisodeItemDefaults
 * holds shared status logic that the implementations delegate to, and it treats 3, 6 and 8 as
 * finished.
 */
package com.brirevio.ui.episode;

public interface EpisodeItem {
   String getDescription();

   String getDuration();

   int getId();

   int getStatus();

   String getSubtitle();

   String getTitle();

   boolean isActive();

   boolean isFavorite();

   void setStatus(int status);

   void toggleStatus();

   public static final class EpisodeItemDefaults {

      /**
       * Relies on isActive, which both implementations in this package answer with
       * isFinishedStatus. So status 0 becomes 3, then 3 becomes 2, then 2 becomes 3 again.
       */
      public static void toggle(EpisodeItem item) {
         byte status;
         if (item.isActive()) {
            status = 2;
         } else {
            status = 3;
         }

         item.setStatus(status);
      }

      public static boolean isFinishedStatus(EpisodeItem item) {
         return item.getStatus() == 3 || item.getStatus() == 6 || item.getStatus() == 8;
      }
   }
}
