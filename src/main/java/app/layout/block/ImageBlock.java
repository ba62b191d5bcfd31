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
     * j.j0.d.k_2.f, so either may be null; hashCode then adds 0 for it and toString prints "null".
     */
    private final Conversion conversion;

    private final List<String> tags;

    private final Asset image;

    /**
     * Each required argument is passed to j.j0.d.k_2.f together with its parameter name, in
     * parameter order, before any field is assigned.
     */
    public ImageBlock(Block.TapBehavior tapBehavior, String id, Insets insets, double opacity, Position position, Map<String, String> keys, Background background, Border border, String name, Conversion conversion, List<String> tags, Asset image) {
        j.j0.d.k_2.f(tapBehavior, "tapBehavior");
        j.j0.d.k_2.f(id, "id");
        j.j0.d.k_2.f(insets, "insets");
        j.j0.d.k_2.f(position, "position");
        j.j0.d.k_2.f(keys, "keys");
        j.j0.d.k_2.f(background, "background");
        j.j0.d.k_2.f(border, "border");
        j.j0.d.k_2.f(name, "name");
        j.j0.d.k_2.f(tags, "tags");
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
        // compared pairwise through j.j0.d.k_2.a, and && stops at the first field that differs.
        if (this != o) {
            if (o instanceof ImageBlock) {
                ImageBlock imageBlock = (ImageBlock) o;
                if (j.j0.d.k_2.a(getTapBehavior(), imageBlock.getTapBehavior()) && j.j0.d.k_2.a(getId(), imageBlock.getId()) && j.j0.d.k_2.a(getInsets(), imageBlock.getInsets()) && Double.compare(getOpacity(), imageBlock.getOpacity()) == 0 && j.j0.d.k_2.a(getPosition(), imageBlock.getPosition()) && j.j0.d.k_2.a(getKeys(), imageBlock.getKeys()) && j.j0.d.k_2.a(getBackground(), imageBlock.getBackground()) && j.j0.d.k_2.a(getBorder(), imageBlock.getBorder()) && j.j0.d.k_2.a(getName(), imageBlock.getName()) && j.j0.d.k_2.a(getConversion(), imageBlock.getConversion()) && j.j0.d.k_2.a(getTags(), imageBlock.getTags()) && j.j0.d.k_2.a(this.image, imageBlock.image)) {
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

        public Companion(j.j0.d.g_2 marker) {
            this();
        }
    }
}
