/*
 * A content-free card built with AppConstants' invalid value as its first superclass argument.
 */
package com.brirevio.ui.shared.adapter.card;

import com.brirevio.util.AppConstants;

public final class PlaceholderItemViewModel extends BaseCard {
    public PlaceholderItemViewModel() {
        super(AppConstants.INSTANCE.getInvalidValue(), 0, null, 6, null);
    }
}
