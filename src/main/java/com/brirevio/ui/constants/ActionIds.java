/*
 * A single shared instance hands out fixed integer action ids, one getter per action. The
 * constants are private, so the getter names are the only link between an action and its number.
 * They do not follow numeric order: getPlayId returns 408, for example, while getSearchId returns
 * 446.
 */
package com.brirevio.ui.constants;

public final class ActionIds {
   public static final ActionIds INSTANCE = new ActionIds();
   private static final int ACTION_ID_446 = 446;
   private static final int ACTION_ID_408 = 408;
   private static final int ACTION_ID_70 = 70;
   private static final int ACTION_ID_71 = 71;
   private static final int ACTION_ID_69 = 69;
   private static final int ACTION_ID_68 = 68;
   private static final int ACTION_ID_419 = 419;
   private static final int ACTION_ID_420 = 420;
   private static final int ACTION_ID_421 = 421;

   private ActionIds() {
   }

   public final int getPlayId() {
      return ACTION_ID_408;
   }

   public final int getSearchId() {
      return ACTION_ID_446;
   }

   public final int getDownloadId() {
      return ACTION_ID_419;
   }

   public final int getShareId() {
      return ACTION_ID_421;
   }

   public final int getRemoveId() {
      return ACTION_ID_70;
   }

   public final int getMoveId() {
      return ACTION_ID_71;
   }

   public final int getQueueId() {
      return ACTION_ID_420;
   }

   public final int getSkipId() {
      return ACTION_ID_69;
   }

   public final int getMarkId() {
      return ACTION_ID_68;
   }
}
