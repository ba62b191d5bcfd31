package com.brirevio.util.extensions

import com.brirevio.repository.ApiError
import com.brirevio.util.Result
import retrofit2.Response

/** A successful reply with a body is its Success; any other reply is the shared ApiError. */
fun <T> Response<T>?.toResult(): Result<ApiError, T> {
    val body = this?.body()
    return if (this != null && isSuccessful && body != null) Result.success(body) else Result.error(ApiError.instance)
}
