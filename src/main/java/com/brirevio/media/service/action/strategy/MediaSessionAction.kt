/*
 * Contract for a named session action. wrapData packs its fields into a Bundle, extractData
 * restores them, and execute applies them using the executor and the session.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

interface MediaSessionAction {

    val actionName: String

    fun wrapData(): Bundle

    fun extractData(extra: Bundle)

    fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext)
}
