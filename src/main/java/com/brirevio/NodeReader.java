/*
 * Stateless singleton that reads one node object through Node.Companion.map; NodeListReader hands
 * INSTANCE to each list item reader.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Node;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads one schedule node object. */
final class NodeReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<o_2, Node> {
  public static final NodeReader INSTANCE = new NodeReader();

  NodeReader() {
    super(1);
  }

  @Override
  public final Node invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Node.Companion.map(reader);
  }
}
