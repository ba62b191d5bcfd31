/*
 * Represents horizontal alignment. Each constant carries a fixed wire string and converts to an
 * integer gravity flag through convertToGravity.
 */
package app.layout.block;

import kotlin.NoWhenBranchMatchedException;

public enum Alignment {
	Center("CENTER"),
	Left("LEFT"),
	Right("RIGHT");

	public static final Companion Companion = new Companion();
	private final String wireFormat;

	private Alignment(String wireFormat) {
		this.wireFormat = wireFormat;
	}

	public final String getWireFormat() {
		return this.wireFormat;
	}

	// Maps to Android Gravity values: CENTER_HORIZONTAL, START and END.
	public final int convertToGravity() {
		// Center keeps this starting value of 1, while Left and Right overwrite it. The default
		// branch cannot be reached with the three constants and only keeps the switch total.
		int gravity = 1;
		switch (this) {
			case Center:
				break;
			case Left:
				gravity = 8388611;
				break;
			case Right:
				gravity = 8388613;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		return gravity;
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
