/*
 * Declares no fields or methods; the class body is empty.
 */
package com.brirevio.manager;

public final class PlayerUtils {

}
