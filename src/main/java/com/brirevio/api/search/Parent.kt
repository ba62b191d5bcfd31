/*
 * Models a parent entry nested in a search result; Gson fills each nullable property from its
 * annotated JSON key and leaves it null when the key is absent.
 */
package com.brirevio.api.search

import com.google.gson.annotations.SerializedName

data class Parent(
    @SerializedName("category")
    val category: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("importance")
    val importance: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("parents")
    val parents: List<String?>?,
    @SerializedName("resource_type")
    val resourceType: String?,
    @SerializedName("uuid")
    val uuid: String?
)
