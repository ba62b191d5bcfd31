/*
 * Writes a list of PageQueryFull.ContentItem into a response list, one element per item in list
 * order, each through its own marshaller.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ContentItemListWriter extends Lambda implements Function2 {
  public static final ContentItemListWriter INSTANCE = new ContentItemListWriter();

  ContentItemListWriter() {
    super(2);
  }

  public final void invoke(List<PageQueryFull.ContentItem> items, ResponseWriter.ListItemWriter listItemWriter) {
    // A null list writes no elements at all.
    if (items != null) {
      for (PageQueryFull.ContentItem item : items) {
        // A null entry still takes a slot, so a list of [a, null] writes two elements, the second
        // as null.
        listItemWriter.writeObject(item != null ? item.marshaller() : null);
      }
    }
  }

  // Untyped entry point of Function2, delegates to the typed overload
  @Override
  public Object invoke(Object list, Object listItemWriter) {
    // Casts the untyped arguments and returns Unit; arguments of any other type throw
    // ClassCastException.
    invoke((List) list, (ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
