/*
 * Holds one barcode block as an immutable value: the common Block properties plus a Barcode
 * payload. The constructor rejects null for every reference argument except conversion, then
 * stores each argument as given without copying. The getters hand back those same objects, so a
 * map or list passed in stays shared with the caller. equals, hashCode and toString cover all
 * twelve fields in declaration order, so the block behaves as a value in sets and maps as long as
 * the shared collections are not changed.
 */
package app.layout.block;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeBlock implements Block {
	public static final Companion Companion = new Companion();
	private final Block.TapBehavior tapBehavior;
	/**
	 * The field is named blockId but is exposed through getId and filled from the id constructor
	 * parameter.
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
	 * conversion is the only reference that is not null-checked, so it may be null, and equals,
	 * hashCode and toString all tolerate that.
	 */
	private final Conversion conversion;
	private final List<String> tags;
	private final Barcode barcode;

	/**
	 * Parameter order starts with tapBehavior, whereas ButtonBlock takes id first. Many parameters
	 * share types, so callers must follow each constructor's own order.
	 */
	public BarcodeBlock(final Block.TapBehavior tapBehavior, final String id, final Insets insets, final double opacity, final Position position, final Map<String, String> keys, final Background background, final Border border, final String name, final Conversion conversion, final List<String> tags, final Barcode barcode) {
		super();
		// All the checks run before any field is assigned, so a null argument throws and no object
		// is created.
		Intrinsics.checkNotNullParameter(tapBehavior, "tapBehavior");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(insets, "insets");
		Intrinsics.checkNotNullParameter(position, "position");
		Intrinsics.checkNotNullParameter(keys, "keys");
		Intrinsics.checkNotNullParameter(background, "background");
		Intrinsics.checkNotNullParameter(border, "border");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(barcode, "barcode");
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
		this.barcode = barcode;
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

	public final Barcode getBarcode() {
		return this.barcode;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof BarcodeBlock) {
				final BarcodeBlock that = (BarcodeBlock) other;
				// Opacity is compared with Double.compare rather than ==. Two NaN opacities
				// therefore count as equal, and 0.0 differs from -0.0, which agrees with the
				// bit-based hash.
				if (Intrinsics.areEqual(this.tapBehavior, that.tapBehavior) && Intrinsics.areEqual(this.blockId, that.blockId)
						&& Intrinsics.areEqual(this.insets, that.insets) && Double.compare(this.opacity, that.opacity) == 0
						&& Intrinsics.areEqual(this.position, that.position) && Intrinsics.areEqual(this.keys, that.keys)
						&& Intrinsics.areEqual(this.background, that.background) && Intrinsics.areEqual(this.border, that.border)
						&& Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.conversion, that.conversion)
						&& Intrinsics.areEqual(this.tags, that.tags) && Intrinsics.areEqual(this.barcode, that.barcode)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash starts from tapBehavior and multiplies by 31 before adding each later field, so
		// reordering the lines changes every hash value. int overflow wraps silently.
		int result = this.tapBehavior != null ? this.tapBehavior.hashCode() : 0;
		result = result * 31 + (this.blockId != null ? this.blockId.hashCode() : 0);
		result = result * 31 + (this.insets != null ? this.insets.hashCode() : 0);
		// The 64-bit pattern is folded into an int by XORing its two halves. For opacity 1.0 the
		// bits are 0x3FF0000000000000, which gives 0x3FF00000.
		final long opacityBits = Double.doubleToLongBits(this.opacity);
		result = result * 31 + (int) (opacityBits ^ (opacityBits >>> 32));
		result = result * 31 + (this.position != null ? this.position.hashCode() : 0);
		result = result * 31 + (this.keys != null ? this.keys.hashCode() : 0);
		result = result * 31 + (this.background != null ? this.background.hashCode() : 0);
		result = result * 31 + (this.border != null ? this.border.hashCode() : 0);
		result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
		result = result * 31 + (this.conversion != null ? this.conversion.hashCode() : 0);
		result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
		return result * 31 + (this.barcode != null ? this.barcode.hashCode() : 0);
	}

	@Override
	public String toString() {
		// The output labels blockId as id, matching the constructor parameter rather than the
		// field name.
		return "BarcodeBlock(tapBehavior=" + this.tapBehavior + ", id=" + this.blockId + ", insets=" + this.insets + ", opacity=" + this.opacity
				+ ", position=" + this.position + ", keys=" + this.keys + ", background=" + this.background + ", border=" + this.border + ", name="
				+ this.name + ", conversion=" + this.conversion + ", tags=" + this.tags + ", barcode=" + this.barcode + ")";
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
