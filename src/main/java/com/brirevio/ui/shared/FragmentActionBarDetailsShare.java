/*
 * Details action bar that inflates a second, share layout on top of the parent's and makes that
 * layout's root the one the base class colors. Clicks on the share button call whatever listener
 * is set at the time of the click; with none set they do nothing.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.brirevio.databinding.ActionBarShareBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionBarDetailsShare extends FragmentActionBarDetails {
    private final ActionBarShareBinding binding;

    private Function0<Unit> shareListener;

    public FragmentActionBarDetailsShare(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.binding = ActionBarShareBinding.inflate(LayoutInflater.from(context), this, true);
        setRootView(binding.rootLayout);
        binding.shareButton.setOnClickListener(view -> {
            // Read on each click, so a listener set after construction still takes effect.
            Function0<Unit> listener = shareListener;
            if (listener != null) {
                listener.invoke();
            }
        });
    }

    public final void setShareListener(Function0<Unit> shareListener) {
        this.shareListener = shareListener;
    }
}
