/*
 * Supplies the generic action bar layout to ActionBarView and sets its title text. Each view is
 * found by id once and then kept in a map, so later setTitle calls reuse the cached title view
 * instead of searching the view hierarchy again.
 */
package com.brirevio.ui.actionbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ViewIds;
import com.brirevio.ui.shared.ActionBarView;

import java.util.HashMap;

public final class GenericActionBar extends ActionBarView {
    /**
     * Created on the first getCachedView call. Keys are boxed view ids.
     */
    private HashMap viewCache;

    public GenericActionBar(Context context) {
        super(context, null, 0, 6, null);
    }

    // Looks up a view by id once and caches it for later calls.
    @Override // com.brirevio.ui.shared.ActionBarView
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null entry counts as a miss, so an id with no matching view is searched for again on
        // every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override // com.brirevio.ui.shared.ActionBarView
    public int getLayoutResource() {
        return R.layout.action_bar_generic;
    }

    @Override // com.brirevio.ui.shared.ActionBarView
    public void setTitle(String title) {
        TextView textView = (TextView) getCachedView(ViewIds.actionBarTitle);
        if (textView != null) {
            textView.setText(title);
        }
    }
}
