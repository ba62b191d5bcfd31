/*
 * Does the same Bundle round trip as the other react actions, but for ContentInfoDynamic: the
 * sender wraps the info under one key, the executor extracts it, and execute passes only its live
 * flag and stream URL to the conviva reporter's setContentInfo.
 */
package com.brirevio.media.service.action.strategy.react.conviva

import android.os.Build
import android.os.Bundle

import com.brirevio.media.react.component.player.ContentInfoDynamic
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.react.ReactAction
import com.brirevio.media.service.session.context.IMediaSessionContext

class SetContentInfo() : ReactAction {

    constructor(info: ContentInfoDynamic) : this() {
        this.info = info
    }

    companion object {
        const val ACTION_NAME = "action:react:set_content"

        private const val KEY_DATA = "key:data"
    }

    /**
     * Set by the secondary constructor on the sending side or by extractData on the executing
     * side; stays null when neither supplied it.
     */
    private var info: ContentInfoDynamic? = null

    override val actionName: String get() {
        return ACTION_NAME
    }

    override fun extractData(extra: Bundle) {
        info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getParcelable(KEY_DATA, ContentInfoDynamic::class.java)
        } else {
            extra.getParcelable(KEY_DATA)
        }
    }

    override fun wrapData(): Bundle {
        return Bundle().also { bundle ->
            info?.let { bundle.putParcelable(KEY_DATA, it) }
        }
    }

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        // A null info skips the call entirely, so no empty map is ever sent.
        info?.let {
            val appInfo = mutableMapOf<String, Any>()
            appInfo["Conviva.isLive"] = it.isLive
            appInfo["Conviva.streamUrl"] = it.streamUrl
            sessionContext.conviva.setContentInfo(appInfo)
        }
    }
}
