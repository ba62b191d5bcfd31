/*
 * Sizes and colours a card row from a BaseCard. The card's layout value is treated as a height in
 * dp, converted to pixels and written into the root view's layout params, and the card's colour
 * resource is applied as the root background.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.brirevio.ui.shared.adapter.card.BaseCard;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

public final class RootLayoutViewHolder extends BaseViewHolder {
    public RootLayoutViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        if (baseListItem instanceof BaseCard) {
            View view = this.itemView;
            View rootView = view;
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            BaseCard baseCard = (BaseCard) baseListItem;
            float layoutRes = baseCard.getLayoutRes();
            // Example: a layout value of 80 at display density 2.0 becomes 160 pixels, and the int
            // cast drops any fractional pixel.
            Resources resources = getContext().getResources();
            // Height is given in dp and converted to pixels
            layoutParams.height = (int) TypedValue.applyDimension(1, layoutRes, resources.getDisplayMetrics());
            View view2 = this.itemView;
            view2.setBackgroundColor(ContextCompat.getColor(view2.getContext(), baseCard.getBackgroundColor()));
        }
    }
}
