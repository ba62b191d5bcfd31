/*
 * Holds either a successful value or a failure carrying its cause and a retryable flag.
 */
package app.image.url;

public abstract class Result<TOutput> {
	/**
	 * The private constructor makes Success and Failure the only possible subclasses.
	 */
	private Result() {
	}

	public static final class Success<TOutput> extends Result<TOutput> {
		private final TOutput value;

		public Success(TOutput value) {
			super();
			this.value = value;
		}

		public final TOutput getValue() {
			return this.value;
		}
	}

	public static final class Failure<TOutput> extends Result<TOutput> {
		private final Throwable reason;
		private final boolean retryable;

		public Failure(Throwable reason, boolean retryable) {
			super();
			this.reason = reason;
			this.retryable = retryable;
		}

		public final Throwable getReason() {
			return this.reason;
		}

		public final boolean isRetryable() {
			return this.retryable;
		}
	}
}
