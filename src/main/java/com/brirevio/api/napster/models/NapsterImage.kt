/*
 * Holds one image's attributes; every field is nullable, so readers must null-check each.
 */
package com.brirevio.api.napster.models

data class NapsterImage(
        val type: String?,
        val id: String?,
        val url: String?,
        val contentId: String?,
        val width: Int?,
        val height: Int?,
        val isDefault: Boolean?,
        val version: Int?,
        val imageType: String?
)
