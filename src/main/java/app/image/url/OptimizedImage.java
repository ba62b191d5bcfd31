/*
 * Pairs the URI to load with the configuration used to draw it. Both fields are fixed at
 * construction, and equality and hashing cover both, tolerating nulls.
 */
package app.image.url;

import java.net.URI;
import java.util.Objects;

import app.ui.ImageConfiguration;

public final class OptimizedImage {
	private final URI uri;
	private final ImageConfiguration imageConfiguration;

	public OptimizedImage(URI uri, ImageConfiguration imageConfiguration) {
		this.uri = uri;
		this.imageConfiguration = imageConfiguration;
	}

	public final ImageConfiguration getImageConfiguration() {
		return this.imageConfiguration;
	}

	public final URI getUri() {
		return this.uri;
	}

	@Override
	public boolean equals(Object value) {
		if (this != value) {
			// Two instances are equal when both the URI and the configuration are equal, compared
			// null-tolerantly through Objects.equals.
			return value instanceof OptimizedImage && Objects.equals(this.uri, ((OptimizedImage) value).uri) && Objects.equals(this.imageConfiguration, ((OptimizedImage) value).imageConfiguration);
		}
		return true;
	}

	@Override
	public int hashCode() {
		URI uri = this.uri;
		// Combines the two hashes with a multiplier of 31, using 0 for a null field, which keeps
		// this consistent with equals.
		int i = (uri != null ? uri.hashCode() : 0) * 31;
		ImageConfiguration imageConfiguration = this.imageConfiguration;
		return i + (imageConfiguration != null ? imageConfiguration.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "OptimizedImage(uri=" + this.uri + ", imageConfiguration=" + this.imageConfiguration + ")";
	}
}
