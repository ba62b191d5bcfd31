/*
 * Serializable feed entry: title, item URL and optional image URL.
 */
package com.brirevio.model

import java.io.Serializable

data class FeedData(
    val title: String,
    val feedItemUrl: String,
    val imageUrl: String?
) : Serializable
