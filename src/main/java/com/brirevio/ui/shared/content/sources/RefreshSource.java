/*
 * Declares a single refresh operation that takes a continuation parameter typed over Unit.
 */
package com.brirevio.ui.shared.content.sources;

import kotlin.Unit;

public interface RefreshSource {
  Object refresh(kotlin.coroutines.Continuation<? super Unit> continuation);
}
