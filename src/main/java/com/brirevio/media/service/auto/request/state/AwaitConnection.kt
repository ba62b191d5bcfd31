/*
 * Waits for the React Native side to connect before loading: once connected it moves to Loading,
 * and any other action arriving here is rejected by throwing.
 */
package com.brirevio.media.service.auto.request.state

import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.exception.IllegalRequestStateException

internal class AwaitConnection(override val context: RequestRuntime) : RequestState {

    /**
     * There is no initialize override, so entering this state does no work until the connection
     * action arrives.
     */
    override fun reduce(action: RequestAction) {
        when (action) {
            is RequestAction.ReactNativeConnected -> context.updateState(Loading(context))
            is RequestAction.Execute -> throw IllegalRequestStateException()
            is RequestAction.Error, is RequestAction.Success -> throw IllegalRequestStateException()
        }
    }

    override fun toString() = "AwaitConnection"
}
