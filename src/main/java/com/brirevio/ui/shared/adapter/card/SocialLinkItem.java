/*
 * A list row for a station link node: the label and sub-label become the title and subtitle, and
 * the single action goes to AbstractListItem as both the primary and the secondary callback. The link
 * type decides the layout: sub types show the subtitle, thumb types load the node's image URI, and
 * other types choose a bundled platform icon from the label or hide the image. Attaching the row
 * runs the action once.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleType;
import com.brirevio.StationDetailsQuery.StationCustomModuleNode;
import com.brirevio.util.GlideImageLoader2;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialLinkItem extends AbstractListItem {

    private final StationCustomModuleNode node;
    /**
     * Read from node.getImage() once at construction and used only by loadImage for thumb types.
     */
    @Nullable
    private final String url;
    @NonNull
    private final ModuleType linkType;
    @Nullable
    private Card card;

    public SocialLinkItem(@NonNull StationCustomModuleNode node, Function0<Unit> action, @NonNull ModuleType type, @Nullable Card card) {
        // The null in the formatter's position comes with mask 16, the same one-bit-per-parameter
        // pattern the bridges in this package use.
        super(node.getLabel(), node.getSubLabel(), action, action, null, card, 16, null);
        this.node = node;
        this.linkType = type;
        this.card = card;
        this.url = node.getImage();
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public SocialLinkItem(StationCustomModuleNode node, Function0<Unit> action, ModuleType type, Card card,
                          int defaultsMask, DefaultConstructorMarker marker) {
        this(node, action, type, (defaultsMask & 8) != 0 ? null : card);
    }

    @Nullable
    @Override
    public Card getCard() {
        return card;
    }

    private boolean isCustomSubType() {
        // CUSTOM_THUMB_SUB passes both this test and isCustomThumbType, so it gets a subtitle and
        // a loaded thumbnail.
        return this.linkType == ModuleType.CUSTOM_SUB || this.linkType == ModuleType.CUSTOM_THUMB_SUB;
    }

    private boolean isCustomThumbType() {
        return this.linkType == ModuleType.CUSTOM_THUMB || this.linkType == ModuleType.CUSTOM_THUMB_SUB;
    }

    private void setIconView(ImageView imageView, int icon) {
        // Colour 0 is transparent; width 70 pixels and height -2
        // (ViewGroup.LayoutParams.WRAP_CONTENT) are written into the existing params, so the view
        // must already have layout params.
        imageView.setBackgroundColor(0);
        imageView.getLayoutParams().width = 70;
        imageView.getLayoutParams().height = -2;
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs the secondary action, which is the constructor's action, each time the row
        // attaches, after AbstractListItem's own onAttach.
        Function0<Unit> invoke = super.getSecondaryAction();
        if (invoke != null)
            invoke.invoke();
    }

    @Override
    public void bindSubtitle(@NonNull Context context, @NonNull TextView textView) {
        if (this.isCustomSubType()) {
            textView.setVisibility(View.VISIBLE);
            super.bindSubtitle(context, textView);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindImage(@NonNull Context context, @NonNull ImageView imageView) {
        // The image view is shown only when a secondary action exists, and that is the action
        // passed to the constructor.
        imageView.setVisibility(this.getSecondaryAction() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindDescription(@NonNull Context context, @NonNull TextView textView) {
        super.bindDescription(context, textView);
        // Applied after the base binding, so this text appearance is the one that remains.
        textView.setTextAppearance(R.style.title_2);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView) {
        String url;
        String icon;
        if (this.isCustomThumbType()) {
            // A null url is parsed as an empty string; the generic drawable resource is passed as
            // the last argument to loadUri.
            GlideImageLoader2.INSTANCE.loadUri(context, imageView, Uri.parse(this.url == null ? "" : this.url), R.drawable.ic_bridator_generic_122x122);
        } else {
            url = this.node.getLabel();
            if (url != null) {
                // Locale.ROOT makes the lowercasing independent of the device language, so keyword
                // tests behave the same on every device.
                Locale locale = Locale.ROOT;
                icon = url.toLowerCase(locale);
                if (icon != null) {
                    // Keywords are tested in order, and the first that passes sets its icon and
                    // returns, so a label that matches two keywords gets the earlier keyword's
                    // icon.
                    if (j.q0.m_2.Q(icon, "facebook", false, 2, null)) {
                        this.setIconView(imageView, R.drawable.ic_facebook);
                        return;
                    }

                    if (j.q0.m_2.Q(icon, "twitter", false, 2, null)) {
                        this.setIconView(imageView, R.drawable.ic_twitter);
                        return;
                    }
                    if (j.q0.m_2.Q(icon, "youtube", false, 2, null)) {
                        this.setIconView(imageView, R.drawable.ic_youtube);
                        return;
                    }
                    if (j.q0.m_2.Q(icon, "instagram", false, 2, null)) {
                        this.setIconView(imageView, R.drawable.ic_instagram);
                        return;
                    }
                    if (j.q0.m_2.Q(icon, "tiktok", false, 2, null)) {
                        this.setIconView(imageView, R.drawable.ic_tiktok);
                        return;
                    }
                        // No keyword matched, so the image is hidden; a null label skips this
                        // whole block and leaves the view untouched.
                        imageView.setVisibility(View.GONE);
                        return;

                }
            }
        }
    }
}
