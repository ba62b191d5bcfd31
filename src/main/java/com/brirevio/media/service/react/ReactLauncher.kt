/*
 * Runs the JavaScript app registered under a fixed module name on the React Native host that the
 * application context supplies, and must be called on the UI thread. If a React context already
 * exists, the task starts at once. Otherwise a one-shot listener waits for the context to
 * initialize before starting it. Background creation of the context is requested only once for
 * each launcher instance.
 */
package com.brirevio.media.service.react

import android.content.Context
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.appregistry.AppRegistry

class ReactLauncher(private val applicationContext: Context) {
    private fun getReactNativeHost(): ReactNativeHost = (applicationContext as ReactApplication).reactNativeHost
    /**
     * Stays true after the first creation request, so repeated launches while the context is still
     * loading add more listeners but never start creation again.
     */
    private var startedCreatingContext = false

    fun launch()
    {
        UiThreadUtil.assertOnUiThread()
        val reactInstanceManager = getReactNativeHost().reactInstanceManager
        val reactContext = reactInstanceManager?.currentReactContext
        if (reactContext == null)
        {
            reactInstanceManager?.addReactInstanceEventListener(object :
                ReactInstanceEventListener
            {
                override fun onReactContextInitialized(reactContext: ReactContext)
                {
                    // The listener removes itself before running, so a later context
                    // initialization does not start the app a second time through this listener.
                    reactInstanceManager.removeReactInstanceEventListener(this)
                    invokeStartTask(reactContext)
                }
            })
            if (!startedCreatingContext)
            {
                startedCreatingContext = true
                reactInstanceManager?.createReactContextInBackground()
            }
        }
        else
        {
            invokeStartTask(reactContext)
        }
    }

    private fun invokeStartTask(reactContext: ReactContext)
    {
        val appRegistryModule = reactContext.catalystInstance.getJSModule(AppRegistry::class.java)
        appRegistryModule!!.runApplication(JS_APP_MODULE_NAME, WritableNativeMap())
        reactContext.onHostResume(null) // Emulate Activity onResume() for RN
    }

    companion object {
        private const val JS_APP_MODULE_NAME = "LaunchFromAuto"
    }
}
