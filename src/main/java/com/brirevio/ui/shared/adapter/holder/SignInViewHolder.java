/*
 * The notification settings' sign-in row (notification_settings_sign_in_item): its button runs the
 * SignInItemViewModel's sign-in action.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.SignInItemViewModel;

/**
 * Binds a sign-in row by giving its button a click listener that runs the item's sign-in action;
 * an item of any other type leaves the row as it was.
 */
public final class SignInViewHolder extends BaseViewHolder {

    public SignInViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof SignInItemViewModel)) {
            return;
        }
        SignInItemViewModel signIn = (SignInItemViewModel) item;
        // getSignInAction() is read at tap time, not at bind time, so the tap invokes whichever
        // action the item holds then.
        itemView.findViewById(R.id.sign_in_button).setOnClickListener(view -> signIn.getSignInAction().invoke());
    }
}
