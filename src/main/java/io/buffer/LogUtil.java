/*
 * Logging hooks with empty bodies: every call is accepted and discarded, and enabling has no
 * effect.
 */
package io.buffer;

public class LogUtil {
    public static void setEnabled(boolean enabled) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
