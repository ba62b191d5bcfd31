/*
 * Clip list item that passes its values to BaseClipItem and also keeps them in its own fields,
 * which the overridden getters return. A second constructor builds the item from a Clip, fills the
 * image loader from the clip's image URL, fixes the background resource, and lets the three helper
 * objects take defaults. Card, module type and position metadata are carried too, several of them
 * under field names that differ from the getters returning them.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.clip.Clip;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.DrawableLoader;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.HtmlFormatter;
import com.brirevio.util.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @property id             int value representing a clip id
 * @property title          string for displaying a title
 * @property subTitle       string for displaying a subtitle
 * @property publishedDate  string value representing published date of clip
 * @property durationSeconds      string value representing duration of clip
 * @property primaryAction   call back to be triggered.
 * @property secondaryAction  call back to be triggered.
 * @property tertiaryAction   call back to be triggered.
 * @property backgroundRes   color resource for setting background
 * @property glideAsset      image to be displayed
 */
public class ClipItem extends BaseClipItem {
    private final int id;
    private final String publishedDate;
    private final String durationSeconds;
    private final ImageLoader glideAsset;
    private final int backgroundRes;
    private final Function0<Unit> primaryAction;
    private final Function0<Unit> secondaryAction;
    private final Function0<Unit> tertiaryAction;
    private final DrawableLoader contextCompat;
    private final GlideImageLoader2 imageLoader;
    private Card card;
    private Integer playCount;
    private ModuleLayout imageSource;
    private String title2;
    private Integer badgeCount;
    private Integer subtitleColor;
    private Integer totalItems;

    public ClipItem(int id, String title, String subTitle, String publishedDate, String durationSeconds, ImageLoader glideAsset, int backgroundRes, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, HtmlFormatter htmlWrapper, DrawableLoader contextCompatWrapper, GlideImageLoader2 imageLoader, Card card, Integer playCount, ModuleLayout imageSource, String title2, Integer badgeCount, Integer subtitleColor, Integer totalItems) {
        // The base constructor and these fields receive the same arguments; every overridden
        // getter below returns the field set here.
        super(id, title, subTitle, publishedDate, durationSeconds, glideAsset, backgroundRes, primaryAction, secondaryAction, tertiaryAction, htmlWrapper, contextCompatWrapper, imageLoader, card);
        this.id = id;
        this.publishedDate = publishedDate;
        this.durationSeconds = durationSeconds;
        this.glideAsset = glideAsset;
        this.backgroundRes = backgroundRes;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.contextCompat = contextCompatWrapper;
        this.imageLoader = imageLoader;
        this.card = card;
        this.playCount = playCount;
        this.imageSource = imageSource;
        this.title2 = title2;
        this.badgeCount = badgeCount;
        this.subtitleColor = subtitleColor;
        this.totalItems = totalItems;
    }

    /**
     * Bits 1024, 0x800 and 0x1000 of mask substitute a new HtmlFormatter, a new DrawableLoader and
     * GlideImageLoader2.INSTANCE for htmlWrapper, contextCompatWrapper and imageLoader. All other
     * arguments pass through unchanged.
     */
    public /* synthetic */ ClipItem(int id, String title, String subTitle, String publishedDate, String durationSeconds, ImageLoader glideAsset, int backgroundRes, Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, HtmlFormatter htmlWrapper, DrawableLoader contextCompatWrapper, GlideImageLoader2 imageLoader, Card card, Integer playCount, ModuleLayout imageSource, String title2, Integer badgeCount, Integer subtitleColor, Integer totalItems, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(id, title, subTitle, publishedDate, durationSeconds, glideAsset, backgroundRes, primaryAction, secondaryAction, tertiaryAction, (mask & 1024) != 0 ? new HtmlFormatter() : htmlWrapper, (mask & 0x800) != 0 ? new DrawableLoader() : contextCompatWrapper, (mask & 0x1000) != 0 ? GlideImageLoader2.INSTANCE : imageLoader, card, playCount, imageSource, title2, badgeCount, subtitleColor, totalItems);
    }

    // Builds the item from a clip, using empty strings for missing values.
    public ClipItem(Clip clip, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, Card card, Integer playCount, ModuleLayout imageSource, String title2, Integer badgeCount, Integer subtitleColor, Integer totalItems) {
        // Mask 7168 is 1024 + 2048 + 4096, so all three helpers take their defaults and the nulls
        // given for them here are never used. The title is passed as returned, without orEmpty.
        // The published date is converted with String.valueOf, and the background is always
        // R.color.defaultBackground.
        this(clip.getId(), clip.getTitle(), orEmpty(clip.getDescription()), String.valueOf(clip.getPublishedDate()), orEmpty(clip.getDurationSeconds()), new GlideImageLoader(orEmpty(clip.getImageUrl()), 0, 2, null), R.color.defaultBackground, primaryAction, secondaryAction, tertiaryAction, null, null, null, card, playCount, imageSource, title2, badgeCount, subtitleColor, totalItems, 7168, null);
    }

    /**
     * Bits 0x10 through 0x400 of mask replace card, playCount, imageSource, title2, badgeCount,
     * subtitleColor and totalItems with null, in that order. The clip and the three actions always
     * pass through. Example: mask 0x30 drops card and playCount.
     */
    public /* synthetic */ ClipItem(Clip clip, Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, Card card, Integer playCount, ModuleLayout imageSource, String title2, Integer badgeCount, Integer subtitleColor, Integer totalItems, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(clip, primaryAction, secondaryAction, tertiaryAction, (mask & 0x10) != 0 ? null : card, (mask & 0x20) != 0 ? null : playCount, (mask & 0x40) != 0 ? null : imageSource, (mask & 0x80) != 0 ? null : title2, (mask & 0x100) != 0 ? null : badgeCount, (mask & 0x200) != 0 ? null : subtitleColor, (mask & 0x400) != 0 ? null : totalItems);
    }

    /**
     * Maps null to an empty string and returns any other string unchanged, including a blank one.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * For items built from a Clip, this is always R.color.defaultBackground.
     */
    @Override
    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    /**
     * Returns the contextCompatWrapper argument; for items built from a Clip, this is always a
     * newly created DrawableLoader.
     */
    @Override
    public DrawableLoader getContextCompat() {
        return this.contextCompat;
    }

    @Override
    public String getDurationSeconds() {
        return this.durationSeconds;
    }

    @Override
    public ImageLoader getImageAsset() {
        return this.glideAsset;
    }

    @Override
    public int getClipId() {
        return this.id;
    }



    /**
     * For items built from a Clip, this is always GlideImageLoader2.INSTANCE.
     */
    @Override
    public GlideImageLoader2 getImageLoader() {
        return this.imageLoader;
    }

    @Override
    public Function0<Unit> getTertiaryAction() {
        return this.tertiaryAction;
    }

    @Override
    public Function0<Unit> getSecondaryAction2() {
        return this.secondaryAction;
    }

    @Override
    public Function0<Unit> getPrimaryAction() {
        return this.primaryAction;
    }

    @Override
    public String getPublishedDate() {
        return this.publishedDate;
    }

    /**
     * The module name is taken from title2, and the module order on the next getter from
     * badgeCount.
     */
    @Override
    public String getModuleName() {
        return this.title2;
    }

    @Override
    public Integer getModuleOrder() {
        return this.badgeCount;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.imageSource;
    }

    /**
     * The page id is taken from playCount.
     */
    @Override
    public Integer getPageId() {
        return this.playCount;
    }



    /**
     * The item order is taken from subtitleColor.
     */
    @Override
    public Integer getItemOrder() {
        return this.subtitleColor;
    }
}
