/*
 * Holds the settings of one layout block that shows an image poll: the same attributes as other
 * Block types (id, insets, opacity, position, keys, tap behaviour, background, border, name,
 * optional conversion, tags) plus a required ImagePoll. All fields are final and set once. The
 * Block getters return them as they are. equals, hashCode and toString walk every field in
 * constructor order, and the poll is compared and hashed through ImagePoll's own equals and
 * hashCode.
 */
package app.layout.block;

import java.util.List;
import java.util.Map;

public final class ImagePollBlock implements Block {
    public static final Companion Companion = new Companion(null);

    private final String id;

    private final Insets insets;

    private final double opacity;

    private final Position position;

    private final Map<String, String> keys;

    private final Block.TapBehavior tapBehavior;

    private final Background background;

    private final Border border;

    private final String name;

    /**
     * Only this reference field is optional: the constructor does not pass it to kotlin.jvm.internal.Intrinsics.checkNotNullParameter, so
     * it may be null, and hashCode then uses 0 for it.
     */
    private final Conversion conversion;

    private final List<String> tags;

    private final ImagePoll imagePoll;

    /**
     * Unlike ImageBlock, the payload imagePoll is also passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter. Every check runs
     * before any field is assigned.
     */
    public ImagePollBlock(String id, Insets insets, double opacity, Position position, Map<String, String> keys, Block.TapBehavior tapBehavior, Background background, Border border, String name, Conversion conversion, List<String> tags, ImagePoll imagePoll) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keys, "keys");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tapBehavior, "tapBehavior");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(background, "background");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(border, "border");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePoll, "imagePoll");
        this.id = id;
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
        this.imagePoll = imagePoll;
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
        if (this != o) {
            if (o instanceof ImagePollBlock) {
                ImagePollBlock imagePollBlock = (ImagePollBlock) o;
                // The order here is id first and tapBehavior sixth, as in the constructor, which
                // differs from ImageBlock's order. && stops at the first field that differs, and
                // opacity uses Double.compare, so NaN equals NaN.
                if (kotlin.jvm.internal.Intrinsics.areEqual(getId(), imagePollBlock.getId()) && kotlin.jvm.internal.Intrinsics.areEqual(getInsets(), imagePollBlock.getInsets()) && Double.compare(getOpacity(), imagePollBlock.getOpacity()) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(getPosition(), imagePollBlock.getPosition()) && kotlin.jvm.internal.Intrinsics.areEqual(getKeys(), imagePollBlock.getKeys()) && kotlin.jvm.internal.Intrinsics.areEqual(getTapBehavior(), imagePollBlock.getTapBehavior()) && kotlin.jvm.internal.Intrinsics.areEqual(getBackground(), imagePollBlock.getBackground()) && kotlin.jvm.internal.Intrinsics.areEqual(getBorder(), imagePollBlock.getBorder()) && kotlin.jvm.internal.Intrinsics.areEqual(getName(), imagePollBlock.getName()) && kotlin.jvm.internal.Intrinsics.areEqual(getConversion(), imagePollBlock.getConversion()) && kotlin.jvm.internal.Intrinsics.areEqual(getTags(), imagePollBlock.getTags()) && kotlin.jvm.internal.Intrinsics.areEqual(this.imagePoll, imagePollBlock.imagePoll)) {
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
        // Uses the 31-multiplier polynomial in the same field order as equals, adding 0 for null
        // and letting int overflow wrap. The imagePoll hash is added last with no multiply. Keep
        // this order in step with equals when adding fields.
        String id = getId();
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Insets insets = getInsets();
        hashCode = (hashCode + (insets != null ? insets.hashCode() : 0)) * 31;
        // XOR-folds the high 32 bits into the low 32: for opacity 0.5 the bits 0x3FE0000000000000
        // give 0x3FE00000, which is 1071644672.
        long opacityBits = Double.doubleToLongBits(getOpacity());
        hashCode = (hashCode + (int) (opacityBits ^ opacityBits >>> 32)) * 31;
        Position position = getPosition();
        hashCode = (hashCode + (position != null ? position.hashCode() : 0)) * 31;
        Map<String, String> keys = getKeys();
        hashCode = (hashCode + (keys != null ? keys.hashCode() : 0)) * 31;
        Block.TapBehavior tapBehavior = getTapBehavior();
        hashCode = (hashCode + (tapBehavior != null ? tapBehavior.hashCode() : 0)) * 31;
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
        ImagePoll imagePoll = this.imagePoll;
        return hashCode + (imagePoll != null ? imagePoll.hashCode() : 0);
    }

    @Override
    public Conversion getConversion() {
        return conversion;
    }

    /**
     * Not part of Block; only a caller holding an ImagePollBlock reference can reach the poll.
     */
    public final ImagePoll getImagePoll() {
        return this.imagePoll;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so the imagePoll part expands to
        // ImagePoll(question=..., options=...) with the options in the list's own string form.
        return "ImagePollBlock(id=" + getId() + ", insets=" + getInsets() + ", opacity=" + getOpacity() + ", position=" + getPosition() + ", keys=" + getKeys() + ", tapBehavior=" + getTapBehavior() + ", background=" + getBackground() + ", border=" + getBorder() + ", name=" + getName() + ", conversion=" + getConversion() + ", tags=" + getTags() + ", imagePoll=" + this.imagePoll + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
