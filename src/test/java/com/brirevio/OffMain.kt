package com.brirevio

import java.util.concurrent.FutureTask
import kotlinx.coroutines.runBlocking

/** Runs a suspending call on a worker thread, as the app's callers do, idling the main looper until it returns. */
fun <T> offMain(block: suspend () -> T): T {
    val task = FutureTask { runBlocking { block() } }
    Thread(task).start()
    AppUnderTest.waitFor { task.isDone }
    return task.get()
}
