package com.brirevio.exception

/**
 * <p>
 *     Thrown when station details contain no station.
 * </p>
 */
class StationDetailsContainsNullStationException(override val message: String) : Exception(message)
