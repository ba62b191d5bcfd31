/*
 * Declares a single refresh operation that takes a continuation parameter typed over c0.
 */
package com.brirevio.ui.shared.content.sources;

import j.c0;

public interface RefreshSource {
  Object refresh(j.h0.d_2<? super c0> continuation);
}
