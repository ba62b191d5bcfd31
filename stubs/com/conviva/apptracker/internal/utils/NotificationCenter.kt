/* Stand-in for the app tracker's notification center (not in the checkout; its 1.2.6 is not served): hands a named notification with its data to the
 * observers added for that name. */
package com.conviva.apptracker.internal.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object NotificationCenter {
    fun interface Observer {
        fun onNotification(data: Map<String, Any?>)
    }

    private val observers: MutableMap<String, MutableList<Observer>> = ConcurrentHashMap()

    @JvmStatic
    fun addObserver(name: String, observer: Observer) {
        observers.getOrPut(name) { CopyOnWriteArrayList() }.add(observer)
    }

    @JvmStatic
    fun postNotification(identifier: String, userInfo: Map<String, Any?>) {
        observers[identifier]?.forEach { it.onNotification(userInfo) }
    }
}
