/*
 * Unchecked exception without a message, thrown by CacheHolder.toKey for a null key.
 */
package com.ralrelix.internal.cache;

public final class NullValueException extends RuntimeException {
}
