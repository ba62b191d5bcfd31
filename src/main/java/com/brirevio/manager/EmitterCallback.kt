/*
 * Passes a response or an error from the watcher into a SingleEmitter, and skips delivery once the
 * emitter is disposed.
 */
package com.brirevio.manager

import e.b.a.a.a_2
import e.b.a.g.o_2
import e.b.a.i.b_2
import h.b.SingleEmitter
import h.b.s.Exceptions

internal class EmitterCallback<T>(private val emitter: SingleEmitter<o_2<T>>) : a_2<T>() {
    override fun f(response: o_2<T>) {
        if (!emitter.isDisposed) {
            try {
                emitter.onSuccess(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    override fun b(error: b_2) {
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
