/*
 * Declares a single refresh operation that takes a continuation parameter typed over c0.
 */
package com.brirevio.ui.shared.content.sources;

import j.c0;

public interface RefreshSource {
  Object refresh(kotlin.coroutines.Continuation<? super c0> continuation);
}
