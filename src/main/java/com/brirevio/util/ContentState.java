/*
 * Single shared Result subtype instance; its private constructor passes null to Result.
 */
package com.brirevio.util;

public final class ContentState extends Result {
    public static final ContentState INSTANCE = new ContentState();

    private ContentState() {
        super(null);
    }
}
