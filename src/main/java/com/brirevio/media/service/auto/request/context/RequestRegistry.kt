/*
 * Holds shared state for browse requests: the React connection flag, active requests keyed by
 * parent id, at most one waiting request per id, observed template ids and the last id. A new
 * request is registered and told to execute unless one is already active for its id. In that case
 * it waits until removeRequest frees the id.
 */
package com.brirevio.media.service.auto.request.context

import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

internal class RequestRegistry {
    private val connectToRectState = MutableStateFlow(false)
    private val requestMap = ConcurrentHashMap<String, RequestRuntime>()
    /**
     * Waiting requests, at most one per parent id, each queued behind the active request with the
     * same id in requestMap.
     */
    private val requestQuery = ConcurrentHashMap<String, RequestRuntime>()
    private val observedTemplateList = mutableSetOf<String>()
    private var lastId: String? = null

    fun isReactConnected(): Boolean = connectToRectState.value

    fun observe(id: String) {
        observedTemplateList.add(id)
    }

    fun isObserved(id: String): Boolean = observedTemplateList.contains(id)

    fun getObservedTemplates(): List<String> = observedTemplateList.toList()

    fun setReactConnected(value: Boolean) {
        // On connect, every active request is sent ReactNativeConnected, while a disconnect only
        // clears the flag.
        connectToRectState.tryEmit(value)

        if (value) {
            requestMap.forEach { (_, request) -> request.emit(RequestAction.ReactNativeConnected) }
        }
    }

    fun setLastId(value: String?) {
        lastId = value
    }

    fun getLastId(): String? = lastId

    fun emit(id: String, action: RequestAction) {
        requestMap[id]?.emit(action)
    }

    fun register(request: RequestRuntime) {
        requestMap[request.parentId] = request
        request.emit(RequestAction.Execute(isConnectedToReact = isReactConnected()))
    }

    fun process(request: RequestRuntime) {
        if (hasRequest(request.parentId)) hold(request) else register(request)
    }

    private fun hold(request: RequestRuntime) {
        // A request already waiting for the same id is answered with an empty list and replaced
        requestQuery[request.parentId]?.applyTemplate(mutableListOf())
        requestQuery[request.parentId] = request
    }

    fun hasRequest(id: String): Boolean = requestMap[id] != null

    fun removeRequest(id: String) {
        val request = requestQuery[id]
        if (request != null) {
            // The waiting request takes over the id and is told to execute, so removing an id that
            // has a waiter never leaves it without an active request.
            register(request)
            requestQuery.remove(id)
        } else {
            requestMap.remove(id)
        }
    }
}
