/*
 * Lists the native modules and the one view manager that the React Native host exposes to
 * JavaScript; the host calls both methods with its application context.
 */
package com.brirevio.module

import com.bridator.AUDDataStore
import com.brirevio.media.react.component.auto.AutoMediaComponent
import com.brirevio.media.react.component.control.AUDNativeMusicControl
import com.brirevio.media.react.component.player.AUDPlayer
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The app's native modules and view managers, as the React Native host registers them.
 */
class AUDPackage : ReactPackage {

    /**
     * Builds fresh instances on each call, each module bound to the given context; the data store
     * comes from a different package than the rest.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        AUDPlayer(reactContext),
        AUDNativeMusicControl(reactContext),
        AutoMediaComponent(reactContext),
        AUDConfigModule(reactContext),
        AUDDataStore(reactContext),
        AUDError(reactContext),
        AUDImageCache(reactContext),
        AUDMemoryInfo(reactContext),
    )

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> =
        listOf(AUDOnScreenViewManager())
}
