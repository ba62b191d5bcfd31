/*
 * Defines custom playback action flags, each a single bit from 23 to 27, so they can be combined
 * into one action mask.
 */
package com.brirevio.media.util

object PlaybackAction {
    const val RESTART_SHOW_ACTION = 1L shl 27 // 134217728
    const val ACTION_BACK_TO_LIVE = 1L shl 23 // 8388608
    const val ACTION_LIVE = 1L shl 24 // 16777216
    const val ACTION_PREVIOUS_CHAPTER = 1L shl 25 // 33554432
    const val ACTION_NEXT_CHAPTER = 1L shl 26 // 67108864
}
