/*
 * Reads one entry of the nodes list. Schedule.Companion.map supplies each item reader, and the
 * item is read as an object through NodeReader.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Node;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads one item of the schedule's node list as an object. */
final class NodeListReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<o_2.b_2, Node> {
  public static final NodeListReader INSTANCE = new NodeListReader();

  NodeListReader() {
    super(1);
  }

  @Override
  public final Node invoke(o_2.b_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.b(NodeReader.INSTANCE);
  }
}
