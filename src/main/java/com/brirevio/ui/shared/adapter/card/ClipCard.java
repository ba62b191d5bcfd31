/*
 * Represents one downloadable podcast clip in a list, built either from explicit values or from a
 * RoomEpisodeEntity. Every value is handed to DownloadableClipItem and also kept in this class's
 * own fields, and each overriding getter returns these copies. Download progress is the only field
 * changed after construction, through setProgress. The entity constructor fills in the helper
 * objects by routing through the long masked constructor, which resolves defaults and then calls
 * the main constructor.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.DrawableLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipCard extends DownloadableClipItem {
    private final int clipId;

    private final String publishedDate;

    private final String durationSeconds;

    private final String filePath;

    /**
     * Mutable, unlike the other clip values, so that progress can be updated in place on an
     * existing item.
     */
    private int progress;

    private final int imageSize;

    private final Function0<Unit> primaryAction;

    private final Function0<Unit> secondaryAction;

    private final PodcastDownloadManager downloadManager;

    private final DrawableLoader contextCompatWrapper;

    private final GlideImageLoader2 imageLoader;

    private Card card;

    /**
     * The module position fields from pageId through totalItems are optional and may all be null;
     * this class only stores and returns them.
     */
    private Integer pageId;

    private ModuleLayout moduleType;

    private String moduleName;

    private Integer moduleOrder;

    private Integer itemOrder;

    private Integer totalItems;

    /**
     * Main constructor. tertiaryAction is passed only to the superclass and is not stored here,
     * and the superclass receives null for several of its own slots.
     */
    public ClipCard(int clipId, String title, String subTitle, boolean explicit, String publishedDate, String durationSeconds, ImageLoader glideAsset, String filePath, int progress, int imageSize, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, PodcastDownloadManager downloadManager, DrawableLoader contextCompatWrapper, GlideImageLoader2 imageLoader, Card card, Integer pageId, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        super(clipId, title, subTitle, explicit, publishedDate, durationSeconds, glideAsset, filePath, progress, imageSize, primaryAction, secondaryAction, tertiaryAction, downloadManager, null, null, null, card, null, null, null, null, null, null, 16629760, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publishedDate, "publishedDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(durationSeconds, "durationSeconds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glideAsset, "glideAsset");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextCompatWrapper, "contextCompatWrapper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.clipId = clipId;
        this.publishedDate = publishedDate;
        this.durationSeconds = durationSeconds;
        this.filePath = filePath;
        this.progress = progress;
        this.imageSize = imageSize;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.downloadManager = downloadManager;
        this.contextCompatWrapper = contextCompatWrapper;
        this.imageLoader = imageLoader;
        this.card = card;
        this.pageId = pageId;
        this.moduleType = moduleType;
        this.moduleName = moduleName;
        this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public ClipCard(int clipId, String title, String subTitle, boolean explicit, String publishedDate, String durationSeconds, ImageLoader glideAsset, String filePath, int progress, int imageSize, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, PodcastDownloadManager downloadManager, DrawableLoader contextCompatWrapper, GlideImageLoader2 imageLoader, Card card, Integer pageId, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 0x4000 creates a fresh DrawableLoader and bit 0x8000 uses the shared
        // GlideImageLoader2.INSTANCE. Bits 0x10000 through 0x400000 each replace one of card,
        // pageId, moduleType, moduleName, moduleOrder, itemOrder and totalItems with null, in that
        // order. Arguments before contextCompatWrapper always pass through unchanged.
        this(clipId, title, subTitle, explicit, publishedDate, durationSeconds, glideAsset, filePath, progress, imageSize, primaryAction, secondaryAction, tertiaryAction, downloadManager, (mask & 0x4000) != 0 ? new DrawableLoader() : contextCompatWrapper, (0x8000 & mask) != 0 ? GlideImageLoader2.INSTANCE : imageLoader, (0x10000 & mask) != 0 ? null : card, (0x20000 & mask) != 0 ? null : pageId, (0x40000 & mask) != 0 ? null : moduleType, (0x80000 & mask) != 0 ? null : moduleName, (0x100000 & mask) != 0 ? null : moduleOrder, (0x200000 & mask) != 0 ? null : itemOrder, (mask & 0x400000) != 0 ? null : totalItems);
    }

    @Override
    public int getClipId() {
        return this.clipId;
    }

    @Override
    public String getPublishedDate() {
        return this.publishedDate;
    }

    @Override
    public String getDurationSeconds() {
        return this.durationSeconds;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }

    /**
     * Overwrites the stored progress with no range check, so any int is accepted and getProgress
     * returns it at once.
     */
    @Override
    public void setProgress(int i) {
        this.progress = i;
    }

    @Override
    public int getBackgroundRes() {
        return this.imageSize;
    }

    @Override
    public Function0<Unit> getPrimaryAction() {
        return this.primaryAction;
    }

    @Override
    public Function0<Unit> getSecondaryAction() {
        return this.secondaryAction;
    }

    @Override
    public PodcastDownloadManager getDownloadManager() {
        return this.downloadManager;
    }

    /**
     * Returns the DrawableLoader chosen at construction. For items built from an entity, this is
     * always a new instance created for that item.
     */
    @Override
    public DrawableLoader getContextCompat() {
        return this.contextCompatWrapper;
    }

    /**
     * For items built from an entity, this is always the shared GlideImageLoader2.INSTANCE.
     */
    @Override
    public GlideImageLoader2 getImageLoader() {
        return this.imageLoader;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public Integer getPageId() {
        return this.pageId;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public Integer getModuleOrder() {
        return this.moduleOrder;
    }

    @Override
    public Integer getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    /**
     * Copies id, title, subtitle, explicit flag, published date, duration, file path and progress
     * from the entity. Mask 49152 is 0x4000 plus 0x8000, so the two null helpers passed here are
     * replaced by new DrawableLoader() and GlideImageLoader2.INSTANCE. No other default bit is
     * set, so the card and module fields pass through as given.
     */
    public ClipCard(RoomEpisodeEntity clip, ImageLoader glideAsset, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, PodcastDownloadManager downloadManager, Card card, Integer pageId, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        this(clip.getEpisodeId(), clip.getTitle(), clip.getDescription(), clip.isExplicit(), clip.getPublishedDate(), clip.getDurationSeconds(), glideAsset, clip.getFilePath(), clip.getClipProgress(), R.color.defaultBackground, primaryAction, secondaryAction, tertiaryAction, downloadManager, null,null, card, pageId, moduleType, moduleName, moduleOrder, itemOrder, totalItems, 49152, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glideAsset, "glideAsset");
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public ClipCard(RoomEpisodeEntity clip, ImageLoader glideAsset, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, PodcastDownloadManager downloadManager, Card card, Integer pageId, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 0x40 to 0x1000 each null one trailing argument. For example, mask 0x180 (0x80 plus
        // 0x100) clears pageId and moduleType, while card and the remaining fields are kept.
        this(clip, glideAsset, primaryAction, secondaryAction, tertiaryAction, downloadManager, (mask & 0x40) != 0 ? null : card, (mask & 0x80) != 0 ? null : pageId, (mask & 0x100) != 0 ? null : moduleType, (mask & 0x200) != 0 ? null : moduleName, (mask & 0x400) != 0 ? null : moduleOrder, (mask & 0x800) != 0 ? null : itemOrder, (mask & 0x1000) != 0 ? null : totalItems);
    }
}
