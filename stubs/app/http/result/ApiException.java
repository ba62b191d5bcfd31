/* Stand-in for the experience SDK's error that an API reports in its answer (not in the checkout); ResponseParser turns
 * it into a parse failure. */
package app.http.result;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
