/*
 * Signs each request passing through the OkHttp interceptor exposed by interceptor. Every call
 * makes a fresh nonce and a seconds timestamp. It then computes an HMAC-SHA256 over a query string
 * of access key, timestamp and nonce. Those values and the Base64 signature are added as headers,
 * so the header values are exactly the ones signed. If the key or algorithm is rejected, the error
 * is printed and the original request proceeds unsigned.
 */
package com.brirevio.util

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class RequestSigner {

    companion object {
        private object SigningInterceptor : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val nonce = randomNonce()
                val timestamp = currentTimestamp()

                try {
                    val signature = computeSignature(timestamp, nonce)
                    // header replaces any existing User-Agent, while addHeader appends, so a
                    // request already carrying a signing header ends up with two values for it.
                    val signedRequest = request.newBuilder()
                        .header("User-Agent", NetworkConfig.getUserAgent())
                        .addHeader(accessKeyHeader, "YOUR_ACCESS_KEY")
                        .addHeader(authSigHeader, signature)
                        .addHeader(nonceHeader, nonce.toString())
                        .addHeader(timestampHeader, timestamp.toString())
                        .build()

                    if (signedRequest != null) {
                        return chain.proceed(signedRequest)
                    }
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }

                return chain.proceed(request)
            }
        }

        val interceptor: Interceptor
            get() = SigningInterceptor

        private fun randomNonce(): Long {
            // Math.random is in [0, 1), so the sum lies in [1000000000, 9999999999] and always has
            // ten digits.
            val number = Math.floor(Math.random() * 9E9).toLong()
            return number + 1000000000L
        }

        private fun currentTimestamp(): Long {
            // Unix time in whole seconds, truncated.
            return System.currentTimeMillis() / timestampDivisor
        }

        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        private fun computeSignature(timestamp: Long, nonce: Long): String {
            // The HMAC key is the access key and secret joined by "&" per signatureFormat, and the
            // signed data is the queryFormat string.
            val key = String.format(signatureFormat, "YOUR_ACCESS_KEY", "YOUR_SIGNING_SECRET")
            val data = String.format(queryFormat, "YOUR_ACCESS_KEY", timestamp.toString(), nonce.toString())
            val hmac = createHmac(key)

            val digestBytes = data.toByteArray(Charsets.UTF_8)
            val digest = hmac.doFinal(digestBytes)

            // NO_WRAP keeps the Base64 text on one line, as a header value needs.
            return Base64.encodeToString(digest, Base64.NO_WRAP)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
        private fun createHmac(key: String): Mac {
            val hmac = Mac.getInstance(hmacAlgorithm)
            hmac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), hmacAlgorithm))
            return hmac
        }

        private val accessKeyHeader = "X-Access-Key"
        private val authSigHeader = "X-Auth-Sig"
        private val timestampHeader = "X-SeekbarTimeStamp"
        private val nonceHeader = "X-Nonce"
        private val hmacAlgorithm = "HmacSHA256"
        private val signatureFormat = "%s&%s"
        private val queryFormat = "access_key=%s&timestamp=%s&nonce=%s"
        private val timestampDivisor = 1000
    }

}
