/*
 * Stand-in for the Appboy SDK's com.appboy.AppboyLifecycleCallbackListener (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.BrazeActivityLifecycleCallbackListener.
 */
package com.appboy

typealias AppboyLifecycleCallbackListener = com.braze.BrazeActivityLifecycleCallbackListener
