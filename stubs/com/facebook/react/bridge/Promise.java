/* Stand-in for React Native's Promise (no registry serves React Native's Android library): the answer a native module gives an asynchronous JS call. */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable throwable);
}
