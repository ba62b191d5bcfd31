package com.conviva.apptracker.internal.globalcontexts;

import com.conviva.apptracker.globalcontexts.GlobalContext;

import java.util.Set;

/**
 * Persistent global contexts are kept by tag; add reports false when nothing was stored, and
 * remove returns null for an unknown tag.
 */
public interface GlobalContextsConfigurationInterface {
  /**
   * Set of configured global contexts tracked as persistent
   *
   * @return set of tags of the persistent global contexts
   */
  Set<String> getTags();

  /**
   * Store a global context as persistent
   *
   * @param tag identifier for the global context
   * @param globalContext global context to store
   * @return true if added, false if not
   */
  boolean add(String tag, GlobalContext globalContext);

  /**
   * Removes a persistent global context
   * @param tag Identifier for the global context
   * @return The global context if the tag was found and the global context
   * was successfully removed, otherwise null
   */
  GlobalContext remove(String tag);
}
