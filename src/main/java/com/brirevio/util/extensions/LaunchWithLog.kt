/*
 * The Kotlin call forms of LaunchWithLogKt.launchWithLog: as an extension of the scope or with the
 * scope as first argument, with an optional context (a dispatcher, a handler or both) and start.
 */
@file:JvmName("LaunchWithLogCalls")

package com.brirevio.util.extensions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launchWithLog(
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = LaunchWithLogKt.launchWithLog(
    this, dispatcher, start, block as Function2<CoroutineScope, Continuation<Unit>, Any?>
)

fun CoroutineScope.launchWithLog(
    exceptionHandler: CoroutineExceptionHandler,
    block: suspend CoroutineScope.() -> Unit
): Job = launchWithLog(dispatcher = exceptionHandler, block = block)

fun launchWithLog(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchWithLog(dispatcher = context, block = block)
