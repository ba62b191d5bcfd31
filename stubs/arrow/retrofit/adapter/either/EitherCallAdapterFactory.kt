/*
 * Stand-in for arrow-core-retrofit's arrow.retrofit.adapter.either.EitherCallAdapterFactory (that artifact is not
 * served; arrow-core is). It lets a Retrofit suspend method return arrow's Either<E, A>: a successful reply's body
 * becomes Right, an unsuccessful reply's error body, read by Retrofit's converter for E, becomes Left. A transport
 * failure, a missing body or an error body the converter cannot read fails the call as Retrofit would.
 */
package arrow.retrofit.adapter.either

import arrow.core.Either
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class EitherCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create(): EitherCallAdapterFactory = EitherCallAdapterFactory()
    }

    /** A suspend method returning Either<E, A> asks for a Call<Either<E, A>>; other types are left to other factories. */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val eitherType = getParameterUpperBound(0, returnType)
        if (getRawType(eitherType) != Either::class.java || eitherType !is ParameterizedType) return null
        val errorConverter = retrofit.responseBodyConverter<Any>(getParameterUpperBound(0, eitherType), annotations)
        return EitherCallAdapter<Any, Any>(getParameterUpperBound(1, eitherType), errorConverter)
    }
}

private class EitherCallAdapter<E : Any, A : Any>(
    private val bodyType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<A, Call<Either<E, A>>> {

    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<A>): Call<Either<E, A>> = EitherCall(call, errorConverter)
}

private class EitherCall<E : Any, A : Any>(
    private val delegate: Call<A>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<Either<E, A>> {

    /** Right(body) for a 2xx reply, Left(converted error body) otherwise; throws where no value can be made. */
    private fun toEither(response: Response<A>): Either<E, A> {
        if (response.isSuccessful) {
            val body = response.body() ?: throw HttpException(response)
            return Either.Right(body)
        }
        val error = response.errorBody()?.use { errorConverter.convert(it) } ?: throw HttpException(response)
        return Either.Left(error)
    }

    override fun execute(): Response<Either<E, A>> = Response.success(toEither(delegate.execute()))

    override fun enqueue(callback: Callback<Either<E, A>>) {
        delegate.enqueue(object : Callback<A> {
            override fun onResponse(call: Call<A>, response: Response<A>) {
                val either = try {
                    toEither(response)
                } catch (t: Throwable) {
                    callback.onFailure(this@EitherCall, t)
                    return
                }
                callback.onResponse(this@EitherCall, Response.success(either))
            }

            override fun onFailure(call: Call<A>, t: Throwable) {
                callback.onFailure(this@EitherCall, t)
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<Either<E, A>> = EitherCall(delegate.clone(), errorConverter)

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
