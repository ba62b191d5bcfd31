/*
 * Moves a ContentInfoStatic from sender to executor inside a Bundle under one key, then turns it
 * into a string-keyed map of reporting attributes for the session's conviva reporter. wrapData
 * writes the info if it is set, extractData reads it back, and execute uses whatever info is held
 * at that moment.
 */
package com.brirevio.media.service.action.strategy.react.conviva

import android.os.Build
import android.os.Bundle

import com.brirevio.media.react.component.player.ContentInfoStatic
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.react.ReactAction
import com.brirevio.media.service.session.context.IMediaSessionContext

class ReportPlaybackRequested() : ReactAction {

    constructor(info: ContentInfoStatic) : this() {
        this.info = info
    }

    companion object {
        const val ACTION_NAME = "action:react:report_requested"

        private const val KEY_DATA = "key:data"
    }

    private var info: ContentInfoStatic? = null

    override val actionName: String get() {
        return ACTION_NAME
    }

    override fun extractData(extra: Bundle) {
        // The typed getParcelable overload is used from API 33 on, and older releases fall back to
        // the untyped call; a missing key leaves info null.
        info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getParcelable(KEY_DATA, ContentInfoStatic::class.java)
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
        // With no info, execute does nothing; otherwise an ended report is sent before the
        // requested one, so each requested report here follows an ended report.
        info?.let {
            val appInfo = mutableMapOf<String, Any>()
            appInfo["Conviva.playerName"] = "Tunecast Android"
            appInfo["Conviva.assetName"] = it.assetName
            appInfo["Conviva.viewerId"] = it.viewerId
            appInfo["c3.app.version"] = it.appVersion
            appInfo["c3.cm.contentType"] = it.contentType
            appInfo["c3.cm.categoryType"] = it.categoryType
            appInfo["c3.cm.id"] = it.contentId
            sessionContext.conviva.reportPlaybackEnded()
            sessionContext.conviva.reportPlaybackRequested(appInfo)
        }
    }
}
