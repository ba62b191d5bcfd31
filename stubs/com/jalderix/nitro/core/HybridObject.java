/* Stand-in for React Native Nitro's HybridObject (not served): the Kotlin side of an object whose other half is
 * native; a spec creates its CxxPart, which initializes the native half. */
package com.jalderix.nitro.core;

import com.facebook.jni.HybridData;

public abstract class HybridObject {
    protected abstract CxxPart createCxxPart();

    public abstract static class CxxPart {
        protected final HybridObject javaPart;

        public CxxPart(HybridObject javaPart) {
            this.javaPart = javaPart;
        }

        protected abstract HybridData initHybrid();
    }
}
