/*
 * Writes the Categories node list for the Apollo list writer. invoke casts its untyped arguments,
 * delegates to write, and returns Unit as the Kotlin function type requires.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.clip.PodcastModel.CategoryNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

final class CategoriesListWriter extends Lambda implements Function2 {
    public static final CategoriesListWriter INSTANCE = new CategoriesListWriter();
    CategoriesListWriter() {
        super(2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List<CategoryNode>) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }

    public final void write(List<CategoryNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        // A null list writes nothing at all. Null elements are written as null objects, and every
        // other node through its own marshaller, in list order.
        if (list == null)
            return;
        Iterator iterator = list.iterator();
        CategoryNode categoryNode;
        while (iterator.hasNext()) {
            categoryNode = (CategoryNode) iterator.next();
            listItemWriter.writeObject(categoryNode == null ? null : categoryNode.marshaller());
        }
    }
}
