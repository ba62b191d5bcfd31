/*
 * Value pairing a numeric id with suggestion text. toListItem wraps the text in a TitleCard that
 * runs the given callback, and the id matters only for equality and hashing.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.ui.shared.adapter.card.TitleCard;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchSuggestion {
    private final int id;
    private final String text;

    public SearchSuggestion(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    /**
     * The id is not carried into the card, so two suggestions with equal text give cards with the
     * same title.
     */
    public final TitleCard toListItem(final Function0<Unit> callback) {
        // 4 is the default-arguments mask for the trailing parameter
        return new TitleCard(this.text, callback, null, 4, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchSuggestion) {
                SearchSuggestion that = (SearchSuggestion) other;
                if (id == that.id && Objects.equals(text, that.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 2 with null text gives 2*31 + 0 = 62.
        int result = Integer.hashCode(id) * 31;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchSuggestion(id=" + id + ", text=" + text + ")";
    }
}
