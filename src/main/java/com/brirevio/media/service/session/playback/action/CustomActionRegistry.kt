/*
 * Holds a fixed table of playback custom actions keyed by Long, which CustomActionBuilder looks up
 * and tags with an enabled state. Each entry uses its action string as its display name too. Its
 * extras repeat the key under KEY_ID and, for most entries, store a disabled-state icon under
 * KEY_ICON_DISABLED. The table is filled once at construction and never changed afterwards, so get
 * and isCustomAction always see the same seven keys.
 */
package com.brirevio.media.service.session.playback.action

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.R

class CustomActionRegistry {

    // Keys beyond the standard flags are app-defined action ids
    private val items = HashMap<Long, PlaybackStateCompat.CustomAction>().apply {
        put(
            PlaybackStateCompat.ACTION_FAST_FORWARD,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_FAST_FORWARD,
                    /* name = */ ACTION_FAST_FORWARD,
                    /* icon = */ R.drawable.skip_forward_15
                ).setExtras(
                    Bundle().apply {
                        // KEY_ID must equal the map key, because CustomActionBuilder sorts its
                        // output by this extra and a mismatch would reorder the buttons.
                        putLong(KEY_ID, PlaybackStateCompat.ACTION_FAST_FORWARD)
                        // Only the disabled icon is stored here; the enabled flag under
                        // KEY_STATE_ENABLED is written later by CustomActionBuilder.add.
                        putInt(KEY_ICON_DISABLED, R.drawable.skip_forward_15_disabled)
                    }
                ).build()
        )
        put(
            PlaybackStateCompat.ACTION_REWIND,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_REWIND,
                    /* name = */ ACTION_REWIND,
                    /* icon = */ R.drawable.skip_backward_15
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, PlaybackStateCompat.ACTION_REWIND)
                        putInt(KEY_ICON_DISABLED, R.drawable.skip_backward_15_disabled)
                    }
                ).build()
        )
        // The literal keys must stay distinct from each other and from the two library flags,
        // since a repeated key would silently overwrite an earlier put.
        put(
            134217728L,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_RESTART_SHOW,
                    /* name = */ ACTION_RESTART_SHOW,
                    /* icon = */ R.drawable.ic_restart_show
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, 134217728L)
                        putInt(KEY_ICON_DISABLED, R.drawable.ic_restart_show_disabled)
                    }
                ).build()
        )
        // Back-to-live and live are the only entries without a KEY_ICON_DISABLED extra, so anyone
        // reading that extra gets the Bundle default for them.
        put(
            8388608L,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_BACK_TO_LIVE,
                    /* name = */ ACTION_BACK_TO_LIVE,
                    /* icon = */ R.drawable.ic_back_to_live
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, 8388608L)
                    }
                ).build()
        )
        put(
            16777216L,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_LIVE,
                    /* name = */ ACTION_LIVE,
                    /* icon = */ R.drawable.ic_live_player_icon
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, 16777216L)
                    }
                ).build()
        )
        put(
            33554432L,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_PREVIOUS_CHAPTER,
                    /* name = */ ACTION_PREVIOUS_CHAPTER,
                    /* icon = */ R.drawable.ic_previous_chapter
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, 33554432L)
                        putInt(KEY_ICON_DISABLED, R.drawable.ic_previous_chapter_disabled)
                    }
                ).build()
        )
        put(
            67108864L,
            PlaybackStateCompat.CustomAction
                .Builder(
                    /* action = */ ACTION_NEXT_CHAPTER,
                    /* name = */ ACTION_NEXT_CHAPTER,
                    /* icon = */ R.drawable.ic_next_chapter
                ).setExtras(
                    Bundle().apply {
                        putLong(KEY_ID, 67108864L)
                        putInt(KEY_ICON_DISABLED, R.drawable.ic_next_chapter_disabled)
                    }
                ).build()
        )
    }

    /**
     * Throws IllegalArgumentException with "key doesn't exist" for an unknown key; call
     * isCustomAction first when the key may not be registered.
     */
    fun get(key: Long): PlaybackStateCompat.CustomAction = requireNotNull(items[key]) {
        "key doesn't exist"
    }

    /**
     * True for exactly the seven registered keys.
     */
    fun isCustomAction(key: Long) = items.containsKey(key)

    companion object {
        // Each string serves as both the action identifier and the displayed name of its entry.
        private const val ACTION_FAST_FORWARD: String = "action:player:fastForward"
        private const val ACTION_REWIND: String = "action:player:rewind"
        private const val ACTION_RESTART_SHOW: String = "action:player:restartShow"
        private const val ACTION_BACK_TO_LIVE: String = "action:player:backToLive"
        private const val ACTION_LIVE: String = "action:player:live"
        private const val ACTION_PREVIOUS_CHAPTER: String = "action:player:previousChapter"
        private const val ACTION_NEXT_CHAPTER: String = "action:player:nextChapter"

        // Extras keys shared with CustomActionBuilder; KEY_STATE_ENABLED is never written in this
        // class.
        const val KEY_ID: String = "KEY_ID"
        const val KEY_ICON_DISABLED: String = "icon_disabled"
        const val KEY_STATE_ENABLED: String = "state_enabled"
    }
}
