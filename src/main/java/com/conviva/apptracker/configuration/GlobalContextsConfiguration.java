package com.conviva.apptracker.configuration;

import com.conviva.apptracker.globalcontexts.GlobalContext;
import com.conviva.apptracker.internal.globalcontexts.GlobalContextsConfigurationInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The configuration for GlobalContext.
 */
public class GlobalContextsConfiguration implements Configuration, GlobalContextsConfigurationInterface {
    /**
     * The map of global contexts.
     */
    public final Map<String, GlobalContext> contextGenerators;

    /**
     * Creates new instance of configuration for GlobalContext.
     *
     * @param contextGenerators The map of global contexts.
     */
    public GlobalContextsConfiguration(Map<String, GlobalContext> contextGenerators) {
        // Null becomes an empty map. A non-null map is kept as given, not copied, so later changes
        // by the caller show up here.
        this.contextGenerators = (contextGenerators == null) ? new HashMap<String, GlobalContext>() : contextGenerators;
    }

    @Override
    public Set<String> getTags() {
        // Returns a live view of the keys, which follows later adds and removes.
        return contextGenerators.keySet();
    }

    @Override
    public boolean add(String tag, GlobalContext globalContext) {
        // Check if a tag already exists.
        if (contextGenerators.get(tag) != null) {
            return false;
        }
        // Else add it.
        contextGenerators.put(tag, globalContext);
        return true;
    }

    @Override
    public GlobalContext remove(String tag) {
        return contextGenerators.remove(tag);
    }

    @Override
    public GlobalContextsConfiguration copy() {
        // The copy wraps the same map, so adds and removes on either instance are visible in both.
        return new GlobalContextsConfiguration(contextGenerators);
    }
}
