/*
 * Stand-in for the shortened name h.c.a.c_2: the entry point of the Rover SDK (in-app experiences), whose hosted
 * service cannot be had here. d(context) prepares it for the application, c(context, key) creates the shared
 * instance with the account key, and a() hands that instance out (null before c).
 */
package h.c.a

import android.content.Context

class c_2 private constructor(val context: Context, val accountToken: String) {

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
    }
}
