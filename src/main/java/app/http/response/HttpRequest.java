/*
 * Holds one outgoing request as its target URL, header map and HttpVerb, with value equality over
 * all three fields and null fields allowed.
 */
package app.http.response;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;
import java.util.HashMap;

public final class HttpRequest {
    private final HashMap<String, String> headers;
    private final URL url;
    private final HttpVerb verb;

    public HttpRequest(URL url, HashMap<String, String> headers, HttpVerb verb) {
        this.url = url;
        // The caller's map is stored as given, not copied, so changing that map later also changes
        // what equals and hashCode return for this request.
        this.headers = headers;
        this.verb = verb;
    }

    public final HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public final URL getUrl() {
        return this.url;
    }

    public final HttpVerb getVerb() {
        return this.verb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HttpRequest) {
                HttpRequest httpRequest = (HttpRequest) obj;
                if (Intrinsics.areEqual(this.url, httpRequest.url) && Intrinsics.areEqual(this.headers, httpRequest.headers) && Intrinsics.areEqual(this.verb, httpRequest.verb)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        URL url = this.url;
        int i = 0;
        // Folds the fields in order as (url * 31 + headers) * 31 + verb, with a null field
        // counting as 0; when every field is null the result is 0.
        int hashCode = (url != null ? url.hashCode() : 0) * 31;
        HashMap<String, String> headers = this.headers;
        int combined = (hashCode + (headers != null ? headers.hashCode() : 0)) * 31;
        HttpVerb verb = this.verb;
        if (verb != null) {
            i = verb.hashCode();
        }
        return combined + i;
    }

    @Override
    public String toString() {
        return "HttpRequest(url=" + this.url + ", headers=" + this.headers + ", verb=" + this.verb + ")";
    }
}
