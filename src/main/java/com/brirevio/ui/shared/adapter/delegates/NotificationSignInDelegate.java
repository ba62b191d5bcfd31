/*
 * Builds the sign-in row for SignInItemViewModel entries. createViewHolder inflates
 * notification_settings_sign_in_item and wraps it in a SignInViewHolder, while matchesItem accepts
 * only that exact item class.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.SignInItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.SignInViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSignInDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // parent gives the Context and the layout params, and the view is returned unattached so
        // the caller controls where it goes.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_sign_in_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…n_in_item, parent, false)");
        return new SignInViewHolder(inflate);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Comparing getClass() values means a subclass of SignInItemViewModel yields false.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)SignInItemViewModel.class);
    }
}
