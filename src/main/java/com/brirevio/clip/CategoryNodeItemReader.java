/*
 * Adapts CategoryNode.Companion.map to a Kotlin one-argument function, so a single CategoryNode
 * can be built from an object reader.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.CategoryNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryNodeItemReader extends Lambda<CategoryNode> implements Function1<ResponseReader, CategoryNode> {
    /**
     * Stateless shared instance; super(1) records the function's arity of one.
     */
    public static final CategoryNodeItemReader INSTANCE = new CategoryNodeItemReader();
    CategoryNodeItemReader() {
        super(1);
    }

    @Override
    public CategoryNode invoke(ResponseReader reader) {
        return CategoryNode.Companion.map(reader);
    }
}
