/*
 * Maps each SearchType to a lowercase string, podcast or station; a null argument throws
 * NullPointerException at the switch.
 */
package com.brirevio.ui.shared.search;

import kotlin.NoWhenBranchMatchedException;

public final class SearchTypeKt {
    public static final String convertToString(SearchType $this$convertToString) {
        switch ($this$convertToString) {
            case PODCAST:
                return "podcast";
            case STATION:
                return "station";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
