/* Stand-in for the Nitro-generated callback type Func_void_double (not in the checkout): a (Double) -> Unit that the
 * native side hands to the timer spec. */
package com.jalderix.nitro.backgroundtimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Func_void_double implements Function1<Double, Unit> {
}
