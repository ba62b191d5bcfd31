/*
 * A base for clip list items that stores clip data and three click callbacks, tracks a playback
 * state, and binds a play/pause icon, a background, an image and duration text onto views passed
 * in. All binding and click code reads values through overridable getters rather than through its
 * fields, so subclasses that keep their own copies decide what is shown and invoked. The playback
 * state starts at 2 and changes only through setPlaybackState. isPlaying (state 3) is the single
 * test that both updatePlayButton and onPlayPauseClick use, so the icon and the chosen action stay
 * in step.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.util.DrawableLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.HtmlFormatter;
import com.brirevio.util.ImageLoader;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseClipItem extends AbstractListItem {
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
    // Playback state code; 3 means playing.
    private int playbackState;

    public BaseClipItem(int clipId, @NonNull String title, @NonNull String subTitle, @NonNull String publishedDate, @NonNull String durationSeconds,
                        @NonNull ImageLoader imageAsset,
                        int backgroundRes,
                        Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Function0<Unit> tertiaryAction,
                        @NonNull HtmlFormatter htmlWrapper, @NonNull DrawableLoader contextCompatWrapper,
                        @NonNull GlideImageLoader2 imageLoader, @Nullable Card card
    ) {
        // Title, subtitle, the first two actions, the formatter and the card also go to
        // AbstractListItem; the date, duration, image, tertiary action and loaders are kept only here.
        super(title, subTitle, primaryAction, secondaryAction, htmlWrapper, card);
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
        // Any value other than 3 reads as not playing, so a new item shows the play icon and runs
        // the primary action until setPlaybackState(3) is called.
        this.playbackState = 2;
    }

    // Kotlin default-argument bridge: visibility defaults to 0 when bit 2 of defaultsMask is set.
    public static void configureIconButtonView$default(BaseClipItem item, ImageButton button, int visibility, int defaultsMask, Object superMarker) {
        // A non-null marker means the call came from a super call, which this bridge rejects
        // instead of applying defaults.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: configureIconButtonView");
        }
        // 0 is View.VISIBLE, so with the default bit set the button is shown.
        item.configureIconButtonView(button, (defaultsMask & 2) != 0 ? 0 : visibility);
    }

    public final void configureIconButtonView(@NonNull ImageButton button, int visibility) {
        button.setVisibility(visibility);
    }

    public final void updatePlayButton(@NonNull Context context, @NonNull ImageButton button) {
        // The drawable is resolved again on each call; after setPlaybackState the caller must call
        // this again, or the button keeps its old icon.
        button.setImageDrawable(getContextCompat().loadDrawable(context,
                isPlaying() ? R.drawable.ic_pause_active : R.drawable.ic_play_active));
    }

    public final void updateBackground(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        viewGroup.setBackground(getContextCompat().loadDrawable(context, getBackgroundRes()));
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public DrawableLoader getContextCompat() {
        return contextCompat;
    }

    public String getDurationSeconds() {
        return durationSeconds;
    }

    public ImageLoader getImageAsset() {
        return imageAsset;
    }

    public int getClipId() {
        return clipId;
    }

    public GlideImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public Function0<Unit> getTertiaryAction() {
        return tertiaryAction;
    }

    public Function0<Unit> getSecondaryAction2() {
        return secondaryAction;
    }

    public Function0<Unit> getPrimaryAction() {
        return primaryAction;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public final boolean isPlaying() {
        return playbackState == 3;
    }

    /**
     * onDisplay runs first, then the tertiary action if one was given; with a null action the
     * click does nothing more.
     */
    public final void onPrimaryClick(@NonNull Context context) {
        onDisplay(context);
        Function0<Unit> invoke = getTertiaryAction();
        if (invoke != null) {
            invoke.invoke();
        }
    }

    public final void onPlayPauseClick(@NonNull Context context) {
        onDisplay(context);
        // While playing, the secondary action runs, otherwise the primary one; nothing here
        // changes playbackState, so whoever handles the action must call setPlaybackState.
        Function0<Unit> invoke = isPlaying() ? getSecondaryAction2() : getPrimaryAction();
        if (invoke != null) {
            invoke.invoke();
        }
    }

    public final void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    @Nullable
    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView) {
        // Uses the getters, so subclass overrides of getImageLoader or getImageAsset decide which
        // loader and which asset are used.
        getImageLoader().loadAsset(context, imageView, getImageAsset());
    }

    public void bindDuration(@NonNull Context context, @NonNull TextView textView) {
        // The duration string is parsed as a double and truncated toward zero, e.g. "125.9" gives
        // 125; a non-numeric string such as "" makes parseDouble throw NumberFormatException.
        textView.setText(RecentEventFormatter.Companion.formatDateWithInfo(getPublishedDate(),
                Integer.valueOf((int) Double.parseDouble(getDurationSeconds()))));
    }
}
