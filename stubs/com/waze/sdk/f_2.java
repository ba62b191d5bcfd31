/*
 * Stand-in for the Waze audio SDK's connection listener (shortened name f_2): a = connected,
 * b = disconnected with an error code.
 */
package com.waze.sdk;

public interface f_2 {
    void a();

    void b(int errorCode);
}
