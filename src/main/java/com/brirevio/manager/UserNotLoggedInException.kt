package com.brirevio.manager

/**
 * <p>
 *     Thrown when the user is not logged in.
 * </p>
 */
class UserNotLoggedInException : Exception()
