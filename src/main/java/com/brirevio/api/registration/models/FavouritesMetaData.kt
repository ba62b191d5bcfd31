/*
 * Wraps a list of integer favourite ids in a single object.
 */
package com.brirevio.api.registration.models

class FavouritesMetaData (val ids : List<Int>)
