/*
 * Short messages on screen, and the device's current network address, which the application
 * stores at start-up.
 */
package com.brirevio.util

import android.content.Context
import java.util.concurrent.Callable
import java.net.Inet4Address
import java.net.NetworkInterface

object ToastUtils {

    @JvmOverloads
    fun showToast(context: Context?, message: CharSequence?, longDuration: Boolean = false) =
        AppHelper.showToast(context, message, false, longDuration)

    @JvmOverloads
    fun showToast(context: Context?, resId: Int, longDuration: Boolean = false) =
        AppHelper.showStringResource(context, resId, false, longDuration)

    /** The first IPv4 address of an interface that is up and not loopback; the stream ends empty when none. */
    @JvmStatic
    fun lastAddress(): h.b.l_2<String> = h.b.l_2.t(Callable<List<String>> {
        listOfNotNull(NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress)
    }).r<String> { it }.o(io.reactivex.schedulers.Schedulers.io())
}
