/*
 * Empty class, so as a callback result type it maps no response fields.
 */
package com.brirevio.network.brooklyn.data;

public class UpdateUser {
}
