package com.brirevio.media.react.event

/**
 * DSL annotation marker for [ReactEvent] builder.
 */
@DslMarker
internal annotation class ReactEventDsl
