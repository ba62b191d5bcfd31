/*
 * Receives results from the React side: connection changes, plus a template or an error for a
 * given parent id.
 */
package com.brirevio.media.service.auto.request.context

import com.brirevio.media.service.auto.model.TemplateItem

interface IRequestCallback {
    fun onConnectedToReact()
    fun onDisconnectedFromReact()
    fun onTemplateReceived(template: List<TemplateItem>, parentId: String)
    fun onRequestError(title: String, message: String, subTitle: String?, parentId: String)
}
