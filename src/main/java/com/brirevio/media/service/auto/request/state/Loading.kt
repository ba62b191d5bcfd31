/*
 * Fetch state: entering it asks the runtime for the template, and the resulting Success or Error
 * action moves the request to Loaded or Error with the action's data.
 */
package com.brirevio.media.service.auto.request.state

import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.exception.IllegalRequestStateException

internal class Loading(override val context: RequestRuntime) : RequestState {

    override fun initialize() {
        context.requestTemplate()
    }

    override fun reduce(action: RequestAction) {
        when (action) {
            is RequestAction.ReactNativeConnected -> Unit
            is RequestAction.Error -> context.updateState(Error(context, action.title, action.subTitle, action.message))
            is RequestAction.Execute -> throw IllegalRequestStateException()
            is RequestAction.Success -> context.updateState(Loaded(context, action.template))
        }
    }

    override fun toString() = "Loading"
}
