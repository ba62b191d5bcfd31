/*
 * Passes a response or an error from the watcher into a SingleEmitter, and skips delivery once the
 * emitter is disposed.
 */
package com.brirevio.manager

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.Exceptions

internal class EmitterCallback<T>(private val emitter: SingleEmitter<Response<T>>) : ApolloCall.Callback<T>() {
    override fun onResponse(response: Response<T>) {
        if (!emitter.isDisposed) {
            try {
                emitter.onSuccess(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    override fun onFailure(error: ApolloException) {
        // Fatal errors are rethrown here instead of being sent to the emitter. Any exception
        // thrown while delivering is printed and dropped.
        Exceptions.throwIfFatal(error)
        try {
            if (!emitter.isDisposed) {
                emitter.onError(error)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
