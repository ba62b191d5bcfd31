/*
 * Attaches a listener to a Jetpack Navigation NavController and turns each change to a compose
 * destination into a route string, which it passes to the registered NavigationCallbacks. Fragment
 * visibility hints are relayed to the same callbacks when fragment navigation is enabled. The
 * flags and the callback live in companion state shared by every caller. Events arriving before
 * setNavigationCallbacks has been called are dropped. The tracking check runs only when instrument
 * attaches the listener, while the compose flag is read on every destination change.
 */
package com.conviva.instrumentation.tracker

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.internal.tracker.Logger
import java.util.concurrent.atomic.AtomicBoolean

class NavigationInstrumentation {
    companion object {
        val TAG: String = NavigationInstrumentation::class.java.simpleName
        /**
         * Both flags are read on every event, so toggling them after instrument still takes
         * effect.
         */
        private var composeNavigationEnabled = AtomicBoolean(false)
        private var fragmentNavigationEnabled = AtomicBoolean(false)
        /**
         * There is only one receiver; each call to setNavigationCallbacks replaces the previous
         * one.
         */
        private var navigationCallbacks: NavigationCallbacks? = null


        @JvmStatic
        fun setComposeNavigationEnabled(enabled: Boolean) {
            composeNavigationEnabled.set(enabled)
        }

        @JvmStatic
        fun setFragmentNavigationEnabled(enabled: Boolean) {
            fragmentNavigationEnabled.set(enabled)
        }

        @JvmStatic
        fun isFragmentNavigationEnabled(): Boolean {
            return fragmentNavigationEnabled.get()
        }

        /**
         * The lookup order is the reflected getRoute value with its placeholders filled in, then
         * displayName if that is null or empty, then label if displayName throws. Any other
         * exception leaves the result null.
         */
        private fun getRoute(destination: NavDestination, args: Bundle?): String? {
            var screenName: String? = null
            try {
                screenName = getAbsoluteRoute(getRouteFromMethod(destination), args)
                if (screenName.isNullOrEmpty()) {
                    // Get route from NavDestination.displayName
                    try {
                        screenName = destination.displayName
                    } catch (e: Exception) {
                        Logger.e(EventBroadcaster.TAG, "Exception in getRoute getAbsoluteRoute :: ${e.localizedMessage}")
                        screenName = destination.label.toString()
                    }
                }
            } catch (e: Exception) {
                Logger.e(EventBroadcaster.TAG, "Exception in getRoute :: ${e.localizedMessage}")
            }
            return screenName
        }

        /**
         * Fills placeholders from the arguments, for example "detail/{id}" with id "42" becomes
         * "detail/42". Exceptions are logged and whatever has been replaced so far is returned.
         */
        private fun getAbsoluteRoute( route: String?, args: Bundle?): String? {
            var r = route
            try {
                route?.let {
                    for (section in route.split("/")) {
                        // Only a section wrapped in braces is a placeholder; the braces are
                        // stripped to give the argument key.
                        if (section.startsWith("{") and section.endsWith("}")) {
                            val key = section.replace("{", "").replace("}", "")
                            var value: String? = null
                            if (args != null) {
                                // getString returns null for a missing key or a non-string value,
                                // so that placeholder stays as written.
                                value = args.getString(key)
                            }
                            if (value != null) {
                                r = r?.replace("{$key}", value)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in getAbsoluteRoute :: ${e.localizedMessage}")
            }
            return r
        }

        @JvmStatic
        fun instrument(navController: Any?) {
            try {
                if (ConvivaAppAnalytics.isTrackingEnabled()) {
                    if (navController is NavController) {
                        navController.addOnDestinationChangedListener { _, destination: NavDestination, bundle: Bundle? ->
                            var screenName: String? = null
                            if (composeNavigationEnabled.get()) {
                                // Only destinations whose navigator is named "composable" are
                                // reported, and empty routes are skipped.
                                if ("composable" == destination.navigatorName) {
                                    screenName = getRoute(destination, bundle)
                                    if (!screenName.isNullOrEmpty()) {
                                        navigationCallbacks?.onDestinationChanged(screenName)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in instrument :: ${e.localizedMessage}")
            }
        }

        @JvmStatic
        fun setNavigationCallbacks(callback: NavigationCallbacks) {
            navigationCallbacks = callback
        }

        @JvmStatic
        fun setUserVisibleHint(fragment: Any?, isVisible: Boolean) {
            // Both conditions are checked on every call, and the fragment is passed on unchanged.
            if (ConvivaAppAnalytics.isTrackingEnabled() && fragmentNavigationEnabled.get()) {
                navigationCallbacks?.onUserVisibleHint(fragment, isVisible)
            }
        }

        @JvmStatic
        private fun getRouteFromMethod(instance: Any?): String? {
            var route: String? = null
            try {
                if (instance != null) {
                    // Looks up a public no-argument getRoute by reflection; if it is absent, the
                    // exception is logged and null is returned, so getRoute falls back to
                    // displayName.
                    route = instance.javaClass.getMethod("getRoute").invoke(instance)?.toString()
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in getRouteFromMethod :: ${e.localizedMessage}")
            }
            return route
        }
    }

    interface NavigationCallbacks {
        fun onDestinationChanged(route: String)
        fun onUserVisibleHint(fragment: Any?, isVisible: Boolean)
    }

}
