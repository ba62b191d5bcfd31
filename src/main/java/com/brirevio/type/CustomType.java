/*
 * Maps two GraphQL custom scalars to the Java classes that hold them: Datetime values are kept as
 * plain Object, and ID values as String.
 */
package com.brirevio.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
  DATETIME {
    @Override public Class javaType() {
      return Object.class;
    }

    @Override public String typeName() {
      return "Datetime";
    }
  },

  ID {
    @Override public Class javaType() {
      return String.class;
    }

    @Override public String typeName() {
      return "ID";
    }
  };
}
