/*
 * Declares the enabled flag and per-minute limit for diagnostic info.
 */
package com.conviva.apptracker.internal.diagnsoticinfo;

public interface DiagnosticInfoConfigInterface {
    boolean isEnabled();
    int getLimitPerMinute();
}
