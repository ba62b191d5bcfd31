/*
 * Formats a picker value as a zero-padded number at least two digits wide, through one shared
 * stateless instance.
 */
package com.brirevio.ui.settings;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.StringCompanionObject;

final class AlarmTimeFormatter implements NumberPicker.Formatter {
   /**
    * Created once in the static block and used as the minute picker's formatter.
    */
   public static final com.brirevio.ui.settings.AlarmTimeFormatter INSTANCE ;

   public final String format(int value) {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Locale.US keeps ASCII digits: 5 gives 05, 12 gives 12 and 123 keeps all three digits.
      String formatted = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
      return formatted;
   }

   private AlarmTimeFormatter() {
   }

   static {
      com.brirevio.ui.settings.AlarmTimeFormatter instance = new com.brirevio.ui.settings.AlarmTimeFormatter();
      INSTANCE = instance;
   }
}
