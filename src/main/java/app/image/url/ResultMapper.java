/*
 * Converts one input into a Success or Failure Result.
 */
package app.image.url;

public interface ResultMapper<TInput, TOutput> {
	Result<TOutput> transform(TInput input);
}
