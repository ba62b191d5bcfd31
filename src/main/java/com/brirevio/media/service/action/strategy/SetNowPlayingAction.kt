/*
 * Publishes now-playing metadata from a Bundle of metadata keys and marks the session active. The
 * Bundle given to extractData is kept by reference, and wrapData returns that same object.
 */
package com.brirevio.media.service.action.strategy

import android.media.MediaMetadata
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

class SetNowPlayingAction(
    private var rawExtra: Bundle = Bundle()
) : MediaSessionAction {

    companion object {
        const val ACTION_NAME = "action:setNowPlaying"
    }

    override val actionName: String
        get() = ACTION_NAME

    override fun extractData(extra: Bundle) {
        rawExtra = extra
    }

    override fun wrapData(): Bundle {
        return rawExtra
    }

    override fun execute(
        executorContext: MediaSessionActionExecutor,
        sessionContext: IMediaSessionContext
    ) {
        sessionContext.isActive = true
        // Each key is copied by type. Duration is read as a long. The art URI goes to
        // setSessionImage and not into the metadata. Every other key is read with getString, so a
        // key whose value is not a String is stored as null.
        sessionContext.updateSessionMetadata {
            rawExtra.keySet()?.forEach {
                when (it) {
                    MediaMetadata.METADATA_KEY_DURATION -> putLong(
                        it,
                        rawExtra.getLong(it)
                    )
                    MediaMetadata.METADATA_KEY_ART_URI -> {
                        // The !! means an art URI key with a null or non-String value throws here.
                        sessionContext.setSessionImage(rawExtra.getString(it)!!)
                    }
                    else -> putString(it, rawExtra.getString(it))
                }
            }

            // With no duration key, -1 is stored. For example, a Bundle holding only a title gives
            // that title plus a duration of -1.
            if (!rawExtra.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION))
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
        }
    }
}
