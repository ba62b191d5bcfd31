package com.ralrelix.internal.util;

/**
 * An interface used to generate IDs.
 */
public interface IdGenerator {

    /**
     * Generate a unique ID.
     *
     * @return the generated ID.
     */
    String generate();
}
