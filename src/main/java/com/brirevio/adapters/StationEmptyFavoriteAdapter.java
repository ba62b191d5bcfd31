/*
 * Shows one empty-favorites row inflated from its layout, containing a register button. The button
 * is hidden when BrooklynService reports a session; otherwise it opens the log-in popup through
 * MainActivity.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.network.brooklyn.BrooklynService;

public class StationEmptyFavoriteAdapter extends StationEmptyAdapter {

    public StationEmptyFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View favoriteView;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_empty_favorite_station, parent, false);
            favoriteView = convertView;
            // The root view is its own tag, so a recycled view is reused as the row without
            // inflating again.
            convertView.setTag(favoriteView);
        } else {
            favoriteView = (View)convertView.getTag();
        }

        // The button is looked up and set up on every call, so its visibility follows the session
        // state each time the row is drawn.
        Button registerButton = (Button) ButterKnife.findById(favoriteView, R.id.register_button);

        // When a session exists the button is hidden; otherwise it opens the log-in popup with
        // request code 100 and is made visible again on a recycled view that once hid it.
        if (BrooklynService.getInstance().hasSession()) {
            registerButton.setVisibility(View.GONE);
        } else {
            registerButton.setVisibility(View.VISIBLE);
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.getInstance().startPopupActivity(R.id.textview_menu_log_in, 100);
                }
            });
        }

        return convertView;
    }
}
