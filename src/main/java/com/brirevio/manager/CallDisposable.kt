/*
 * Wraps a call as a Disposable: dispose calls cancel, and isDisposed returns d.
 */
package com.brirevio.manager

import e.b.a.m.m.a
import h.b.r.Disposable

internal class CallDisposable(private val call: a) : Disposable {
    override fun isDisposed(): Boolean = call.d()

    override fun dispose() {
        call.cancel()
    }
}
