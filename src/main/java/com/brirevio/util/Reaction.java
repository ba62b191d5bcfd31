/*
 * Maps each reaction to the lower-case text getValue returns, which differs from name(): "like"
 * rather than "LIKE".
 */
package com.brirevio.util;

/**
 * Reaction – Like / Dislike with their string values.
 */
public enum Reaction {
    LIKE("like"),
    DISLIKE("dislike");

    private final String value;

    Reaction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
