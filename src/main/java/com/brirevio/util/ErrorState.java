/*
 * Single shared Result subtype instance; its private constructor passes null to Result.
 */
package com.brirevio.util;

public final class ErrorState extends Result {
    public static final ErrorState INSTANCE = new ErrorState();

    private ErrorState() {
        super(null);
    }
}
