/*
 * Turns an action name and a Bundle into a call on the session: the factory resolves the name to a
 * MediaSessionAction, the action reads its fields from the Bundle, and then it runs with this
 * executor and the session context. The executor passes itself so that actions can reach the
 * request callback, the request trigger and the auto context held here.
 */
package com.brirevio.media.service.action

import android.os.Bundle
import com.brirevio.media.service.action.strategy.MediaSessionAction
import com.brirevio.media.service.auto.IAutoContext
import com.brirevio.media.service.auto.request.context.IRequestCallback
import com.brirevio.media.service.auto.request.context.IRequestTrigger
import com.brirevio.media.service.session.context.IMediaSessionContext

class MediaSessionActionExecutor(
    val requestCallback: IRequestCallback,
    val requestTrigger: IRequestTrigger,
    val autoContext: IAutoContext,
    private val factory: SessionActionFactory
) : IMediaSessionActionExecutor {

    override fun execute(name: String, extra: Bundle, context: IMediaSessionContext) {
        // An unknown name throws UnsupportedActionException here, before any data is read or any
        // state is changed.
        val action = factory.extractAction(name)
        // This must come before execute, since actions such as SetPlaybackStateAction only hold
        // the values they run with after extractData.
        action.extractData(extra)
        action.execute(this, context)
    }
}
