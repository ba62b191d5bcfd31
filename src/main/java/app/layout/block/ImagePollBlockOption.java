/*
 * Describes one answer choice inside an ImagePoll: its id, label text, optional image, background,
 * border, opacity, two integer margins and the colour used for its result fill. Instances are
 * immutable. A changed option comes from copy, or from copy$default, which fills each parameter
 * not supplied from the existing instance according to a bit mask. equals and hashCode cover all
 * nine fields in constructor order.
 */
package app.layout.block;

public final class ImagePollBlockOption {
    public static final Companion Companion = new Companion(null);

    private final String id;

    private final Text text;

    /**
     * The only optional reference: the constructor and copy never pass it to kotlin.jvm.internal.Intrinsics.checkNotNullParameter, and
     * equals and hashCode treat null as a normal value.
     */
    private final Asset image;

    private final Background background;

    private final Border border;

    private final double opacity;

    /**
     * The two margins are compared with == and added straight into the hash, with no null case.
     */
    private final int topMargin;

    private final int leftMargin;

    private final Color2 resultFillColor;

    /**
     * Every reference except the image is passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter before assignment, so
     * resultFillColor is as required as id and text.
     */
    public ImagePollBlockOption(String id, Text text, Asset asset, Background background, Border border, double opacity, int topMargin, int leftMargin, Color2 resultFillColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(background, "background");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(border, "border");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultFillColor, "resultFillColor");
        this.id = id;
        this.text = text;
        this.image = asset;
        this.background = background;
        this.border = border;
        this.opacity = opacity;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.resultFillColor = resultFillColor;
    }

    /**
     * Each set bit of mask replaces the matching argument with this option's current value: 1 id, 2
     * text, 4 image, 8 background, 16 border, 32 opacity, 64 topMargin, 128 leftMargin, 256
     * resultFillColor. For example, mask = 33 (1 | 32) keeps the original id and opacity and takes
     * all the other values from the arguments. The merged values then go through copy, so its
     * checks still run on them.
     */
    public static ImagePollBlockOption copy$default(ImagePollBlockOption imagePollBlockOption, String id, Text text, Asset asset, Background background, Border border, double opacity, int topMargin, int leftMargin, Color2 resultFillColor, int mask, Object unused) {
        if ((mask & 1) != 0) {
            id = imagePollBlockOption.id;
        }
        if ((mask & 2) != 0) {
            text = imagePollBlockOption.text;
        }
        Text mergedText = text;
        if ((mask & 4) != 0) {
            asset = imagePollBlockOption.image;
        }
        Asset mergedAsset = asset;
        if ((mask & 8) != 0) {
            background = imagePollBlockOption.background;
        }
        Background mergedBackground = background;
        if ((mask & 16) != 0) {
            border = imagePollBlockOption.border;
        }
        Border mergedBorder = border;
        if ((mask & 32) != 0) {
            opacity = imagePollBlockOption.opacity;
        }
        double mergedOpacity = opacity;
        if ((mask & 64) != 0) {
            topMargin = imagePollBlockOption.topMargin;
        }
        int mergedTopMargin = topMargin;
        if ((mask & 128) != 0) {
            leftMargin = imagePollBlockOption.leftMargin;
        }
        // The last bit, 256, is resolved inline while the arguments for copy are built.
        return imagePollBlockOption.copy(id, mergedText, mergedAsset, mergedBackground, mergedBorder, mergedOpacity, mergedTopMargin, leftMargin, (mask & 256) != 0 ? imagePollBlockOption.resultFillColor : resultFillColor);
    }

    /**
     * Runs the same kotlin.jvm.internal.Intrinsics.checkNotNullParameter checks as the constructor and returns a new instance; the
     * receiver is left unchanged because all its fields are final.
     */
    public final ImagePollBlockOption copy(String id, Text text, Asset asset, Background background, Border border, double opacity, int topMargin, int leftMargin, Color2 resultFillColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(background, "background");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(border, "border");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultFillColor, "resultFillColor");
        return new ImagePollBlockOption(id, text, asset, background, border, opacity, topMargin, leftMargin, resultFillColor);
    }

    public final Background getBackground() {
        return this.background;
    }

    public final Border getBorder() {
        return this.border;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImagePollBlockOption) {
                ImagePollBlockOption imagePollBlockOption = (ImagePollBlockOption) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, imagePollBlockOption.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, imagePollBlockOption.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.image, imagePollBlockOption.image) && kotlin.jvm.internal.Intrinsics.areEqual(this.background, imagePollBlockOption.background) && kotlin.jvm.internal.Intrinsics.areEqual(this.border, imagePollBlockOption.border) && Double.compare(this.opacity, imagePollBlockOption.opacity) == 0 && this.topMargin == imagePollBlockOption.topMargin && this.leftMargin == imagePollBlockOption.leftMargin && kotlin.jvm.internal.Intrinsics.areEqual(this.resultFillColor, imagePollBlockOption.resultFillColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Asset getImage() {
        return this.image;
    }

    public final int getLeftMargin() {
        return this.leftMargin;
    }

    public final double getOpacity() {
        return this.opacity;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.id != null ? this.id.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.text != null ? this.text.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.image != null ? this.image.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.background != null ? this.background.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.border != null ? this.border.hashCode() : 0)) * 31;
        long opacityBits = Double.doubleToLongBits(this.opacity);
        // After opacity's folded bits, each margin is added and followed by a multiply by 31,
        // keeping the polynomial order id, text, image, background, border, opacity, topMargin,
        // leftMargin, resultFillColor.
        hashCode = (((hashCode + (int) (opacityBits ^ opacityBits >>> 32)) * 31 + this.topMargin) * 31 + this.leftMargin) * 31;
        Color2 color2 = this.resultFillColor;
        return hashCode + (color2 != null ? color2.hashCode() : 0);
    }

    public final Color2 getResultFillColor() {
        return this.resultFillColor;
    }

    public final Text getText() {
        return this.text;
    }

    public final int getTopMargin() {
        return this.topMargin;
    }

    @Override
    public String toString() {
        return "ImagePollBlockOption(id=" + this.id + ", text=" + this.text + ", image=" + this.image + ", background=" + this.background + ", border=" + this.border + ", opacity=" + this.opacity + ", topMargin=" + this.topMargin + ", leftMargin=" + this.leftMargin + ", resultFillColor=" + this.resultFillColor + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
