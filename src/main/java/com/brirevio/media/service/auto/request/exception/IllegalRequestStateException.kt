/*
 * Thrown when a request state receives an action it rejects.
 */
package com.brirevio.media.service.auto.request.exception

internal class IllegalRequestStateException : IllegalStateException("Incorrect State is called")
