/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralrelix.internal.ibeacon;

public final class IBeaconPlaceholder {

}
