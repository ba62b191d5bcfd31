/*
 * Builds a Categories object from a response reader by delegating to Categories.Companion.map, for
 * the podcast's categories field.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Categories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoriesReader extends Lambda<Categories> implements Function1<ResponseReader, Categories> {
    /**
     * A single stateless instance is shared.
     */
    public static final CategoriesReader INSTANCE = new CategoriesReader();
    CategoriesReader() {
        super(1);
    }

    @Override
    public Categories invoke(ResponseReader reader) {
        return Categories.Companion.map(reader);
    }
}
