/*
 * Builds a java.net.URL from a base string plus optional path segments and query parameters, using
 * Android's Uri.Builder. Segments and parameters are appended in list order, and null lists are
 * skipped. Any failure, including a malformed result, is rethrown unchanged through sneakyThrow.
 */
package app.vote.results;

import android.net.Uri;

import kotlin.Pair;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

public final class UrlBuilder {

        public UrlBuilder() {
        }

        public final URL build(String urlString, List<String> pathSegments, List<Pair<String, String>> queryParams) {
            try {

                // appendPath and appendQueryParameter percent-encode what they append, so callers
                // pass raw segment and parameter values.
                final Uri.Builder parsedUri = Uri.parse(urlString).buildUpon();
                if (pathSegments != null) {
                    final Iterator<String> segments = pathSegments.iterator();

                    while (true) {

                        if (!segments.hasNext()) {
                            break;
                        }

                        parsedUri.appendPath(segments.next());
                    }
                }

                if (queryParams != null) {
                    Iterator<Pair<String, String>> params = queryParams.iterator();

                    while (true) {
                        if (!params.hasNext()) {
                            break;
                        }

                        Pair param = params.next();
                        // Each element's getFirst() supplies the parameter name and getSecond() its value. A
                        // repeated name is appended again, not replaced.
                        parsedUri.appendQueryParameter((String) param.getFirst(), (String) param.getSecond());
                    }
                }

                final String urlLocation = parsedUri.toString();
                // new URL throws the checked MalformedURLException, for example for a base with no
                // scheme. The catch passes it on without wrapping.
                return new URL(urlLocation);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it on the caller
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
        }

        public static URL build$default(UrlBuilder builder, String urlString, List pathSegments, List queryParams, int mask, Object marker) {
                // Bits 2 and 4 set the path segments and query parameters to null. urlString has
                // no default, and the marker is never read.
                if ((mask & 2) != 0) {
                        pathSegments = null;
                }

                if ((mask & 4) != 0) {
                        queryParams = null;
                }

                return builder.build(urlString, pathSegments, queryParams);
        }
}
