/*
 * Unchecked exception type that only passes its message to IllegalStateException.
 */
package com.ralrelix.android;

public class SdkStateException extends IllegalStateException {
    public SdkStateException(String message) {
        super(message);
    }
}
