/*
 * Starting state of a request: Execute picks the next state based on whether React Native is
 * already connected.
 */
package com.brirevio.media.service.auto.request.state

import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.exception.IllegalRequestStateException

internal class Idle(override val context: RequestRuntime) : RequestState {

    override fun reduce(action: RequestAction) {
        when (action) {
            is RequestAction.Execute -> {
                // When connected, the template can be requested right away; otherwise
                // AwaitConnection holds the request until ReactNativeConnected arrives.
                if (action.isConnectedToReact) {
                    context.updateState(Loading(context))
                } else {
                    context.updateState(AwaitConnection(context))
                }
            }
            is RequestAction.Error, is RequestAction.Success -> throw IllegalRequestStateException()
            is RequestAction.ReactNativeConnected -> Unit
        }
    }

    override fun toString() = "Idle"
}
