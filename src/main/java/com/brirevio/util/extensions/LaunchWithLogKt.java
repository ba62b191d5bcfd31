/*
 * Launches a coroutine whose uncaught exceptions are logged together with the method names of the
 * stack that launched it. launchWithLog captures the current thread's stack when it is called,
 * stores it in a local exception handler and adds that handler to the launch context.
 * launchWithLog$default fills in the context and start arguments that the caller left out.
 */
package com.brirevio.util.extensions;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import com.brirevio.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchWithLogKt {
    public static Job launchWithLog$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 block, int defaultsMask, Object marker) {
        // Bit 1 of the mask means no context was given, so an empty context is used; bit 2 means
        // start was omitted, so DEFAULT applies. Example: defaultsMask = 3 replaces both.
        if ((defaultsMask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return launchWithLog(coroutineScope, coroutineContext, coroutineStart, block);
    }

    public static final Job launchWithLog(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(scope, "$this$launchWithLog");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(block, "block");
        StringBuilder sb = new StringBuilder();
        sb.append("Launched From ");
        Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        // The stack is captured here, on the launching thread, because inside handleException it
        // would no longer show where the launch came from.
        StackTraceElement[] currentStack = thread.getStackTrace();
        Intrinsics.checkNotNullExpressionValue(currentStack, "Thread.currentThread().stackTrace");
        Collection<String> methodNames = new ArrayList<>(currentStack.length);
        for (int i = 0; i < currentStack.length; i++) {
            Intrinsics.checkNotNullExpressionValue(currentStack[i], "it");
            methodNames.add(currentStack[i].getMethodName());
        }
        // The collected names print in list form with the innermost frames first, and that fixed
        // string is what every later error log carries.
        final String launchedExc = sb.append(methodNames).toString();

        // Logs uncaught coroutine exceptions together with the launching call stack
        final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            LoggingExceptionHandler(CoroutineContext.Key<?> key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
                Logger.INSTANCE.log(Log.ERROR, "CoroutineExceptionHandler got " + throwable + ' ' + launchedExc);
            }
        }
        // Adding the handler with plus replaces any CoroutineExceptionHandler already in context,
        // since both use CoroutineExceptionHandler.Key.
        return BuildersKt.launch(scope, context.plus(new LoggingExceptionHandler(CoroutineExceptionHandler.Key)), start, block);
    }
}
