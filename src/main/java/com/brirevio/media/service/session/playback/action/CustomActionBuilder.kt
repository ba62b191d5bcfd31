/*
 * Collects registry custom actions by key, marks each one enabled or disabled in its extras, and
 * returns them ordered by their KEY_ID extra.
 */
package com.brirevio.media.service.session.playback.action

import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.model.ButtonState

class CustomActionBuilder constructor(
    private val customActionRegistry: CustomActionRegistry
) {

    private val items = sortedMapOf<Long, PlaybackStateCompat.CustomAction>()

    fun add(key: Long, state: ButtonState) {
        // An unregistered key makes registry.get throw. Adding a key that is already present
        // replaces its entry and rewrites the flag.
        items[key] = customActionRegistry.get(key).apply {
            extras.putBoolean(
                CustomActionRegistry.KEY_STATE_ENABLED,
                state == ButtonState.Enabled
            )
        }
    }

    fun remove(key: Long) {
        items.remove(key)
    }

    /**
     * For example, if keys 16777216 and 8388608 are added in either order, the 8388608 action
     * comes first.
     */
    fun build(): List<PlaybackStateCompat.CustomAction> = items.values.toList()
        .sortedBy { it.extras.getLong(CustomActionRegistry.KEY_ID) }

}
