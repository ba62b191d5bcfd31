/*
 * Runs a named media session action, with its Bundle extras, against a session context.
 */
package com.brirevio.media.service.action

import android.os.Bundle
import com.brirevio.media.service.session.context.IMediaSessionContext

interface IMediaSessionActionExecutor {

    fun execute(name: String, extra: Bundle, context: IMediaSessionContext)
}
