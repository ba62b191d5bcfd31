/*
 * Stand-in for the shortened name h.c.a.k.g_2: the Rover SDK's listener for experience events
 * (the SDK's hosted experiences cannot be had here). Each kind of event has its own method, which
 * does nothing unless overridden.
 */
package h.c.a.k

import io.rover.sdk.data.events.j_2

interface g_2 {
    fun a(event: j_2.h_2) {}
    fun b(event: j_2.d_2) {}
    fun c(event: j_2.i_2) {}
    fun d(event: j_2.j_3) {}
    fun e(event: j_2.g_2) {}
    fun f(event: j_2.e_2) {}
    fun g(event: j_2.f_2) {}
    fun h(event: j_2.b_2) {}
}
