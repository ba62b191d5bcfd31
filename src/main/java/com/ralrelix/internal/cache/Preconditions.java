/*
 * Throws IllegalArgumentException with the message "<name> can not be null" when the value is
 * null, routing the throw through a FailureHandler built on each call.
 */
package com.ralrelix.internal.cache;

public final class Preconditions {
    
    public static void requireNonNull(final Object nullable, final String message) {
        final FailureHandler failureHandler = new FailureHandler() {
            @Override
            public final void fail(final String message) {
                throw new IllegalArgumentException(message);
            }
        };
        if (null == nullable) {
            failureHandler.fail(message + " can not be null");
        }
    }
    
}
