/*
 * A podcast's subscription flag as the podcast view models publish it. newlySubscribed marks a
 * state that a subscribe or unsubscribe action produced, as opposed to a plain lookup, so that
 * observers run the follow-up (first-subscribe prompt, downloads, cleanup) only then.
 */
package com.brirevio.viewmodel

data class SubscriptionState(val isSubscribed: Boolean, val newlySubscribed: Boolean = false) {

    fun shouldFireSubscribeEvent(): Boolean = newlySubscribed
}
