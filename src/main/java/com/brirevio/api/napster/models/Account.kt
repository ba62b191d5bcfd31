/*
 * Models an account record whose fields are all nullable, with nested subscription and
 * entitlements objects beside profile, locale and privacy flags.
 */
package com.brirevio.api.napster.models

/**
 * Every field may be null, so readers must check each one; zip, firstName and lastName are typed
 * Any? with no fixed type.
 */
data class Account(
    val id: String?,
    val type: String?,
    val href: String?,
    val created: String?,
    val cobrand: String?,
    val cocat: String?,
    val originCode: String?,
    val email: String?,
    val country: String?,
    val zip: Any?,
    val lang: String?,
    val userName: String?,
    val firstName: Any?,
    val lastName: Any?,
    val screenName: String?,
    val nonDmcaRadioUser: Boolean?,
    val parentalControlEnabled: Boolean?,
    val isPublic: Boolean?,
    val isCurrentSubscriptionPayable: Boolean?,
    val scrobblingEnabled: Boolean?,
    val preferredLanguage: String?,
    val screenNameAutoCreated: String?,
    val subscription: Subscription?,
    val entitlements: Entitlements?
)
