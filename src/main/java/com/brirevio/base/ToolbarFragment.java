/*
 * Base of the settings screens that carry a details toolbar above their content: the content
 * layout comes from getContentLayoutId, the toolbar title from a string resource and its
 * background from a colour. Everything else (the bar itself, the router, the view cache and the
 * keyboard) is BaseFragment's.
 */
package com.brirevio.base;

import com.brirevio.ui.shared.BaseActionBar;

public abstract class ToolbarFragment extends BaseFragment {

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    public final void setTitleRes(int titleRes) {
        setActionBarTitleRes(titleRes);
    }

    public final void setActionBarBackground(int color) {
        BaseActionBar bar = getActionBar();
        if (bar != null) {
            bar.setNewBackgroundColor(color);
        }
    }
}
