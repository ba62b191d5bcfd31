/*
 * Wraps a token identifier string as a Token compared, hashed and printed by that string alone.
 */
package com.brirevio.util;

import kotlin.jvm.internal.Intrinsics;

public final class TokenId extends Token {
    private final String value;

    public TokenId(String value) {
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
            // A TokenId never equals an AccessToken, even when both wrap the same text, because
            // the type check comes first.
            return (other instanceof TokenId) && Intrinsics.areEqual(getValue(), ((TokenId) other).getValue());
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
        return ("TokenId(string=" + getValue() + ")");
    }
}
