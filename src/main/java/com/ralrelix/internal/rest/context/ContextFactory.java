/*
 * Single-method factory through which callers get RestContext objects without knowing how they are
 * built.
 */
package com.ralrelix.internal.rest.context;

public interface ContextFactory {
    /**
     * Creates a rest context.
     */
	RestContext createContext();
}
