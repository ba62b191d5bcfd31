/*
 * Stateless singleton that reads one node object through Node.Companion.map; NodeListReader hands
 * INSTANCE to each list item reader.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Node;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads one schedule node object. */
final class NodeReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<ResponseReader, Node> {
  public static final NodeReader INSTANCE = new NodeReader();

  NodeReader() {
    super(1);
  }

  @Override
  public final Node invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Node.Companion.map(reader);
  }
}
