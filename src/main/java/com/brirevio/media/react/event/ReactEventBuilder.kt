package com.brirevio.media.react.event

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.brirevio.logger.Logger

/**
 * React event builder to register react event extensions.
 *
 * @property eventName is name of [ReactEvent].
 */
@ReactEventDsl
public class ReactEventBuilder(private val eventName: String) {

  /**
   * Created on first put or on build, with the same JavaOnlyMap fallback as MapBuilder when the
   * native map class or constructor is unavailable.
   */
  private val eventParams: WritableMap by lazy {
    try {
      WritableNativeMap()
    } catch (e: NoSuchMethodError) {
      Logger.e("Auto.DSL", e.message.orEmpty(), e)
      JavaOnlyMap()
    } catch (e: NoClassDefFoundError) {
      Logger.e("Auto.DSL", e.message.orEmpty(), e)
      JavaOnlyMap()
    }
  }

  /**
   * Add string data.
   *
   * @param key is string name of parameter.
   * @param value is string value.
   */
  public fun putString(key: String, value: String) {
    eventParams.putString(key, value)
  }

  /**
   * Add number data.
   *
   * @param key is string name of parameter.
   * @param value is number value.
   */
  public fun putInt(key: String, value: Int) {
    eventParams.putInt(key, value)
  }

  /**
   * Add number data.
   *
   * @param key is string name of parameter.
   * @param value is number value.
   */
  public fun putDouble(key: String, value: Double) {
    eventParams.putDouble(key, value)
  }

  /**
   * Add map data.
   *
   * @param key is map name of parameter.
   * @param block is for extending map data of the parameter by calling another [MapBuilder] functions.
   */
  public fun putMap(key: String, block: MapBuilder.() -> Unit) {
    // Each call builds a fresh nested map; a repeated key replaces the earlier value.
    eventParams.putMap(key, MapBuilder().apply(block).build())
  }

  /**
   * Add map data.
   *
   * @param key is map name of parameter.
   * @param value is new [ReadableMap] data for [ReactEvent] field.
   */
  public fun putMap(key: String, value: ReadableMap) {
    eventParams.putMap(key, value)
  }

  /**
   * The event holds this builder's map itself, so every build call returns events that share one
   * params instance.
   */
  public fun build() = ReactEvent(eventName, eventParams)
}
