/* Stand-in for React Native's WritableNativeMap (no registry serves React Native's Android library): the same Java-held map as JavaOnlyMap, as no native
   library is here. */
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
