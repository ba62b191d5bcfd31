/*
 * Holds styled text as an immutable value: a raw string together with its alignment, color and
 * font. All four are required to be non-null when it is built, and they take part in equality,
 * hashing and toString in that same order.
 */
package app.layout.block;

import kotlin.jvm.internal.Intrinsics;

public final class Text {
	public static final Companion Companion = new Companion();
	private final String rawValue;
	private final Alignment alignment;
	private final Color2 color;
	private final Font font;

	/**
	 * rawValue is stored exactly as given. Nothing here trims or formats it, and an empty string
	 * is accepted.
	 */
	public Text(final String rawValue, final Alignment alignment, final Color2 color, final Font font) {
		super();
		Intrinsics.checkNotNullParameter(rawValue, "rawValue");
		Intrinsics.checkNotNullParameter(alignment, "alignment");
		Intrinsics.checkNotNullParameter(color, "color");
		Intrinsics.checkNotNullParameter(font, "font");
		this.rawValue = rawValue;
		this.alignment = alignment;
		this.color = color;
		this.font = font;
	}

	public final Alignment getAlignment() {
		return this.alignment;
	}

	public final Color2 getColor() {
		return this.color;
	}

	public final Font getFont() {
		return this.font;
	}

	public final String getRawValue() {
		return this.rawValue;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof Text) {
				final Text that = (Text) other;
				// Equality needs all four parts to match, so the same string in a different font
				// or color is a different Text.
				if (Intrinsics.areEqual(this.rawValue, that.rawValue) && Intrinsics.areEqual(this.alignment, that.alignment)
						&& Intrinsics.areEqual(this.color, that.color) && Intrinsics.areEqual(this.font, that.font)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// If the field hashes are r, a, c and f, the result is ((r*31+a)*31+c)*31+f, with int
		// overflow wrapping silently.
		int result = this.rawValue != null ? this.rawValue.hashCode() : 0;
		result = result * 31 + (this.alignment != null ? this.alignment.hashCode() : 0);
		result = result * 31 + (this.color != null ? this.color.hashCode() : 0);
		return result * 31 + (this.font != null ? this.font.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "Text(rawValue=" + this.rawValue + ", alignment=" + this.alignment + ", color=" + this.color + ", font=" + this.font + ")";
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
