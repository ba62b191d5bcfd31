/*
 * Describes one GraphQL query that fetches a radio show by numeric id, together with the code that
 * turns its response into typed objects and back. The query text, the operation name and the
 * per-instance variables are handed out through the interface methods. a() supplies
 * ResponseMapper, which reads Data, then Show, then ShowFragments, which passes the fragment body
 * to ShowFragment through ShowEntityMapper. Writing runs the same chain through each level's
 * marshaller, and instances are compared and hashed by showId alone.
 */
package com.brirevio;

import com.brirevio.clip.ShowFragment;

import e.b.a.g.l_2;
import com.apollographql.apollo.api.OperationName;
import e.b.a.g.n_2;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShowDetailsQuery implements n_2<ShowDetailsQuery.Data, ShowDetailsQuery.Data, l_2.c_2> {
    public static final QueryCompanion companion = new QueryCompanion(null);

    /**
     * Full query text sent with the request: the aliased showById lookup plus the show and clip
     * fragments it spreads. The response-field tables below use the same alias, show, so renaming
     * it here without changing them would stop the reader from finding the value.
     */
    private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query ShowDetailsQuery($showId: Int!) {\n  show: showById(id: $showId) {\n    __typename\n    ...show\n  }\n}\nfragment show on Show {\n  __typename\n  name\n  image\n  stationShow: stationShowsByShowId(first: 1) {\n    __typename\n    nodes {\n      __typename\n      displaySchedule\n      stationByStationId {\n        __typename\n        callsign\n        genres: stationGenresByStationId {\n          __typename\n          nodes {\n            __typename\n            genre: genreByGenreId {\n              __typename\n              name\n            }\n          }\n        }\n      }\n    }\n  }\n  showPodcasts: showPodcastsByShowId {\n    __typename\n    nodes {\n      __typename\n      id\n      podcast: podcastByPodcastId {\n        __typename\n        podcastEpisode: podcastClipsByPodcastId {\n          __typename\n          nodes {\n            __typename\n            episodeClip: clipByClipId {\n              __typename\n              ...clip\n            }\n          }\n        }\n      }\n    }\n  }\n  showPlaylists: showPlaylistsByShowId {\n    __typename\n    nodes {\n      __typename\n      id\n      playlist: playlistByPlaylistId {\n        __typename\n        showPlaylistClips: playlistClipsByPlaylistId {\n          __typename\n          nodes {\n            __typename\n            playlistClip: clipByClipId {\n              __typename\n              ...clip\n            }\n          }\n        }\n      }\n    }\n  }\n}\nfragment clip on Clip {\n  __typename\n  id\n  title\n  imageUrl\n  audioUrl\n  description\n  publishState\n  publishedDate\n  publishState\n  durationSeconds\n  modifiedDate\n}");

    /**
     * Operation name returned by name(); one shared instance is enough because it holds no state.
     */
    private static final OperationName OPERATION = new OperationName() {
        @Override
        public String name() {
            return "ShowDetailsQuery";
        }
    };

    /**
     * The only input of the query; it alone decides equality, hashing and the variable sent with
     * the request.
     */
    private final int showId;
    /**
     * Built once in the constructor and marked transient so Java serialization skips this
     * anonymous object, which holds a reference back to the query.
     */
    private final transient l_2.c_2 variables;

    public static final class QueryCompanion {
        private QueryCompanion() {
        }

        public QueryCompanion(kotlin.jvm.internal.DefaultConstructorMarker gVar) {
            this();
        }
    }

    /**
     * Root of the response: holds the show found for the id, or null when none was returned; the
     * marshaller and hashCode both handle the null case.
     */
    public static final class Data implements l_2.b_2 {
        public static final DataCompanion COMPANION = new DataCompanion(null);

        /**
         * A single field with response key show, read from showById and with its id argument bound
         * to the query variable showId, matching the alias and variable in the query text.
         */
        private static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forObject("show", "showById", MapsKt.mapOf(TuplesKt.to("id", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "showId")))), true, null)};
        private final Show show;

        public Data(Show show) {
            this.show = show;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        /**
         * Writes this result back out as the single show field, using the show's own marshaller,
         * or null when no show was returned.
         */
        @Override
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companionInstance = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                    ResponseField responseField = Data.getResponseFields()[0];
                    Show showValue = Data.this.getShow();
                    writer.writeObject(responseField, showValue != null ? showValue.marshaller() : null);
                }
            };
        }

        public final Show getShow() {
            return show;
        }

        @Override
        public boolean equals(Object o) {
            // Equal for the same instance, or for another Data whose show compares equal.
            if (this != o) {
                if (o instanceof Data) {
                    Data other = (Data) o;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(show, other.show)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null show hashes to 0, so every result without a show has hash 0.
            Show showValue = show;
            return showValue != null ? showValue.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Data(show=" + show + ")";
        }

        public static final class DataCompanion {
            private DataCompanion() {
            }

            public DataCompanion(kotlin.jvm.internal.DefaultConstructorMarker gVar) {
                this();
            }

            /**
             * Reads the show field and lets ShowMapper build the nested Show; whatever the reader
             * returns for that field becomes Data's show.
             */
            public final Data map(ResponseReader reader) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                Show show = reader.readObject(Data.getResponseFields()[0], ShowMapper.INSTANCE);
                return new Data(show);
            }
        }
    }

    /**
     * One show object: its GraphQL type name plus the fragment data, both passed to the
     * constructor.
     */
    public static final class Show {
        public static final ShowCompanion COMPANION = new ShowCompanion(null);

        private static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)};
        private final String typename;
        private final ShowFragments fragments;

        public Show(String typename, ShowFragments fragments) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typename, "__typename");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.typename = typename;
            this.fragments = fragments;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        public final ShowFragments getFragments() {
            return fragments;
        }

        public final String getTypename() {
            return typename;
        }

        /**
         * Writes the type name first, then lets the fragments write their fields into the same
         * writer, in the same order that ShowCompanion.map reads them.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companionInstance = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(Show.getResponseFields()[0], Show.this.getTypename());
                    Show.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Show) {
                    Show other = (Show) o;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(typename, other.typename) && kotlin.jvm.internal.Intrinsics.areEqual(fragments, other.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both parts as 31 times the type-name hash plus the fragments hash; for
            // example, a type-name hash of 2 and a fragments hash of 5 give 67.
            String typenameValue = typename;
            int typenameHash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
            ShowFragments fragmentsValue = fragments;
            return typenameHash + (fragmentsValue != null ? fragmentsValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Show(__typename=" + typename + ", fragments=" + fragments + ")";
        }

        /**
         * Holds the show fragment parsed from the same response object as the enclosing Show, so
         * the type name and the fragment fields share one object.
         */
        public static final class ShowFragments {
            public static final FragmentsCompanion COMPANION = new FragmentsCompanion(null);

            private static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forFragment("__typename", "__typename", null)};
            private final ShowFragment show;

            public ShowFragments(ShowFragment show) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show, "show");
                this.show = show;
            }

            public static final ResponseField[] getResponseFields() {
                return RESPONSE_FIELDS;
            }

            public final ShowFragment getShow() {
                return show;
            }

            /**
             * Hands all writing to the ShowFragment's marshaller, so the fragment's fields land
             * beside the type name written by Show.
             */
            public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
                com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companionInstance = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                        writer.writeFragment(ShowFragments.this.getShow().marshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof ShowFragments) {
                        ShowFragments other = (ShowFragments) o;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(show, other.show)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                ShowFragment showValue = show;
                return showValue != null ? showValue.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(show=" + show + ")";
            }

            public static final class FragmentsCompanion {
                private FragmentsCompanion() {
                }

                public FragmentsCompanion(kotlin.jvm.internal.DefaultConstructorMarker gVar) {
                    this();
                }

                /**
                 * Reads the fragment through ShowEntityMapper from the same reader that Show.map
                 * used, so both see one response object.
                 */
                public final ShowFragments map(ResponseReader reader) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                    Object fragmentValue = reader.readFragment(ShowFragments.getResponseFields()[0], ShowEntityMapper.INSTANCE);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentValue);
                    // The reader returns an untyped value here, so it is cast back to the
                    // ShowFragment that ShowEntityMapper builds.
                    ShowFragment fragment = (ShowFragment) fragmentValue;
                    return new ShowFragments(fragment);
                }
            }
        }

        public static final class ShowCompanion {
            private ShowCompanion() {
            }

            public ShowCompanion(kotlin.jvm.internal.DefaultConstructorMarker gVar) {
                this();
            }

            /**
             * Reads the type name first and then builds the fragments from the same reader; this
             * order mirrors the Show marshaller.
             */
            public final Show map(ResponseReader reader) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
                String typename = reader.readString(Show.getResponseFields()[0]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
                ShowFragments fragments = ShowFragments.COMPANION.map(reader);
                return new Show(typename, fragments);
            }
        }
    }

    /**
     * Stores the id and builds the variables object once; both of its methods read the id through
     * getShowId, so the written request and the map carry the same value.
     */
    public ShowDetailsQuery(int showId) {
        this.showId = showId;
        this.variables = new l_2.c_2() {
            @Override
            public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
                com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion companionInstance = com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
                        writer.writeInt("showId", ShowDetailsQuery.this.getShowId());
                    }
                };
            }

            @Override
            public Map<String, Object> c() {
                // Insertion-ordered map with one entry; for example, new ShowDetailsQuery(42)
                // yields showId -> 42.
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("showId", ShowDetailsQuery.this.getShowId());
                return map;
            }
        };
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
        com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion companionInstance = com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion;
        return new ShowDetailsResponseMapper();
    }

    @Override
    public String b() {
        return QUERY_DOCUMENT;
    }

    @Override
    public okio.ByteString c(boolean autoPersistQueries, boolean optimized, ScalarTypeAdapters scalarTypeAdapters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, optimized, scalarTypeAdapters);
    }

    @Override
    public String d() {
        return "dc54567c1cada90913750f3d22213088209cf10338e53e9eb5682bb0a9922b20";
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowDetailsQuery) {
                ShowDetailsQuery other = (ShowDetailsQuery) o;
                if (this.showId == other.showId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public l_2.c_2 f() {
        return this.variables;
    }

    public final int getShowId() {
        return this.showId;
    }

    @Override
    public Data e(Data data) {
        return data;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.showId);
    }

    @Override
    public OperationName name() {
        return OPERATION;
    }

    @Override
    public String toString() {
        return "ShowDetailsQuery(showId=" + this.showId + ")";
    }
}
