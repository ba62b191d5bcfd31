/*
 * Turns a background's image asset, the target view size in pixels and the display density into an
 * OptimizedImage: a URI whose query asks for a sized or cropped copy, plus an ImageConfiguration
 * holding padding, tile mode and density for drawing. createImage picks the sizing path by
 * useNewSizing. Both paths compare the device's dots per inch with the background's size bucket,
 * then branch on the scale type. appendParams rebuilds a URI with a query made only from the given
 * map. getScaledUri and getMinFitUri build the same kinds of query straight from an Asset.
 */
package app.image.url;

import android.graphics.Shader;

import app.layout.block.Asset;
import app.layout.block.Background;
import app.layout.block.ScaleType;
import app.logging.Logger2;
import app.core.kit.ui.DensityUtils;
import app.ui.ImageConfiguration;
import app.ui.Rect2;
import app.ui.Size;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ImageUrlBuilder {
	/**
	 * createImage reads this flag to choose between the two sizing paths.
	 */
	private final boolean useNewSizing = true;

	/**
	 * Multiplies the density scale by 160 and rounds: 1.5 gives 240, 2.0 gives 320, 3.0 gives 480.
	 */
	private final int toDensityPixels(float density) {
		return MathKt.roundToInt(((float) 160) * density);
	}

	private final OptimizedImage createOptimized(Background background, Size targetViewPixelSize, float density) {
		try {
			Asset image = background.getImage();
			if (image == null) {
				return null;
			}
			URI uri = image.getUri();
			int densityBucket = getDensityBucket(background);
			int densityPx = toDensityPixels(density);
			// This is the ratio of the device's dpi to the bucket's dpi. With a device at 480 and
			// a bucket of 320 it is 1.5, so a 400x300 asset counts as 600x450 on screen.
			float densityScale = ((float) densityPx) / densityBucket;
			Size scaledImageSize = new Size(image.getWidth(), image.getHeight()).times(densityScale);
			Pair<HashMap<String, String>, ImageConfiguration> to;
			Size margin;
			Size size;
			switch (SwitchMaps.SCALE_TYPE[background.getScaleType().ordinal()]) {
				case 1:
					// This branch crops. size is the view measured in asset pixels, and the rect
					// centers it in the image. Example: a 600x600 view with densityScale 1.5 gives 400x400,
					// so a 1000x800 asset is cropped to 300,200,700,600. Offsets are floored at 0,
					// so an axis where the image is smaller is not cropped.
					size = targetViewPixelSize.div(densityScale);
					// This padding centers the scaled image when it is smaller than the view.
					// Negative values, where the image is larger, become 0 in the configuration
					// below.
					margin = targetViewPixelSize.minus(scaledImageSize).div(2.0F);
					int cropLeft = Math.max(0, (image.getWidth() - size.getWidth()) / 2);
					int cropTop = Math.max(0, (image.getHeight() - size.getHeight()) / 2);
					Rect2 cropRect = new Rect2(cropLeft, cropTop, image.getWidth() - cropLeft, image.getHeight() - cropTop);
					// Never request more pixels than the cropped area holds
					if (densityScale > 1) {
						densityScale = 1.0F;
					}
					HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("rect", cropRect.getLeft() + "," + cropRect.getTop() + "," + cropRect.getRight() + "," + cropRect.getBottom()), new Pair<>("w", String.valueOf(Math.min(image.getWidth(), (int) ((cropRect.getRight() - cropRect.getLeft()) * densityScale)))), new Pair<>("h", String.valueOf(Math.min(image.getHeight(), (int) ((cropRect.getBottom() - cropRect.getTop()) * densityScale)))));
					ImageConfiguration imageConfiguration = new ImageConfiguration(new Rect2(Math.max(margin.getWidth(), 0), Math.max(margin.getHeight(), 0), Math.max(margin.getWidth(), 0), Math.max(margin.getHeight(), 0)), null, toDensityPixels(density));
					to = new Pair<>(params, imageConfiguration);
					break;
				case 2:
					// Requests exactly the view size with fit=min, with no padding.
					to = new Pair<>(MapsKt.hashMapOf(new Pair<>("w", String.valueOf(targetViewPixelSize.getWidth())), new Pair<>("h", String.valueOf(targetViewPixelSize.getHeight())), new Pair<>("fit", "min")), new ImageConfiguration(new Rect2(0, 0, 0, 0), null, toDensityPixels(density)));
					break;
				case 3:
					size = new Size(targetViewPixelSize.getWidth(), targetViewPixelSize.getHeight());
					// Scales the on-screen size by the smaller axis ratio so the image fits inside
					// the view, then splits the leftover space evenly. Example: a 600x600 view and
					// a 600x450 image give min(1.0, 1.33) = 1, so margins are 0 across and 75 top
					// and bottom.
					Size fittedSize = scaledImageSize.times(Math.min(((float) size.getWidth()) / scaledImageSize.getWidth(), ((float) size.getHeight()) / scaledImageSize.getHeight()));
					margin = size.divideBy(2).minus(fittedSize.divideBy(2));
					to = new Pair<>(MapsKt.hashMapOf(new Pair<>("w", String.valueOf(size.getWidth())), new Pair<>("h", String.valueOf(size.getHeight())), new Pair<>("fit", "max")), new ImageConfiguration(new Rect2(margin.getWidth(), margin.getHeight(), margin.getWidth(), margin.getHeight()), null, toDensityPixels(density)));
					break;
				case 4:
					// Requests the view size with fit=scale, but never more than the asset's own
					// width or height, and adds no padding.
					size = new Size(Math.min(image.getWidth(), targetViewPixelSize.getWidth()), Math.min(image.getHeight(), targetViewPixelSize.getHeight()));
					to = new Pair<>(MapsKt.hashMapOf(new Pair<>("w", String.valueOf(size.getWidth())), new Pair<>("h", String.valueOf(size.getHeight())), new Pair<>("fit", "scale")), new ImageConfiguration(new Rect2(0, 0, 0, 0), null, toDensityPixels(density)));
					break;
				case 5:
					// tileScale is the inverse of densityScale. Example: a bucket of 480 on a 320 device
					// gives 1.5, so a 400x300 tile is requested at 266x200 and configured at the
					// device density.
					float tileScale = ((float) densityBucket) / ((float) toDensityPixels(density));
					HashMap<String, String> tileParams;
					// When the device is denser than the bucket, no size is requested and the
					// configuration uses the bucket density.
					if (tileScale < ((float) 1)) {
						tileParams = new HashMap<>();
					} else {
						tileParams = MapsKt.hashMapOf(new Pair<>("w", String.valueOf((int) (image.getWidth() / tileScale))), new Pair<>("h", String.valueOf((int) (image.getHeight() / tileScale))));
					}
					ImageConfiguration tileConfiguration = new ImageConfiguration(new Rect2(0, 0, 0, 0), Shader.TileMode.REPEAT, !(tileScale < ((float) 1)) ? toDensityPixels(density) : densityBucket);
					to = new Pair<>(tileParams, tileConfiguration);
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			HashMap<String, String> map = to.getFirst();
			ImageConfiguration imageConfiguration = to.getSecond();
			// Any query already on the asset URI is replaced by the one built from map.
			return new OptimizedImage(new URI(appendParams(uri, map).toString()), imageConfiguration);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Maps the background's size bucket to 160, 320 or 480 dpi. An unmapped bucket throws
	 * NoWhenBranchMatchedException.
	 */
	private final int getDensityBucket(Background background) {
		int densityBucket;
		switch (SwitchMaps.SIZEBUCKET[background.getSizeBucket().ordinal()]) {
			case 1:
				densityBucket = 160;
				break;
			case 2:
				densityBucket = 320;
				break;
			case 3:
				densityBucket = 480;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return densityBucket;
	}

	/**
	 * Returns the asset URI unchanged and expresses all sizing only through padding offsets, tile
	 * mode and density in the configuration. Returns null when there is no image.
	 */
	private final OptimizedImage createLegacyImage(Background background, Size targetViewPixelSize, float density) {
		float f;
		int densityBucket = getDensityBucket(background);
		Asset image = background.getImage();
		Shader.TileMode mode = null;
		if (image == null) {
			return null;
		}
		URI uri = image.getUri();
		// This is the same device-to-bucket ratio as in createOptimized, and the scaled dimensions
		// below are truncated to ints.
		float densityPixels = ((float) toDensityPixels(density)) / ((float) densityBucket);
		int scaledWidth = (int) (image.getWidth() * densityPixels);
		int scaledHeight = (int) (densityPixels * image.getHeight());
		Rect2 padding;
		switch (SwitchMaps.SCALE_TYPE_B[background.getScaleType().ordinal()]) {
			case 1:
				// Centers the image at its scaled size. The offsets become negative when the image
				// exceeds the view.
				int top = (targetViewPixelSize.getHeight() / 2) - (scaledHeight / 2);
				int left = (targetViewPixelSize.getWidth() / 2) - (scaledWidth / 2);
				padding = new Rect2(left, top, left, top);
				break;
			case 2:
			case 3:
				padding = new Rect2(0, 0, 0, 0);
				break;
			case 4:
				// The smaller axis ratio fits the whole image inside the view, and the offsets
				// center the fitted image.
				float min = Math.min(((float) targetViewPixelSize.getWidth()) / ((float) scaledWidth), ((float) targetViewPixelSize.getHeight()) / ((float) scaledHeight));
				f = min * ((float) scaledHeight);
				int fitLeft = (int) (((float) (targetViewPixelSize.getWidth() / 2)) - ((float) scaledWidth) * min / 2);
				int fitTop = (int) (((float) (targetViewPixelSize.getHeight() / 2)) - (f / 2));
				Logger2.of(this).log("fitScaleFactor: " + min + " fitScaledImageWidthPx: " + (((float) scaledWidth) * min) + " fitScaledImageHeightPx: " + f);
				padding = new Rect2(fitLeft, fitTop, fitLeft, fitTop);
				break;
			case 5:
				// The larger axis ratio fills the view. Example: a 600x600 view and a 600x450
				// image give 1.33, so the image is 800x600 with offsets -100 across and 0 down.
				f = Math.max(((float) targetViewPixelSize.getWidth()) / ((float) scaledWidth), ((float) targetViewPixelSize.getHeight()) / ((float) scaledHeight));
				float fillHeight = f * ((float) scaledHeight);
				int fillLeft = (int) (((float) (targetViewPixelSize.getWidth() / 2)) - ((float) scaledWidth) * f / 2);
				int fillTop = (int) (((float) (targetViewPixelSize.getHeight() / 2)) - (fillHeight / 2));
				Logger2.of(this).log("fitScaleFactor: " + f + " fitScaledImageWidthPx: " + (((float) scaledWidth) * f) + " fitScaledImageHeightPx: " + fillHeight);
				padding = new Rect2(fillLeft, fillTop, fillLeft, fillTop);
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		// This second mapping only decides the tile mode: REPEAT for one scale type and null for
		// the rest.
		switch (SwitchMaps.SCALE_TYPE_B2[background.getScaleType().ordinal()]) {
			case 1:
				mode = Shader.TileMode.REPEAT;
				break;
			default:
				mode = null;
				break;
		}
		// Tile backgrounds are configured at the bucket density and all others at the device
		// density.
		ImageConfiguration imageConfiguration = new ImageConfiguration(padding, mode, background.getScaleType() != ScaleType.Tile ? toDensityPixels(density) : densityBucket);
		return new OptimizedImage(uri, imageConfiguration);
	}

	/**
	 * Joins the entries as key=value pairs separated by &, in the map's iteration order. Scheme,
	 * authority, path and fragment are kept, and the URI's existing query is dropped.
	 */
	private final URI appendParams(URI uri, Map<String, String> map) {
		try {
			Collection<String> collection = new ArrayList<>(map.size());
			for (Map.Entry<String, String> entry : map.entrySet()) {
				collection.add(entry.getKey() + "=" + entry.getValue());
			}
			return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), CollectionsKt.joinToString(collection, "&", "", "", -1, "...", null), uri.getFragment());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns null when the background has no image asset.
	 */
	public final OptimizedImage createImage(Background background, Size targetViewPixelSize, float density) {
		return this.useNewSizing ? createOptimized(background, targetViewPixelSize, density) : createLegacyImage(background, targetViewPixelSize, density);
	}

	public final URI getScaledUri(Asset image, int unscalledSize, Size targetViewPixelSize, float density) {
		Size imageSize = new Size(image.getWidth(), image.getHeight());
		// The inset is converted to pixels and subtracted once from each view axis, then each axis
		// is clamped to the asset's size. Example: a 1000x800 asset, a 1080x600 view and a 48 px
		// inset give w=1000 and h=552.
		int scaledSize = DensityUtils.dpToPx(unscalledSize, density);
		Size displayablePixelSize = new Size(targetViewPixelSize.getWidth() - scaledSize, targetViewPixelSize.getHeight() - scaledSize);
		int width = Math.min(imageSize.getWidth(), displayablePixelSize.getWidth());
		int height = Math.min(imageSize.getHeight(), displayablePixelSize.getHeight());
		Size size = new Size(width, height);
		return appendParams(image.getUri(), MapsKt.mapOf(new Pair<>("w", String.valueOf(size.getWidth())), new Pair<>("h", String.valueOf(size.getHeight())), new Pair<>("fit", "scale")));
	}

	/**
	 * Uses the same parameters as the fit=min branch of createOptimized but carries no padding or
	 * density.
	 */
	public final URI getMinFitUri(Asset image, Size targetViewPixelSize) {
		return appendParams(image.getUri(), MapsKt.mapOf(new Pair<>("w", String.valueOf(targetViewPixelSize.getWidth())), new Pair<>("h", String.valueOf(targetViewPixelSize.getHeight())), new Pair<>("fit", "min")));
	}

	// Rethrows checked exceptions such as URISyntaxException without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
