package com.brirevio.util

/**
 * An account token (TokenId, AccessToken) that the account API takes in its Authorization header;
 * callers that hand one over name it TokenProvider.
 */
abstract class Token {
    abstract fun getValue(): String

    fun getToken(): String = getValue()
}

typealias TokenProvider = Token

/** The Authorization header value for a token: its value with the Bearer scheme in front, once. */
fun ensureBearer(token: TokenProvider?): String {
    val value = token?.getValue().orEmpty()
    return if (value.startsWith("Bearer ")) value else "Bearer $value"
}
