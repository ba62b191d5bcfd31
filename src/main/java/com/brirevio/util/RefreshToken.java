/*
 * Wraps a refresh token string with value equality. equals and hashCode depend only on the string,
 * so two wrappers holding the same token, or both holding null, are equal and hash alike (0 for
 * null).
 */
package com.brirevio.util;

import java.util.Objects;

/**
 * RefreshToken — value wrapper around a refresh token string.
 */
public final class RefreshToken {

    private final String token;

    public RefreshToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "RefreshToken(string=" + this.token + ")";
    }

    @Override
    public int hashCode() { return token != null ? token.hashCode() : 0; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RefreshToken)) return false;
        return Objects.equals(token, ((RefreshToken) obj).token);
    }
}
