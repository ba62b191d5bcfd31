/*
 * Immutable event asking for authentication: where the request came from, why, an int request code
 * and an optional untyped payload. equals, hashCode and toString cover all four fields, so two
 * events match only when source, reason, code and extras all match.
 */
package com.brirevio.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationRequestEvent {
    /**
     * Optional payload of any type. It may be null, and equality depends on its own equals.
     */
    private final Object extras;
    private final AuthenticationReason reason;
    private final int requestCode;
    private final AuthenticationSource source;

    /**
     * source and reason are checked for null and throw if missing; requestCode and extras are
     * accepted unchecked.
     */
    public AuthenticationRequestEvent(AuthenticationSource source, AuthenticationReason reason, int requestCode, Object extras) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.source = source;
        this.reason = reason;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public final Object getExtras() {
        return this.extras;
    }

    public final AuthenticationReason getReason() {
        return this.reason;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final AuthenticationSource getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AuthenticationRequestEvent) {
                AuthenticationRequestEvent authenticationRequestEvent = (AuthenticationRequestEvent) other;
                return Intrinsics.areEqual(this.source, authenticationRequestEvent.source) && Intrinsics.areEqual(this.reason, authenticationRequestEvent.reason) && this.requestCode == authenticationRequestEvent.requestCode && Intrinsics.areEqual(this.extras, authenticationRequestEvent.extras);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AuthenticationSource authenticationSource = this.source;
        int hashCode = (authenticationSource != null ? authenticationSource.hashCode() : 0) * 31;
        AuthenticationReason authenticationReason = this.reason;
        // Folds the fields with multiplier 31 in the order source, reason, requestCode, extras; a
        // null field contributes 0.
        int hashCode2 = (((hashCode + (authenticationReason != null ? authenticationReason.hashCode() : 0)) * 31) + Integer.hashCode(this.requestCode)) * 31;
        Object extras = this.extras;
        return hashCode2 + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AuthenticationRequestEvent(source=" + this.source + ", reason=" + this.reason + ", requestCode=" + this.requestCode + ", extras=" + this.extras + ")";
    }
}
