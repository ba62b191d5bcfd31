package com.conviva.apptracker;

public final class R {
    private R() {
    }
}
