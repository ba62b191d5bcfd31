/*
 * Carries a URL, a content type and a start offset, writes them into a bundle and reads them back,
 * and on execution loads that URL into the session's player. Execution stores the URL and type,
 * installs a local or general media source for it, seeks only when the offset is nonzero, requests
 * audio focus, then sets play-when-ready before preparing the player.
 */
package com.brirevio.media.service.action.strategy.react

import android.net.Uri
import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.player.dataSource.general.GeneralSource
import com.brirevio.media.service.player.dataSource.local.LocalSource
import com.brirevio.media.service.session.context.IMediaSessionContext

class PlayFromUrlAction(private var url: String = "",
                        private var contentType: ContentType = ContentType.GENERAL,
                        private var offset: Long = 0L) : ReactAction {

    enum class ContentType {
        GENERAL, LOCAL
    }

    companion object {
        const val ACTION_NAME = "action:react:play"
        private const val KEY_URL = "key:url"
        private const val KEY_OFFSET = "key:offset"
        private const val KEY_CONTENT_TYPE = "key:contentType"
    }

    override val actionName get() = ACTION_NAME

    override fun extractData(extra: Bundle) {
        url = extra.getString(KEY_URL) ?: ""
        offset = extra.getLong(KEY_OFFSET)
        // The content type key must be present and hold an enum name: a missing key fails the
        // non-null assertion and an unknown name makes valueOf throw, whereas a missing URL
        // becomes empty and a missing offset reads as 0.
        contentType = ContentType.valueOf(extra.getString(KEY_CONTENT_TYPE)!!)
    }

    override fun wrapData(): Bundle {
        val result = Bundle()

        result.putString(KEY_URL, url)
        result.putLong(KEY_OFFSET, offset)
        result.putString(KEY_CONTENT_TYPE, contentType.name)

        return result
    }

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.storeCurrentUrl(url, contentType)
        sessionContext.player.setMediaSource(
            when (contentType) {
                ContentType.LOCAL -> sessionContext.replaceMediaSource(Uri.parse(url), LocalSource(sessionContext, sessionContext))
                ContentType.GENERAL -> sessionContext.replaceMediaSource(Uri.parse(url), GeneralSource(sessionContext, sessionContext))
            }
        )
        if (offset != 0L) sessionContext.player.seekTo(offset)
        sessionContext.focus.requestAudioFocus()
        sessionContext.player.setPlayWhenReady(true)
        sessionContext.player.prepare()
    }
}
