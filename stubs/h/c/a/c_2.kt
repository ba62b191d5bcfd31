/*
 * Stand-in for the shortened name h.c.a.c_2: the entry point of the Rover SDK (in-app experiences), whose hosted
 * service cannot be had here. d(context) prepares it for the application, c(context, key) creates the shared
 * instance with the account key, and a() hands that instance out (null before c); the companion is also
 * reached as c. l() is the instance's event registry, where b(listener) adds a listener for experience events.
 */
package h.c.a

import android.content.Context
import h.c.a.k.g_2

class c_2 private constructor(val context: Context, val accountToken: String) {
    private val eventEmitter = EventEmitter()

    fun l(): EventEmitter = eventEmitter

    class EventEmitter {
        private val listeners = mutableListOf<g_2>()

        fun b(listener: g_2) {
            listeners.add(listener)
        }
    }

    companion object {
        private var application: Context? = null
        private var shared: c_2? = null

        fun d(context: Context) {
            application = context.applicationContext
        }

        fun c(context: Context, accountToken: String) {
            shared = c_2(application ?: context.applicationContext, accountToken)
        }

        fun a(): c_2? = shared

        val c get() = this
    }
}
