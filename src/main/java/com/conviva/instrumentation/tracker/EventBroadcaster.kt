/*
 * Process-wide relay that hands click, network and deeplink events to a single registered
 * Callback. register replaces any earlier registration, and unRegister clears it. sendBroadCast
 * calls the callback directly on the caller's thread. All three take the same lock, so an event is
 * delivered either to the complete old registration or to the complete new one.
 */
package com.conviva.instrumentation.tracker

import android.content.Context
import com.conviva.apptracker.internal.tracker.Logger
import java.lang.ref.WeakReference
import java.util.HashMap

object EventBroadcaster {
    val TAG: String = EventBroadcaster::class.java.simpleName
    const val CLICK_EVENT = "com.conviva.events.CLICK_EVENT"
    const val NETWORK_EVENT = "com.conviva.network.NETWORK_EVENT"
    const val DEEPLINK_EVENT = "com.conviva.events.DEEPLINK_EVENT"

    /**
     * The context is held weakly, so registration does not keep it from being collected.
     */
    private var contextWkRef: WeakReference<Context>? = null
    private val lock: Any = Any()
    /**
     * Public var, so code outside the class can assign it without taking the lock.
     */
    var callback: Callback? = null

    fun register(context: Context, mCallback: Callback) {
        try {
            synchronized(lock) {
                try {
                    // Clears the previous callback first, so only one callback is ever registered.
                    unRegister()
                } catch (e: Exception) {
                    Logger.e(TAG, "Exception in register unRegister :: ${e.localizedMessage}")
                }
                contextWkRef = WeakReference(context)
                callback = mCallback
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception in unRegister :: ${e.localizedMessage}")
        }
    }

    fun unRegister() {
        try {
            synchronized(lock) {
                callback = null
                contextWkRef = null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception in unRegister :: ${e.localizedMessage}")
        }
    }


    /**
     * With no callback registered the event is dropped; a callback exception is caught and logged
     * rather than passed to the sender.
     */
    fun sendBroadCast(
        intentAction: String,
        data: HashMap<String, Any?>
    ) {
        try {
            synchronized(lock) {
                // The callback runs while the lock is held, so a slow onEvent blocks register,
                // unRegister and other senders until it returns.
                this.callback?.onEvent(intentAction, data)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception in sendBroadCast :: ${e.localizedMessage}")
        }
    }

    interface Callback {
        fun onEvent(intentAction: String, data: HashMap<String, Any?>)
    }
}
