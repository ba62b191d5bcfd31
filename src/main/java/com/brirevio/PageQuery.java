/*
 * Builds the AudioViewMoreQuery request for one station and one playlist, and defines the
 * immutable value classes its response is mapped into. A PageQuery holds stationId and playlistId,
 * exposes them as variables, and returns the fixed query text, operation name and composed request
 * body. Parsing starts in DataParser, which calls AudioViewMoreData.Companion.map. Each map reads
 * its own FIELDS entries and hands nested objects to the reader singletons in this package, going
 * down through StationById, StationPlaylist, AudioContentItem, Playlist, PlaylistClips,
 * PlaylistClipNode and PlaylistClip to the Clip and Station fragments. Each class also has a
 * marshaller that writes the same fields back by the same FIELDS indexes.
 */
package com.brirevio;

import com.brirevio.clip.Clip;
import com.brirevio.clip.Station;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data type and the result type are both AudioViewMoreData, which is why e hands its argument
 * back unchanged.
 */
public final class PageQuery implements e.b.a.g.n_2<PageQuery.AudioViewMoreData, PageQuery.AudioViewMoreData, e.b.a.g.l_2.c_2> {
    public static final Companion companion = new Companion(null);
    /**
     * Built once when the class loads and returned by b(). The aliases in this text
     * (stationPlaylist, playlist, playlistClips, playlistClip, stationModules) and the arguments
     * are repeated as response names and argument maps in the FIELDS arrays below, so the two must
     * be changed together. The $stationId and $playlistId variables must also keep the names the
     * constructor's variables write.
     */
    private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query AudioViewMoreQuery($stationId: Int!, $playlistId: Int!) {\n  stationById(id: $stationId) {\n    __typename\n    ...station\n    stationPlaylist: stationPlaylistsByStationId {\n      __typename\n      nodes {\n        __typename\n        playlist: playlistByPlaylistId {\n          __typename\n          id\n          playlistClips: playlistClipsByPlaylistId(orderBy: [SORT_ORDER_DESC]) {\n            __typename\n            pageInfo {\n              __typename\n              hasNextPage\n            }\n            nodes {\n              __typename\n              playlistClip: clipByClipId {\n                __typename\n                ...clip\n              }\n            }\n          }\n        }\n      }\n    }\n    stationModules: stationModulesByStationId(condition: {objectId: $playlistId}) {\n      __typename\n      nodes {\n        __typename\n        objectId\n        displayName\n      }\n    }\n  }\n}\nfragment station on Station {\n  __typename\n  id\n  name\n  slogan\n  description\n  partner\n  category\n  tritonName\n  tagStationId\n  marketId\n  heroImage\n  primaryColor\n  secondaryColor\n  squareLogoSmall\n  squareLogoLarge\n  streamProviderId\n  status\n  phoneNumber\n  textNumber\n  napsterId\n  streamType\n  streamProviderId\n  newsletterSignup\n  doubleclickBannertag\n  callsign\n  interactive\n  interactiveStreamDrift\n  interactiveStreamUrl\n  partnerId: partnerByPartnerId {\n    __typename\n    name\n  }\n  market: marketByMarketId {\n    __typename\n    displayName\n    timezone\n  }\n  genres: stationGenresByStationId {\n    __typename\n    nodes {\n      __typename\n      genre: genreByGenreId {\n        __typename\n        name\n      }\n    }\n  }\n  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {\n    __typename\n    nodes {\n      __typename\n      mount\n      type\n    }\n  }\n  childStations: stationAssociationsByStationParentId {\n    __typename\n    nodes {\n      __typename\n      stationChildId\n    }\n  }\n  parentStations: stationAssociationsByStationChildId {\n    __typename\n    nodes {\n      __typename\n      stationParentId\n    }\n  }\n}\nfragment clip on Clip {\n  __typename\n  id\n  title\n  imageUrl\n  audioUrl\n  description\n  publishState\n  publishedDate\n  publishState\n  durationSeconds\n  modifiedDate\n}");
    /**
     * One shared instance is returned by name() for every PageQuery, whatever its ids; its name
     * matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "AudioViewMoreQuery";
        }
    };
    /**
     * stationId and playlistId are fixed at construction and are the only state that equals,
     * hashCode, toString and the variables depend on.
     */
    private final int stationId;
    private final int playlistId;
    /**
     * Created once in the constructor and returned by f(); transient keeps it out of default Java
     * serialization.
     */
    private final transient e.b.a.g.l_2.c_2 variables;

    /**
     * One node of the station's playlist list under stationPlaylistsByStationId, holding the
     * playlist it points to; that playlist may be null, and the marshaller and hashCode both allow
     * for it.
     */
    public static final class AudioContentItem {
        public static final Companion Companion = new Companion(null);
        /**
         * Built once in the static block below and shared by every instance; map and the
         * marshaller both look entries up by index through getFields(), so index 0 is always
         * __typename and index 1 is always playlist.
         */
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final String typename;
        private final Playlist playlist;

        public static final class Companion {
            private Companion() {
            }

            /**
             * The marker argument is ignored; this constructor only forwards to the private one so
             * the static Companion field can be created by passing null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads __typename from index 0, then the nested playlist from index 1. The typename
             * goes through Intrinsics.checkNotNull but the playlist result does not, so a null result is
             * stored as a null playlist.
             */
            public final AudioContentItem map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(AudioContentItem.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                // PlaylistNodeObjectReader calls Playlist.Companion.map for the nested object,
                // which reads its id and its whole clip connection.
                Playlist playlist = responseReader.readObject(AudioContentItem.getFields()[1], PlaylistNodeObjectReader.INSTANCE);
                return new AudioContentItem(__typename, playlist);
            }
        }

        static {
            // The fourth argument is true only for the playlist entry, the one value this class
            // keeps without passing it through Intrinsics.checkNotNull or Intrinsics.checkNotNullParameter.
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            // Response name playlist with field name playlistByPlaylistId mirrors the alias
            // playlist: playlistByPlaylistId in QUERY_DOCUMENT.
            responseFieldArr[1] = factory.forObject("playlist", "playlistByPlaylistId", null, true, null);
            FIELDS = responseFieldArr;
        }

        /**
         * Only the typename is passed to Intrinsics.checkNotNullParameter; playlist is stored as given, which matches
         * the null checks in the marshaller and hashCode.
         */
        public AudioContentItem(String typename, Playlist playlist) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            this.typename = typename;
            this.playlist = playlist;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final Playlist getPlaylist() {
            return this.playlist;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes the same two indexes that map reads, in the same order: typename first, then the
         * nested playlist.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(AudioContentItem.getFields()[0], AudioContentItem.this.getTypename());
                    com.apollographql.apollo.api.ResponseField field = AudioContentItem.getFields()[1];
                    Playlist playlist = AudioContentItem.this.getPlaylist();
                    // A null playlist is written as a null marshaller instead of calling
                    // marshaller() on it.
                    writer.writeObject(field, playlist != null ? playlist.marshaller() : null);
                }
            };
        }

        /**
         * An object equals itself at once. Otherwise it must be an AudioContentItem whose typename
         * and playlist both agree through Intrinsics.areEqual; the first mismatch returns false.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof AudioContentItem) {
                    AudioContentItem audioContentItem = (AudioContentItem) obj;
                    if (!Intrinsics.areEqual(this.typename, audioContentItem.typename) || !Intrinsics.areEqual(this.playlist, audioContentItem.playlist)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Returns typename hash times 31 plus the playlist hash, with 0 for a null playlist. For
         * example, a typename hash of 10 and a null playlist give 10 * 31 + 0 = 310.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            Playlist playlist = this.playlist;
            if (playlist != null) {
                i = playlist.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            // The printed label is Node, not the class name, so logs show these items as
            // Node(...).
            return "Node(__typename=" + this.typename + ", playlist=" + this.playlist + ")";
        }
    }

    /**
     * Root of the parsed response: the station looked up by the stationId variable. DataParser
     * returns this object, and e passes it through unchanged.
     */
    public static final class AudioViewMoreData implements e.b.a.g.l_2.b_2 {
        public static final Companion Companion = new Companion(null);
        /**
         * The single field's argument map id -> {kind: Variable, variableName: stationId} mirrors
         * stationById(id: $stationId) in QUERY_DOCUMENT. The variable name has to match the key
         * the variables write.
         */
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forObject("stationById", "stationById", MapsKt.mapOf(TuplesKt.to("id", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "stationId")))), true, null)};
        private final StationById stationById;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads only index 0, through StationByIdReader, which builds the whole station
             * subtree. The result is not passed to Intrinsics.checkNotNull, so a null result gives data whose
             * stationById is null.
             */
            public final AudioViewMoreData map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                StationById stationById = responseReader.readObject(AudioViewMoreData.getFields()[0], StationByIdReader.INSTANCE);
                return new AudioViewMoreData(stationById);
            }
        }

        public AudioViewMoreData(StationById stationById) {
            this.stationById = stationById;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final StationById getStationById() {
            return this.stationById;
        }

        @Override
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    com.apollographql.apollo.api.ResponseField field = AudioViewMoreData.getFields()[0];
                    StationById stationById = AudioViewMoreData.this.getStationById();
                    writer.writeObject(field, stationById != null ? stationById.marshaller() : null);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof AudioViewMoreData) {
                    if (!Intrinsics.areEqual(this.stationById, ((AudioViewMoreData) obj).stationById)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Returns the station's own hash, or 0 when stationById is null.
         */
        public int hashCode() {
            StationById stationById = this.stationById;
            if (stationById != null) {
                return stationById.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "Data(stationById=" + this.stationById + ")";
        }
    }

    /**
     * Has no members; the constructor taking DefaultConstructorMarker only forwards to the private
     * one so the static companion field can be created with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One station module matched by the objectId = $playlistId condition. It carries a possibly
     * null objectId and a displayName.
     */
    public static final class ModuleNode {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final String displayName;
        private final Integer objectId;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads indexes 0, 1 and 2 in order. __typename and displayName go through
             * Intrinsics.checkNotNull, while objectId is kept as a boxed Integer that may be null.
             */
            public final ModuleNode map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(ModuleNode.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                Integer objectId = responseReader.readInt(ModuleNode.getFields()[1]);
                String displayName = responseReader.readString(ModuleNode.getFields()[2]);
                Intrinsics.checkNotNull(displayName);
                return new ModuleNode(__typename, objectId, displayName);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[3];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            // objectId is the only entry here with true as the fourth argument, and it is the one
            // value map leaves unchecked.
            responseFieldArr[1] = factory.forInt("objectId", "objectId", null, true, null);
            responseFieldArr[2] = factory.forString("displayName", "displayName", null, false, null);
            FIELDS = responseFieldArr;
        }

        /**
         * objectId stays a boxed Integer and is not passed to Intrinsics.checkNotNullParameter, so a null objectId is kept;
         * both strings are checked.
         */
        public ModuleNode(String typename, Integer objectId, String displayName) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            this.typename = typename;
            this.objectId = objectId;
            this.displayName = displayName;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        public final Integer getObjectId() {
            return this.objectId;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(ModuleNode.getFields()[0], ModuleNode.this.getTypename());
                    writer.writeInt(ModuleNode.getFields()[1], ModuleNode.this.getObjectId());
                    writer.writeString(ModuleNode.getFields()[2], ModuleNode.this.getDisplayName());
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ModuleNode) {
                    ModuleNode moduleNode = (ModuleNode) obj;
                    if (!Intrinsics.areEqual(this.typename, moduleNode.typename) || !Intrinsics.areEqual(this.objectId, moduleNode.objectId) || !Intrinsics.areEqual(this.displayName, moduleNode.displayName)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the three fields left to right, multiplying by 31 before each addition, with 0 for
         * a null field. With typename hash 1, objectId 7 and displayName hash 2 this gives (31 +
         * 7) * 31 + 2 = 1180.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            Integer objectId = this.objectId;
            int hashCode2 = (hashCode + (objectId != null ? objectId.hashCode() : 0)) * 31;
            String displayName = this.displayName;
            if (displayName != null) {
                i = displayName.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            // The printed label is Node2, not ModuleNode.
            return "Node2(__typename=" + this.typename + ", objectId=" + this.objectId + ", displayName=" + this.displayName + ")";
        }
    }

    /**
     * Pagination state of the playlist clip connection. hasNextPage is a primitive, so a boxed
     * value is unboxed when the object is mapped.
     */
    public static final class PageInfo {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final boolean hasNextPage;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final PageInfo map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(PageInfo.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                // d returns a Boolean, but the constructor takes a primitive, so it is unboxed
                // after Intrinsics.checkNotNull. Unboxing a null Boolean throws NullPointerException.
                Boolean hasNextPage = responseReader.readBoolean(PageInfo.getFields()[1]);
                Intrinsics.checkNotNull(hasNextPage);
                return new PageInfo(__typename, hasNextPage.booleanValue());
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forBoolean("hasNextPage", "hasNextPage", null, false, null);
            FIELDS = responseFieldArr;
        }

        public PageInfo(String typename, boolean hasNextPage) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            this.typename = typename;
            this.hasNextPage = hasNextPage;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final boolean getHasNextPage() {
            return this.hasNextPage;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(PageInfo.getFields()[0], PageInfo.this.getTypename());
                    writer.writeBoolean(PageInfo.getFields()[1], PageInfo.this.getHasNextPage());
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PageInfo) {
                    PageInfo pageInfo = (PageInfo) obj;
                    if (!Intrinsics.areEqual(this.typename, pageInfo.typename) || this.hasNextPage != pageInfo.hasNextPage) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Returns typename hash times 31 plus 1 for true or 0 for false. A typename hash of 5 with
         * hasNextPage true gives 156.
         */
        public int hashCode() {
            String typename = this.typename;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            int i = this.hasNextPage ? 1 : 0;
            return hashCode + i;
        }

        public String toString() {
            return "PageInfo(__typename=" + this.typename + ", hasNextPage=" + this.hasNextPage + ")";
        }
    }

    /**
     * The playlist a station node points to: its int id and its clip connection, which is
     * requested with the SORT_ORDER_DESC ordering.
     */
    public static final class Playlist {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final int id;
        private final PlaylistClips playlistClips;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads __typename first, then id as a boxed Integer that is unboxed to int after
             * Intrinsics.checkNotNull, then the clip connection.
             */
            public final Playlist map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(Playlist.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                Integer id = responseReader.readInt(Playlist.getFields()[1]);
                Intrinsics.checkNotNull(id);
                int intValue = id.intValue();
                // PlaylistObjectReader calls PlaylistClips.Companion.map. The result comes back as
                // Object and is cast to PlaylistClips after the check.
                Object playlistClips = responseReader.readObject(Playlist.getFields()[2], PlaylistObjectReader.INSTANCE);
                Intrinsics.checkNotNull(playlistClips);
                return new Playlist(__typename, intValue, (PlaylistClips) playlistClips);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[3];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forInt("id", "id", null, false, null);
            // The argument map orderBy -> [SORT_ORDER_DESC] mirrors
            // playlistClipsByPlaylistId(orderBy: [SORT_ORDER_DESC]) in QUERY_DOCUMENT, so any
            // change to the ordering has to be made in both places.
            responseFieldArr[2] = factory.forObject("playlistClips", "playlistClipsByPlaylistId", MapsKt.mapOf(TuplesKt.to("orderBy", CollectionsKt.listOf("SORT_ORDER_DESC"))), false, null);
            FIELDS = responseFieldArr;
        }

        public Playlist(String typename, int id, PlaylistClips playlistClips) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(playlistClips, "playlistClips");
            this.typename = typename;
            this.id = id;
            this.playlistClips = playlistClips;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final int getId() {
            return this.id;
        }

        public final PlaylistClips getPlaylistClips() {
            return this.playlistClips;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(Playlist.getFields()[0], Playlist.this.getTypename());
                    writer.writeInt(Playlist.getFields()[1], Playlist.this.getId());
                    // playlistClips is required by the constructor, so its marshaller is called
                    // directly, without the null check that nullable fields get.
                    writer.writeObject(Playlist.getFields()[2], Playlist.this.getPlaylistClips().marshaller());
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Playlist) {
                    Playlist playlist = (Playlist) obj;
                    if (!Intrinsics.areEqual(this.typename, playlist.typename) || this.id != playlist.id || !Intrinsics.areEqual(this.playlistClips, playlist.playlistClips)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Computes ((t * 31) + id) * 31 + c, where Integer.hashCode(id) is id itself. With t = 2,
         * id = 10 and c = 4 that is (62 + 10) * 31 + 4 = 2236.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (((typename != null ? typename.hashCode() : 0) * 31) + Integer.hashCode(this.id)) * 31;
            PlaylistClips playlistClips = this.playlistClips;
            if (playlistClips != null) {
                i = playlistClips.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "Playlist(__typename=" + this.typename + ", id=" + this.id + ", playlistClips=" + this.playlistClips + ")";
        }
    }

    /**
     * Payload of a clip node: its typename plus the Clip fragment. The query spreads ...clip into
     * the same object, so both are read from one reader level.
     */
    public static final class PlaylistClip {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final Fragments fragments;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Passes the same responseReader to Fragments.Companion.map instead of reading a
             * nested field, because the fragment's fields sit beside __typename in the
             * clipByClipId object.
             */
            public final PlaylistClip map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(PlaylistClip.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                return new PlaylistClip(__typename, Fragments.Companion.map(responseReader));
            }
        }

        /**
         * Wraps the Clip built by ClipFragmentReader; Clip and its map come from
         * com.brirevio.clip.
         */
        public static final class Fragments {
            public static final Companion Companion = new Companion(null);
            /**
             * The only entry is a __typename field made with factory method e, unlike the i
             * entries of the outer classes. Fragments.map uses it as the key when it reads the
             * clip.
             */
            private static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", null)};
            private final Clip clip;

            public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }

                public final Fragments map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                    Intrinsics.checkNotNullParameter(responseReader, "reader");
                    // responseReader.readFragment gets index 0 and ClipFragmentReader, which returns
                    // Clip.Companion.map. The Object result is cast to Clip after Intrinsics.checkNotNull.
                    Object clip = responseReader.readFragment(Fragments.getFields()[0], ClipFragmentReader.INSTANCE);
                    Intrinsics.checkNotNull(clip);
                    return new Fragments((Clip) clip);
                }
            }

            public Fragments(Clip clip) {
                Intrinsics.checkNotNullParameter(clip, "clip");
                this.clip = clip;
            }

            public static final com.apollographql.apollo.api.ResponseField[] getFields() {
                return FIELDS;
            }

            public final Clip getClip() {
                return this.clip;
            }

            public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
                com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        // Gives the clip's own marshaller to writer.writeFragment instead of nesting it under
                        // a field, which matches how map reads the fragment from the parent level.
                        writer.writeFragment(Fragments.this.getClip().toMarshaller());
                    }
                };
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Fragments) {
                        if (!Intrinsics.areEqual(this.clip, ((Fragments) obj).clip)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }

            public int hashCode() {
                Clip clip = this.clip;
                if (clip != null) {
                    return clip.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "Fragments(clip=" + this.clip + ")";
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forString("__typename", "__typename", null, false, null);
            FIELDS = responseFieldArr;
        }

        public PlaylistClip(String typename, Fragments fragments) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.typename = typename;
            this.fragments = fragments;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final Fragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(PlaylistClip.getFields()[0], PlaylistClip.this.getTypename());
                    // Runs the fragment marshaller directly on the same writer after the typename,
                    // so the clip's fields land in this object and not in a child.
                    PlaylistClip.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PlaylistClip) {
                    PlaylistClip playlistClip = (PlaylistClip) obj;
                    if (!Intrinsics.areEqual(this.typename, playlistClip.typename) || !Intrinsics.areEqual(this.fragments, playlistClip.fragments)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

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

        public String toString() {
            return "PlaylistClip(__typename=" + this.typename + ", fragments=" + this.fragments + ")";
        }
    }

    /**
     * One element of the playlist's clip list. It wraps the clip reached through clipByClipId,
     * which may be null.
     */
    public static final class PlaylistClipNode {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final PlaylistClip playlistClip;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Index 1 is read with PlaylistClipNodeObjectReader, which calls
             * PlaylistClip.Companion.map. The result is not checked, so a null result is kept as a
             * null playlistClip.
             */
            public final PlaylistClipNode map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(PlaylistClipNode.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                PlaylistClip playlistClip = responseReader.readObject(PlaylistClipNode.getFields()[1], PlaylistClipNodeObjectReader.INSTANCE);
                return new PlaylistClipNode(__typename, playlistClip);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            // Response name playlistClip with field name clipByClipId mirrors the alias
            // playlistClip: clipByClipId in QUERY_DOCUMENT.
            responseFieldArr[1] = factory.forObject("playlistClip", "clipByClipId", null, true, null);
            FIELDS = responseFieldArr;
        }

        public PlaylistClipNode(String typename, PlaylistClip playlistClip) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            this.typename = typename;
            this.playlistClip = playlistClip;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final PlaylistClip getPlaylistClip() {
            return this.playlistClip;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(PlaylistClipNode.getFields()[0], PlaylistClipNode.this.getTypename());
                    com.apollographql.apollo.api.ResponseField field = PlaylistClipNode.getFields()[1];
                    PlaylistClip playlistClip = PlaylistClipNode.this.getPlaylistClip();
                    writer.writeObject(field, playlistClip != null ? playlistClip.marshaller() : null);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PlaylistClipNode) {
                    PlaylistClipNode playlistClipNode = (PlaylistClipNode) obj;
                    if (!Intrinsics.areEqual(this.typename, playlistClipNode.typename) || !Intrinsics.areEqual(this.playlistClip, playlistClipNode.playlistClip)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            PlaylistClip playlistClip = this.playlistClip;
            if (playlistClip != null) {
                i = playlistClip.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            // The printed label is Node1, not PlaylistClipNode.
            return "Node1(__typename=" + this.typename + ", playlistClip=" + this.playlistClip + ")";
        }
    }

    /**
     * Clip connection of one playlist. It holds a required PageInfo and a required list of nodes;
     * elements of that list are checked one by one for null when written.
     */
    public static final class PlaylistClips {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final List<PlaylistClipNode> nodes;
        private final PageInfo pageInfo;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads in index order: typename, then pageInfo through PageInfoReader, then the node
             * list. The raw List from k goes straight into the constructor after Intrinsics.checkNotNull.
             */
            public final PlaylistClips map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(PlaylistClips.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                Object pageInfo = responseReader.readObject(PlaylistClips.getFields()[1], PageInfoReader.INSTANCE);
                Intrinsics.checkNotNull(pageInfo);
                // PlaylistClipNodeListReader is called once per list item. It hands each item to
                // PlaylistClipNodeItemReader, which builds a PlaylistClipNode.
                List nodes = responseReader.readList(PlaylistClips.getFields()[2], PlaylistClipNodeListReader.INSTANCE);
                Intrinsics.checkNotNull(nodes);
                return new PlaylistClips(__typename, (PageInfo) pageInfo, nodes);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[3];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forObject("pageInfo", "pageInfo", null, false, null);
            responseFieldArr[2] = factory.forList("nodes", "nodes", null, false, null);
            FIELDS = responseFieldArr;
        }

        public PlaylistClips(String typename, PageInfo pageInfo, List<PlaylistClipNode> list) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
            Intrinsics.checkNotNullParameter(list, "nodes");
            this.typename = typename;
            this.pageInfo = pageInfo;
            this.nodes = list;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<PlaylistClipNode> getNodes() {
            return this.nodes;
        }

        public final PageInfo getPageInfo() {
            return this.pageInfo;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(PlaylistClips.getFields()[0], PlaylistClips.this.getTypename());
                    writer.writeObject(PlaylistClips.getFields()[1], PlaylistClips.this.getPageInfo().marshaller());
                    // PlaylistClipNodesWriter turns the list into one marshaller, or null, per
                    // element, keeping each element's position.
                    writer.writeList(PlaylistClips.getFields()[2], PlaylistClips.this.getNodes(), PlaylistClipNodesWriter.INSTANCE);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PlaylistClips) {
                    PlaylistClips playlistClips = (PlaylistClips) obj;
                    if (!Intrinsics.areEqual(this.typename, playlistClips.typename) || !Intrinsics.areEqual(this.pageInfo, playlistClips.pageInfo) || !Intrinsics.areEqual(this.nodes, playlistClips.nodes)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Computes (t * 31 + p) * 31 + n, where n is the List hashCode of the nodes. Because
         * List.hashCode depends on order, the same clips in another order hash differently.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            PageInfo pageInfo = this.pageInfo;
            int hashCode2 = (hashCode + (pageInfo != null ? pageInfo.hashCode() : 0)) * 31;
            List<PlaylistClipNode> list = this.nodes;
            if (list != null) {
                i = list.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            return "PlaylistClips(__typename=" + this.typename + ", pageInfo=" + this.pageInfo + ", nodes=" + this.nodes + ")";
        }
    }

    /**
     * The station returned by stationById: its Station fragment, its playlist list, and the
     * modules filtered by playlistId. The constructor requires all four parts.
     */
    public static final class StationById {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final Fragments fragments;
        private final StationModules stationModules;
        private final StationPlaylist stationPlaylist;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads typename, stationPlaylist and stationModules by index, then reads the Station
             * fragment from the same reader level. This matches the ...station spread, which sits
             * beside the aliased fields in QUERY_DOCUMENT.
             */
            public final StationById map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(StationById.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                Object stationPlaylist = responseReader.readObject(StationById.getFields()[1], StationPlaylistObjectReader.INSTANCE);
                Intrinsics.checkNotNull(stationPlaylist);
                Object stationModules = responseReader.readObject(StationById.getFields()[2], StationModulesObjectReader.INSTANCE);
                Intrinsics.checkNotNull(stationModules);
                return new StationById(__typename, (StationPlaylist) stationPlaylist, (StationModules) stationModules, Fragments.Companion.map(responseReader));
            }
        }

        /**
         * Wraps the Station built by StationFragmentReader, which calls Station.Companion.map from
         * com.brirevio.clip.
         */
        public static final class Fragments {
            public static final Companion Companion = new Companion(null);
            private static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", null)};
            private final Station station;

            public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }

                public final Fragments map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                    Intrinsics.checkNotNullParameter(responseReader, "reader");
                    // Index 0 and StationFragmentReader go to responseReader.readFragment. The Object result
                    // is cast to Station after Intrinsics.checkNotNull.
                    Object station = responseReader.readFragment(Fragments.getFields()[0], StationFragmentReader.INSTANCE);
                    Intrinsics.checkNotNull(station);
                    return new Fragments((Station) station);
                }
            }

            public Fragments(Station station) {
                Intrinsics.checkNotNullParameter(station, "station");
                this.station = station;
            }

            public static final com.apollographql.apollo.api.ResponseField[] getFields() {
                return FIELDS;
            }

            public final Station getStation() {
                return this.station;
            }

            public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
                com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        writer.writeFragment(Fragments.this.getStation().marshaller());
                    }
                };
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Fragments) {
                        if (!Intrinsics.areEqual(this.station, ((Fragments) obj).station)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }

            public int hashCode() {
                Station station = this.station;
                if (station != null) {
                    return station.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "Fragments(station=" + this.station + ")";
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[4];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forObject("stationPlaylist", "stationPlaylistsByStationId", null, false, null);
            // condition -> {objectId -> {kind: Variable, variableName: playlistId}} mirrors
            // stationModulesByStationId(condition: {objectId: $playlistId}). The module filter
            // therefore uses the query's playlistId variable, not an id read from the response.
            responseFieldArr[2] = factory.forObject("stationModules", "stationModulesByStationId", MapsKt.mapOf(TuplesKt.to("condition", MapsKt.mapOf(TuplesKt.to("objectId", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "playlistId")))))), false, null);
            responseFieldArr[3] = factory.forString("__typename", "__typename", null, false, null);
            FIELDS = responseFieldArr;
        }

        public StationById(String typename, StationPlaylist stationPlaylist, StationModules stationModules, Fragments fragments) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(stationPlaylist, "stationPlaylist");
            Intrinsics.checkNotNullParameter(stationModules, "stationModules");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.typename = typename;
            this.stationPlaylist = stationPlaylist;
            this.stationModules = stationModules;
            this.fragments = fragments;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final Fragments getFragments() {
            return this.fragments;
        }

        public final StationModules getStationModules() {
            return this.stationModules;
        }

        public final StationPlaylist getStationPlaylist() {
            return this.stationPlaylist;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Compares typename, stationPlaylist, stationModules and fragments in that order through
         * Intrinsics.areEqual, returning false at the first mismatch.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StationById) {
                    StationById stationById = (StationById) obj;
                    if (!Intrinsics.areEqual(this.typename, stationById.typename) || !Intrinsics.areEqual(this.stationPlaylist, stationById.stationPlaylist) || !Intrinsics.areEqual(this.stationModules, stationById.stationModules) || !Intrinsics.areEqual(this.fragments, stationById.fragments)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Writes typename, the playlist list object and the modules object at indexes 0 to 2 in
         * the order map reads them.
         */
        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(StationById.getFields()[0], StationById.this.getTypename());
                    writer.writeObject(StationById.getFields()[1], StationById.this.getStationPlaylist().marshaller());
                    writer.writeObject(StationById.getFields()[2], StationById.this.getStationModules().marshaller());
                    // The station fragment is written last and flattened into the same writer,
                    // mirroring how map reads it from the same reader level.
                    StationById.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        /**
         * Four-field fold ((t * 31 + sp) * 31 + sm) * 31 + f, with each null part counted as 0.
         */
        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            StationPlaylist stationPlaylist = this.stationPlaylist;
            int hashCode2 = (hashCode + (stationPlaylist != null ? stationPlaylist.hashCode() : 0)) * 31;
            StationModules stationModules = this.stationModules;
            int hashCode3 = (hashCode2 + (stationModules != null ? stationModules.hashCode() : 0)) * 31;
            Fragments fragments = this.fragments;
            if (fragments != null) {
                i = fragments.hashCode();
            }
            return hashCode3 + i;
        }

        public String toString() {
            return "StationById(__typename=" + this.typename + ", stationPlaylist=" + this.stationPlaylist + ", stationModules=" + this.stationModules + ", fragments=" + this.fragments + ")";
        }
    }

    /**
     * Wraps the ModuleNode list returned under the stationModules alias; the list itself is
     * required.
     */
    public static final class StationModules {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final List<ModuleNode> nodes;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * k gets ModuleNodeListReader, which passes each item to ModuleNodeItemReader and so
             * on to ModuleNode.Companion.map.
             */
            public final StationModules map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(StationModules.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                List nodes = responseReader.readList(StationModules.getFields()[1], ModuleNodeListReader.INSTANCE);
                Intrinsics.checkNotNull(nodes);
                return new StationModules(__typename, nodes);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forList("nodes", "nodes", null, false, null);
            FIELDS = responseFieldArr;
        }

        public StationModules(String typename, List<ModuleNode> list) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(list, "nodes");
            this.typename = typename;
            this.nodes = list;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<ModuleNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(StationModules.getFields()[0], StationModules.this.getTypename());
                    writer.writeList(StationModules.getFields()[1], StationModules.this.getNodes(), ModuleNodesWriter.INSTANCE);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StationModules) {
                    StationModules stationModules = (StationModules) obj;
                    if (!Intrinsics.areEqual(this.typename, stationModules.typename) || !Intrinsics.areEqual(this.nodes, stationModules.nodes)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            List<ModuleNode> list = this.nodes;
            if (list != null) {
                i = list.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "StationModules(__typename=" + this.typename + ", nodes=" + this.nodes + ")";
        }
    }

    /**
     * Wraps the AudioContentItem nodes returned under the stationPlaylist alias; the list itself
     * is required by the constructor.
     */
    public static final class StationPlaylist {
        public static final Companion Companion = new Companion(null);
        private static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        private final List<AudioContentItem> nodes;
        private final String typename;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the list with PlaylistNodeListReader, which maps each item through
             * PlaylistNodeItemReader into an AudioContentItem.
             */
            public final StationPlaylist map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(StationPlaylist.getFields()[0]);
                Intrinsics.checkNotNull(__typename);
                List nodes = responseReader.readList(StationPlaylist.getFields()[1], PlaylistNodeListReader.INSTANCE);
                Intrinsics.checkNotNull(nodes);
                return new StationPlaylist(__typename, nodes);
            }
        }

        static {
            com.apollographql.apollo.api.ResponseField.Companion factory = com.apollographql.apollo.api.ResponseField.Companion;
            com.apollographql.apollo.api.ResponseField[] responseFieldArr = new com.apollographql.apollo.api.ResponseField[2];
            responseFieldArr[0] = factory.forString("__typename", "__typename", null, false, null);
            responseFieldArr[1] = factory.forList("nodes", "nodes", null, false, null);
            FIELDS = responseFieldArr;
        }

        public StationPlaylist(String typename, List<AudioContentItem> list) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(list, "nodes");
            this.typename = typename;
            this.nodes = list;
        }

        public static final com.apollographql.apollo.api.ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<AudioContentItem> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    Intrinsics.checkNotNullParameter(writer, "writer");
                    writer.writeString(StationPlaylist.getFields()[0], StationPlaylist.this.getTypename());
                    // PlaylistNodesWriter writes one marshaller, or null, for each
                    // AudioContentItem in list order.
                    writer.writeList(StationPlaylist.getFields()[1], StationPlaylist.this.getNodes(), PlaylistNodesWriter.INSTANCE);
                }
            };
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StationPlaylist) {
                    StationPlaylist stationPlaylist = (StationPlaylist) obj;
                    if (!Intrinsics.areEqual(this.typename, stationPlaylist.typename) || !Intrinsics.areEqual(this.nodes, stationPlaylist.nodes)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String typename = this.typename;
            int i = 0;
            int hashCode = (typename != null ? typename.hashCode() : 0) * 31;
            List<AudioContentItem> list = this.nodes;
            if (list != null) {
                i = list.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "StationPlaylist(__typename=" + this.typename + ", nodes=" + this.nodes + ")";
        }
    }

    /**
     * Stores both ids and builds the variables object once. Both of its views, the marshaller from
     * b and the map from c, read the ids back through the getters when called, so they always
     * match this instance.
     */
    public PageQuery(int stationId, int playlistId) {
        this.stationId = stationId;
        this.playlistId = playlistId;
        this.variables = new e.b.a.g.l_2.c_2() {
            @Override
            public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
                com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion;
                return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
                        Intrinsics.checkNotNullParameter(writer, "writer");
                        // The names stationId and playlistId must match $stationId and $playlistId
                        // in QUERY_DOCUMENT and the variableName entries in the FIELDS argument
                        // maps.
                        writer.writeInt("stationId", PageQuery.this.getStationId());
                        writer.writeInt("playlistId", PageQuery.this.getPlaylistId());
                    }
                };
            }

            @Override
            public Map<String, Object> c() {
                // LinkedHashMap keeps stationId before playlistId, the same order the marshaller
                // writes them. A new map is built on every call.
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("stationId", Integer.valueOf(PageQuery.this.getStationId()));
                map.put("playlistId", Integer.valueOf(PageQuery.this.getPlaylistId()));
                return map;
            }
        };
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<AudioViewMoreData> a() {
        com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion;
        return new DataParser();
    }

    @Override
    public String b() {
        return QUERY_DOCUMENT;
    }

    @Override
    public okio.ByteString c(boolean autoPersistQueries, boolean withQueryDocument, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public String d() {
        return "91e09f835512b9d19f23bed1f441ce7a63c46d0628b3e9eaf3eb03beb89b87cb";
    }

    @Override
    public AudioViewMoreData e(AudioViewMoreData data) {
        return data;
    }

    @Override
    public e.b.a.g.l_2.c_2 f() {
        return this.variables;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageQuery) {
                PageQuery pageQuery = (PageQuery) obj;
                if (this.stationId == pageQuery.stationId && this.playlistId == pageQuery.playlistId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    public final int getPlaylistId() {
        return this.playlistId;
    }

    public final int getStationId() {
        return this.stationId;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(this.stationId) * 31) + Integer.hashCode(this.playlistId);
    }

    @Override
    public String toString() {
        return "AudioViewMoreQuery(stationId=" + this.stationId + ", playlistId=" + this.playlistId + ")";
    }
}
