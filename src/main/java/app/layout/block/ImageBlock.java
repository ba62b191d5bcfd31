/*
 * Holds the settings of one layout block that shows an image: tap behaviour, id, insets, opacity,
 * position, string keys, background, border, name, an optional conversion, tags and an optional
 * image Asset. Every field is final and set once by the constructor. The Block getters return
 * these fields as they are. equals, hashCode and toString each walk all twelve fields in
 * constructor order, so two instances with matching values behave as one key in hash-based
 * collections.
 */
package app.layout.block;

import java.util.List;
import java.util.Map;

public final class ImageBlock implements Block {
    /**
     * The shared Companion instance has no state or methods; it is built through the public
     * constructor with a null marker argument.
     */
    public static final Companion Companion = new Companion(null);

    private final Block.TapBehavior tapBehavior;

    private final String id;

    private final Insets insets;

    /**
     * Compared with Double.compare and hashed from its raw bits, so two NaN opacities count as
     * equal, while 0.0 and -0.0 count as different.
     */
    private final double opacity;

    private final Position position;

    private final Map<String, String> keys;

    private final Background background;

    private final Border border;

    private final String name;

    /**
     * conversion and image are the only reference fields the constructor does not pass to
     * kotlin.jvm.internal.Intrinsics.checkNotNullParameter, so either may be null; hashCode then adds 0 for it and toString prints "null".
     */
    private final Conversion conversion;

    private final List<String> tags;

    private final Asset image;

    /**
     * Each required argument is passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter together with its parameter name, in
     * parameter order, before any field is assigned.
     */
    public ImageBlock(Block.TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, Map<String, String> keys, Background background, Border border, String name, Conversion conversion, List<String> tags, Asset image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tapBehavior, "tapBehavior");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keys, "keys");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(background, "background");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(border, "border");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        this.tapBehavior = tapBehavior;
        this.id = id;
        this.insets = insets;
        this.opacity = opacity;
        this.position = position;
        this.keys = keys;
        this.background = background;
        this.border = border;
        this.name = name;
        this.conversion = conversion;
        this.tags = tags;
        this.image = image;
    }

    @Override
    public Position getPosition() {
        return position;
    }

    @Override
    public double getOpacity() {
        return opacity;
    }

    @Override
    public Map<String, String> getKeys() {
        return keys;
    }

    @Override
    public Background getBackground() {
        return background;
    }

    @Override
    public Block.TapBehavior getTapBehavior() {
        return tapBehavior;
    }

    @Override
    public boolean equals(Object o) {
        // A reference to itself returns true at once. Otherwise the other object must be an
        // ImageBlock, and because the class is final no subclass can match. Fields are then
        // compared pairwise through kotlin.jvm.internal.Intrinsics.areEqual, and && stops at the first field that differs.
        if (this != o) {
            if (o instanceof ImageBlock) {
                ImageBlock imageBlock = (ImageBlock) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(getTapBehavior(), imageBlock.getTapBehavior()) && kotlin.jvm.internal.Intrinsics.areEqual(getId(), imageBlock.getId()) && kotlin.jvm.internal.Intrinsics.areEqual(getInsets(), imageBlock.getInsets()) && Double.compare(getOpacity(), imageBlock.getOpacity()) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(getPosition(), imageBlock.getPosition()) && kotlin.jvm.internal.Intrinsics.areEqual(getKeys(), imageBlock.getKeys()) && kotlin.jvm.internal.Intrinsics.areEqual(getBackground(), imageBlock.getBackground()) && kotlin.jvm.internal.Intrinsics.areEqual(getBorder(), imageBlock.getBorder()) && kotlin.jvm.internal.Intrinsics.areEqual(getName(), imageBlock.getName()) && kotlin.jvm.internal.Intrinsics.areEqual(getConversion(), imageBlock.getConversion()) && kotlin.jvm.internal.Intrinsics.areEqual(getTags(), imageBlock.getTags()) && kotlin.jvm.internal.Intrinsics.areEqual(this.image, imageBlock.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public Insets getInsets() {
        return insets;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Border getBorder() {
        return border;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier polynomial: each step adds one field's hash (0 for null) and
        // multiplies by 31, and image is added last with no multiply; int overflow wraps around. A
        // field added to equals must be added here too, or equal blocks could hash differently.
        Block.TapBehavior tapBehavior = getTapBehavior();
        int hashCode = (tapBehavior != null ? tapBehavior.hashCode() : 0) * 31;
        String id = getId();
        hashCode = (hashCode + (id != null ? id.hashCode() : 0)) * 31;
        Insets insets = getInsets();
        hashCode = (hashCode + (insets != null ? insets.hashCode() : 0)) * 31;
        // Folds the 64-bit pattern into 32 bits by XOR-ing the high half into the low half: for
        // opacity 1.0 the bits 0x3FF0000000000000 become 0x3FF00000, which is 1072693248.
        long opacityBits = Double.doubleToLongBits(getOpacity());
        hashCode = (hashCode + (int) (opacityBits ^ opacityBits >>> 32)) * 31;
        Position position = getPosition();
        hashCode = (hashCode + (position != null ? position.hashCode() : 0)) * 31;
        Map<String, String> keys = getKeys();
        hashCode = (hashCode + (keys != null ? keys.hashCode() : 0)) * 31;
        Background background = getBackground();
        hashCode = (hashCode + (background != null ? background.hashCode() : 0)) * 31;
        Border border = getBorder();
        hashCode = (hashCode + (border != null ? border.hashCode() : 0)) * 31;
        String name = getName();
        hashCode = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        Conversion conversion = getConversion();
        hashCode = (hashCode + (conversion != null ? conversion.hashCode() : 0)) * 31;
        List<String> tags = getTags();
        hashCode = (hashCode + (tags != null ? tags.hashCode() : 0)) * 31;
        Asset asset = this.image;
        return hashCode + (asset != null ? asset.hashCode() : 0);
    }

    @Override
    public Conversion getConversion() {
        return conversion;
    }

    public final Asset getImage() {
        return this.image;
    }

    @Override
    public String toString() {
        return "ImageBlock(tapBehavior=" + getTapBehavior() + ", id=" + getId() + ", insets=" + getInsets() + ", opacity=" + getOpacity() + ", position=" + getPosition() + ", keys=" + getKeys() + ", background=" + getBackground() + ", border=" + getBorder() + ", name=" + getName() + ", conversion=" + getConversion() + ", tags=" + getTags() + ", image=" + this.image + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
