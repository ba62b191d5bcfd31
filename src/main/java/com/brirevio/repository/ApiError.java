/*
 * Carries no fields, so a failure typed by it tells callers only that the call failed, not why.
 */
package com.brirevio.repository;

public final class ApiError {
    private ApiError() {} // Singleton

    public static final ApiError instance = new ApiError();
}
