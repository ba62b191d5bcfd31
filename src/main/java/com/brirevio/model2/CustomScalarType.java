/*
 * Maps two custom scalar types to the class that represents each one: Datetime maps to kotlin.Any
 * and ID maps to kotlin.String. Each constant supplies its own typeName and className in a body of
 * its own, and both methods are abstract on the enum itself.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.ScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CustomScalarType implements ScalarType {
    DATETIME(null) {
        @Override
        public String typeName() {
            return "Datetime";
        }

        @Override
        public String className() {
            return "kotlin.Any";
        }
    },
    ID(null) {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public String className() {
            return "kotlin.String";
        }
    };

    CustomScalarType() {
    }

    /**
     * The marker-taking constructor only delegates to the no-argument one, and both constants go
     * through it with null.
     */
    CustomScalarType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public abstract String className();

    @Override
    public abstract String typeName();
}
