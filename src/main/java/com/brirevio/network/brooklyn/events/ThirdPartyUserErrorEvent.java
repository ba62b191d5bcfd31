/*
 * Has no fields and only an explicit empty constructor, so it carries no error details.
 */
package com.brirevio.network.brooklyn.events;

public class ThirdPartyUserErrorEvent {

    public ThirdPartyUserErrorEvent() {}
}
