/*
 * Holds one text block as an immutable value: the common Block properties plus a Text payload. The
 * constructor rejects null for every reference argument except conversion, then stores each
 * argument as given. The getters return those same objects, so collections passed in remain shared
 * with the caller. equals and hashCode cover all twelve fields in declaration order. A TextBlock
 * never equals a ButtonBlock even when every field matches, because equals tests the exact class.
 */
package app.layout.block;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TextBlock implements Block {
	public static final Companion Companion = new Companion();
	private final Block.TapBehavior tapBehavior;
	/**
	 * This field backs getId and is filled from the id constructor parameter.
	 */
	private final String blockId;
	private final Insets insets;
	private final double opacity;
	private final Position position;
	private final Map<String, String> keys;
	private final Background background;
	private final Border border;
	private final String name;
	/**
	 * conversion may be null because it is the one reference left unchecked in the constructor.
	 */
	private final Conversion conversion;
	private final List<String> tags;
	private final Text text;

	/**
	 * The parameter order matches BarcodeBlock, starting with tapBehavior and ending with the
	 * payload, but differs from ButtonBlock.
	 */
	public TextBlock(final Block.TapBehavior tapBehavior, final String id, final Insets insets, final double opacity, final Position position, final Map<String, String> keys, final Background background, final Border border, final String name, final Conversion conversion, final List<String> tags, final Text text) {
		super();
		// Every check runs before any assignment, so a null argument throws and no partially built
		// block exists.
		Intrinsics.checkNotNullParameter(tapBehavior, "tapBehavior");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(insets, "insets");
		Intrinsics.checkNotNullParameter(position, "position");
		Intrinsics.checkNotNullParameter(keys, "keys");
		Intrinsics.checkNotNullParameter(background, "background");
		Intrinsics.checkNotNullParameter(border, "border");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(text, "text");
		this.tapBehavior = tapBehavior;
		this.blockId = id;
		this.insets = insets;
		this.opacity = opacity;
		this.position = position;
		this.keys = keys;
		this.background = background;
		this.border = border;
		this.name = name;
		this.conversion = conversion;
		this.tags = tags;
		this.text = text;
	}

	@Override
	public TapBehavior getTapBehavior() {
		return this.tapBehavior;
	}

	@Override
	public String getId() {
		return this.blockId;
	}

	@Override
	public Insets getInsets() {
		return this.insets;
	}

	@Override
	public double getOpacity() {
		return this.opacity;
	}

	@Override
	public Position getPosition() {
		return this.position;
	}

	@Override
	public Map<String, String> getKeys() {
		return this.keys;
	}

	@Override
	public Background getBackground() {
		return this.background;
	}

	@Override
	public Border getBorder() {
		return this.border;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Conversion getConversion() {
		return this.conversion;
	}

	@Override
	public List<String> getTags() {
		return this.tags;
	}

	public final Text getText() {
		return this.text;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof TextBlock) {
				final TextBlock that = (TextBlock) other;
				// Double.compare treats two NaN opacities as equal and separates 0.0 from -0.0,
				// which keeps equals consistent with the hash built from doubleToLongBits.
				if (Intrinsics.areEqual(this.tapBehavior, that.tapBehavior) && Intrinsics.areEqual(this.blockId, that.blockId)
						&& Intrinsics.areEqual(this.insets, that.insets) && Double.compare(this.opacity, that.opacity) == 0
						&& Intrinsics.areEqual(this.position, that.position) && Intrinsics.areEqual(this.keys, that.keys)
						&& Intrinsics.areEqual(this.background, that.background) && Intrinsics.areEqual(this.border, that.border)
						&& Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.conversion, that.conversion)
						&& Intrinsics.areEqual(this.tags, that.tags) && Intrinsics.areEqual(this.text, that.text)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash is accumulated with a factor of 31 in field order starting from tapBehavior, so
		// changing the order changes the value. Overflow wraps silently.
		int result = this.tapBehavior != null ? this.tapBehavior.hashCode() : 0;
		result = result * 31 + (this.blockId != null ? this.blockId.hashCode() : 0);
		result = result * 31 + (this.insets != null ? this.insets.hashCode() : 0);
		// XORing the high and low halves folds the 64-bit pattern into an int. For opacity 0.5 the
		// bits are 0x3FE0000000000000, which gives 0x3FE00000.
		final long opacityBits = Double.doubleToLongBits(this.opacity);
		result = result * 31 + (int) (opacityBits ^ (opacityBits >>> 32));
		result = result * 31 + (this.position != null ? this.position.hashCode() : 0);
		result = result * 31 + (this.keys != null ? this.keys.hashCode() : 0);
		result = result * 31 + (this.background != null ? this.background.hashCode() : 0);
		result = result * 31 + (this.border != null ? this.border.hashCode() : 0);
		result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
		result = result * 31 + (this.conversion != null ? this.conversion.hashCode() : 0);
		result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
		return result * 31 + (this.text != null ? this.text.hashCode() : 0);
	}

	@Override
	public String toString() {
		// The output labels blockId as id, matching the constructor parameter.
		return "TextBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.blockId + ", insets=" + this.insets + ", opacity=" + this.opacity
				+ ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name="
				+ this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", text=" + this.text + ")";
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
