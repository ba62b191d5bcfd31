/*
 * Holds a list item's title, subtitle, optional card and two optional click actions, and gives
 * default behavior for every BaseListItem callback, so subclasses override only what differs. The
 * lifecycle hooks pass this item to static ItemDefaults helpers. The bind methods set visibility
 * or text on views that a view holder hands in. Title and subtitle are the only display state the
 * bind methods read, and setSubtitle changes what the next bindSubtitle call shows.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.HtmlFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Abstract base implementation of {@link BaseListItem}.
 */
public abstract class AbstractListItem implements BaseListItem {
    /**
     * Position metadata for the item on its page and in its module; each is a nullable boxed value
     * that the getters return as stored.
     */
    private Integer pageId;
    private ModuleLayout moduleType;
    private String moduleName;
    private Integer itemOrder;
    private Integer totalItems;
    private Integer moduleOrder;
    private  String title;
    private  String subtitle;
    /**
     * Optional card behind this item; may be null and is returned unchanged by getCard.
     */
    private com.appboy.models.cards.Card card;
    /**
     * Invoked by onPrimaryClick after the default handling; when null, a click does only that handling.
     */
    private Function0<Unit> primaryAction;
    /**
     * Held only so callers can fetch it through getSecondaryAction; this class never invokes it.
     */
    private Function0<Unit> secondaryAction;
    /**
     * Turns the subtitle into styled text in bindSubtitle; it must be non-null whenever subtitle
     * is non-null, or binding throws.
     */
    private final HtmlFormatter htmlWrapper;

    /**
     *
     * @param title - Title to be displayed.
     * @param subtitle - Secondary title or additional details.
     * @param primaryAction - Action triggered when the item is clicked.
     * @param secondaryAction - Action for other actions in a card.
     * @param htmlWrapper - Formats the subtitle as HTML.
     * @param card - The Card corresponding to the list item.
     */
    public AbstractListItem(String title, String subtitle, @Nullable Function0<Unit> primaryAction,
                            @Nullable Function0<Unit> secondaryAction, HtmlFormatter htmlWrapper,
                            @Nullable Card card) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.htmlWrapper = htmlWrapper;
        this.card = card;
    }

    // Default-argument constructor: bit 16 of mask gives a new HtmlFormatter.
    @SuppressWarnings("unchecked")
    public AbstractListItem(String title, String subtitle, Function0 primaryAction, Function0 secondaryAction,
                            HtmlFormatter htmlWrapper, Card card, int mask, Object marker) {
        this(title, subtitle, primaryAction, secondaryAction, (mask & 16) != 0 ? new HtmlFormatter() : htmlWrapper, card);
    }

    /**
     * Replaces the subtitle; a view changes only on the next bindSubtitle call.
     */
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    @Nullable
    @Override
    public Integer getItemOrder() {
        return itemOrder;
    }

    @Nullable
    @Override
    public Integer getModuleOrder() {
        return moduleOrder;
    }

    /**
     * Each lifecycle hook below only forwards this item to an ItemDefaults helper, so its behavior
     * lives there; subclasses override a hook to replace that delegation.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        ItemDefaults.handleItemClick(this, context);
    }

    @Override
    public void onDetach() {
        ItemDefaults.noOpAttach(this);
    }

    @Override
    public void onBind(@NotNull Context context) {
        ItemDefaults.logAnalyticsEvent(this, context);
    }

    @Override
    public void onDisplay(@NotNull Context context) {
        ItemDefaults.attachAndRefresh(this, context);
    }

    /**
     * By default the container and image are shown and the caption is hidden; subclasses override
     * these to fill the views.
     */
    @Override
    public void bindView(@NotNull Context context, @NotNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindTitle(@NotNull Context context, @NotNull TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void bindImage(@NotNull Context context, @NotNull ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindDescription(@NotNull Context context, @NotNull TextView textView) {
        // The helper runs first and the title then replaces any text it set; a null title leaves
        // the helper's text in place.
        ItemDefaults.bindTextAndRefresh(this, context, textView);
        if (title != null) {
            textView.setText(title);
        }
    }

    @Override
    public void bindSubtitle(@NotNull Context context, @NotNull TextView textView) {
        // A null subtitle skips the update, so the view keeps whatever text it already had.
        if (subtitle != null) {
            textView.setText(htmlWrapper.toSpanned(subtitle));
        }
    }

    @Override
    public void onShown() {
        ItemDefaults.logCardClick(this);
    }

    @Override
    public void onPrimaryClick(@NotNull Context context) {
        // Default handling runs before the primary action; the action is read into a local so the
        // null check and the call see the same value.
        ItemDefaults.handleItemSelected(this, context);
        Function0<Unit> action = this.primaryAction;
        if (action != null) {
            action.invoke();
        }
    }

    @Nullable
    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public void onRefresh() {
        ItemDefaults.logCardImpression(this);
    }

    @Nullable
    @Override
    public Integer getPageId() {
        return pageId;
    }

    @Nullable
    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Nullable
    @Override
    public ModuleLayout getModuleType() {
        return moduleType;
    }

    @Nullable
    @Override
    public Integer getTotalItems() {
        return totalItems;
    }

    protected final void loadImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull String imageUrl) {
        // The URL string is parsed into a Uri and handed to the loader with the bundled generic
        // drawable resource.
        Uri localUri = Uri.parse(imageUrl);
        GlideImageLoader2.INSTANCE.loadUri(context, imageView, localUri,
                R.drawable.ic_bridator_generic_122x122);
    }

    public final void setButtonIcon(@NotNull Context context, @NotNull ImageButton imageButton,
                                    @DrawableRes Integer resId) {
        // A null resource id leaves the button's current image unchanged.
        if(resId == null) {
            return;
        }

        // ContextCompat resolves the drawable against the given context, including its theme.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        imageButton.setImageDrawable(drawable);
    }

    public Function0<Unit> getSecondaryAction() {
        return this.secondaryAction;
    }

    public final String getTitle() {
        return title;
    }
}
