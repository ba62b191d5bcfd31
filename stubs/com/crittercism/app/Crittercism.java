/*
 * Stand-in for the Crittercism crash and user-flow reporting SDK (no registry here serves it): keeps
 * the user name, metadata and the user flows begun; it reports nothing.
 */
package com.crittercism.app;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Crittercism {
    private static volatile String username;
    private static volatile JSONObject metadata;
    private static final Set<String> userflows = Collections.synchronizedSet(new HashSet<String>());

    private Crittercism() {
    }

    public static void setUsername(String name) {
        username = name;
    }

    public static void setMetadata(JSONObject data) {
        metadata = data;
    }

    public static void beginUserflow(String name) {
        userflows.add(name);
    }

    public static void endUserflow(String name) {
        userflows.remove(name);
    }
}
