/*
 * Lists the reasons the proxy logs when it moves into ERROR.
 */
package app.proxy;

public enum ProxyErrorCode {
    UNKNOWN,
    MISSING_CLIENT,
    MISSING_SERVER,
    CLIENT_ERROR,
    SERVER_ERROR
}
