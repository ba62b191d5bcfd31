/*
 * Reads one entry of the nodes list. Schedule.Companion.map supplies each item reader, and the
 * item is read as an object through NodeReader.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Node;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads one item of the schedule's node list as an object. */
final class NodeListReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, Node> {
  public static final NodeListReader INSTANCE = new NodeListReader();

  NodeListReader() {
    super(1);
  }

  @Override
  public final Node invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(NodeReader.INSTANCE);
  }
}
