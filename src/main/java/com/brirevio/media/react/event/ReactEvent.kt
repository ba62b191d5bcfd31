package com.brirevio.media.react.event

import com.facebook.react.bridge.WritableMap

/**
 * React event representation.
 * Contains event name and writable value.
 *
 * @property name is name of [ReactEvent].
 * @property params is json-like body presented as [WritableMap].
 */
data class ReactEvent(val name: String, val params: WritableMap)
