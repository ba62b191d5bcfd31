/*
 * A clip item for a downloadable episode. On top of ClipItem2 it holds a local file path, a
 * download progress value, an optional PodcastDownloadManager and several optional episode fields.
 * It overrides most getters with its own copies, so BaseClipItem's click and bind code runs on
 * these values; getTertiaryAction and getImageAsset are not overridden and come from ClipItem2.
 * Progress listeners are added to and removed from the manager by clip id, and onDetach asks the
 * manager to stop the download for that id.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.HtmlFormatter;
import com.brirevio.util.DrawableLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.ImageLoader;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class DownloadableClipItem extends ClipItem2 {
    private final int clipId;
    /**
     * Filled from clip.isExplicit() when the item is built from a RoomEpisodeEntity.
     */
    private final boolean inLibrary;
    private final String publishedDate;
    private final String durationSeconds;
    @NonNull
    private final String filePath;
    /**
     * Mutable: setProgress changes it, and updateProgressBar and bindDuration read it through
     * getProgress, so a view must be bound again to show a new value.
     */
    private int progress;
    private final int backgroundRes;
    private final Function0<Unit> primaryAction;
    private final Function0<Unit> secondaryAction;
    /**
     * May be null when the main constructor is used; every use below checks for null and then does
     * nothing.
     */
    @Nullable
    private final PodcastDownloadManager downloadManager;
    private final DrawableLoader contextCompat;
    private final GlideImageLoader2 imageLoader;
    @Nullable
    private Card card;
    @Nullable
    private Integer episodeNumber;
    private ModuleLayout downloadStatus;
    @Nullable
    private String episodeUrl;
    @Nullable
    private Integer trackNumber;
    @Nullable
    private Integer seasonNumber;
    @Nullable
    private Integer durationMillis;

    /**
     * Adds no methods of its own; registerListener accepts only this subtype of the manager's
     * listener.
     */
    public interface DownloadListener extends PodcastDownloadManager.ProgressListener {}

    public DownloadableClipItem(
             int clipId, @NonNull String title, @NonNull String subTitle, boolean inLibrary,
             @NonNull String publishedDate, @NonNull String durationSeconds,
            @NonNull ImageLoader glideAsset, @NonNull String filePath,
             int progress,
             int backgroundRes,
             Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
            @Nullable PodcastDownloadManager podcastDownloadManager,
            @NonNull HtmlFormatter htmlWrapper,
            @NonNull DrawableLoader contextCompatWrapper, @NonNull GlideImageLoader2 imageLoader,
            @Nullable Card card, @Nullable Integer episodeNumber,
            @Nullable ModuleLayout downloadStatus,
                                String episodeUrl, @Nullable Integer trackNumber,
            @Nullable Integer seasonNumber,  @Nullable Integer durationMillis
    ) {
        // ClipItem2 and BaseClipItem receive the same values, so all three layers hold matching
        // copies.
        super(clipId, title, subTitle, publishedDate, durationSeconds, glideAsset, backgroundRes, primaryAction, secondaryAction, tertiaryAction,htmlWrapper, contextCompatWrapper, imageLoader, card);
        this.clipId = clipId;
        this.inLibrary = inLibrary;
        this.publishedDate = publishedDate;
        this.durationSeconds = durationSeconds;
        this.filePath = filePath;
        this.progress = progress;
        this.backgroundRes = backgroundRes;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.downloadManager = podcastDownloadManager;
        this.contextCompat = contextCompatWrapper;
        this.imageLoader = imageLoader;
        this.card = card;
        this.episodeNumber = episodeNumber;
        this.downloadStatus = downloadStatus;
        this.episodeUrl = episodeUrl;
        this.trackNumber = trackNumber;
        this.seasonNumber = seasonNumber;
        this.durationMillis = durationMillis;
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public DownloadableClipItem(
            int clipId, String title, String subTitle, boolean inLibrary,
            String publishedDate, String durationSeconds,
            ImageLoader glideAsset, String filePath,
            int progress,
            int backgroundRes,
            Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
            PodcastDownloadManager podcastDownloadManager,
            HtmlFormatter htmlWrapper,
            DrawableLoader contextCompatWrapper, GlideImageLoader2 imageLoader,
            Card card, Integer episodeNumber,
            ModuleLayout downloadStatus,
            String episodeUrl, Integer trackNumber,
            Integer seasonNumber, Integer durationMillis,
            int defaultsMask, DefaultConstructorMarker marker
    ) {
        // Bits 0x4000 to 0x800000 map to the fifteenth through twenty-fourth parameters: the
        // helpers get new instances or GlideImageLoader2.INSTANCE, and the card and episode fields
        // get null; earlier parameters have no default and pass straight through.
        this(clipId, title, subTitle, inLibrary, publishedDate, durationSeconds, glideAsset, filePath, progress,
                backgroundRes, primaryAction, secondaryAction, tertiaryAction, podcastDownloadManager,
                (defaultsMask & 0x4000) != 0 ? new HtmlFormatter() : htmlWrapper,
                (defaultsMask & 0x8000) != 0 ? new DrawableLoader() : contextCompatWrapper,
                (defaultsMask & 0x10000) != 0 ? GlideImageLoader2.INSTANCE : imageLoader,
                (defaultsMask & 0x20000) != 0 ? null : card,
                (defaultsMask & 0x40000) != 0 ? null : episodeNumber,
                (defaultsMask & 0x80000) != 0 ? null : downloadStatus,
                (defaultsMask & 0x100000) != 0 ? null : episodeUrl,
                (defaultsMask & 0x200000) != 0 ? null : trackNumber,
                (defaultsMask & 0x400000) != 0 ? null : seasonNumber,
                (defaultsMask & 0x800000) != 0 ? null : durationMillis);
    }

    // Returns -1 when the duration is not a number.
    private int parseDurationSeconds() {
        String durationSeconds = getDurationSeconds();
        // The pattern text describes an optional minus sign, digits and an optional fractional
        // part; when the check passes, the cast drops the fraction, so "-12.5" gives -12.
        return new kotlin.text.Regex("-?\\d+(\\.\\d+)?").matches(durationSeconds)
                ? (int) Double.parseDouble(getDurationSeconds())
                : -1;
    }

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
    public int getClipId() {
        return clipId;
    }

    @NonNull
    public String getFilePath() {
        return filePath;
    }

    @Override
    public GlideImageLoader2 getImageLoader() {
        return imageLoader;
    }

    @Override
    public Function0<Unit> getSecondaryAction2() {
        return secondaryAction;
    }

    @Override
    public Function0<Unit> getPrimaryAction() {
        return primaryAction;
    }

    @Nullable
    public PodcastDownloadManager getDownloadManager() {
        return downloadManager;
    }

    public final boolean hasLocalFile() {
        // Reads the path through getFilePath, so an override of that getter changes the result.
        return j.q0.m_2.A(getFilePath()) == false;
    }

    @Override
    public String getPublishedDate() {
        return publishedDate;
    }

    public final void registerListener(@NonNull DownloadListener listener) {
        PodcastDownloadManager manager = getDownloadManager();
        // Without a manager the listener is dropped, so no progress updates reach it.
        if (manager != null) {
            manager.addProgressListener(this.getClipId(), listener);
        }
    }

    public final void unregisterListener() {
        PodcastDownloadManager manager = getDownloadManager();
        if (manager != null) {
            // Only the clip id is handed to the manager; no listener reference is passed.
            manager.removeProgressListener(getClipId());
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public final void updateProgressBar(@NonNull ProgressBar progressBar) {
            // Reads through getProgress, so an override of that getter decides what the bar shows.
            progressBar.setProgress(getProgress());
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDetach() {
        // Detaching asks the manager to stop this clip's download; listeners are not removed here,
        // so unregisterListener still needs its own call.
        PodcastDownloadManager manager = this.getDownloadManager();
        if (manager != null) {
            manager.cancelDownloadByClipId(this.getClipId());
        }

    }

    /**
     * These overrides expose the optional episode fields through inherited getters: getModuleName
     * gives episodeUrl, getModuleOrder trackNumber, getTotalItems durationMillis, getModuleType
     * downloadStatus, getPageId episodeNumber and getItemOrder seasonNumber.
     */
    @Nullable
    @Override
    public String getModuleName() {
        return episodeUrl;
    }

    @Nullable
    @Override
    public Integer getModuleOrder() {
        return trackNumber;
    }

    @Nullable
    @Override
    public Card getCard() {
        return card;
    }

    @Nullable
    @Override
    public Integer getTotalItems() {
        return durationMillis;
    }

    @Nullable
    @Override
    public ModuleLayout getModuleType() {
        return downloadStatus;
    }

    @Nullable
    @Override
    public Integer getPageId() {
        return episodeNumber;
    }

    @Nullable
    @Override
    public Integer getItemOrder() {
        return seasonNumber;
    }

    @Override
    public void bindDuration(@NonNull Context context, @NonNull TextView textView) {
        // Unlike the base version this never calls parseDouble on text that failed the check; -1
        // is passed instead, together with the current progress.
        textView.setText(RecentEventFormatter.Companion.formatPublishedWithRemaining(getPublishedDate(), parseDurationSeconds(), this.getProgress()));
    }

   public DownloadableClipItem(@NonNull RoomEpisodeEntity clip, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction, @NonNull PodcastDownloadManager podcastDownloadManager,
       @Nullable Card card, @Nullable Integer episodeNumber, @Nullable ModuleLayout downloadStatus,
                                @Nullable String episodeUrl, @Nullable Integer trackNumber, @Nullable Integer seasonNumber,
                                @Nullable Integer duration
    ) {
        // Mask 114688 is 0x4000 | 0x8000 | 0x10000, so the three null helper arguments become a
        // new HtmlFormatter, a new DrawableLoader and GlideImageLoader2.INSTANCE; the card and
        // episode fields pass through as given, nulls included, and the entity's values are used
        // without substituting "".
        this(
                clip.getEpisodeId(),
                clip.getTitle(),
                clip.getDescription(),
                clip.isExplicit(),
                clip.getPublishedDate(),
                clip.getDurationSeconds(),
                new GlideImageLoader(clip.getImageUrl(), 0, 2, null),
                clip.getFilePath(),
                clip.getClipProgress(),
                R.color.defaultBackground,
                primaryAction, secondaryAction, tertiaryAction, podcastDownloadManager
                , null, null, null, card, episodeNumber, downloadStatus, episodeUrl, trackNumber,
                seasonNumber, duration, 114688, null
                );
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public DownloadableClipItem(RoomEpisodeEntity clip, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
                                PodcastDownloadManager podcastDownloadManager, Card card, Integer episodeNumber,
                                ModuleLayout downloadStatus, String episodeUrl, Integer trackNumber, Integer seasonNumber,
                                Integer duration, int defaultsMask, DefaultConstructorMarker marker
    ) {
        // Bits 0x20 to 0x800 cover the sixth through twelfth parameters and null them when set;
        // the entity, the actions and the manager always pass through.
        this(clip, primaryAction, secondaryAction, tertiaryAction, podcastDownloadManager,
                (defaultsMask & 0x20) != 0 ? null : card,
                (defaultsMask & 0x40) != 0 ? null : episodeNumber,
                (defaultsMask & 0x80) != 0 ? null : downloadStatus,
                (defaultsMask & 0x100) != 0 ? null : episodeUrl,
                (defaultsMask & 0x200) != 0 ? null : trackNumber,
                (defaultsMask & 0x400) != 0 ? null : seasonNumber,
                (defaultsMask & 0x800) != 0 ? null : duration);
    }
}
