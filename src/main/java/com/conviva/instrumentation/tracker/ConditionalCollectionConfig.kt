/*
 * Contract for matching network keys or attribute maps against collect and block conditions, with
 * cached extraction of the matching conditions.
 */
package com.conviva.instrumentation.tracker

import android.util.Pair
import org.json.JSONException
import org.json.JSONObject

interface ConditionalCollectionConfig
{
    // In the shown implementation, attr is a JSON object string with optional "collect" and
    // "block" arrays.
    fun setCollectBlockConditions(attr: String)
    fun isPatternInCollectConditions(key: String, constant: String): Pair<Boolean, JSONObject>
    fun isPatternInCollectConditions(map: Map<String, *>): Pair<Boolean, JSONObject>

    fun isPatternInBlockConditions(key: String, constant: String): Pair<Boolean, JSONObject>
    fun isPatternInBlockConditions(map: Map<String, *>): Pair<Boolean, JSONObject>

    @Throws(JSONException::class)
    fun extractMatchingOptionalConditions(key: String, constant: String): Pair<Boolean, JSONObject>
    fun extractMatchingOptionalConditions(map: Map<String, *>): Pair<Boolean, JSONObject>
    fun clearCache()

}
