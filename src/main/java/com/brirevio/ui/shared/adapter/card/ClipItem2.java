/*
 * A list item for one clip that keeps its own copy of every constructor value and overrides the
 * BaseClipItem getters to return those copies, so the base class's binding and click code reads
 * them. There are two entry points: the full constructor, and one that builds the item from a
 * Clip. The Clip constructor turns a missing description, duration or image URL into an empty
 * string and uses the default background colour. Each entry point has a companion taking a
 * defaultsMask, which swaps in a default formatter, drawable loader and image loader, or a null
 * card, for the arguments whose bits are set.
 */
package com.brirevio.ui.shared.adapter.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.clip.Clip;
import com.brirevio.util.DrawableLoader;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.HtmlFormatter;
import com.brirevio.util.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ClipItem2 extends BaseClipItem {
    /**
     * These fields shadow BaseClipItem's private fields; the getters below return these copies, so
     * they must be set from the same arguments as the base, as the constructor does.
     */
    private final int clipId;
    private final String publishedDate;
    private final String durationSeconds;
    private final ImageLoader imageAsset;
    private final int backgroundRes;
    private final Function0<Unit> primaryAction;
    private final Function0<Unit> secondaryAction;
    private final Function0<Unit> tertiaryAction;
    private final DrawableLoader contextCompat;
    private final GlideImageLoader2 imageLoader;
    @Nullable
    private Card card;

    public ClipItem2(int clipId, @NonNull String title, @NonNull String subTitle, @NonNull String publishedDate, @NonNull String durationSeconds,
                     @NonNull ImageLoader imageAsset, int backgroundRes,
                     Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
                     @NonNull HtmlFormatter htmlWrapper, @NonNull DrawableLoader contextCompatWrapper,
                     @NonNull GlideImageLoader2 imageLoader,
                     @Nullable Card card
    ) {
        // The base receives identical values, so the base fields and this class's copies start out
        // equal whichever of them a method reads.
        super(clipId, title, subTitle, publishedDate, durationSeconds, imageAsset, backgroundRes, primaryAction, secondaryAction, tertiaryAction, htmlWrapper, contextCompatWrapper, imageLoader, card);
        this.clipId = clipId;
        this.publishedDate = publishedDate;
        this.durationSeconds = durationSeconds;
        this.imageAsset = imageAsset;
        this.backgroundRes = backgroundRes;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.contextCompat = contextCompatWrapper;
        this.imageLoader = imageLoader;
        this.card = card;
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public ClipItem2(int clipId, String title, String subTitle, String publishedDate, String durationSeconds,
                     ImageLoader imageAsset, int backgroundRes,
                     Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
                     HtmlFormatter htmlWrapper, DrawableLoader contextCompatWrapper,
                     GlideImageLoader2 imageLoader, Card card,
                     int defaultsMask, DefaultConstructorMarker marker
    ) {
        // Bits 0x400, 0x800 and 0x1000 belong to the eleventh, twelfth and thirteenth parameters;
        // when a bit is set the passed value is discarded, so callers may pass null there, while
        // every other argument is forwarded unchanged.
        this(clipId, title, subTitle, publishedDate, durationSeconds, imageAsset, backgroundRes,
                primaryAction, secondaryAction, tertiaryAction,
                (defaultsMask & 0x400) != 0 ? new HtmlFormatter() : htmlWrapper,
                (defaultsMask & 0x800) != 0 ? new DrawableLoader() : contextCompatWrapper,
                (defaultsMask & 0x1000) != 0 ? GlideImageLoader2.INSTANCE : imageLoader,
                card);
    }

    /**
     * Each override below returns this class's copy rather than the base field;
     * DownloadableClipItem overrides most of them again, and its versions then win.
     */
    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public DrawableLoader getContextCompat() {
        return contextCompat;
    }

    @Override
    public String getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public ImageLoader getImageAsset() {
        return imageAsset;
    }

    @Override
    public int getClipId() {
        return clipId;
    }

    @Override
    public GlideImageLoader2 getImageLoader() {
        return imageLoader;
    }

    @Override
    public Function0<Unit> getTertiaryAction() {
        return tertiaryAction;
    }

    @Override
    public Function0<Unit> getSecondaryAction2() {
        return secondaryAction;
    }

    @Override
    public Function0<Unit> getPrimaryAction() {
        return primaryAction;
    }

    @Override
    public String getPublishedDate() {
        return publishedDate;
    }

    @Override
    public Card getCard() {
        return card;
    }

    public ClipItem2(Clip clip, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, @Nullable Card card) {
        // Mask 7168 is 0x400 | 0x800 | 0x1000, so the three null helper arguments become a new
        // HtmlFormatter, a new DrawableLoader and GlideImageLoader2.INSTANCE; a null description
        // or duration becomes "" before reaching the base.
        this(
                clip.getId(),
                clip.getTitle(),
                clip.getDescription() == null ? "" : clip.getDescription(),
                String.valueOf(clip.getPublishedDate()),
                clip.getDurationSeconds() == null ? "" : clip.getDurationSeconds(),
                new GlideImageLoader(clip.getImageUrl() != null ? clip.getImageUrl() : "", 0, 2, null),
                R.color.defaultBackground,
                primaryAction, secondaryAction, tertiaryAction, null, null, null, card, 7168, null
        );
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public ClipItem2(Clip clip, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
                     Card card, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0x10, the position of the card parameter, is honoured; when it is set the card
        // becomes null, and the other arguments always pass through.
        this(clip, primaryAction, secondaryAction, tertiaryAction, (defaultsMask & 0x10) != 0 ? null : card);
    }
}
