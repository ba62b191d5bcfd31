/*
 * Describes a block's border as an immutable value of color, corner radius and stroke width. New
 * variants are built with copy rather than by changing fields. copy$default lets a caller replace
 * only some of the values and keep the rest from an existing border.
 */
package app.layout.block;

import kotlin.jvm.internal.Intrinsics;

public final class Border {
	public static final Companion Companion = new Companion();
	private final Color2 color;
	/**
	 * Radius and width are plain ints with no range check, so zero or negative values are stored
	 * as given.
	 */
	private final int radius;
	private final int width;

	public Border(final Color2 color, final int radius, final int width) {
		super();
		Intrinsics.checkNotNullParameter(color, "color");
		this.color = color;
		this.radius = radius;
		this.width = width;
	}

	// Bits of mask select which values are taken from the original border.
	public static Border copy$default(final Border border, final Color2 color, final int radius, final int width, final int mask, final Object marker) {
		// Example: with mask 6 (bits 2 and 4 set), the result keeps the old radius and width and
		// takes the new color. When bit 1 is set, the original color is passed on, so a null color
		// argument is then harmless.
		return border.copy((mask & 1) != 0 ? border.color : color, (mask & 2) != 0 ? border.radius : radius, (mask & 4) != 0 ? border.width : width);
	}

	public final Border copy(final Color2 color, final int radius, final int width) {
		// A null color throws here, before the new Border is constructed.
		Intrinsics.checkNotNullParameter(color, "color");
		return new Border(color, radius, width);
	}

	public final Color2 getColor() {
		return this.color;
	}

	public final int getRadius() {
		return this.radius;
	}

	public final int getWidth() {
		return this.width;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof Border) {
				final Border that = (Border) other;
				if (Intrinsics.areEqual(this.color, that.color) && this.radius == that.radius && this.width == that.width) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// If the color hash is h, radius is 4 and width is 2, the result is (h*31+4)*31+2, which
		// equals 961h+126.
		return ((this.color != null ? this.color.hashCode() : 0) * 31 + this.radius) * 31 + this.width;
	}

	@Override
	public String toString() {
		return "Border(color=" + this.color + ", radius=" + this.radius + ", width=" + this.width + ")";
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
