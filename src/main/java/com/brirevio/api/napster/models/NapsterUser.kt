/*
 * Holds a nullable Account as the user's only property, compared by value.
 */
package com.brirevio.api.napster.models

data class NapsterUser(val account: Account?)
