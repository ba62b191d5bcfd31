/*
 * Interface of varargs string operations that each return one String; callers depend only on these
 * signatures.
 */
package com.ralrelix.internal.rest.context;

/**
 * Builds and encodes URL paths and query strings.
 */
public interface UrlBuilder {
	String joinPath(String... parts);

	String addQuery(String name, String... parts);

	String joinSegments(String... parts);

	String addParams(String name, String... parts);

	String buildPath(String... parts);

	String buildUrl(String... parts);

	String encodePath(String... parts);

	String encodeUrl(String... parts);
}
