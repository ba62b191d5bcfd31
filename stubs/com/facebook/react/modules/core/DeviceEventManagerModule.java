/* Stand-in for React Native's DeviceEventManagerModule (no registry serves React Native's Android library): its JS event emitter, through which native
   modules send events to JS listeners. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
