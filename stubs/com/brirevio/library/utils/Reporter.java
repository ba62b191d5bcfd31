/*
 * Stand-in for the radio library's stream-health reporter (it sent the live monitor's diagnostics,
 * buffer run-outs, disconnections and the cue on air, to a monitoring service that cannot be had
 * here and whose address the code does not name): reportParams logs them. Only the members
 * RadioLibrary calls.
 */
package com.brirevio.library.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public class Reporter {

    private static Reporter instance;

    public static synchronized Reporter getInstance(Context context) {
        if (instance == null) {
            instance = new Reporter();
        }
        return instance;
    }

    public void reportParams(Map<String, String> params) throws IOException {
        Log.d("Reporter", "stream health " + params);
    }
}
