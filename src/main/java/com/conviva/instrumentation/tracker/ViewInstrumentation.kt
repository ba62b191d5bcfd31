/*
 * Reports view clicks as "conviva_click" notifications. onClick reads a view's class name, numeric
 * id, resource entry name and text, filters them through isAllowedToTrack, and posts the non-empty
 * fields as JSON. wrappedOnClick does the same with only a label as elementText. Both stop early
 * when global tracking or the local button-click flag is off; the flag and the inherited
 * collect/block conditions are shared by every caller.
 */
package com.conviva.instrumentation.tracker

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.event.UnStructured
import com.conviva.apptracker.internal.tracker.Logger
import com.conviva.apptracker.internal.utils.NotificationCenter
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class ViewInstrumentation {
    companion object :
        AbstractConditionalCollectionConfig() {
        val TAG = ViewInstrumentation::class.java.simpleName
        /**
         * Starts enabled; AtomicBoolean makes a set from one thread visible to reads on others.
         */
        private val buttonClickTrackingEnabled = AtomicBoolean(true)

        @JvmStatic
        fun setButtonClickTrackingEnabled(enabled: Boolean) {
            this.buttonClickTrackingEnabled.set(enabled)
        }

        @JvmStatic
        fun isButtonClickTrackingEnabled(): Boolean {
            return this.buttonClickTrackingEnabled.get()
        }

        @JvmStatic
        override fun setCollectBlockConditions(attr: String) {
            super.setCollectBlockConditions(attr)
        }

        /**
         * Returns to the starting state: the flag goes back to true, then the inherited clearCache
         * runs.
         */
        @JvmStatic
        fun resetViewTracking() {
            buttonClickTrackingEnabled.set(true)
            clearCache() // Reset the cache
        }

        /**
         * Reports a click on [view] unless tracking is disabled or the view is blocked
         * by the configured conditions.
         */
        @JvmStatic
        fun onClick(view: View) {
            // The outer catch logs any exception and drops the click, so a tracking failure never
            // reaches the caller's click handling.
            try {
                if (!ConvivaAppAnalytics.isTrackingEnabled()) return
                if (!buttonClickTrackingEnabled.get()) return

                val elementType = view.javaClass.simpleName
                // The id is a decimal string and never empty. A view without an id gives "-1";
                // getResourceEntryName then throws NotFoundException, so the name falls back to ""
                // after an error log.
                val elementId = view.id.toString()

                val elementName = try {
                    view.resources.getResourceEntryName(view.id)
                } catch (ex: Resources.NotFoundException) {
                    Logger.e(TAG, "Name not found for view id: $elementId")
                    ""
                }

                // Order matters: Button and EditText both extend TextView, so they are tested
                // first. EditText text is always blanked, so typed input is not reported. Other
                // labels are cut to DEFAULT_TEXT_LIMIT.
                val elementText = when {
                    view is Button -> Utils.truncateString(view.text.toString(), DEFAULT_TEXT_LIMIT)
                    view is EditText -> ""
                    view is TextView -> Utils.truncateString(view.text.toString(), DEFAULT_TEXT_LIMIT)
                    else -> {
                        ""
                    }
                }

                // All four fields, empty ones included, are checked before the payload is built; a
                // blocked click returns without posting.
                if (!isAllowedToTrack(
                        mapOf(
                            "elementType" to elementType,
                            "elementName" to elementName,
                            "elementId" to elementId,
                            "elementText" to elementText
                        )
                    )
                ) {
                    return
                }
                // Empty fields are left out. Example: a bare View without an id yields only
                // elementType "View" and elementId "-1". If filling the map fails, the error is
                // logged and the fields added so far are still sent.
                val dataMap = hashMapOf<String, String?>()

                try {
                    if (!TextUtils.isEmpty(elementType)) {
                        dataMap["elementType"] = elementType
                    }

                    if (!TextUtils.isEmpty(elementId)) {
                        dataMap["elementId"] = elementId
                    }

                    if (!TextUtils.isEmpty(elementName)) {
                        dataMap["elementName"] = elementName
                    }

                    if (!TextUtils.isEmpty(elementText)) {
                        dataMap["elementText"] = elementText
                    }
                } catch (e: kotlin.Exception) {
                    Logger.e(TAG, "Exception in onClick HashMap :: " + e.localizedMessage)
                }

                sendViewClickNotification(dataMap)
            } catch (e: kotlin.Exception) {
                Logger.e(TAG, "Exception in onClick sendBroadCast :: " + e.localizedMessage)
            }
        }

        /**
         * Wraps the onClick so that, after it runs, a click with the @label as element text
         * is reported. Nothing is reported when the @label is null.
         *
         * @param label - nullable
         * @param onClick - callback
         * @return onClick: () -> Unit
         */
        @JvmStatic
        fun wrappedOnClick(label: String?, onClick: () -> Unit): () -> Unit {
            // onClick runs first and outside the try, so if it throws, the exception propagates
            // and no click is reported. A null label reports nothing. Only elementText reaches the
            // conditions and the payload.
            return {
                onClick()
                try {
                    label?.also { idObtained ->
                        mapOf(
                            "elementText" to idObtained
                        ).also { dataIds ->
                            if (ConvivaAppAnalytics.isTrackingEnabled() && buttonClickTrackingEnabled.get()) {
                                if (isAllowedToTrack(dataIds)) {
                                    sendViewClickNotification(dataIds)
                                }
                            }
                        }

                    }
                } catch (e: kotlin.Exception) {
                    Logger.e(TAG, "Exception in wrappedOnClick :: " + e.localizedMessage)
                }
            }
        }


        /**
         * The extracted pair is checked first: if its first flag is set and the second value is a
         * BlockConditions with no entries, the click is blocked before any matching. After that,
         * only CollectConditions and BlockConditions can block, so any other value allows the
         * click.
         */
        @JvmStatic
        fun isAllowedToTrack(extras: Map<String, Any?>): Boolean { // Extract the conditions
            extractMatchingOptionalConditions(extras).apply {
                if (first && (second is Utils.BlockConditions) && (second as JSONObject).length() == 0) {
                    return false
                }
            }.second.also { conditions ->
                // Check all conditions (CollectConditions + BlockConditions)
                val isMatchingConditions = Utils.isMatchingConditions(extras, conditions)

                // Case 1: If it's a CollectConditions and conditions do NOT match, return false (blocked)
                if (conditions is Utils.CollectConditions && !isMatchingConditions) {
                    Logger.d(TAG, "Post collectConditions, Blocked : ${extras["elementType"]}")
                    return false
                }

                // Case 2: If it's a BlockConditions and conditions DO match, return false (blocked)
                if (conditions is Utils.BlockConditions && isMatchingConditions) {
                    Logger.d(TAG, "Post blockConditions, Blocked : ${extras["elementType"]}")
                    return false
                }
            }

            // Default: not blocked, return true (allowed)
            return true
        }

        /**
         * The map is serialized by JSONObject into one string, wrapped in an UnStructured event
         * and posted under the same identifier.
         */
        private fun sendViewClickNotification(dataMap: Map<String, Any?>) {
            NotificationCenter.postNotification(
                identifier = "conviva_click",
                userInfo = mapOf(
                    "event" to UnStructured("conviva_click", JSONObject(dataMap).toString())
                )
            )
        }
    }
}
