/*
 * Turns a Clip into a list item: title and description go to the superclass, bindDetails writes a
 * date-and-duration line, and loadImage fetches the image. The play state stored by setPlayState
 * drives two things: updatePlayButton's choice of pause or play icon, and onAttach's choice
 * between pausing the player and running the action. Set the state before either is used.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.clip.Clip;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.util.AppHelper;
import com.brirevio.util.GlideImageLoader2;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class ClipItemViewModel extends AbstractListItem {
    // Props
    private final Clip clip;
    /**
     * Starts at 2. isPlaying treats only 3 as playing, so any other value shows the play icon and
     * makes onAttach run the action.
     */
    private int playState;
    private String moduleName;
    private Integer moduleOrder;
    private Integer totalItems;
    private ModuleLayout moduleType;
    private Integer pageId;
    private Integer itemOrder;


    // Misc
    public ClipItemViewModel(Clip clip, Function0<Unit> action, Card card) {
        super(clip.getTitle(), clip.getDescription(), action, action, null, card, 16, null);
        this.clip = clip;

        // All clips start in the default play state
        playState = 2;
    }


    // Methods
    public final void bindDetails(Context context, TextView textView) {
        Object publishedDate = clip.getPublishedDate();
        // publishedDate is an Object; anything that is not a Date leaves date null, and the date
        // part of the details becomes empty.
        Date date = ((publishedDate instanceof Date) ? (Date) publishedDate : null);

        // The quoted xx sits right after the day number as a placeholder for the ordinal suffix.
        // Locale.US keeps month abbreviations in English on any device.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM d'xx, 'yyyy", Locale.US);


        // Swaps the xx placeholder for whatever AppHelper.getOrdinalSuffix returns for this date.
        String dateDetails = date != null
                ? StringsKt.replace(outputDateFormat.format(date), "xx", AppHelper.INSTANCE.getOrdinalSuffix(date), false)
                : "";

        String durationSize = clip.getDurationSeconds();
        if (durationSize != null) {
            try {
                // Seconds come as text and are rounded, then split into zero-padded minutes and
                // seconds: "125.6" becomes 126, shown as "02" and "06". DecimalFormat never
                // truncates, so 6000 seconds gives "100" and "00".
                int durationAsNumeric = MathKt.roundToInt(Float.parseFloat(durationSize));
                durationSize = context.getString(
                                R.string.minutes_seconds_format,
                                new DecimalFormat("00").format(durationAsNumeric/60),
                                new DecimalFormat("00").format(durationAsNumeric%60));


                String dateWithDuration =
                context.getString(R.string.date_duration_format, dateDetails, durationSize);

                if (textView != null) {
                    textView.setText(dateWithDuration);
                }
                return;
            } catch (NumberFormatException ignored) {
            }
        }

        // Reached when the duration is null or not a number, since NumberFormatException is
        // swallowed; only the date text is shown.
        if (textView == null) return;
        textView.setText(dateDetails);
    }

    public final boolean isPlaying() {
        // 3 marks the playing state
        return playState == 3;
    }

    /**
     * Stores the state only. Nothing redraws here, so updatePlayButton must be called to refresh
     * the icon.
     */
    public final void setPlayState(int playState) {
        this.playState = playState;
    }

    @SuppressWarnings("WeakerAccess")
    public final void updatePlayButton(@NonNull Context context, @Nullable ImageView imageView) {
        Drawable drawable = null;
        if (isPlaying()) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_pause_selector);
            // mutate gives this drawable its own state, so changes to it do not spread to other
            // views that use the same resource.
            if (drawable != null) drawable = drawable.mutate();
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_play_selector);
            if (drawable != null) drawable = drawable.mutate();
        }
        // A missing resource leaves drawable null, which clears the image; a null view is ignored.
        if (imageView != null) imageView.setImageDrawable(drawable);
    }


    public final Clip getClip() {
        return clip;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Attaching while playing pauses playback through PlayerController; otherwise the stored
        // secondary action, if any, runs.
        if (isPlaying()) {
            PlayerController.INSTANCE.pause();
        } else {
            Function0<Unit> action = this.getSecondaryAction();
            if (action != null) {
                action.invoke();
            }
        }

    }

    @Override
    public void bindDescription(@NotNull Context context, @NotNull TextView textView) {
        super.bindDescription(context, textView);
        // The clip title replaces whatever the superclass bound, and the view is hidden when there
        // is no title.
        if (getTitle() != null) {
            textView.setText(getTitle());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull ImageView imageView) {
        GlideImageLoader2.INSTANCE.loadWithDefaultPlaceholder(context, imageView, clip.getImageUrl());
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
    public Integer getTotalItems() {
        return this.totalItems;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    @Override
    public Integer getPageId() {
        return this.pageId;
    }

    @Override
    public Integer getItemOrder() {
        return this.itemOrder;
    }
}
