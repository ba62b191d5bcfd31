/*
 * Turns an HttpResponse into a Resource, using a caller-supplied decode function to build the
 * entity from the response body text. Connection failures and error statuses become Failure values
 * directly; a successful response is read fully as UTF-8, closed, logged and then decoded, with
 * empty bodies, API errors, JSON errors and I/O errors each mapped to their own Failure. Every
 * Failure gets a boolean second argument, set to true for connection and read problems and for
 * status codes above 500.
 */
package app.http.response;

import app.http.result.ApiException;
import app.http.result.ErrorDetails;
import app.http.result.Resource;
import app.logging.Loggers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class ResponseParser {
    /**
     * A null httpResponse matches none of the instanceof checks and ends in
     * NoWhenBranchMatchedException.
     */
    public final <TEntity> Resource<TEntity> parse(HttpResponse httpResponse, Function1<? super String, ? extends TEntity> decode) {
        if (httpResponse instanceof HttpResponse.ConnectionFailure) {
            return new Resource.Failure<>(((HttpResponse.ConnectionFailure) httpResponse).getReason(), true);
        }
        if (httpResponse instanceof HttpResponse.ApplicationError) {
            Loggers.getLogger(this).warn("Given error reason: " + ((HttpResponse.ApplicationError) httpResponse).getReportedReason());
            HttpResponse.ApplicationError applicationError = (HttpResponse.ApplicationError) httpResponse;
            // The comparison is strict, so 503 sets the flag to true while 500 and 404 leave it
            // false.
            return new Resource.Failure<>(new ErrorDetails.NetworkError(applicationError.getResponseCode(), applicationError.getReportedReason()), applicationError.getResponseCode() > 500);
        } else if (!(httpResponse instanceof HttpResponse.Success)) {
            throw new NoWhenBranchMatchedException();
        } else {
            try {
                BufferedInputStream bufferedInputStream = ((HttpResponse.Success) httpResponse).getBufferedInputStream();
                String body;
                try {
                    body = TextStreamsKt.readText(new InputStreamReader(bufferedInputStream, Charsets.UTF_8));
                } catch (Throwable thrown) {
                    // Closes the stream before rethrowing and keeps thrown as the main error, so a
                    // failed read does not leave the stream open.
                    CloseableKt.closeFinally(bufferedInputStream, thrown);
                    throw thrown;
                }
                CloseableKt.closeFinally(bufferedInputStream, null);
                Loggers.getLogger(this).debug("RESPONSE BODY: " + body);
                // Only the exact empty string counts as empty; a body of whitespace still goes to
                // decode.
                if (!Intrinsics.areEqual(body, "")) {
                    try {
                        return new Resource.Success<>(decode.invoke(body));
                    } catch (Exception e) {
                        // decode may throw checked exceptions that it does not declare
                        if (e instanceof ApiException) {
                            Loggers.getLogger(this).warn("API error: " + e);
                            String message = e.getMessage();
                            if (message == null) {
                                message = "API returned unknown error.";
                            }
                            return new Resource.Failure<>(new ErrorDetails.ParseError(message), false);
                        }
                        if (e instanceof JSONException) {
                            Loggers.getLogger(this).warn("JSON decode problem details: " + e + ", " + ArraysKt.joinToString(e.getStackTrace(), "\n", "", "", -1, "...", null));
                            String message = e.getMessage();
                            if (message == null) {
                                message = "API returned unknown error.";
                            }
                            return new Resource.Failure<>(new ErrorDetails.ParseError(message), false);
                        }
                        // Any other decode error leaves this handler; if it is an IOException, the
                        // outer catch still turns it into a read Failure.
                        throw e;
                    }
                } else {
                    return new Resource.Failure<>(new ErrorDetails.EmptyResponseError(), false);
                }
            } catch (Exception e) {
                // reading and closing the stream may throw an undeclared IOException
                if (!(e instanceof IOException)) {
                    throw e;
                }
                // Covers read and close errors as well as IOExceptions rethrown from decode, and
                // passes the exception itself as the cause.
                return new Resource.Failure<>(e, true);
            }
        }
    }
}
