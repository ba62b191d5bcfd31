/*
 * Defines the closed set of actions sent to a pending request: React connected, start of
 * execution, a received template, or an error.
 */
package com.brirevio.media.service.auto.request.action

import com.brirevio.media.service.auto.model.TemplateItem

internal sealed interface RequestAction {

    data object ReactNativeConnected : RequestAction

    data class Execute(
        val isConnectedToReact: Boolean,
    ) : RequestAction

    data class Success(
        val template: List<TemplateItem>,
    ) : RequestAction

    data class Error(
        val title: String,
        val subTitle: String?,
        val message: String,
    ) : RequestAction
}
