/*
 * Reads one element of the categories nodes list: it asks the list item reader for an object and
 * lets CategoryNodeItemReader build the CategoryNode.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.CategoryNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoriesNodeListReader extends Lambda<CategoryNode> implements Function1<ResponseReader.ListItemReader, CategoryNode> {
    /**
     * One shared instance suffices because the reader keeps no state.
     */
    public static final CategoriesNodeListReader INSTANCE = new CategoriesNodeListReader();
    CategoriesNodeListReader() {
        super(1);
    }

    @Override
    public CategoryNode invoke(ResponseReader.ListItemReader reader)  {
        return reader.readObject(CategoryNodeItemReader.INSTANCE);
    }
}
