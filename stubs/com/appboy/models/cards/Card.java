/*
 * Stand-in for the Appboy SDK's content card (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) does the work; this name reads a card from its JSON as Braze's does.
 */
package com.appboy.models.cards;

import com.braze.enums.CardKey;

import org.json.JSONObject;

public class Card extends com.braze.models.cards.Card {
    public Card(JSONObject json, CardKey.Provider keys) {
        super(json, keys);
    }
}
