/*
 * Single shared Result subtype instance; its private constructor passes null to Result.
 */
package com.brirevio.util;

public final class EmptyState extends Result {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
