/*
 * Wraps an access token string as a Token whose equality, hash and text form depend on that string
 * alone, so two instances with the same string are interchangeable as map keys.
 */
package com.brirevio.util;

import kotlin.jvm.internal.Intrinsics;

public final class AccessToken extends Token {
    private final String value;

    public AccessToken(String value) {
        super();
        Intrinsics.checkNotNullParameter(value, "string");
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only another AccessToken with an equal string matches, so a TokenId with the same
            // text does not.
            return (other instanceof AccessToken) && Intrinsics.areEqual(getValue(), ((AccessToken) other).getValue());
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = getValue();
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return ("AccessToken(string=" + getValue() + ")");
    }
}
