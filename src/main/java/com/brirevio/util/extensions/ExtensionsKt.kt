/*
 * Gathers stateless top-level extension helpers for views, strings, bundles, JSON, fragments,
 * permissions and app-wide singletons, changing only the receiver they are called on, such as a
 * view's alpha or a window's status bar. Local Station models go to the payload shape through
 * toRest, which calls marketToRest and Genres.toRest. Bundle and JSON lowercasing both pass each
 * value through toLowerCaseIfNotCaseSensitive, which falls back to toLowerCaseIfNotUrl and then
 * isUrl. The media controller getters all build the same PlayerService component from the
 * application context.
 */
@file:JvmName("ExtensionsKt")

package com.brirevio.util.extensions

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.response.StationsPayload
import com.brirevio.clip.Station
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.MediaPlayerController
import com.brirevio.repository.ApiError
import com.brirevio.playerComponents.PlayerService
import com.brirevio.repository.room.RoomRadioDatabase
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * Delegates to the Context version, so this is the display width from resources, not the view's
 * own measured width.
 */
inline fun View.getScreenWidth() = context.getScreenWidth()

fun AndroidViewModel.getString(resId: Int): String =
    getApplication<BrirevioApplication>().getString(resId)

fun Context.hasPermission(permissionString: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permissionString) == PackageManager.PERMISSION_GRANTED
}

/**
 * A null station or a null streamType gives false, and the match ignores case, so
 * "DIGITAL-STATION" also counts.
 */
inline fun StationsPayload.Station?.isDigitalStation() =
    this?.streamType?.equals("digital-station", true) ?: false

inline fun StationsPayload.Station?.isInteractive() =
    this?.streamType?.equals("interactive", true) ?: false

inline fun StationsPayload.Station?.isNonInteractive() =
    this?.streamType?.equals("Non-interactive", true) ?: false


/**
 *
 * extension for String
 *
 */
fun String.isUrl(): Boolean {
    // The scheme comparison is case-sensitive, and a string without a scheme maps to an empty
    // string, which never matches.
    return listOf("http", "https").contains(Uri.parse(this).scheme ?: "")
}

val <T : Enum<T>> Enum<T>.lowercasedName: String
    get() = name.lowercase(Locale.getDefault())

/**
 * Only strings shorter than maxLength come back unchanged, so a 10-char string with maxLength 10
 * and ellipsize gives the first 7 chars plus "...". With ellipsize, maxLength must be at least 3
 * or substring gets a negative end.
 */
fun String.safeSubstring(
    maxLength: Int,
    ellipsize: Boolean
) = if (this.length < maxLength) {
    this
} else {
    if (ellipsize) "${substring(0, maxLength - 3)}..." else substring(0, maxLength)
}

/**
 * Always a one-element list; displayName and timezone come from the nested market and may be null,
 * while marketId comes from the station itself.
 */
fun Station.marketToRest() =
    mutableListOf<StationsPayload.Station.StationMarket>().also {
        it.add(
            // (marketId, name, displayName, latitude, longitude, slug, state, stateFull, timezone, stationCount)
            StationsPayload.Station.StationMarket(
                marketId, null, this.market?.displayName, null, null, null, null, null,
                this.market?.timezone, null
            )
        )
    }

/**
 * For example "K-ABC 1" becomes "KABC1".
 */
fun String.toAlphanumericalString() = replace(Regex("[^0-9a-zA-Z]"), "")

/**
 * Truncates, so 2_500_999 microseconds gives 2500 ms.
 */
inline fun Long.microsecondsToMillis() = TimeUnit.MICROSECONDS.toMillis(this)

inline fun Int?.safeValue() = this ?: 0

inline fun <T, E> pairOf(t: T, e: E) = Pair(t, e)


fun FragmentActivity.requestPermissionsExt(permissionStrings: Array<String>, code: Int) {
    ActivityCompat.requestPermissions(this, permissionStrings, code)
}

inline fun Long.secondsToMillis() = TimeUnit.SECONDS.toMillis(this)



/**
 * Builds a new bundle instead of mutating the receiver. Keys that differ only in case collide, and
 * the one iterated last wins. Typed primitives keep their type, and other values, including null,
 * become a lowercased string or null.
 */
fun Bundle.toLowerCase(): Bundle {
    return Bundle().apply {
        for (key in this@toLowerCase.keySet()) {
            when (val value = this@toLowerCase.get(key)) {
                is String -> putString(
                    key.lowercase(Locale.ROOT),
                    value.toLowerCaseIfNotCaseSensitive(key.lowercase(Locale.ROOT))
                )
                is Boolean -> putBoolean(key.lowercase(Locale.ROOT), value)
                is Int -> putInt(key.lowercase(Locale.ROOT), value)
                is Float -> putFloat(key.lowercase(Locale.ROOT), value)
                is Long -> putLong(key.lowercase(Locale.ROOT), value)
                is Double -> putDouble(key.lowercase(Locale.ROOT), value)
                else -> putString(
                    key.lowercase(Locale.ROOT),
                    value?.toString()?.lowercase(Locale.getDefault())
                )
            }
        }
    }
}

/**
 * optString turns non-string values into their string form. Keys that become equal after trimming
 * and lowercasing overwrite each other, and the key check receives the trimmed but not lowercased
 * key.
 */
fun JSONObject.toLowercaseTrimmedJSONObject(): JSONObject {
    return JSONObject().also {
        this.keys().forEach { key ->
            val trimmedKey = key.trim()
            it.put(
                trimmedKey.lowercase(Locale.getDefault()),
                this.optString(key).trim().toLowerCaseIfNotCaseSensitive(trimmedKey)
            )
        }
    }
}

/**
 * Only the exact key "roverscreenid" keeps its value's case; every other value is lowercased
 * unless it parses as an http or https URL.
 */
fun String.toLowerCaseIfNotCaseSensitive(key: String?): String {
    return when (key) {
        "roverscreenid" -> this
        else -> this.toLowerCaseIfNotUrl()
    }
}

fun String.toLowerCaseIfNotUrl(): String {
    return if (this.isUrl()) this else lowercase(Locale.getDefault())
}

fun String.toNumericalString() = replace(Regex("[^0-9]"), "")

/**
 * Enum fields map to their names, and interactiveStreamDrift is narrowed with toInt, so any
 * fractional part is dropped.
 */
fun Station.toRest(): StationsPayload.Station {
    // The payload's constructor in its order; the fields the fragment lacks stay null.
    return StationsPayload.Station(
        null, this.callsign, this.category?.name, null, null, this.description,
        this.doubleclickBannertag, null, null, null, null, this.id, null,
        this.interactiveStreamDrift.toInt(), this.interactiveStreamUrl, null, null, this.name,
        this.napsterId, this.newsletterSignup, null, null, this.marketToRest(), this.genres?.toRest(),
        this.partner, this.partnerId?.name, this.phoneNumber, null, this.primaryColor,
        this.secondaryColor, null, this.slogan, this.squareLogoLarge, null, this.status, null,
        this.streamType, this.textNumber, null, this.tritonName, null, null, null
    )
}

/**
 * Produces one Stream per node with only the genre name set; a null node still adds an entry with
 * a null name instead of being skipped.
 */
fun Station.Genres.toRest(): List<StationsPayload.Station.StationGenre> {
    val streams = ArrayList<StationsPayload.Station.StationGenre>()
    for (node in nodes) {
        streams.add(StationsPayload.Station.StationGenre(null, node?.genre?.name, null, null, null, null, null))
    }
    return streams
}

/**
 * Form encoding, so a space becomes "+" rather than "%20".
 */
fun String.toURLEncodedString(): String {
    return URLEncoder.encode(this, "UTF-8")
}

/**
 * Uses the default time zone, so 10:15:42.500 becomes 10:15:00.000 on the same day.
 */
fun Date.withNoSeconds(): Date {
    val c = GregorianCalendar()
    c.time = this
    c[Calendar.SECOND] = 0
    c[Calendar.MILLISECOND] = 0
    return c.time
}

/**
 * Any "?" anywhere counts, so a URL that already has a query is returned unchanged and the caller
 * can append parameters.
 */
inline fun String.appendQueryPrefixCharacterToUrl() : String {
    return if (this.contains("?")) this else "$this?"
}

/**
 * Suspends until the listener passed to enqueue fires. The onResponse override logs and resumes with
 * response.data(), and the onFailure override prints the error and resumes with null, so callers must treat
 * null as failure.
 */
suspend fun <T> com.apollographql.apollo.ApolloQueryCall<T>.awaitResponse(): T? = suspendCoroutine { continuation ->
    enqueue(object : com.apollographql.apollo.ApolloCall.Callback<T>() {
        override fun onResponse(response: com.apollographql.apollo.api.Response<T>) {
            AnalyticsManager.logResponse(response)
            continuation.resume(response.data())
        }

        override fun onFailure(error: com.apollographql.apollo.exception.ApolloException) {
            error.printStackTrace()
            continuation.resume(null)
        }
    })
}

/**
 * -1 is the "not set" marker, and custom animations apply only when both enter and exit are given.
 * The child fragment manager is used, so containerId must belong to this fragment's own view.
 */
fun Fragment.beginFragmentTransactionWithReplace(
    containerId: Int,
    fragmentToBeAdded: Fragment,
    enterAnim: Int = -1,
    exitAnim: Int = -1,
    popEnterAnim: Int = -1,
    popExitAnim: Int = -1
) {
    childFragmentManager.beginTransaction()
        .replace(containerId, fragmentToBeAdded)
        .apply {
            if (enterAnim != -1 && exitAnim != -1) {
                setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }
        }
        .commit()
}

fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

fun AppCompatActivity.beginInitialFragmentTransaction(containerId: Int, supportFragmentToBeAdded: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().add(containerId, supportFragmentToBeAdded, tag).commit()
}

/**
 * After a one-second delay the bold style is applied, the 3000 ms animation changes no property
 * and only acts as a timer, and then the normal style is restored.
 */
fun TextView.boldFlash() {
    animate().setStartDelay(1000).withStartAction {
        setTextAppearance(R.style.body_white_bold)
    }.setDuration(3000).withEndAction {
        setTextAppearance(R.style.body_white)
    }.start()
}

/**
 * The value is not encoded; call toURLEncodedString first if it may hold reserved characters.
 */
fun String.buildQueryParam(paramValue: String) = this + "=" + paramValue

@Suppress("DEPRECATION")
fun FragmentActivity.changeStatusBarColor(@ColorInt color: Int): Int {
    var prevStatusBarColor: Int = -1 // returned when there is no window
    window?.apply {
        prevStatusBarColor = statusBarColor
        // The translucent flag is cleared and the system-bar-background flag is set, otherwise the
        // statusBarColor assignment has no visible effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
    // Callers can pass this value back in later to restore the previous colour.
    return prevStatusBarColor
}

/**
 * 160 dpi is the baseline density, so 16 dp at 480 dpi gives 16 × 3 = 48 px.
 */
fun Int.dpToPx(context: Context): Float {
    return this * (context.resources.displayMetrics.densityDpi.toFloat() / 160)
}

fun View.fadeIn() {
    // Resetting alpha first makes the fade always start from invisible, even if the view was
    // already shown.
    alpha = 0f
    animate().alpha(1f).start()
}

fun View.fadeInAndOut() {
    // Fades in after 1 s over 300 ms, then the end action schedules a fade-out that starts 3 s
    // later, leaving the view at alpha 0.
    animate().alpha(1f).setStartDelay(1000).setDuration(300).withEndAction {
        animate().alpha(0f).setStartDelay(3000).setDuration(300).start()
    }.start()
}

inline fun View.fadeOut(endAction: Runnable) {
    alpha = 1f
    // endAction runs only after the fade to 0 finishes.
    animate().alpha(0f).withEndAction(endAction).start()
}

fun Fragment.findFragmentByContainerId(fragmentContainerId: Int) =
    childFragmentManager.findFragmentById(fragmentContainerId)

fun AppCompatActivity.findFragmentByTag(tag: String) =
    supportFragmentManager.findFragmentByTag(tag)

fun Fragment.findFragmentByTag(fragmentTag: String?) =
    childFragmentManager.findFragmentByTag(fragmentTag)

/**
 * Follows the baseContext chain and returns the first AppCompatActivity found. It returns null
 * once a context is not a wrapper, so an application context or a non-AppCompat activity chain
 * yields null.
 */
fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) return currentContext
        currentContext = currentContext.baseContext
    }
    return null
}

fun View.getBitmapFromView(): Bitmap? {
    // Before layout the size is 0 and null is returned, since createBitmap rejects a zero width or
    // height.
    return if (width > 0 && height > 0) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    } else null
}

/**
 * Returns what d.b.a.b.b gives only when the receiver is non-null, f() is true and a() is
 * non-null. Every other path, including a null result from d.b.a.b.b, falls through to d.b.a.b.a
 * with ApiError.instance.
 */
fun <T> n.t<T>?.toResult(): d.b.a<ApiError, T> {
    if (this != null && this.f() && this.a() != null)
        this.a()?.let { response ->
            d.b.a.b.b<ApiError, T>(response)?.let {
                return it
            }
        }
    return d.b.a.b.a<ApiError, T>(ApiError.instance)
}

/**
 * Uses the application context so the controller is not tied to a single activity. The activity
 * and fragment variants build the same component but return null when no context is reachable, for
 * example when the fragment is detached.
 */
fun AndroidViewModel.getMediaConnectionManager(): MediaPlayerController {
    return MediaPlayerController.getInstance(
        getApplication<Application>(), ComponentName(getApplication<Application>(), PlayerService::class.java)
    )
}

fun AppCompatActivity.getMediaConnectionManager(): MediaPlayerController? {
    return applicationContext?.let {
        MediaPlayerController.getInstance(
            it, ComponentName(it, PlayerService::class.java)
        )
    }
}

fun Fragment.getMediaConnectionManager(): MediaPlayerController? {
    return activity?.applicationContext?.let {
        MediaPlayerController.getInstance(
            it, ComponentName(it, PlayerService::class.java)
        )
    }
}

/**
 * Reads the database from the application's component, so it assumes the Application is a
 * BrirevioApplication.
 */
internal fun AndroidViewModel.getRoomRadioDatabase(): RoomRadioDatabase =
    getApplication<BrirevioApplication>().appComponent.roomRadioDatabase()

inline fun Application.getScreenWidth(): Int = resources.displayMetrics.widthPixels


inline fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

inline fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

inline fun View.getScreenHeight() = context.getScreenHeight()
