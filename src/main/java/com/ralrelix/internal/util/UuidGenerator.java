/*
 * Returns a random version 4 UUID as its 36-character hyphenated string.
 */
package com.ralrelix.internal.util;

import java.util.UUID;

public final class UuidGenerator implements IdGenerator {

    @Override
    public final String generate() {
        return UUID.randomUUID().toString();
    }

}
