/*
 * Declares an empty final class with no fields or methods.
 */
package com.brirevio.manager;

public final class NoopHolder {
}
