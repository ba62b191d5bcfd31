/*
 * Groups streaming permissions and limits into one immutable value whose fields are all nullable.
 */
package com.brirevio.api.napster.models

/**
 * totalPlays and playsRemaining are typed Any?, so callers must check their runtime type before
 * treating them as counts.
 */
data class Entitlements(
    val canStreamOnWeb: Boolean?,
    val canStreamOnMobile: Boolean?,
    val canStreamOnHomeDevice: Boolean?,
    val canStreamOnPC: Boolean?,
    val canUpgradeStreams: Boolean?,
    val canPlayPremiumRadio: Boolean?,
    val maxStreamCount: Int?,
    val isPlayBasedTier: Boolean?,
    val isMonthlyPlayBasedTier: Boolean?,
    val isOneTimePlayBasedTier: Boolean?,
    val totalPlays: Any?,
    val playsRemaining: Any?,
    val skipLimit: Int?,
    val skipLimitMinutes: Int?,
    val canStreamOffline: Boolean?,
    val maxDeviceCount: Int?,
    val canStreamRadio: Boolean?,
    val canStreamOnDemand: Boolean?
)
