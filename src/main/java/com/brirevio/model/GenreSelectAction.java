/*
 * Row action for a home-screen genre. On invoke it hands the held Genre object itself, not an id,
 * to the callback and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.model.Genre;

import kotlin.Unit;

final class GenreSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    GenreSelectAction(Genre genre, kotlin.jvm.functions.Function1<? super Genre, Unit> callback, Card card) {
        super(0);
        this.genre = genre;
        this.onSelect = callback;
        this.card = card;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        onSelect.invoke(genre);
    }

    private final Genre genre;

    private final kotlin.jvm.functions.Function1<? super Genre, Unit> onSelect;

    private final Card card;
}
