/*
 * Writes a held list into an input list field as integers, one writeInt call per element in
 * iteration order; a list of [1, 2] gives two calls.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class IntListWriter implements InputFieldWriter.ListWriter {
  /**
   * Kept by reference; it must be non-null when write runs, and a non-Integer element throws
   * ClassCastException.
   */
  final List values;

  public IntListWriter(List list) {
    values = list;
  }

  @Override
  public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
    Iterator iterator = values.iterator();
    while (iterator.hasNext()) {
      listItemWriter.writeInt((Integer) iterator.next());
    }
  }
}
