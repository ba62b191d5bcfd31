/* Stand-in for React Native's CatalystInstance (no registry serves React Native's Android library): the bridge to the JS runtime, which is the host
   program's and not here. A JS module is a proxy whose calls are queued, in order, as the calls handed to JS. */
package com.facebook.react.bridge;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstance {
    private final List<List<Object>> jsCalls = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            jsCalls.add(Arrays.asList(jsInterface.getSimpleName(), method.getName(), args == null ? new Object[0] : args));
            return null;
        });
    }

    /** The calls handed to JS so far: module, method and arguments each. */
    public List<List<Object>> getJSCalls() {
        return jsCalls;
    }
}
