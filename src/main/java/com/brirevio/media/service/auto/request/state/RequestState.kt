/*
 * Contract for each request state: reduce handles actions, and initialize optionally runs entry
 * work, doing nothing by default.
 */
package com.brirevio.media.service.auto.request.state

import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction

internal sealed interface RequestState {

    fun initialize() {}

    fun reduce(action: RequestAction)

    val context: RequestRuntime
}
