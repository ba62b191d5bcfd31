/*
 * Gives typed access to the views of the action_bar_setting_child layout. inflate builds the
 * layout detached, optionally attaches it, and hands it to bind, which looks up the required
 * children by id and fails with the missing id's resource name if one is absent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;

public final class ActionBarSettingChildBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleView;

    private ActionBarSettingChildBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageButton backButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarSettingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root, which bind needs; with attachToParent
        // true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.action_bar_setting_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarSettingChildBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // rootLayout is the root itself, so it and rootView are the same object; the cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.toolbar_back_button;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            return new ActionBarSettingChildBinding((ConstraintLayout) rootView, rootLayout, backButton, titleView);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
