/*
 * Its only effect is a static block that runs once, when the class is first initialized, and
 * discards both loggers it creates.
 */
package com.ralrelix.internal.push;

import sdk.core.logging.InternalLoggerFactory;
import sdk.core.logging.PublicLoggerFactory;

/**
 * Creates the loggers for this class when it is loaded.
 */
public class LoggerInitializer {
    static {
        PublicLoggerFactory.create(LoggerInitializer.class.getName());
        InternalLoggerFactory.create(LoggerInitializer.class.getName());
    }
}
