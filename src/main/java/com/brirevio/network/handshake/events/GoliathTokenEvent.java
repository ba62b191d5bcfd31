/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.brirevio.network.handshake.events;

public class GoliathTokenEvent {
}
