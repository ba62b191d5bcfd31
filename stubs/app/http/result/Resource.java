/* Stand-in for the experience SDK's request result (not in the checkout): a decoded value, or a failure with its cause
 * and whether the request is worth retrying, as ResponseParser builds them. */
package app.http.result;

public abstract class Resource<T> {
    private Resource() {
    }

    public static final class Success<T> extends Resource<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Failure<T> extends Resource<T> {
        public final Throwable reason;
        public final boolean retry;

        public Failure(Throwable reason, boolean retry) {
            this.reason = reason;
            this.retry = retry;
        }
    }
}
