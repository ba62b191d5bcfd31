/*
 * Defines the read-only contract that every layout block exposes, and the closed set of actions a
 * tap on a block can trigger. Implementations such as the text, button and barcode blocks take
 * these values once in their constructors and return them unchanged from the getters. Tap
 * behaviors that carry no data are shared singletons. Those that carry a screen id or a URI are
 * value classes compared by that single field.
 */
package app.layout.block;

import java.net.URI;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface Block {
	Defaults DEFAULTS = Defaults.INSTANCE;

	Position getPosition();

	double getOpacity();

	Map<String, String> getKeys();

	Background getBackground();

	TapBehavior getTapBehavior();

	List<String> getTags();

	Insets getInsets();

	String getId();

	String getName();

	Border getBorder();

	Conversion getConversion();

	final class Defaults {
		static final Defaults INSTANCE = new Defaults();

		private Defaults() {
		}
	}

	/**
	 * Because the constructor is private, only the nested classes can extend TapBehavior. A switch
	 * over Back, NoAction, GoToScreen, OpenUri and PresentWebsite therefore covers every case.
	 */
	abstract class TapBehavior {
		public static final Companion Companion = new Companion();

		private TapBehavior() {
		}

		/**
		 * Back and NoAction hold no data and do not override equals, so each compares by identity
		 * against its INSTANCE.
		 */
		public static final class Back extends TapBehavior {
			public static final Back INSTANCE = new Back();

			private Back() {
				super();
			}
		}

		public static final class NoAction extends TapBehavior {
			public static final NoAction INSTANCE = new NoAction();

			private NoAction() {
				super();
			}
		}

		public static final class GoToScreen extends TapBehavior {
			private final String screenId;

			/**
			 * checkNotNullParameter throws before the assignment, so a constructed GoToScreen
			 * never holds a null screenId.
			 */
			public GoToScreen(final String screenId) {
				super();
				Intrinsics.checkNotNullParameter(screenId, "screenId");
				this.screenId = screenId;
			}

			public final String getScreenId() {
				return this.screenId;
			}

			@Override
			public boolean equals(final Object other) {
				// Two GoToScreen values are equal when their screen ids are equal strings, so two
				// separately built instances for "home" match.
				if (this != other) {
					if (other instanceof GoToScreen) {
						final GoToScreen that = (GoToScreen) other;
						if (Intrinsics.areEqual(this.screenId, that.screenId)) {
							return true;
						}
					}
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				// The null branch cannot run because the constructor rejects null, so the result
				// is just screenId.hashCode(), which is consistent with equals.
				return this.screenId != null ? this.screenId.hashCode() : 0;
			}

			@Override
			public String toString() {
				return "GoToScreen(screenId=" + this.screenId + ")";
			}
		}

		/**
		 * OpenUri and PresentWebsite both wrap a URI but are distinct types, so equal URIs held by
		 * the two classes still compare unequal.
		 */
		public static final class OpenUri extends TapBehavior {
			private final URI uri;

			public OpenUri(final URI uri) {
				super();
				Intrinsics.checkNotNullParameter(uri, "uri");
				this.uri = uri;
			}

			public final URI getUri() {
				return this.uri;
			}

			@Override
			public boolean equals(final Object other) {
				if (this != other) {
					// The instanceof test alone decides the type, which is safe here because these
					// classes are final and cannot be subclassed.
					if (other instanceof OpenUri) {
						final OpenUri that = (OpenUri) other;
						if (Intrinsics.areEqual(this.uri, that.uri)) {
							return true;
						}
					}
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return this.uri != null ? this.uri.hashCode() : 0;
			}

			@Override
			public String toString() {
				return "OpenUri(uri=" + this.uri + ")";
			}
		}

		public static final class PresentWebsite extends TapBehavior {
			private final URI url;

			public PresentWebsite(final URI url) {
				super();
				Intrinsics.checkNotNullParameter(url, "url");
				this.url = url;
			}

			public final URI getUrl() {
				return this.url;
			}

			@Override
			public boolean equals(final Object other) {
				if (this != other) {
					if (other instanceof PresentWebsite) {
						final PresentWebsite that = (PresentWebsite) other;
						if (Intrinsics.areEqual(this.url, that.url)) {
							return true;
						}
					}
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return this.url != null ? this.url.hashCode() : 0;
			}

			@Override
			public String toString() {
				return "PresentWebsite(url=" + this.url + ")";
			}
		}

		public static final class Companion {
			private Companion() {
			}
		}
	}
}
