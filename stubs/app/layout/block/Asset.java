/* Stand-in for the experience SDK's image asset (URI and pixel size), which the checkout does not hold. */
package app.layout.block;

import java.net.URI;

public final class Asset {
    private final URI uri;
    private final int width;
    private final int height;

    public Asset(URI uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public URI getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
