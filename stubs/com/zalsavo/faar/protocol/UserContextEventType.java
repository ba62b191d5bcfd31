/* Stand-in for the location SDK protocol's trigger types (not in the checkout). */
package com.zalsavo.faar.protocol;

public enum UserContextEventType {
    PLACE, PUSH, TIME
}
