/*
 * Creates threads that each get the uncaught exception handler and, when a prefix is set, a name
 * that MessageFormat builds from the prefix and a running counter.
 */
package com.ralrelix.internal.util;

import java.text.MessageFormat;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that names its threads from a prefix and a MessageFormat pattern.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public Thread.UncaughtExceptionHandler uncaughtHandler;
    String namePrefix;
    String nameFormat;
    private int threadCount;

    public NamedThreadFactory(String namePrefix, String nameFormat) {
        this.namePrefix = namePrefix;
        this.nameFormat = nameFormat;
        uncaughtHandler = new UncaughtExceptionLogger();
        threadCount = 0;
    }

    public NamedThreadFactory() {
        this(null, "{0}");
    }

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, "{0}");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable);
        t.setUncaughtExceptionHandler(uncaughtHandler);
        // The counter advances on every call, even without a prefix. MessageFormat formats it with
        // locale digit grouping, so with "{0}-{1}" the thousandth thread could be "pool-1,000".
        // With the default "{0}" format the counter is ignored and every thread gets the bare
        // prefix.
        int nextID = ++threadCount;
        if (namePrefix != null) {
            t.setName(MessageFormat.format(nameFormat, namePrefix, nextID));
        }
        return t;
    }
}
