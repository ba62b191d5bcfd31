/*
 * Unchecked exception that pairs a message with an integer errorCode.
 */
package com.ralrelix.internal.rest.context;

public final class RestException extends RuntimeException {

    /**
     * Instantiate the RestException with a custom exception code
     *
     * @param errorCode A custom error code to match on this exception.
     * @param message A message to describe the exception.
     */
    public RestException(int errorCode, String message) {
        super( message );
        this.errorCode = errorCode;
    }

    /**
     * Package-private with no getter, so only code in this package can read it.
     */
    int errorCode;
}
