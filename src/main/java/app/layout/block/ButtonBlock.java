/*
 * Holds one button block as an immutable value: the common Block properties plus a Text label. The
 * constructor rejects null for every reference argument except conversion and stores each argument
 * without copying, so the getters return the caller's own map and list. equals and hashCode
 * compare all twelve fields in declaration order. Here that order begins with id and places
 * tapBehavior sixth, so ButtonBlock hashes differ from those of other block types built with the
 * same values.
 */
package app.layout.block;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonBlock implements Block {
	public static final Companion Companion = new Companion();
	/**
	 * This field backs getId and is filled from the id parameter.
	 */
	private final String blockId;
	private final Insets insets;
	private final double opacity;
	private final Position position;
	private final Map<String, String> keys;
	private final Block.TapBehavior tapBehavior;
	private final Background background;
	private final Border border;
	private final String name;
	/**
	 * conversion is the only reference that may be null, since the constructor does not check it.
	 */
	private final Conversion conversion;
	private final List<String> tags;
	private final Text text;

	/**
	 * Unlike TextBlock and BarcodeBlock, id comes first here and tapBehavior sits sixth. Since
	 * several parameters share types, swapped arguments would compile without error.
	 */
	public ButtonBlock(final String id, final Insets insets, final double opacity, final Position position, final Map<String, String> keys, final Block.TapBehavior tapBehavior, final Background background, final Border border, final String name, final Conversion conversion, final List<String> tags, final Text text) {
		super();
		// All the checks run before any field is set, so a null argument throws and no block is
		// created.
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(insets, "insets");
		Intrinsics.checkNotNullParameter(position, "position");
		Intrinsics.checkNotNullParameter(keys, "keys");
		Intrinsics.checkNotNullParameter(tapBehavior, "tapBehavior");
		Intrinsics.checkNotNullParameter(background, "background");
		Intrinsics.checkNotNullParameter(border, "border");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(text, "text");
		this.blockId = id;
		this.insets = insets;
		this.opacity = opacity;
		this.position = position;
		this.keys = keys;
		this.tapBehavior = tapBehavior;
		this.background = background;
		this.border = border;
		this.name = name;
		this.conversion = conversion;
		this.tags = tags;
		this.text = text;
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
	public TapBehavior getTapBehavior() {
		return this.tapBehavior;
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
			if (other instanceof ButtonBlock) {
				final ButtonBlock that = (ButtonBlock) other;
				// Opacity uses Double.compare, so two NaN values are equal and 0.0 differs from
				// -0.0, in line with the bit-based hash.
				if (Intrinsics.areEqual(this.blockId, that.blockId) && Intrinsics.areEqual(this.insets, that.insets)
						&& Double.compare(this.opacity, that.opacity) == 0 && Intrinsics.areEqual(this.position, that.position)
						&& Intrinsics.areEqual(this.keys, that.keys) && Intrinsics.areEqual(this.tapBehavior, that.tapBehavior)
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
		// The hash starts from blockId and multiplies by 31 before adding each later field, so
		// reordering the lines changes the value. int overflow wraps silently.
		int result = this.blockId != null ? this.blockId.hashCode() : 0;
		result = result * 31 + (this.insets != null ? this.insets.hashCode() : 0);
		// The 64-bit pattern is folded into an int by XORing its two halves. For opacity 1.0 this
		// gives 0x3FF00000.
		final long opacityBits = Double.doubleToLongBits(this.opacity);
		result = result * 31 + (int) (opacityBits ^ (opacityBits >>> 32));
		result = result * 31 + (this.position != null ? this.position.hashCode() : 0);
		result = result * 31 + (this.keys != null ? this.keys.hashCode() : 0);
		result = result * 31 + (this.tapBehavior != null ? this.tapBehavior.hashCode() : 0);
		result = result * 31 + (this.background != null ? this.background.hashCode() : 0);
		result = result * 31 + (this.border != null ? this.border.hashCode() : 0);
		result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
		result = result * 31 + (this.conversion != null ? this.conversion.hashCode() : 0);
		result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
		return result * 31 + (this.text != null ? this.text.hashCode() : 0);
	}

	@Override
	public String toString() {
		// The output lists the fields in constructor order and labels blockId as id.
		return "ButtonBlock(id=" + this.blockId + ", insets=" + this.insets + ", opacity=" + this.opacity + ", position=" + this.position + ", keys="
				+ this.keys + ", tapBehavior=" + this.tapBehavior + ", background=" + this.background + ", border=" + this.border + ", name=" + this.name
				+ ", conversion=" + this.conversion + ", tags=" + this.tags + ", text=" + this.text + ")";
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
