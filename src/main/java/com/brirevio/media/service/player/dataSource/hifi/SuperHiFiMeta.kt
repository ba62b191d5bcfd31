package com.brirevio.media.service.player.dataSource.hifi

/**
 * What the next SuperHiFi playlist request asks for: load, refresh or skip.
 */
enum class Action { Load, Refresh, Skip }

/**
 * The stream position a SuperHiFi playlist request carries: the segment's continuity, the offset into it in seconds,
 * and the action.
 */
data class SuperHiFiMeta(
    val continuity: Long,
    val time: Float,
    val action: Action,
)
