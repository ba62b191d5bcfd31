/* Stand-in for the experience SDK's failure reasons of a request (not in the checkout), as ResponseParser builds them. */
package app.http.result;

public abstract class ErrorDetails extends Exception {
    ErrorDetails(String message) {
        super(message);
    }

    public static final class NetworkError extends ErrorDetails {
        public NetworkError(int code, String reason) {
            super("HTTP " + code + ": " + reason);
        }
    }

    public static final class ParseError extends ErrorDetails {
        public ParseError(String message) {
            super(message);
        }
    }

    public static final class EmptyResponseError extends ErrorDetails {
        public EmptyResponseError() {
            super("Empty response");
        }
    }
}
