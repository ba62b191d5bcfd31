package com.brirevio.util

/**
 * What a call gives back: Success with its value, or a Failure (Error, as the network managers name it) with the
 * error that stood in its way.
 */
sealed class Result<out E, out T> {

    data class Success<out T>(val value: T) : Result<Nothing, T>() {
        override val data: T get() = value
    }

    open class Failure<out E>(val error: E) : Result<E, Nothing>()

    class Error<out E>(error: E) : Failure<E>(error)

    fun getOrNull(): T? = (this as? Success)?.value

    /** The value of a Success, null for a Failure. */
    open val data: T? get() = getOrNull()

    companion object {
        fun <T> success(value: T): Result<Nothing, T> = Success(value)

        fun <E> error(error: E): Result<E, Nothing> = Error(error)

        fun <E> failure(error: E): Result<E, Nothing> = Failure(error)
    }
}
