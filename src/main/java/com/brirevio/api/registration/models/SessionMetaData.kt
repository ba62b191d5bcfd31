/*
 * Wraps a single session id string so it travels as one value.
 */
package com.brirevio.api.registration.models

data class SessionMetaData(
    val sessionId: String)
