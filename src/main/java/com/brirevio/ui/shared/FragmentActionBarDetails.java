/*
 * Action bar view that inflates the details layout into itself, hands that layout's root to the
 * base class, and reads its background and title from the ActionBarDetails XML attributes. The
 * background is replaced only when the first attribute is present, falling back to the theme's
 * primary color if that value cannot be read as a color. The title comes from the second attribute
 * and is shown at once.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.brirevio.R;
import com.brirevio.databinding.ActionBarDetailsBinding;
import com.brirevio.util.ThemeColors;

public class FragmentActionBarDetails extends BaseActionBar {
    private ActionBarDetailsBinding binding;
    private String title;

    public FragmentActionBarDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = ActionBarDetailsBinding.inflate(LayoutInflater.from(context), this, true);
        setRootView(binding.rootLayout);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ActionBarDetails);
            if (typedArray.hasValue(0)) {
                int bgColor = typedArray.getColor(
                    0,
                    ThemeColors.INSTANCE.getThemePrimaryColor(context)
                );
                binding.rootLayout.setBackgroundColor(bgColor);
            }
            title = typedArray.getString(1);
            // Recycled only after both reads; the typed array must not be used after this call.
            typedArray.recycle();
        }

        binding.toolbarTitle.setText(title);
    }

    public final ActionBarDetailsBinding getBinding() {
        return binding;
    }

    @Override
    public void setBackgroundColor(int color) {
        binding.rootLayout.setBackgroundColor(color);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        binding.toolbarTitle.setText(title);
    }
}
