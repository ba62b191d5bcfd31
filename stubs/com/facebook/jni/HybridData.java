/* Stand-in for fbjni's HybridData (React Native's JNI bridge is not in this build): the holder of a hybrid object's
 * native part. No native part is loaded here, so it holds nothing. */
package com.facebook.jni;

public class HybridData {
}
