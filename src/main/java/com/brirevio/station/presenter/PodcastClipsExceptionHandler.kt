/*
 * Logs any uncaught exception from a coroutine that carries this handler, using the
 * getPodcastClips tag and the exception message, and does nothing else with it.
 */
package com.brirevio.station.presenter

import com.brirevio.model.AppLogging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class PodcastClipsExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Only the message is logged, so the stack trace and the coroutine context are dropped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 6 is the error priority
        AppLogging.log(6, "getPodcastClips: ${exception.message}")
    }
}
