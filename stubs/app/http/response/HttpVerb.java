/* Stand-in for the experience SDK's HTTP method of a request (not in the checkout). */
package app.http.response;

public enum HttpVerb {
    GET, POST
}
