/*
 * Single shared Result subtype instance; its private constructor passes null to Result.
 */
package com.brirevio.util;

public final class LoadingState extends Result {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
        super(null);
    }
}
