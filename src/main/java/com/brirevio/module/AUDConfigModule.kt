/*
 * React Native module that gives JavaScript the build configuration string. It also stores a
 * configuration map pushed from JavaScript and initializes the Radar SDK whenever that map carries
 * a radar API key.
 */
package com.brirevio.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brirevio.R
import io.radar.sdk.Radar

private const val MODULE_NAME = "AUDConfigModule"

internal class AUDConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Starts from a string resource. setBuildConfiguration can override it, but it is not a
     * ReactMethod, so only native code can change the value.
     */
    private var buildConfiguration: String = reactContext.getString(R.string.bridator_build_configuration)

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getBuildConfiguration(): String {
        return buildConfiguration
    }

    fun setBuildConfiguration(value: String) {
        buildConfiguration = value
    }

    var config: ReadableMap? = null
        private set

    @ReactMethod
    fun setConfig(config: ReadableMap?) {
        this.config = config
        configureRadar()
    }

    /**
     * Runs on every setConfig call. If config, its radar map or the apiKey is missing, nothing
     * happens; a repeated call initializes Radar again with the key it finds.
     */
    private fun configureRadar() {
        config?.getMap("radar")?.getString("apiKey")?.also { key ->
            Radar.initialize(reactApplicationContext, key)
        }
    }
}
