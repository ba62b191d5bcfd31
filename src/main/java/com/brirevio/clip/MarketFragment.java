/*
 * Holds a GraphQL market fragment (typename, id, name, display name) and converts it to and from
 * the response reader and writer types. The static field table fixes the order: index 0 typename,
 * 1 id, 2 name, 3 displayName. Both the Mapper and the marshaller index into that table, so the
 * table, the mapper and the marshaller must change together. Equality and hashing cover all four
 * fields.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;

import java.util.Objects;

public final class MarketFragment {
    /**
     * Shared mapper instance; the Mapper constructor is private, so instances come only from code
     * inside MarketFragment.
     */
    public static final Mapper companion = new Mapper();
    // Response fields of the market fragment: __typename, id, name, displayName
    private static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("displayName", "displayName", null, true, null)};
    /**
     * GraphQL text of the fragment, whose selection set must list the same fields as the table
     * above.
     */
    private static final String fragmentDefinition = "fragment market on Market {\n  __typename\n  id\n  name\n  displayName\n}";
    private final String typename;
    private final int marketId;
    private final String name;
    private final String displayName;

    public MarketFragment(String typename, int marketId, String name, String displayName) {
        this.typename = typename;
        this.marketId = marketId;
        this.name = name;
        this.displayName = displayName;
    }

    public static final ResponseField[] getFields() {
        return fields;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getMarketId() {
        return marketId;
    }

    public final String getName() {
        return name;
    }

    public final String getTypename() { return typename;}

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise all four fields must match, with nulls compared
        // through Objects.equals.
        if (this != obj) {
            if (obj instanceof MarketFragment) {
                MarketFragment marketFragment = (MarketFragment) obj;
                if (Objects.equals(this.typename, marketFragment.typename) && marketId == marketFragment.marketId && Objects.equals(name, marketFragment.name) && Objects.equals(displayName, marketFragment.displayName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public ResponseFieldMarshaller createMarshaller() {
        ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                // Writes the values in table order using the same descriptors the Mapper reads,
                // with the id going through a separate integer writer call.
                writer.writeString(MarketFragment.getFields()[0], getTypename());
                writer.writeInt(MarketFragment.getFields()[1], getMarketId());
                writer.writeString(MarketFragment.getFields()[2], getName());
                writer.writeString(MarketFragment.getFields()[3], getDisplayName());
            }
        };
    }

    @Override
    public int hashCode() {
        // Standard 31-based fold over the four fields with null strings counted as 0. For example,
        // id 5 and three null strings give ((0*31+5)*31+0)*31+0 = 4805.
        int hashCode = (((((typename != null ? typename.hashCode() : 0) * 31) + Integer.hashCode(marketId)) * 31) + (name != null ? name.hashCode() : 0)) * 31;
        return hashCode + (displayName != null ? displayName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Market(__typename=" + typename + ", id=" + marketId + ", name=" + name + ", displayName=" + displayName + ")";
    }

    public static final class Mapper {
        private Mapper() {
        }

        public final MarketFragment map(ResponseReader reader) {
            String typename = reader.readString(MarketFragment.getFields()[0]);
            // typename, id and name are required: a missing value makes requireNonNull throw
            // NullPointerException and fails the whole mapping.
            Objects.requireNonNull(typename);
            Integer id = reader.readInt(MarketFragment.getFields()[1]);
            Objects.requireNonNull(id);
            // Unboxing happens after the null check, so it cannot throw here.
            int intValue = id;
            String name = reader.readString(MarketFragment.getFields()[2]);
            Objects.requireNonNull(name);
            // displayName is read without a check, so it may be null in the result.
            String displayName = reader.readString(MarketFragment.getFields()[3]);
            return new MarketFragment(typename, intValue, name, displayName);
        }
    }
}
