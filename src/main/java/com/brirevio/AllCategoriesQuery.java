/*
 * Defines one GraphQL query that asks for all categories sorted by name, with each category's id
 * and name, plus the typed objects its response is read into and written back from. Reading starts
 * at AllCategoriesQueryResponseMapper and passes through Data, AllCategoriesReader, AllCategories
 * and Node. At each level Companion.read takes fields by index from
 * that level's RESPONSE_FIELDS array. Writing runs the other way, through the marshaller methods
 * of each level. The query text, operation name and mappers are fixed per class, so every
 * instance behaves the same.
 */
package com.brirevio;

import e.b.a.g.l_2;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import kotlin.collections.MapsKt;

import java.util.List;

public final class AllCategoriesQuery implements e.b.a.g.n_2<AllCategoriesQuery.Data, Object, l_2.c_2> {
    /**
     * The query text is fixed. A field added here also needs a RESPONSE_FIELDS entry, a
     * constructor argument, and read and marshal steps in the matching nested class, or its value
     * is never carried into the objects.
     */
    private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query AllCategoriesQuery {\n  allCategories(orderBy: [NAME_ASC]) {\n    __typename\n    nodes {\n      __typename\n      id\n      name\n    }\n  }\n}");
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new QueryOperationName();

    /**
     * Root of the response. allCategories may be null: read keeps whatever the reader returns, and
     * the marshaller, equals and hashCode all handle null.
     */
    public static final class Data implements l_2.b_2 {

        private final AllCategories allCategories;

        public static final Companion Companion = new Companion(null);

        /**
         * Repeats the query's orderBy argument. Both read and the marshaller use this single entry
         * as index 0.
         */
        private static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = {com.apollographql.apollo.api.ResponseField.forObject("allCategories", "allCategories", MapsKt.mapOf(kotlin.TuplesKt.to("orderBy", "[NAME_ASC]")), true, null)};

        /**
         * The public constructor ignores its argument and only calls the private one.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final Data read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                return new Data(reader.readObject(Data.RESPONSE_FIELDS[0], AllCategoriesReader.INSTANCE));
            }
        }

        public Data(AllCategories allCategories) {
            this.allCategories = allCategories;
        }

        @Override // e.b.a.g.l_2.b_2
        public ResponseFieldMarshaller a() {
            ResponseFieldMarshaller.Companion marshallerFactory = ResponseFieldMarshaller.Companion;
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                    com.apollographql.apollo.api.ResponseField allCategoriesField = AllCategoriesQuery.Data.RESPONSE_FIELDS[0];
                    AllCategoriesQuery.AllCategories categories = AllCategoriesQuery.Data.this.getAllCategories();
                    writer.writeObject(allCategoriesField, categories == null ? null : categories.marshaller());
                }
            };
        }

        public final AllCategories getAllCategories() {
            return this.allCategories;
        }

        @Override
        public boolean equals(Object obj) {
            // The same object is equal at once, and any other type is unequal. Otherwise equality
            // rests on allCategories, null included, which keeps it consistent with hashCode
            // returning 0 for null.
            if (this != obj) {
                if (obj instanceof Data) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.allCategories, ((Data) obj).allCategories)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            AllCategories allCategories = this.allCategories;
            if (allCategories == null) {
                return 0;
            }
            return allCategories.hashCode();
        }

        @Override
        public String toString() {
            return "Data(allCategories=" + this.allCategories + ')';
        }
    }

    /**
     * Both fields are required, and read and the constructor check them. That lets hashCode call
     * their hashCode without null guards.
     */
    public static final class AllCategories {

        private final String typename;

        private final List<Node> nodes;

        public static final Companion Companion = new Companion(null);

        /**
         * Index 0 is __typename and index 1 is the nodes list. read and the marshaller both rely
         * on this order.
         */
        private static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forList("nodes", "nodes", null, false, null)};

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final AllCategories read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                String typename = reader.readString(AllCategories.RESPONSE_FIELDS[0]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
                // The list is read one element at a time; each element goes to Node.Companion.read.
                List<Node> nodes = reader.readList(AllCategories.RESPONSE_FIELDS[1], (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader listItem) -> listItem.readObject((com.apollographql.apollo.api.internal.ResponseReader nodeReader) -> Node.Companion.read(nodeReader)));
                kotlin.jvm.internal.Intrinsics.checkNotNull(nodes);
                return new AllCategories(typename, nodes);
            }
        }

        public AllCategories(String typename, List<Node> nodes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typename, "__typename");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nodes, "nodes");
            this.typename = typename;
            this.nodes = nodes;
        }

        public final List<Node> getNodes() {
            return this.nodes;
        }

        public final ResponseFieldMarshaller marshaller() {
            ResponseFieldMarshaller.Companion marshallerFactory = ResponseFieldMarshaller.Companion;
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                    com.apollographql.apollo.api.ResponseField typenameField = AllCategoriesQuery.AllCategories.RESPONSE_FIELDS[0];
                    writer.writeString(typenameField, AllCategoriesQuery.AllCategories.this.get__typename());
                    com.apollographql.apollo.api.ResponseField nodesField = AllCategoriesQuery.AllCategories.RESPONSE_FIELDS[1];
                    final AllCategoriesQuery.AllCategories allCategories = AllCategoriesQuery.AllCategories.this;
                    // Each node is written through that node's own marshaller, a null element as null.
                    writer.writeList(nodesField, allCategories.getNodes(), (com.apollographql.apollo.api.internal.ResponseWriter.ListWriter<Node>) (items, itemWriter) -> {
                        for (Node item : items) {
                            itemWriter.writeObject(item != null ? item.marshaller() : null);
                        }
                    });
                }
            };
        }

        public final String get__typename() {
            return this.typename;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof AllCategories) {
                    AllCategories allCategories = (AllCategories) obj;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.typename, allCategories.typename) || !kotlin.jvm.internal.Intrinsics.areEqual(this.nodes, allCategories.nodes)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination over the same two fields as equals. For
            // example, a typename hash of 7 and a nodes hash of 2 give 7*31+2 = 219.
            return (this.typename.hashCode() * 31) + this.nodes.hashCode();
        }

        @Override
        public String toString() {
            return "AllCategories(__typename=" + this.typename + ", nodes=" + this.nodes + ')';
        }
    }

    /**
     * One category: a required __typename and name plus an int id.
     */
    public static final class Node {

        private final String typename;

        private final int id;

        private final String name;

        public static final Companion Companion = new Companion(null);

        /**
         * The order is __typename, id, name. read and the marshaller use indexes 0, 1 and 2 in
         * that order.
         */
        private static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("id", "id", null, false, null), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, null)};

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final Node read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                String typename = reader.readString(Node.RESPONSE_FIELDS[0]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
                // id arrives as a plain Object and is cast to Number, so any numeric type the
                // reader yields is accepted and narrowed by intValue. A Long 5 becomes 5, while a
                // non-numeric value throws ClassCastException.
                Object idValue = reader.readInt(Node.RESPONSE_FIELDS[1]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(idValue);
                int intValue = ((Number) idValue).intValue();
                String name = reader.readString(Node.RESPONSE_FIELDS[2]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(name);
                return new Node(typename, intValue, name);
            }
        }

        public Node(String typename, int id, String name) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typename, "__typename");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
            this.typename = typename;
            this.id = id;
            this.name = name;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final ResponseFieldMarshaller marshaller() {
            ResponseFieldMarshaller.Companion marshallerFactory = ResponseFieldMarshaller.Companion;
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                    com.apollographql.apollo.api.ResponseField typenameField = AllCategoriesQuery.Node.RESPONSE_FIELDS[0];
                    writer.writeString(typenameField, AllCategoriesQuery.Node.this.get__typename());
                    com.apollographql.apollo.api.ResponseField idField = AllCategoriesQuery.Node.RESPONSE_FIELDS[1];
                    // id is boxed for the writer call. It is written back as an Integer whatever
                    // numeric type it was read from.
                    Integer idValue = Integer.valueOf(AllCategoriesQuery.Node.this.getId());
                    writer.writeInt(idField, idValue);
                    writer.writeString(AllCategoriesQuery.Node.RESPONSE_FIELDS[2], AllCategoriesQuery.Node.this.getName());
                }
            };
        }

        public final String get__typename() {
            return this.typename;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Node) {
                    Node node = (Node) obj;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.typename, node.typename) || this.id != node.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, node.name)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals. For example, a typename hash of 2, an id
            // of 5 and a name hash of 3 give (2*31+5)*31+3 = 2080.
            return (((this.typename.hashCode() * 31) + Integer.hashCode(this.id)) * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "Node(__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ')';
        }
    }

    /**
     * Returns a fixed string constant, the same on every call. Nothing in this class derives it
     * from QUERY_DOCUMENT.
     */
    @Override // e.b.a.g.n_2
    public String d() {
        return "61e966abd900df3157b56372c2669303c58a976f012d7154a3e4bbf94804bf69";
    }

    /**
     * Casts the incoming data to Data, so any other l_2.b_2 implementation throws
     * ClassCastException. wrapData returns its argument unchanged, and its result is not used.
     */
    @Override // e.b.a.g.n_2
    public Object e(Data data) {
        Data result = (Data) data;
        wrapData(result);
        return result;
    }

    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Passes this query and all three arguments unchanged to OperationRequestBodyComposer.compose and returns what that
     * call produces.
     */
    @Override // e.b.a.g.n_2
    public okio.ByteString c(boolean firstFlag, boolean secondFlag, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, scalarTypeAdapters);
    }

    /**
     * Builds a new AllCategoriesQueryResponseMapper on each call. The mapper holds no state, so
     * any two instances behave alike.
     */
    @Override // e.b.a.g.n_2
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
        com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion mapperFactory = com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion;
        return new AllCategoriesQueryResponseMapper();
    }

    @Override // e.b.a.g.n_2
    public l_2.c_2 f() {
        return l_2.a_4;
    }

    /**
     * Always returns the one shared QueryOperationName, whose name() is the literal
     * "AllCategoriesQuery".
     */
    @Override // e.b.a.g.n_2
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns the QUERY_DOCUMENT string, which is built once when the class loads.
     */
    @Override // e.b.a.g.n_2
    public String b() {
        return QUERY_DOCUMENT;
    }

    public static final class QueryOperationName implements com.apollographql.apollo.api.OperationName {
        QueryOperationName() {
        }

        @Override // com.apollographql.apollo.api.OperationName
        public String name() {
            return "AllCategoriesQuery";
        }
    }
}
