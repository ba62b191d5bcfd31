/*
 * Signals that a name has no matching action, with the name in the message.
 */
package com.brirevio.media.service.action.exception

class UnsupportedActionException(name: String) : IllegalArgumentException("action [$name] not supported!")
