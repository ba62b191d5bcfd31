/*
 * Builds a request for the stations tied to an optional list of market ids, and turns the reply
 * into nested, immutable value objects. The only query variable, marketId, is written by the
 * variables object in two forms: as a streamed list and as a name-to-value map. A reply is parsed
 * top-down. ResponseMapper hands the reader to Data.Companion.map, which reads localStations
 * through LocalStationsReader. That reads each nodes entry through NodeListItemReader and
 * NodeReader, and each Node pulls its Station through Fragments and StationReader. The marshallers
 * walk the same tree to write it back out: each level writes its own fields and then delegates to
 * its children.
 */
package com.brirevio;

import com.brirevio.clip.Station;

import com.apollographql.apollo.api.Input;
import e.b.a.g.l_2;
import com.apollographql.apollo.api.OperationName;
import e.b.a.g.n_2;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Equality, hash and text depend only on marketId, so two queries with equal marketId values are
 * interchangeable. The variables object is not part of that comparison, because each constructor
 * call rebuilds it.
 */
public final class SearchFeaturedQuery implements n_2<SearchFeaturedQuery.Data, SearchFeaturedQuery.Data, l_2.c_2> {
    public static final Companion Companion = new Companion(null);
    /**
     * The query text aliases popularStationsByMarketIds as localStations. That alias is the
     * response key Data.RESPONSE_FIELDS reads, so the alias and the keys in every RESPONSE_FIELDS
     * array must stay in step with this text. The text passes through QueryDocumentMinifier.minify once, when
     * the class loads.
     */
    private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
            "query SearchFeaturedQuery($marketId: [Int]) {\n  localStations: popularStationsByMarketIds(ids: $marketId) {\n    __typename\n    nodes {\n      __typename\n      ...station\n    }\n  }\n}\nfragment station on Station {\n  __typename\n  id\n  name\n  slogan\n  description\n  partner\n  category\n  tritonName\n  tagStationId\n  marketId\n  heroImage\n  primaryColor\n  secondaryColor\n  squareLogoSmall\n  squareLogoLarge\n  streamProviderId\n  status\n  phoneNumber\n  textNumber\n  napsterId\n  streamType\n  streamProviderId\n  newsletterSignup\n  doubleclickBannertag\n  callsign\n  interactive\n  interactiveStreamDrift\n  interactiveStreamUrl\n  partnerId: partnerByPartnerId {\n    __typename\n    name\n  }\n  market: marketByMarketId {\n    __typename\n    displayName\n    timezone\n  }\n  genres: stationGenresByStationId {\n    __typename\n    nodes {\n      __typename\n      genre: genreByGenreId {\n        __typename\n        name\n      }\n    }\n  }\n  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {\n    __typename\n    nodes {\n      __typename\n      mount\n      type\n    }\n  }\n  childStations: stationAssociationsByStationParentId {\n    __typename\n    nodes {\n      __typename\n      stationChildId\n    }\n  }\n  parentStations: stationAssociationsByStationChildId {\n    __typename\n    nodes {\n      __typename\n      stationParentId\n    }\n  }\n}");
    /**
     * Shared by every instance and returned by name(). The string matches the operation name
     * declared in QUERY_DOCUMENT.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SearchFeaturedQuery";
        }
    };
    /**
     * The shown code sends the variable only when this value's defined field is true, and takes the list
     * from its value field; that list may be null even when defined is true.
     */
    private final Input<List<Integer>> marketId;
    /**
     * Built once per instance in the constructor, and it reads marketId each time it is used.
     * Being transient, Java's default serialization leaves it out.
     */
    private final transient l_2.c_2 variables;

    /**
     * The aliased localStations result: the reply's __typename and the station nodes in reply
     * order.
     */
    public static final class LocalStations {
        public static final Companion Companion = new Companion(null);
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String typename;
        private final List<Node> nodes;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads by position, with index 0 as __typename and index 1 as the nodes list.
             * Reordering the static array would therefore swap what these reads return.
             */
            public final LocalStations map(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                String typename = reader.readString(LocalStations.getResponseFields()[0]);
                Intrinsics.checkNotNull(typename);
                // Each element is parsed by NodeListItemReader, which defers to NodeReader and so
                // to Node.Companion.map.
                List nodesList = reader.readList(LocalStations.getResponseFields()[1], NodeListItemReader.INSTANCE);
                Intrinsics.checkNotNull(nodesList);
                return new LocalStations(typename, nodesList);
            }
        }

        static {
            // The positions fixed here (0 for __typename, 1 for nodes) are the ones both map and
            // marshaller index into.
            ResponseField[] responseFields = new ResponseField[2];
            ResponseField.Companion sameBuilder = ResponseField.Companion;
            responseFields[0] = ResponseField.forString("__typename", "__typename", null, false, null);
            responseFields[1] = sameBuilder.forList("nodes", "nodes", null, false, null);
            RESPONSE_FIELDS = responseFields;
        }

        public LocalStations(String typename, List<Node> nodes) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(nodes, "nodes");
            this.typename = typename;
            this.nodes = nodes;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final List<Node> getNodes() {
            return this.nodes;
        }

        /**
         * Writes __typename and then the node list; NodesWriter passes each element's own
         * marshaller to the list writer.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion sameFactory = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(LocalStations.getResponseFields()[0], LocalStations.this.getTypename());
                    writer.writeList(LocalStations.getResponseFields()[1], LocalStations.this.getNodes(), NodesWriter.INSTANCE);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LocalStations) {
                    LocalStations that = (LocalStations) other;
                    if (Intrinsics.areEqual(this.typename, that.typename) && Intrinsics.areEqual(this.nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = this.typename;
            // Result is 31 * hash(typename) + hash(nodes), with 0 used for a null field. Example:
            // typename "A" hashes to 65, giving 65 * 31 = 2015; an empty list hashes to 1, so the
            // total is 2016.
            int result = (hashCode != null ? hashCode.hashCode() : 0) * 31;
            List list = this.nodes;
            return result + (list != null ? list.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "LocalStations(__typename=" + this.typename + ", nodes=" + this.nodes + ")";
        }
    }

    /**
     * One element of nodes: its __typename plus a Fragments object holding the Station parsed from
     * the same JSON object.
     */
    public static final class Node {
        public static final Companion Companion = new Companion(null);
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String typename;
        private final Fragments fragments;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads only __typename here and then passes the same reader on. The Station fields
             * are therefore read from this same object, not from a nested one.
             */
            public final Node map(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                String typename = reader.readString(Node.getResponseFields()[0]);
                Intrinsics.checkNotNull(typename);
                return new Node(typename, Fragments.Companion.map(reader));
            }
        }

        /**
         * Wraps the station fragment. Its single response entry, keyed on __typename, is the field
         * through which reader.readFragment hands the current object to StationReader.
         */
        public static final class Fragments {
            public static final Companion Companion = new Companion(null);
            private static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", null)};
            private final Station station;

            public static final class Companion {
                private Companion() {
                }

                public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                    this();
                }

                public final Fragments map(ResponseReader reader) {
                    Intrinsics.checkNotNullParameter(reader, "reader");
                    // StationReader produces this result, which is why the cast to Station below
                    // holds.
                    Object stationStationReader = reader.readFragment(Fragments.getResponseFields()[0], StationReader.INSTANCE);
                    Intrinsics.checkNotNull(stationStationReader);
                    return new Fragments((Station) stationStationReader);
                }
            }

            public Fragments(Station station) {
                Intrinsics.checkNotNullParameter(station, "station");
                this.station = station;
            }

            public static final ResponseField[] getResponseFields() {
                return RESPONSE_FIELDS;
            }

            public final Station getStation() {
                return this.station;
            }

            /**
             * Writes no field of its own. It gives the Station's marshaller to writer.writeFragment, so the
             * station fields land in the same object as Node's __typename.
             */
            public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
                com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion sameFactory = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        writer.writeFragment(Fragments.this.getStation().marshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Fragments) {
                        Fragments that = (Fragments) other;
                        if (Intrinsics.areEqual(this.station, that.station)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Station hashCode = this.station;
                return hashCode != null ? hashCode.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(station=" + this.station + ")";
            }
        }

        static {
            // Both entries name __typename. Only index 0 is used, by map and marshaller.
            ResponseField[] responseFields = new ResponseField[2];
            ResponseField.Companion sameBuilder = ResponseField.Companion;
            responseFields[0] = ResponseField.forString("__typename", "__typename", null, false, null);
            responseFields[1] = sameBuilder.forString("__typename", "__typename", null, false, null);
            RESPONSE_FIELDS = responseFields;
        }

        public Node(String typename, Fragments fragments) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.typename = typename;
            this.fragments = fragments;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then runs the fragments marshaller on the same writer, mirroring
         * how map reads both from one object.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion sameFactory = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(Node.getResponseFields()[0], Node.this.getTypename());
                    Node.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Node) {
                    Node that = (Node) other;
                    if (Intrinsics.areEqual(this.typename, that.typename) && Intrinsics.areEqual(this.fragments, that.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = this.typename;
            int result = (hashCode != null ? hashCode.hashCode() : 0) * 31;
            Fragments fragments = this.fragments;
            return result + (fragments != null ? fragments.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Node(__typename=" + this.typename + ", fragments=" + this.fragments + ")";
        }
    }

    /**
     * Root of the reply; it holds only the localStations result.
     */
    public static final class Data implements l_2.b_2 {
        public static final Companion Companion = new Companion(null);
        /**
         * Response key localStations, field name popularStationsByMarketIds. The nested pairs bind
         * the argument ids to the variable marketId, matching ids: $marketId in QUERY_DOCUMENT.
         */
        private static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("localStations", "popularStationsByMarketIds", MapsKt.mapOf(TuplesKt.to("ids", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "marketId")))), false, null)};
        private final LocalStations localStations;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final Data map(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                // LocalStationsReader starts the chain that ends in one Station per node.
                Object localStationsLocalStationsReader = reader.readObject(Data.getResponseFields()[0], LocalStationsReader.INSTANCE);
                Intrinsics.checkNotNull(localStationsLocalStationsReader);
                return new Data((LocalStations) localStationsLocalStationsReader);
            }
        }

        public Data(LocalStations localStations) {
            Intrinsics.checkNotNullParameter(localStations, "localStations");
            this.localStations = localStations;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        public final LocalStations getLocalStations() {
            return this.localStations;
        }

        @Override
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion sameFactory = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeObject(Data.getResponseFields()[0], Data.this.getLocalStations().marshaller());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Data) {
                    Data that = (Data) other;
                    if (Intrinsics.areEqual(this.localStations, that.localStations)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            LocalStations hashCode = this.localStations;
            return hashCode != null ? hashCode.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Data(localStations=" + this.localStations + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public SearchFeaturedQuery() {
        // Mask 1 makes the masked constructor ignore the null and use Input.absent() instead.
        this(null, 1, null);
    }

    // Bit 0 of the mask selects the default (absent) marketId.
    public SearchFeaturedQuery(Input marketId, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 1 gives 1 & 1 = 1, so the marketId argument is dropped; mask 0 keeps the
        // caller's value.
        this((i & 1) != 0 ? Input.absent() : marketId);
    }

    public SearchFeaturedQuery(Input<List<Integer>> marketId) {
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        this.marketId = marketId;
        // The anonymous object closes over this instance, so both its methods always read the
        // current query's marketId.
        this.variables = new l_2.c_2() {
            @Override
            public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
                com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion sameFactory = com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        if (SearchFeaturedQuery.this.getMarketId().defined) {
                            List<Integer> marketIds = (List) SearchFeaturedQuery.this.getMarketId().value;
                            MarketIdsWriter marketIdsWriter = null;
                            // If defined is true but the list is null, no MarketIdsWriter is built. A
                            // null is then written under "marketId", which sends the variable as
                            // null instead of leaving it out.
                            if (marketIds != null) {
                                com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter.Companion sameFactory = com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter.Companion;
                                marketIdsWriter = new MarketIdsWriter(marketIds);
                            }
                            writer.writeList("marketId", marketIdsWriter);
                        }
                    }
                };
            }

            @Override
            public Map<String, Object> c() {
                Map valueMap = new LinkedHashMap();
                if (SearchFeaturedQuery.this.getMarketId().defined) {
                    valueMap.put("marketId", SearchFeaturedQuery.this.getMarketId().value);
                }
                return valueMap;
            }
        };
    }

    @Override
    public String b() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String d() {
        return "6c3004267bec2eff9fd8492e117f77b43204dc2aa03ceaf5c0158cb0b5f23c02";
    }

    @Override
    public Data e(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public final Input<List<Integer>> getMarketId() {
        return this.marketId;
    }

    @Override
    public l_2.c_2 f() {
        return this.variables;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
        com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion sameFactory = com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion;
        return new ResponseMapper();
    }

    @Override
    public okio.ByteString c(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
        // Hands this query, both flags and scalarTypeAdapters unchanged to OperationRequestBodyComposer.compose, and
        // returns its result.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchFeaturedQuery) {
                SearchFeaturedQuery that = (SearchFeaturedQuery) other;
                if (Intrinsics.areEqual(this.marketId, that.marketId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Input marketIdVar = this.marketId;
        return marketIdVar != null ? marketIdVar.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SearchFeaturedQuery(marketId=" + this.marketId + ")";
    }
}
