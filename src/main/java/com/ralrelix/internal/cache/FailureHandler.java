/*
 * Receives a failure message; Preconditions uses it to throw IllegalArgumentException.
 */
package com.ralrelix.internal.cache;

public interface FailureHandler {

    void fail(final String message);
}
