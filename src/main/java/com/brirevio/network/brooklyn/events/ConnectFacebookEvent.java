/*
 * Empty class, so an instance carries no data beyond its type.
 */
package com.brirevio.network.brooklyn.events;

public class ConnectFacebookEvent {
}
