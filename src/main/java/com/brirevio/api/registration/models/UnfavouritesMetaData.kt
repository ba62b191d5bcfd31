/*
 * Holds one station id, kept as a String rather than an Int.
 */
package com.brirevio.api.registration.models

class UnfavouritesMetaData(

    val IdStation: String
)
