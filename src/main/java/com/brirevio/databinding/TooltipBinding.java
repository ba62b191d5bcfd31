/*
 * Abstract binding for the tooltip layout: it exposes the card and three text views found at
 * inflation, and holds the TooltipModel and click listener that a subclass writes into those
 * views. inflate loads R.layout.view_tooltip through the data-binding runtime, which returns the
 * concrete subclass.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.shared.TooltipModel;
import com.brirevio.ui.player.shared.TooltipView;

public abstract class TooltipBinding extends ViewDataBinding {

    /**
     * Kept as fields so the subclass can read them again at click time, not only while binding;
     * both may be null.
     */
    @Nullable
    protected TooltipModel player;
    @Nullable
    protected TooltipView.OnTooltipClickListener listener;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * The views arrive already located by the subclass, which decides which mapped slot becomes
     * which view.
     */
    protected TooltipBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, CardView cardView, TextView titleText, TextView subtitleText, TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setPlayer(@Nullable TooltipModel player);

    public abstract void setListener(@Nullable TooltipView.OnTooltipClickListener listener);

    @NonNull
    public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_tooltip, root, attachToRoot, component);
    }
}
