package com.brirevio.media.react.event

import com.facebook.react.bridge.WritableNativeMap

private const val TAG = "Auto.DSL"

/**
 * [ReactEvent] builder.
 *
 * @param name is name of [ReactEvent].
 * @param block is for extending event data by calling
 * [ReactEventBuilder.putString], [ReactEventBuilder.putInt],
 * [ReactEventBuilder.putDouble], [ReactEventBuilder.putMap] methods of [ReactEventBuilder].
 */
@ReactEventDsl
public fun reactEvent(name: String, block: ReactEventBuilder.() -> Unit = {}): ReactEvent =
  ReactEventBuilder(name).apply(block).build()

/**
 * Usage sample showing nested maps; it is private and its built event is discarded.
 */
private fun buildReactEventSample() {
  ReactEventBuilder("myCustomEvent").apply {
    putString("key1", "string value")
    putDouble("key2", 2.0)
    putInt("key3", 12)
    putMap("key5", WritableNativeMap())
    putMap("key6") {
      putMap("subKey1", WritableNativeMap())
      putMap("subKey2", WritableNativeMap())
    }
  }.build()
}
