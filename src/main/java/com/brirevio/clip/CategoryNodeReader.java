/*
 * Reads the Category nested in a categories node by delegating to Category.Companion.map.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Category;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryNodeReader extends Lambda<Category> implements Function1<ResponseReader, Category> {
    /**
     * CategoryNode.Companion.map passes this shared instance to readObject.
     */
    public static final CategoryNodeReader INSTANCE = new CategoryNodeReader();
    CategoryNodeReader() {
        super(1);
    }
    @Override
    public Category invoke(ResponseReader reader) {
        return Category.Companion.map(reader);
    }
}
