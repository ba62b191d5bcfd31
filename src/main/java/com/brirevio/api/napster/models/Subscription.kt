/*
 * Subscription record with billing, product, tier, trial and state fields, all nullable and
 * compared by value.
 */
package com.brirevio.api.napster.models

/**
 * Dates stay raw strings here, with no parsing or checks done.
 */
data class Subscription(
    val id: String?,
    val billingPartnerCode: String?,
    val catalog: String?,
    val createDate: String?,
    val isSuspended: Boolean?,
    val tierCode: String?,
    val tierName: String?,
    val productCode: String?,
    val productName: String?,
    val productServiceTerm: String?,
    val expirationDate: String?,
    val trialLengthDays: Int?,
    val isTrial: Boolean?,
    val state: String?,
    val billingPartner: String?
)
