/*
 * Single shared Result subtype instance; its private constructor passes null to Result.
 */
package com.brirevio.util;

public final class IdleState extends Result {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(null);
    }
}
