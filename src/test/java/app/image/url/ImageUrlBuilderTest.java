/*
 * Checks that a Fill background becomes an image URL that asks for a centered crop: the asset's
 * own query is replaced by rect, w and h, and the image configuration records no insets and the
 * device density.
 */
package app.image.url;

import static org.junit.Assert.assertEquals;

import app.layout.block.Asset;
import app.layout.block.Background;
import app.layout.block.ScaleType;
import app.ui.Rect2;
import app.ui.Size;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ImageUrlBuilderTest {

    @Test
    public void fillBackgroundAsksForACenteredCropAtTheDeviceDensity() {
        Asset asset = new Asset(URI.create("https://images.test/hero.png?old=1"), 1000, 800);
        Background background = new Background(asset, ScaleType.Fill, Background.SizeBucket.X2);

        OptimizedImage image = new ImageUrlBuilder().createImage(background, new Size(600, 600), 3.0f);

        URI uri = image.getUri();
        assertEquals("https://images.test/hero.png", uri.getScheme() + "://" + uri.getAuthority() + uri.getPath());
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv[1]);
        }
        // 480 dpi over the 320 dpi bucket: the 600x600 view is 400x400 asset pixels, centered
        assertEquals("300,200,700,600", query.get("rect"));
        // Read as left, top, right, bottom: (1000−400)/2 = 300 and (800−400)/2 = 200, plus 400
        // each way, give 700 and 600; w and h keep the crop at 400.
        assertEquals("400", query.get("w"));
        assertEquals("400", query.get("h"));
        // The asset's old=1 parameter is not carried over.
        assertEquals(3, query.size());
        assertEquals(new Rect2(0, 0, 0, 0), image.getImageConfiguration().getInsets());
        // Density 3.0 × 160 dpi = 480.
        assertEquals(480, image.getImageConfiguration().getDensityDpi());
    }
}
