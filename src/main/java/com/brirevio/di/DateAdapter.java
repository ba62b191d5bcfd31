/*
 * Parses GraphQL DATETIME strings with a fixed second-precision pattern.
 */
package com.brirevio.di;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Converts GraphQL DATETIME scalar values to and from {@link Date}.
 */
public final class DateAdapter implements com.apollographql.apollo.api.CustomTypeAdapter<Date> {
  DateAdapter() {
  }

  @Override
  public Date decode(com.apollographql.apollo.api.CustomTypeValue<?> value) {
    try {
      // A fresh SimpleDateFormat per call means no formatter instance is shared between calls;
      // parsing uses the default time zone, and any unparsable text surfaces as an unchecked
      // RuntimeException.
      return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(String.valueOf(value.value));
    } catch (ParseException exception) {
      throw new RuntimeException(exception);
    }
  }

  @Override
  public com.apollographql.apollo.api.CustomTypeValue<?> encode(Date value) {
    String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(value);
    return new com.apollographql.apollo.api.CustomTypeValue.GraphQLString(format);
  }
}
