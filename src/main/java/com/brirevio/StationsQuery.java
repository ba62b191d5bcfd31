/*
 * Describes a GraphQL query that fetches stations by a list of integer ids and maps the response
 * into nested value objects. The query text is built once in the static block, and the variables
 * object serializes the ids holder either as a writer callback or as a map. Reading starts at
 * ResponseParser and goes through Data, StationByIdsReader, StationByIds, NodeListItemReader,
 * NodeReader, Node, Fragments and StationReader, ending in a Station. Writing runs the other way,
 * through the marshallers of Data, StationByIds, NodeListWriter, Node and Fragments, down to the
 * Station's own marshaller. Each class's static ResponseField[] array is shared by its reader and its
 * marshaller by index, so the order of its entries must stay in step with both.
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
 * Equality and hashing depend only on ids. The variables object is marked transient, so Java
 * serialization skips it.
 */
public final class StationsQuery implements n_2<StationsQuery.Data, StationsQuery.Data, l_2.c_2> {
    /**
     * Assigned once, at the end of the static block, from the result of QueryDocumentMinifier.minify applied to
     * the built text. b() returns it.
     */
    private static final String QUERY_DOCUMENT;
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * One shared anonymous instance returned by name(). Its name is always "StationsQuery",
     * whatever the ids.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "StationsQuery";
        }
    };
    /**
     * Holder for the optional id list. Its defined flag decides whether the ids variable is sent at all,
     * and its value is the list itself, which may be null.
     */
    private final Input<List<Integer>> ids;
    private final transient l_2.c_2 variables;

    /**
     * One element of the stationByIds nodes list. It pairs the typename read at this position with
     * the station fragment read from the same reader.
     */
    public static final class Node {
        public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        /**
         * Index 0 supplies the typename both when reading in Companion.invoke and when writing in
         * marshaller().
         */
        private static final ResponseField[] fields;
        private final Fragments fragments;
        private final String typename;

        /**
         * Wraps the Station produced for the ...station fragment spread in the query text.
         */
        public static final class Fragments {
            public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
            /**
             * The single descriptor that read() passes to reader.readFragment together with StationReader,
             * which builds the Station.
             */
            private static final ResponseField[] fields = {ResponseField.forFragment("__typename", "__typename", null)};
            private final Station station;

            public static final class Companion {
                private Companion() {
                }

                public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                    this();
                }

                /**
                 * Hands fields[0] and StationReader to reader.readFragment, passes the result through Intrinsics.checkNotNull,
                 * then casts it to Station for the constructor.
                 */
                public final Fragments read(ResponseReader reader) {
                    Intrinsics.checkNotNullParameter(reader, "reader");
                    Object value = reader.readFragment(Fragments.fields[0], StationReader.INSTANCE);
                    Intrinsics.checkNotNull(value);
                    return new Fragments((Station) value);
                }
            }

            public Fragments(Station station) {
                Intrinsics.checkNotNullParameter(station, "station");
                this.station = station;
            }

            public static final ResponseField[] access$getFields$cp() {
                return fields;
            }

            /**
             * Two Fragments count as equal when Intrinsics.areEqual accepts their stations, so equality follows
             * the Station comparison.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Fragments) || !Intrinsics.areEqual(this.station, ((Fragments) obj).station)) {
                    return false;
                }
                return true;
            }

            public final Station getStation() {
                return this.station;
            }

            /**
             * Uses the station's hash, or 0 when the station field is null.
             */
            public int hashCode() {
                Station station = this.station;
                if (station != null) {
                    return station.hashCode();
                }
                return 0;
            }

            /**
             * The returned callback fetches the station's marshaller each time it runs and passes
             * it to writer.writeFragment without any field descriptor.
             */
            public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
                com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        writer.writeFragment(Fragments.this.getStation().marshaller());
                    }
                };
            }

            public String toString() {
                return "Fragments(station=" + this.station + ")";
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the typename through fields[0] first, then reads the fragment from the same
             * reader, so both come from one response object.
             */
            public final Node invoke(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                ResponseField[] fields = Node.access$getFields$cp();
                String typename = reader.readString(fields[0]);
                Intrinsics.checkNotNull(typename);
                return new Node(typename, Fragments.Companion.read(reader));
            }
        }

        static {
            // Builds the descriptors once per class load; both entries are made by the same i
            // call.
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields = new ResponseField[]{fieldFactory.forString("__typename", "__typename", null, false, null), fieldFactory.forString("__typename", "__typename", null, false, null)};
        }

        /**
         * Both arguments go through Intrinsics.checkNotNullParameter before being stored, so callers must supply a typename
         * and fragments.
         */
        public Node(String typename, Fragments fragments) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.typename = typename;
            this.fragments = fragments;
        }

        public static final ResponseField[] access$getFields$cp() {
            return fields;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares typename first and then fragments; both must match under Intrinsics.areEqual.
            if (!(obj instanceof Node) || !Intrinsics.areEqual(this.typename, ((Node) obj).typename) || !Intrinsics.areEqual(this.fragments, ((Node) obj).fragments)) {
                return false;
            }
            return true;
        }

        public final Fragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Combines as 31 times the typename hash plus the fragments hash. For example, a typename
         * hash of 2 and a fragments hash of 5 give 2 * 31 + 5 = 67.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            Fragments fragments = this.fragments;
            if (fragments != null) {
                i = fragments.hashCode();
            }
            return hashCode + i;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    // The typename goes out first, under the same descriptor that Companion.invoke
                    // reads it from.
                    writer.writeString(Node.access$getFields$cp()[0], Node.this.getTypename());
                    // the station fragment writes its own fields
                    Node.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            return "Node(__typename=" + this.typename + ", fragments=" + this.fragments + ")";
        }
    }

    /**
     * Holds the stationByIds result: its typename and the list of Node objects.
     */
    public static final class StationByIds {
        public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        /**
         * Index 0 is the typename and index 1 is the nodes list. Both invoke and marshaller
         * address them by these positions.
         */
        private static final ResponseField[] fields;
        private final List<Node> nodes;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the typename, then the list through reader.readList, with NodeListItemReader turning
             * each item into a Node. The raw list is passed straight to the constructor.
             */
            public final StationByIds invoke(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                ResponseField[] fields = StationByIds.access$getFields$cp();
                String typename = reader.readString(fields[0]);
                Intrinsics.checkNotNull(typename);
                List nodes = reader.readList(StationByIds.access$getFields$cp()[1], StationsNodeListItemReader.INSTANCE);
                Intrinsics.checkNotNull(nodes);
                return new StationByIds(typename, nodes);
            }
        }

        static {
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            // The typename descriptor comes from i and the list descriptor from g.
            fields = new ResponseField[]{fieldFactory.forString("__typename", "__typename", null, false, null), fieldFactory.forList("nodes", "nodes", null, false, null)};
        }

        public StationByIds(String typename, List<Node> list) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(list, "nodes");
            this.typename = typename;
            this.nodes = list;
        }

        public static final ResponseField[] access$getFields$cp() {
            return fields;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StationByIds) || !Intrinsics.areEqual(this.typename, ((StationByIds) obj).typename) || !Intrinsics.areEqual(this.nodes, ((StationByIds) obj).nodes)) {
                return false;
            }
            return true;
        }

        public final List<Node> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Same 31-multiplier scheme as Node, so the list hash here covers every node in order.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            List<Node> list = this.nodes;
            if (list != null) {
                i = list.hashCode();
            }
            return hashCode + i;
        }

        /**
         * Writes the typename, then hands the nodes list and NodeListWriter to writer.writeList, which
         * writes one item per node.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(StationByIds.access$getFields$cp()[0], StationByIds.this.getTypename());
                    writer.writeList(StationByIds.access$getFields$cp()[1], StationByIds.this.getNodes(), StationsNodeListWriter.INSTANCE);
                }
            };
        }

        public String toString() {
            return "StationByIds(__typename=" + this.typename + ", nodes=" + this.nodes + ")";
        }
    }

    /**
     * Root of the parsed response. It implements l_2.b_2, so it is written through a() rather than
     * a method named marshaller.
     */
    public static final class Data implements l_2.b_2 {
        public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        private static final ResponseField[] fields;
        private final StationByIds stationByIds;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the single stationByIds field through reader.readObject with StationByIdsReader, checks
             * the value with Intrinsics.checkNotNull, then casts it.
             */
            public final Data invoke(ResponseReader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                Object value = reader.readObject(Data.access$getFields$cp()[0], StationByIdsReader.INSTANCE);
                Intrinsics.checkNotNull(value);
                return new Data((StationByIds) value);
            }
        }

        static {
            // stationByIds takes its "ids" argument from the query variable of the same name
            fields = new ResponseField[]{ResponseField.forObject("stationByIds", "stationByIds", MapsKt.mapOf(TuplesKt.to("ids", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "ids")))), false, null)};
        }

        public Data(StationByIds stationByIds) {
            Intrinsics.checkNotNullParameter(stationByIds, "stationByIds");
            this.stationByIds = stationByIds;
        }

        public static final ResponseField[] access$getFields$cp() {
            return fields;
        }

        /**
         * Passes the stationByIds marshaller to writer.writeObject under fields[0], mirroring how invoke
         * reads the same field.
         */
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeObject(Data.access$getFields$cp()[0], Data.this.getStationByIds().marshaller());
                }
            };
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only stationByIds takes part in equality, since it is the sole field.
            if (!(obj instanceof Data) || !Intrinsics.areEqual(this.stationByIds, ((Data) obj).stationByIds)) {
                return false;
            }
            return true;
        }

        public final StationByIds getStationByIds() {
            return this.stationByIds;
        }

        /**
         * Uses the stationByIds hash, or 0 if it is null.
         */
        public int hashCode() {
            StationByIds stationByIds = this.stationByIds;
            if (stationByIds != null) {
                return stationByIds.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "Data(stationByIds=" + this.stationByIds + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The query lines are joined with "\n". The operation declares $ids as [Int], so both the
        // list and its elements may be null on the server side.
        StringBuilder sb = new StringBuilder();
        sb.append("query StationsQuery($ids: [Int]) {");
        sb.append("\n");
        sb.append("  stationByIds(ids: $ids) {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    nodes {");
        sb.append("\n");
        sb.append("      __typename");
        sb.append("\n");
        // The spread refers to the station fragment defined later in the same text, and Fragments
        // reads its result.
        sb.append("      ...station");
        sb.append("\n");
        sb.append("    }");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");
        sb.append("fragment station on Station {");
        sb.append("\n");
        sb.append("  __typename");
        sb.append("\n");
        sb.append("  id");
        sb.append("\n");
        sb.append("  name");
        sb.append("\n");
        sb.append("  slogan");
        sb.append("\n");
        sb.append("  description");
        sb.append("\n");
        sb.append("  partner");
        sb.append("\n");
        sb.append("  category");
        sb.append("\n");
        sb.append("  tritonName");
        sb.append("\n");
        sb.append("  tagStationId");
        sb.append("\n");
        sb.append("  marketId");
        sb.append("\n");
        sb.append("  heroImage");
        sb.append("\n");
        sb.append("  primaryColor");
        sb.append("\n");
        sb.append("  secondaryColor");
        sb.append("\n");
        sb.append("  squareLogoSmall");
        sb.append("\n");
        sb.append("  squareLogoLarge");
        sb.append("\n");
        sb.append("  streamProviderId");
        sb.append("\n");
        sb.append("  status");
        sb.append("\n");
        sb.append("  phoneNumber");
        sb.append("\n");
        sb.append("  textNumber");
        sb.append("\n");
        sb.append("  napsterId");
        sb.append("\n");
        sb.append("  streamType");
        sb.append("\n");
        sb.append("  streamProviderId");
        sb.append("\n");
        sb.append("  newsletterSignup");
        sb.append("\n");
        sb.append("  doubleclickBannertag");
        sb.append("\n");
        sb.append("  callsign");
        sb.append("\n");
        sb.append("  interactive");
        sb.append("\n");
        sb.append("  interactiveStreamDrift");
        sb.append("\n");
        sb.append("  interactiveStreamUrl");
        sb.append("\n");
        // partnerId is a GraphQL alias, so the response carries the partner object under partnerId
        // instead of partnerByPartnerId.
        sb.append("  partnerId: partnerByPartnerId {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    name");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("  market: marketByMarketId {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    displayName");
        sb.append("\n");
        sb.append("    timezone");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("  genres: stationGenresByStationId {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    nodes {");
        sb.append("\n");
        sb.append("      __typename");
        sb.append("\n");
        sb.append("      genre: genreByGenreId {");
        sb.append("\n");
        sb.append("        __typename");
        sb.append("\n");
        sb.append("        name");
        sb.append("\n");
        sb.append("      }");
        sb.append("\n");
        sb.append("    }");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        // The AAC filter is fixed inside the query text rather than passed as a variable, so
        // changing it means editing this string.
        sb.append("  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    nodes {");
        sb.append("\n");
        sb.append("      __typename");
        sb.append("\n");
        sb.append("      mount");
        sb.append("\n");
        sb.append("      type");
        sb.append("\n");
        sb.append("    }");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("  childStations: stationAssociationsByStationParentId {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    nodes {");
        sb.append("\n");
        sb.append("      __typename");
        sb.append("\n");
        sb.append("      stationChildId");
        sb.append("\n");
        sb.append("    }");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("  parentStations: stationAssociationsByStationChildId {");
        sb.append("\n");
        sb.append("    __typename");
        sb.append("\n");
        sb.append("    nodes {");
        sb.append("\n");
        sb.append("      __typename");
        sb.append("\n");
        sb.append("      stationParentId");
        sb.append("\n");
        sb.append("    }");
        sb.append("\n");
        sb.append("  }");
        sb.append("\n");
        sb.append("}");
        // The final "}" gets no trailing newline. The whole text passes through QueryDocumentMinifier.minify
        // before being stored, and b() returns that result.
        QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(sb.toString());
    }

    /**
     * Passes mask 1, so the three-argument constructor ignores the null and uses Input.absent() for
     * ids.
     */
    public StationsQuery() {
        this(null, 1, null);
    }

    /**
     * ids goes through Intrinsics.checkNotNullParameter first. The variables object reads getIds() each time it is asked, so
     * it always reflects this instance's ids.
     */
    public StationsQuery(Input<List<Integer>> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
        this.variables = new l_2.c_2() {
            // Returns a fresh writer callback on each call. It writes the ids entry only under the
            // condition described below.
            public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
                return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
                    public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        // the variable is only written when it was defined
                        if (StationsQuery.this.getIds().defined) {
                            List<Integer> value = (List<Integer>) StationsQuery.this.getIds().value;
                            IdsListWriter listWriter;
                            // A defined but null list still writes the "ids" key with a null list
                            // writer. When defined is false, the key is skipped entirely.
                            if (value != null) {
                                listWriter = new IdsListWriter(value);
                            } else {
                                listWriter = null;
                            }
                            writer.writeList("ids", listWriter);
                        }
                    }
                };
            }

            // Map form of the same rule: an empty map when defined is false, otherwise one "ids" entry
            // whose value may be null. LinkedHashMap keeps insertion order.
            public Map<String, Object> c() {
                Map<String, Object> map = new LinkedHashMap<>();
                if (StationsQuery.this.getIds().defined) {
                    map.put("ids", StationsQuery.this.getIds().value);
                }
                return map;
            }
        };
    }

    /**
     * Bit 0 of mask picks the default. For example, mask 1 gives 1 & 1 = 1, so Input.absent() is used;
     * mask 0 gives 0, so the ids argument is kept.
     */
    public StationsQuery(Input ids, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Input.absent() : ids);
    }

    /**
     * Returns a new ResponseParser on each call. The parser holds no state, so instances are
     * interchangeable.
     */
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
        return new StationsResponseParser();
    }

    public String b() {
        return QUERY_DOCUMENT;
    }

    /**
     * Passes this query, both flags unchanged and the adapters to OperationRequestBodyComposer.compose, and returns its
     * result.
     */
    public okio.ByteString c(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Always returns the same fixed string, whatever ids holds.
     */
    public String d() {
        return "32af894868e7425b36148ca39ca90812e8100a4c9224b9bfd1e72739c8054bf4";
    }

    /**
     * Returns its argument unchanged, so the wrapped and unwrapped data types are the same Data.
     */
    public Data e(Data data) {
        return data;
    }

    /**
     * Only ids is compared. Variables are derived from ids, so leaving them out keeps equality
     * consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StationsQuery) && Intrinsics.areEqual(this.ids, ((StationsQuery) obj).ids);
        }
        return true;
    }

    public l_2.c_2 f() {
        return this.variables;
    }

    public final Input<List<Integer>> getIds() {
        return this.ids;
    }

    /**
     * Uses the ids holder's hash, or 0 when it is null.
     */
    public int hashCode() {
        Input<List<Integer>> ids = this.ids;
        if (ids != null) {
            return ids.hashCode();
        }
        return 0;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public String toString() {
        return "StationsQuery(ids=" + this.ids + ")";
    }
}
