/*
 * Holds an array indexed by ValidationState ordinal. Valid maps to 1, and every other state keeps
 * the array default of 0.
 */
package com.brirevio.ui.splashScreen;

import com.brirevio.util.DeeplinkUtil;

// Switch table for the validation state used in a when-expression.
public final class ValidationStateMapping {
  public static final int[] $SwitchMap$com$brirevio$util$Validator$ValidationState = new int[DeeplinkUtil.DeeplinkValidity.values().length];

  static {
    $SwitchMap$com$brirevio$util$Validator$ValidationState[DeeplinkUtil.DeeplinkValidity.Valid.ordinal()] = 1;
  }
}
