/*
 * Wraps a call as a Disposable: dispose calls cancel, and isDisposed returns isCanceled.
 */
package com.brirevio.manager

import com.apollographql.apollo.internal.util.Cancelable
import io.reactivex.disposables.Disposable

internal class CallDisposable(private val call: Cancelable) : Disposable {
    override fun isDisposed(): Boolean = call.isCanceled()

    override fun dispose() {
        call.cancel()
    }
}
