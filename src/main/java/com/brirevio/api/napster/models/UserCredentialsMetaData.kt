/*
 * Pairs a username and password; neither can be null.
 */
package com.brirevio.api.napster.models

data class UserCredentialsMetaData(val username: String,val password: String)
