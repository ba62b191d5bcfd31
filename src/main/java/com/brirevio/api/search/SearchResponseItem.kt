/*
 * Models one item of a search response as Gson decodes it, with each nullable property bound to
 * the JSON key in its annotation.
 */
package com.brirevio.api.search

import com.google.gson.annotations.SerializedName

/**
 * Here genres and markets are single strings, parents holds nested Parent objects and score is a
 * Double; absent keys leave properties null.
 */
data class SearchResponseItem(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("importance")
    val importance: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("partner_name")
    val partnerName: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("genres")
    val genres: String?,
    @SerializedName("markets")
    val markets: String?,
    @SerializedName("parents")
    val parents: List<Parent?>?,
    @SerializedName("resource_type")
    val resourceType: String?,
    @SerializedName("score")
    val score: Double?,
    @SerializedName("uuid")
    val uuid: String?
)
