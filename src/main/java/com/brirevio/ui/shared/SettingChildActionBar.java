/*
 * Code-only action bar for a settings child screen that inflates its layout into itself. Both
 * setBackgroundColor and setTitle are redirected to the inflated layout, so colors go to its root
 * rather than to the outer LinearLayout.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.view.LayoutInflater;

import com.brirevio.databinding.ActionBarSettingChildBinding;

public final class SettingChildActionBar extends BaseActionBar {
    private final ActionBarSettingChildBinding binding;

    public SettingChildActionBar(Context context) {
        super(context, null, 0);
        binding = ActionBarSettingChildBinding.inflate(LayoutInflater.from(context), this, true);
        setRootView(binding.rootLayout);
    }

    @Override
    public void setBackgroundColor(int color) {
        binding.rootLayout.setBackgroundColor(color);
    }

    @Override
    public void setTitle(String title) {
        binding.titleView.setText(title);
    }
}
