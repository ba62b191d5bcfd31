/*
 * Immutable value holding one child entry's id, title, icon URL, progress and subtitle.
 */
package com.brirevio.media.service.auto.model

data class ChildTemplate(
    val id: String,
    val title: String,
    val iconUrl: String,
    val progress: Double,
    val subTitle: String
)
