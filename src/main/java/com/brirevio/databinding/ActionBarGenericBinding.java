/*
 * Wraps an inflated action_bar_generic layout. inflate builds the tree, and bind finds
 * chromecast_button and generic_action_bar_title by id. bind returns a holder with typed fields,
 * or throws a NullPointerException naming the first missing view. getRoot() returns the root for androidx.viewbinding.ViewBinding.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.views.RadioMediaRouteButton;

public final class ActionBarGenericBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout actionBarRootView;

    public final RadioMediaRouteButton chromecastButton;

    public final TextView genericActionBarTitle;

    private ActionBarGenericBinding(ConstraintLayout rootView,
                                    ConstraintLayout actionBarRootView,
                                    RadioMediaRouteButton chromecastButton,
                                    TextView genericActionBarTitle) {
        this.rootView = rootView;
        this.actionBarRootView = actionBarRootView;
        this.chromecastButton = chromecastButton;
        this.genericActionBarTitle = genericActionBarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionBarGenericBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when asked, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.action_bar_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionBarGenericBinding bind(View rootView) {
        // actionBarRootView and rootView are one object; a root that is not a ConstraintLayout throws
        // ClassCastException here.
        ConstraintLayout actionBarRootView = (ConstraintLayout) rootView;
        // Tracks the id being sought. If the chromecast button is found but the title is not, id
        // ends as R.id.generic_action_bar_title and the message names that view.
        int id;
        id = R.id.chromecast_button;
        RadioMediaRouteButton chromecastButton = (RadioMediaRouteButton) rootView.findViewById(R.id.chromecast_button);
        if (chromecastButton != null) {
            id = R.id.generic_action_bar_title;
            TextView genericActionBarTitle = (TextView) rootView.findViewById(R.id.generic_action_bar_title);
            if (genericActionBarTitle != null) {
                return new ActionBarGenericBinding((ConstraintLayout) rootView,
                    actionBarRootView, chromecastButton,
                    genericActionBarTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
