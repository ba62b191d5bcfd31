/*
 * Builds the nested map used by ReactEventBuilder.putMap(key, block), backed by a lazily created
 * map.
 */
package com.brirevio.media.react.event

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.brirevio.logger.Logger

@ReactEventDsl
public class MapBuilder {
  /**
   * If creating a WritableNativeMap throws a linkage error, the error is logged and a JavaOnlyMap
   * is used instead.
   */
  private val map: WritableMap by lazy {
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

  fun putMap(key: String, value: ReadableMap) {
    map.putMap(key, value)
  }

  fun build() = map
}
