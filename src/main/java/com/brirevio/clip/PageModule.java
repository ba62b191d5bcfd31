/*
 * Decodes, re-encodes and compares one page module from a GraphQL response, with nested value
 * classes for its station, podcast, page, category and clip lists and its playlist, whose entries
 * carry clips requested with first set to 5. Each class pairs a static FIELDS table with a MAPPER
 * that builds it from a reader and a marshaller() that writes it back to a writer, and both
 * address FIELDS by index in one shared order. Decoding runs from PageModuleMapper through the
 * list mappers to node mappers and, for station, podcast and clip nodes, on to a fragments mapper
 * that uses the same reader. A missing required value aborts the decode through
 * Objects.requireNonNull.
 */
package com.brirevio.clip;

import com.brirevio.model2.ModuleLayout;
import com.brirevio.model2.PageType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.List;
import java.util.Objects;

/**
 * Every field is final and set once by the constructor, and each getter returns the stored
 * reference, so an instance never changes after construction. The lists it holds are whatever List
 * objects the mapper or a caller supplied.
 */
public final class PageModule {

    /**
     * The only PageModuleMapper: its constructor is private and it keeps no state, so this single
     * instance serves every decode.
     */
    public static final PageModuleMapper MAPPER = new PageModuleMapper();

    /**
     * Read from FIELDS[0] and required by the mapper; the response's __typename, written back
     * unchanged by the marshaller.
     */
    private final String typename;

    /**
     * Primitive int. The mapper reads it as an Integer, rejects null, then unboxes it, so an
     * absent id fails instead of defaulting to 0.
     */
    private final int id;

    private final String name;
    /**
     * Required. Built from the raw string at FIELDS[3] through
     * ModuleLayout.Companion.fromRawValue, and turned back into that string with getRawValue()
     * when marshalling.
     */
    private final ModuleLayout type;

    /**
     * Boxed so that an absent sortOrder stays null; FIELDS[4] carries the optional flag and the
     * mapper never rejects it.
     */
    private final Integer sortOrder;

    /**
     * Optional; null after decoding when the response has no icon URL.
     */
    private final String iconUrl;
    /**
     * Optional. The mapper calls PageType.Companion.fromRawValue only when a raw string is present
     * and leaves the field null otherwise.
     */
    private final PageType destinationType;

    /**
     * Optional string that sits beside destinationType. The two are read independently, so either
     * may be present without the other.
     */
    private final String destinationId;

    /**
     * This field and the five list fields below are required by the mapper, and marshaller() calls
     * marshaller() on each of them directly. All six must therefore be non-null for an instance to
     * be written back.
     */
    private final StationList stationList;

    private final PodcastList podcastList;

    private final PageList pageList;

    private final CategoryList categoryList;

    private final ClipList clipList;

    private final Playlist playlist;

    /**
     * Fourteen descriptors, filled by the static block at the end of the class in the order
     * __typename, id, name, type, sortOrder, iconUrl, destinationType, destinationId and then the
     * six lists. The mapper and the marshaller address them by position, so inserting or
     * reordering an entry means updating both at the same index.
     */
    private static final ResponseField[] FIELDS;

    /**
     * GraphQL text of the pageModule fragment that FIELDS mirrors, including the list arguments
     * and the clipsList alias. It uses $marketId, $favorites and $recents, so any operation that
     * includes it must declare those variables. It also spreads the station, podcast and clip
     * fragments that the nested fragments classes decode.
     */
    private static final String QUERY_DOCUMENT = "fragment pageModule on PageModule {\n  __typename\n  id\n  name\n  type\n  sortOrder\n  iconUrl\n  destinationType\n  destinationId\n  stationList(markets: $marketId, favorites: $favorites, recents: $recents) {\n    __typename\n    nodes {\n      __typename\n      ...station\n    }\n  }\n  podcastList(markets: $marketId) {\n    __typename\n    nodes {\n      __typename\n      ...podcast\n    }\n  }\n  pageList {\n    __typename\n    nodes {\n      __typename\n      id\n      name\n      featureImage\n    }\n  }\n  categoryList {\n    __typename\n    nodes {\n      __typename\n      id\n      title\n      image\n      destinationId\n      destinationType\n    }\n  }\n  clipList {\n    __typename\n    nodes {\n      __typename\n      ...clip\n    }\n  }\n  playlist {\n    __typename\n    nodes {\n      __typename\n      id\n      title\n      image\n      clipsList: getClipsByPlaylistIdSortedByPublishDate(first: 5) {\n        __typename\n        nodes {\n          __typename\n          clipByClipId {\n            __typename\n            ...clip\n          }\n        }\n      }\n    }\n  }\n}";

    /**
     * Stores every argument as given, with no checks. Only PageModuleMapper.map enforces which
     * values are required, so a hand-built instance may carry nulls the mapper would reject.
     */
    public PageModule(String typename, int id, String name, ModuleLayout type, Integer sortOrder, String iconUrl,
            PageType destinationType, String destinationId, StationList stationList, PodcastList podcastList,
            PageList pageList, CategoryList categoryList, ClipList clipList, Playlist playlist) {
        this.typename = typename;
        this.id = id;
        this.name = name;
        this.type = type;
        this.sortOrder = sortOrder;
        this.iconUrl = iconUrl;
        this.destinationType = destinationType;
        this.destinationId = destinationId;
        this.stationList = stationList;
        this.podcastList = podcastList;
        this.pageList = pageList;
        this.categoryList = categoryList;
        this.clipList = clipList;
        this.playlist = playlist;
    }

    /**
     * Returns the shared array itself, not a copy. Writing into it would change the descriptors
     * used by every later map and marshal call.
     */
    public static ResponseField[] getFields() {
        return FIELDS;
    }

    public final CategoryList getCategoryList() {
        return this.categoryList;
    }

    public final ClipList getClipList() {
        return this.clipList;
    }

    public final String getDestinationId() {
        return this.destinationId;
    }

    /**
     * Null when the response had no destinationType.
     */
    public final PageType getDestinationType() {
        return this.destinationType;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final PageList getPageList() {
        return this.pageList;
    }

    public final Playlist getPlaylist() {
        return this.playlist;
    }

    public final PodcastList getPodcastList() {
        return this.podcastList;
    }

    /**
     * Null when the response had no sortOrder, so callers must check before unboxing.
     */
    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final StationList getStationList() {
        return this.stationList;
    }

    public final ModuleLayout getType() {
        return this.type;
    }

    public final String getTypename() {
        return this.typename;
    }

    /**
     * Builds a new callback on each call. Nothing is written until its a method runs with a
     * writer, and the callback reads the getters at that moment.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                // Values go out in the same index order the mapper reads them. c is called for
                // string values, e for the integers id and sortOrder, and f for nested objects
                // together with their own marshaller.
                writer.writeString(PageModule.getFields()[0], PageModule.this.getTypename());
                writer.writeInt(PageModule.getFields()[1], PageModule.this.getId());
                writer.writeString(PageModule.getFields()[2], PageModule.this.getName());
                // type is written as its raw string, the same form the mapper converts from. type
                // must be non-null here because getRawValue() is called on it directly.
                writer.writeString(PageModule.getFields()[3], PageModule.this.getType().getRawValue());
                // sortOrder is passed boxed, so a null value reaches writer.writeInt unchanged.
                writer.writeInt(PageModule.getFields()[4], PageModule.this.getSortOrder());
                writer.writeString(PageModule.getFields()[5], PageModule.this.getIconUrl());
                // destinationType is optional, so it becomes a raw string only when present and
                // null is passed otherwise. This mirrors the mapper, which converts only non-null
                // raw strings.
                ResponseField destinationTypeField = PageModule.getFields()[6];
                PageType destinationType = PageModule.this.getDestinationType();
                writer.writeString(destinationTypeField, destinationType != null ? destinationType.getRawValue() : null);
                writer.writeString(PageModule.getFields()[7], PageModule.this.getDestinationId());
                // Each list writes itself through its own marshaller, nesting the station,
                // podcast, page, category, clip and playlist objects under FIELDS[8] through
                // FIELDS[13].
                writer.writeObject(PageModule.getFields()[8], PageModule.this.getStationList().marshaller());
                writer.writeObject(PageModule.getFields()[9], PageModule.this.getPodcastList().marshaller());
                writer.writeObject(PageModule.getFields()[10], PageModule.this.getPageList().marshaller());
                writer.writeObject(PageModule.getFields()[11], PageModule.this.getCategoryList().marshaller());
                writer.writeObject(PageModule.getFields()[12], PageModule.this.getClipList().marshaller());
                // The playlist's marshaller in turn writes every entry, and each entry writes its
                // clipsList, so one call here writes the whole nested tree.
                writer.writeObject(PageModule.getFields()[13], PageModule.this.getPlaylist().marshaller());
            }
        };
    }

    /**
     * Value equality over all fourteen fields. Objects.equals treats two nulls in optional fields
     * such as sortOrder or iconUrl as equal, and list fields compare element by element in order.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise a null argument or any non-PageModule
        // fails the instanceof test and yields false.
        if (this != other) {
            if (other instanceof PageModule) {
                PageModule that = (PageModule) other;
                // The field set here must match the one folded in hashCode, so that equal objects
                // always hash alike.
                if (Objects.equals(typename, that.typename) && id == that.id && Objects.equals(name, that.name) && Objects.equals(type, that.type) && Objects.equals(sortOrder, that.sortOrder) && Objects.equals(iconUrl, that.iconUrl) && Objects.equals(destinationType, that.destinationType) && Objects.equals(destinationId, that.destinationId) && Objects.equals(stationList, that.stationList) && Objects.equals(podcastList, that.podcastList) && Objects.equals(pageList, that.pageList) && Objects.equals(categoryList, that.categoryList) && Objects.equals(clipList, that.clipList) && Objects.equals(playlist, that.playlist)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields that equals compares, in declaration order. Each step multiplies the
     * running value by 31 before it adds the next field's hash, and a null contributes 0. int
     * arithmetic wraps on overflow. Example: with every reference null and id 1, hash1 is 0 * 31 +
     * 1 = 1, hash3 is (1 * 31 + 0) * 31 = 961, and each later step multiplies by 31 again.
     */
    @Override
    public int hashCode() {
        String typename = this.typename;
        // Integer.hashCode(id) is id itself, so the id enters the fold unchanged.
        int hash1 = (typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(id);
        String name = this.name;
        int hash3 = (hash1 * 31 + (name != null ? name.hashCode() : 0)) * 31;
        ModuleLayout type = this.type;
        int hash5 = (hash3 + (type != null ? type.hashCode() : 0)) * 31;
        Integer sortOrder = this.sortOrder;
        int hash7 = (hash5 + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
        String iconUrl = this.iconUrl;
        int hash9 = (hash7 + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        PageType destinationType = this.destinationType;
        int hash11 = (hash9 + (destinationType != null ? destinationType.hashCode() : 0)) * 31;
        String destinationId = this.destinationId;
        int hash13 = (hash11 + (destinationId != null ? destinationId.hashCode() : 0)) * 31;
        StationList stationList = this.stationList;
        int hash15 = (hash13 + (stationList != null ? stationList.hashCode() : 0)) * 31;
        PodcastList podcastList = this.podcastList;
        int hash17 = (hash15 + (podcastList != null ? podcastList.hashCode() : 0)) * 31;
        PageList pageList = this.pageList;
        int hash19 = (hash17 + (pageList != null ? pageList.hashCode() : 0)) * 31;
        CategoryList categoryList = this.categoryList;
        int hash21 = (hash19 + (categoryList != null ? categoryList.hashCode() : 0)) * 31;
        ClipList clipList = this.clipList;
        int hash23 = (hash21 + (clipList != null ? clipList.hashCode() : 0)) * 31;
        Playlist playlist = this.playlist;
        // The last field is added without a trailing multiplication, which ends the chain.
        return hash23 + (playlist != null ? playlist.hashCode() : 0);
    }

    /**
     * Prints every field by name. The first label is __typename, the GraphQL field name, not the
     * Java field name.
     */
    @Override
    public String toString() {
        return "PageModule(__typename=" + typename + ", id=" + id + ", name=" + name + ", type=" + type + ", sortOrder=" + sortOrder + ", iconUrl=" + iconUrl + ", destinationType=" + destinationType + ", destinationId=" + destinationId + ", stationList=" + stationList + ", podcastList=" + podcastList + ", pageList=" + pageList + ", categoryList=" + categoryList + ", clipList=" + clipList + ", playlist=" + playlist + ")";
    }

    /**
     * One entry of the playlist list: an id, a title, an optional image and the clips fetched for
     * that playlist under the clipsList alias.
     */
    public static final class PlaylistNode {
        /**
         * Stateless mapper, created by the static initializer before FIELDS is assigned; map reads
         * FIELDS only when it is called.
         */
        public static final PlaylistNodeMapper MAPPER = new PlaylistNodeMapper();

        /**
         * Required __typename of the playlist entry, read from FIELDS[0].
         */
        private final String typename;

        private final int id;

        private final String title;

        private final String image;

        /**
         * Required. The mapper rejects a missing value, and the marshaller calls its marshaller()
         * directly.
         */
        private final ClipsList clipsList;

        private static final ResponseField[] FIELDS;

        static {
            // Five descriptors in the order they are read and written below. The fourth argument
            // to each factory call is true only for image, which is the one value the mapper
            // leaves unchecked.
            ResponseField[] fields = new ResponseField[5];
            // Every descriptor here comes from a method of ResponseField.Companion: forString is called for string fields, forInt
            // for the integer id, and forObject for the nested clipsList object.
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forInt("id", "id", null, false, null);
            fields[2] = fieldFactory.forString("title", "title", null, false, null);
            fields[3] = fieldFactory.forString("image", "image", null, true, null);
            // The response key is the alias clipsList, while the schema field is
            // getClipsByPlaylistIdSortedByPublishDate. The single argument first is given as the
            // string "5", matching first: 5 in the query text, so changing the limit means
            // changing both.
            fields[4] = fieldFactory.forObject("clipsList", "getClipsByPlaylistIdSortedByPublishDate", MapsKt.mapOf(TuplesKt.to("first", "5")), false, null);
            FIELDS = fields;
        }

        /**
         * Stores arguments as given; only the mapper checks required values.
         */
        public PlaylistNode(String typename, int id, String title, String image, ClipsList clipsList) {
            this.typename = typename;
            this.id = id;
            this.title = title;
            this.image = image;
            this.clipsList = clipsList;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final ClipsList getClipsList() {
            return this.clipsList;
        }

        public final int getId() {
            return this.id;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes typename, id, title, image and clipsList in FIELDS order. image may be null, but
         * clipsList must be non-null because its marshaller() is invoked directly.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(PlaylistNode.getFields()[0], PlaylistNode.this.getTypename());
                    writer.writeInt(PlaylistNode.getFields()[1], PlaylistNode.this.getId());
                    writer.writeString(PlaylistNode.getFields()[2], PlaylistNode.this.getTitle());
                    writer.writeString(PlaylistNode.getFields()[3], PlaylistNode.this.getImage());
                    writer.writeObject(PlaylistNode.getFields()[4], PlaylistNode.this.getClipsList().marshaller());
                }
            };
        }

        /**
         * Compares all five fields. The clipsList comparison descends into ClipsList.equals and
         * from there into each clip node.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PlaylistNode) {
                    PlaylistNode that = (PlaylistNode) other;
                    if (Objects.equals(typename, that.typename) && id == that.id && Objects.equals(title, that.title) && Objects.equals(image, that.image)
                            && Objects.equals(clipsList, that.clipsList)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * The same 31-multiplier fold as the outer class. Example: with typename, title, image and
         * clipsList all null and id 7, the steps give (0 * 31 + 7) * 31 = 217, then 217 * 31 =
         * 6727, then 6727 * 31 = 208537, plus 0 for the null clipsList.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = ((typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(id)) * 31;
            String title = this.title;
            int hash2 = (hash1 + (title != null ? title.hashCode() : 0)) * 31;
            String image = this.image;
            int hash3 = (hash2 + (image != null ? image.hashCode() : 0)) * 31;
            ClipsList clipsList = this.clipsList;
            return hash3 + (clipsList != null ? clipsList.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node5, not PlaylistNode, so anything matching log output must
            // look for that text.
            return "Node5(__typename=" + typename + ", id=" + id + ", title=" + title + ", image=" + image + ", clipsList=" + clipsList + ")";
        }

        public static final class PlaylistNodeMapper {
            private PlaylistNodeMapper() {
            }

            /**
             * Reads in FIELDS order. requireNonNull throws NullPointerException at the first
             * missing required value, and image is the only value that may be absent.
             */
            public final PlaylistNode map(ResponseReader reader) {
                String typename = reader.readString(PlaylistNode.getFields()[0]);
                Objects.requireNonNull(typename);
                // The id arrives boxed and is checked before the unboxing two lines down. A
                // missing id therefore fails in requireNonNull, not in auto-unboxing.
                Integer idValue = reader.readInt(PlaylistNode.getFields()[1]);
                Objects.requireNonNull(idValue);
                int id = idValue;
                String title = reader.readString(PlaylistNode.getFields()[2]);
                Objects.requireNonNull(title);
                // No check follows, so an entry without an image decodes with null.
                String image = reader.readString(PlaylistNode.getFields()[3]);
                // The nested object is passed to ClipsList.MAPPER through a callback that receives
                // its own reader, so the clips are decoded inside the entry that owns them.
                ClipsList clipsList = reader.readObject(PlaylistNode.getFields()[4], (ResponseReader clipsListReader) -> ClipsList.MAPPER.map(clipsListReader));
                Objects.requireNonNull(clipsList);
                // The constructor runs only after all five values are read, so a failure earlier
                // never produces a partial entry.
                return new PlaylistNode(typename, id, title, image, clipsList);
            }
        }
    }

    /**
     * Wrapper around the playlist entries. The list is required but may be empty.
     */
    public static final class Playlist {
        public static final PlaylistMapper MAPPER = new PlaylistMapper();

        private final String typename;
        /**
         * Holds the decoded entries; list equality in equals depends on their order.
         */
        private final List<PlaylistNode> nodes;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            // g is the factory call used for list-valued fields, as it is for nodes in every list
            // wrapper in this class.
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public Playlist(String typename, List<PlaylistNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<PlaylistNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then hands the node list to writer.writeList with a callback that emits each
         * entry through its own marshaller, in list order.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(Playlist.getFields()[0], Playlist.this.getTypename());
                    writer.writeList(Playlist.getFields()[1], Playlist.this.getNodes(), (values, listItemWriter) -> {
                        // Guards against a null list reaching the callback. A null or empty list
                        // emits no entries.
                        if (values != null) {
                            for (PlaylistNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        // The callback's type requires a return value. All output goes through
                        // listItemWriter, so null is returned.
                        return null;
                    });
                }
            };
        }

        /**
         * Two playlists are equal when typename and the node lists are equal. List equality
         * depends on order, so the same entries in a different order compare unequal.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Playlist) {
                    Playlist that = (Playlist) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * typename's hash times 31, plus the list's hash. Example: typename "a" (hash 97) and an
         * empty list (hash 1 by the List contract) give 97 * 31 + 1 = 3008.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<PlaylistNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Playlist(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class PlaylistMapper {
            private PlaylistMapper() {
            }

            /**
             * Reads __typename, then the list. For each item that reader.readList hands to the outer
             * callback, the inner callback maps one PlaylistNode through PlaylistNode.MAPPER.
             */
            public final Playlist map(ResponseReader reader) {
                String typename = reader.readString(Playlist.getFields()[0]);
                Objects.requireNonNull(typename);
                List<PlaylistNode> nodes = reader.readList(Playlist.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> PlaylistNode.MAPPER.map(nodeReader)));
                // Only the list itself must be present; an empty list passes this check.
                Objects.requireNonNull(nodes);
                return new Playlist(typename, nodes);
            }
        }
    }

    /**
     * The clips attached to one playlist entry. It has the same shape and rules as Playlist, but
     * its nodes are ClipsListNode wrappers.
     */
    public static final class ClipsList {
        public static final ClipsListMapper MAPPER = new ClipsListMapper();

        private final String typename;

        /**
         * Required list. Each element wraps an optional clip, so the list can hold entries whose
         * clip is null.
         */
        private final List<ClipsListNode> nodes;

        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public ClipsList(String typename, List<ClipsListNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<ClipsListNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then each ClipsListNode through writer.writeList. Each node writes its own
         * __typename and its optional clipByClipId.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(ClipsList.getFields()[0], ClipsList.this.getTypename());
                    // The same null-tolerant loop as in Playlist. It returns null for the same
                    // reason.
                    writer.writeList(ClipsList.getFields()[1], ClipsList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (ClipsListNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClipsList) {
                    ClipsList that = (ClipsList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds typename and nodes with the 31 multiplier, as the other list wrappers do.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<ClipsListNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ClipsList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class ClipsListMapper {
            private ClipsListMapper() {
            }

            /**
             * Reached from PlaylistNode's mapper callback. A missing typename or list throws from
             * inside that callback.
             */
            public final ClipsList map(ResponseReader reader) {
                String typename = reader.readString(ClipsList.getFields()[0]);
                Objects.requireNonNull(typename);
                // Each list item is mapped through ClipsListNode.MAPPER, which accepts an item
                // whose clip is absent.
                List<ClipsListNode> nodes = reader.readList(ClipsList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> ClipsListNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new ClipsList(typename, nodes);
            }
        }
    }

    /**
     * Wraps one clip of a playlist entry under clipByClipId. Unlike the other nodes in this class,
     * its payload is optional.
     */
    public static final class ClipsListNode {
        public static final ClipsListNodeMapper MAPPER = new ClipsListNodeMapper();

        private final String typename;
        /**
         * May be null. Its descriptor carries the optional flag and the mapper skips
         * requireNonNull for it.
         */
        private final ClipByClipId clipByClipId;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            // h is used because clipByClipId is a nested object; the fourth argument true matches
            // the mapper's acceptance of null.
            fields[1] = fieldFactory.forObject("clipByClipId", "clipByClipId", null, true, null);
            FIELDS = fields;
        }

        public ClipsListNode(String typename, ClipByClipId clipByClipId) {
            this.typename = typename;
            this.clipByClipId = clipByClipId;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final ClipByClipId getClipByClipId() {
            return this.clipByClipId;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then the nested clip object when present.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(ClipsListNode.getFields()[0], ClipsListNode.this.getTypename());
                    ResponseField clipField = ClipsListNode.getFields()[1];
                    ClipByClipId clipByClipId = ClipsListNode.this.getClipByClipId();
                    // Passes null to writer.writeObject when the clip is absent, instead of calling
                    // marshaller() on it. This mirrors the mapper's acceptance of a missing clip.
                    writer.writeObject(clipField, clipByClipId != null ? clipByClipId.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClipsListNode) {
                    ClipsListNode that = (ClipsListNode) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(clipByClipId, that.clipByClipId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * With a null clip, the result is just typename's hash times 31.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            ClipByClipId clipByClipId = this.clipByClipId;
            return hash1 + (clipByClipId != null ? clipByClipId.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node6, not ClipsListNode.
            return "Node6(__typename=" + typename + ", clipByClipId=" + clipByClipId + ")";
        }

        public static final class ClipsListNodeMapper {
            private ClipsListNodeMapper() {
            }

            /**
             * Only __typename is required here; the clip object is optional.
             */
            public final ClipsListNode map(ResponseReader reader) {
                String typename = reader.readString(ClipsListNode.getFields()[0]);
                Objects.requireNonNull(typename);
                // No requireNonNull follows, so a missing clip yields a ClipsListNode holding
                // null, not an exception.
                ClipByClipId clipByClipId = reader.readObject(ClipsListNode.getFields()[1], (ResponseReader clipReader) -> ClipByClipId.MAPPER.map(clipReader));
                return new ClipsListNode(typename, clipByClipId);
            }
        }
    }

    /**
     * The clip object reached through clipByClipId. It carries __typename plus the spread clip
     * fragment, held in ClipByClipIdFragments.
     */
    public static final class ClipByClipId {
        public static final ClipByClipIdMapper MAPPER = new ClipByClipIdMapper();

        private final String typename;
        /**
         * Never null when decoded by the mapper below, because the fragments mapper always returns
         * an instance or throws.
         */
        private final ClipByClipIdFragments fragments;
        private static final ResponseField[] FIELDS;

        static {
            // Descriptor table; FIELDS[0] is the __typename that the mapper and the marshaller
            // use.
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forString("__typename", "__typename", null, false, null);
            FIELDS = fields;
        }

        public ClipByClipId(String typename, ClipByClipIdFragments fragments) {
            this.typename = typename;
            this.fragments = fragments;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final ClipByClipIdFragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then runs the fragments marshaller on the same writer object. No
         * separate field name is introduced for the fragment.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(ClipByClipId.getFields()[0], ClipByClipId.this.getTypename());
                    // fragments must be non-null here, since marshaller() is called on it
                    // directly.
                    ClipByClipId.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClipByClipId) {
                    ClipByClipId that = (ClipByClipId) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(fragments, that.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            ClipByClipIdFragments fragments = this.fragments;
            return hash1 + (fragments != null ? fragments.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ClipByClipId(__typename=" + typename + ", fragments=" + fragments + ")";
        }

        /**
         * Holds the decoded clip fragment. The spread has no key of its own, so it is read and
         * written through the enclosing object's reader and writer.
         */
        public static final class ClipByClipIdFragments {
            public static final ClipByClipIdFragmentsMapper MAPPER = new ClipByClipIdFragmentsMapper();

            /**
             * A single descriptor built with ResponseField.forFragment from only the __typename names, unlike the
             * five-argument calls elsewhere. It is the key passed to reader.readFragment when the spread is
             * decoded.
             */
            private static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", null)};

            /**
             * Required by the mapper; marshaller() calls getClip().toMarshaller() directly.
             */
            private final Clip clip;

            public ClipByClipIdFragments(Clip clip) {
                this.clip = clip;
            }

            public static ResponseField[] getFields() {
                return FIELDS;
            }

            public final Clip getClip() {
                return this.clip;
            }

            public final ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        // Hands the clip's own marshaller to writer.writeFragment. That is the call used for
                        // every spread fragment in this class.
                        writer.writeFragment(ClipByClipIdFragments.this.getClip().toMarshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ClipByClipIdFragments) {
                        ClipByClipIdFragments that = (ClipByClipIdFragments) other;
                        if (Objects.equals(clip, that.clip)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            /**
             * 0 when clip is null, otherwise just the clip's hash, since clip is the only field.
             */
            @Override
            public int hashCode() {
                Clip clip = this.clip;
                return clip != null ? clip.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(clip=" + clip + ")";
            }

            public static final class ClipByClipIdFragmentsMapper {
                private ClipByClipIdFragmentsMapper() {
                }

                /**
                 * Called with the reader of the enclosing ClipByClipId, not a nested one.
                 */
                public final ClipByClipIdFragments map(ResponseReader reader) {
                    // reader.readFragment receives the fragment descriptor and a callback that decodes with
                    // Clip.MAPPER. The result must be non-null.
                    Clip clip = reader.readFragment(ClipByClipIdFragments.getFields()[0], (ResponseReader fragmentReader) -> Clip.Companion.unmarshal(fragmentReader));
                    Objects.requireNonNull(clip);
                    return new ClipByClipIdFragments(clip);
                }
            }
        }

        public static final class ClipByClipIdMapper {
            private ClipByClipIdMapper() {
            }

            /**
             * Reads __typename, then decodes the fragment from that same reader, because the
             * spread fields sit at the same level.
             */
            public final ClipByClipId map(ResponseReader reader) {
                String typename = reader.readString(ClipByClipId.getFields()[0]);
                Objects.requireNonNull(typename);
                // The returned fragments object is never null: the fragments mapper either builds
                // one or throws.
                ClipByClipIdFragments fragments = ClipByClipIdFragments.MAPPER.map(reader);
                return new ClipByClipId(typename, fragments);
            }
        }
    }

    /**
     * The page module's clip list. It has the same wrapper shape as Playlist and holds ClipNode
     * entries.
     */
    public static final class ClipList {
        public static final ClipListMapper MAPPER = new ClipListMapper();

        private final String typename;
        /**
         * Required, possibly empty; each entry holds exactly one decoded clip.
         */
        private final List<ClipNode> nodes;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public ClipList(String typename, List<ClipNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<ClipNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Emits __typename, then each ClipNode through its marshaller, skipping the loop when the
         * list is null.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(ClipList.getFields()[0], ClipList.this.getTypename());
                    writer.writeList(ClipList.getFields()[1], ClipList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (ClipNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClipList) {
                    ClipList that = (ClipList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<ClipNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        /**
         * Prints the class name as its label, unlike the Node-labelled entry classes.
         */
        @Override
        public String toString() {
            return "ClipList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class ClipListMapper {
            private ClipListMapper() {
            }

            /**
             * Throws NullPointerException when typename or nodes is missing. Each entry goes
             * through ClipNode.MAPPER.
             */
            public final ClipList map(ResponseReader reader) {
                String typename = reader.readString(ClipList.getFields()[0]);
                Objects.requireNonNull(typename);
                List<ClipNode> nodes = reader.readList(ClipList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> ClipNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new ClipList(typename, nodes);
            }
        }
    }

    /**
     * A clip entry of clipList: __typename plus the spread clip fragment, kept in ClipFragments.
     */
    public static final class ClipNode {
        public static final ClipNodeMapper MAPPER = new ClipNodeMapper();

        private final String typename;
        /**
         * Required in practice: the mapper always supplies one, and marshaller() calls it without
         * a check.
         */
        private final ClipFragments fragments;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forString("__typename", "__typename", null, false, null);
            FIELDS = fields;
        }

        public ClipNode(String typename, ClipFragments fragments) {
            this.typename = typename;
            this.fragments = fragments;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final ClipFragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then the spread fragment through the same writer.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(ClipNode.getFields()[0], ClipNode.this.getTypename());
                    // Fragment output goes through the same writer right after __typename. This
                    // matches how ClipNodeMapper reads the fragment from the same reader.
                    ClipNode.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClipNode) {
                    ClipNode that = (ClipNode) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(fragments, that.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            ClipFragments fragments = this.fragments;
            return hash1 + (fragments != null ? fragments.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node4, not ClipNode.
            return "Node4(__typename=" + typename + ", fragments=" + fragments + ")";
        }

        /**
         * Plays the same role as ClipByClipIdFragments, for entries of clipList. Both hold a Clip,
         * but each equals tests its own class, so instances of the two types never compare equal.
         */
        public static final class ClipFragments {
            public static final ClipFragmentsMapper MAPPER = new ClipFragmentsMapper();

            /**
             * Same single spread descriptor as in ClipByClipIdFragments, built with ResponseField.forFragment.
             */
            private static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", null)};

            private final Clip clip;

            public ClipFragments(Clip clip) {
                this.clip = clip;
            }

            public static ResponseField[] getFields() {
                return FIELDS;
            }

            public final Clip getClip() {
                return this.clip;
            }

            /**
             * Delegates entirely to the clip's marshaller through writer.writeFragment. clip must be non-null.
             */
            public final ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        // Clip's marshaller decides which clip fields are written.
                        writer.writeFragment(ClipFragments.this.getClip().toMarshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ClipFragments) {
                        ClipFragments that = (ClipFragments) other;
                        if (Objects.equals(clip, that.clip)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Clip clip = this.clip;
                return clip != null ? clip.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(clip=" + clip + ")";
            }

            public static final class ClipFragmentsMapper {
                private ClipFragmentsMapper() {
                }

                /**
                 * Receives the ClipNode's own reader, so the clip fields are read alongside
                 * __typename.
                 */
                public final ClipFragments map(ResponseReader reader) {
                    // Decodes the spread clip through Clip.MAPPER and rejects a missing result.
                    Clip clip = reader.readFragment(ClipFragments.getFields()[0], (ResponseReader fragmentReader) -> Clip.Companion.unmarshal(fragmentReader));
                    Objects.requireNonNull(clip);
                    return new ClipFragments(clip);
                }
            }
        }

        public static final class ClipNodeMapper {
            private ClipNodeMapper() {
            }

            /**
             * Reads __typename, then the fragment from the same reader.
             */
            public final ClipNode map(ResponseReader reader) {
                String typename = reader.readString(ClipNode.getFields()[0]);
                Objects.requireNonNull(typename);
                // No requireNonNull is needed on fragments, because the fragments mapper either
                // returns an instance or throws.
                ClipFragments fragments = ClipFragments.MAPPER.map(reader);
                return new ClipNode(typename, fragments);
            }
        }
    }

    /**
     * The category list of the page module. nodes is required but may be empty.
     */
    public static final class CategoryList {
        public static final CategoryListMapper MAPPER = new CategoryListMapper();

        private final String typename;

        private final List<CategoryNode> nodes;

        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public CategoryList(String typename, List<CategoryNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<CategoryNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Emits __typename, then each CategoryNode in list order through writer.writeList.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(CategoryList.getFields()[0], CategoryList.this.getTypename());
                    writer.writeList(CategoryList.getFields()[1], CategoryList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (CategoryNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CategoryList) {
                    CategoryList that = (CategoryList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<CategoryNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "CategoryList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class CategoryListMapper {
            private CategoryListMapper() {
            }

            /**
             * Reads __typename and the node list, mapping each node through CategoryNode.MAPPER.
             */
            public final CategoryList map(ResponseReader reader) {
                String typename = reader.readString(CategoryList.getFields()[0]);
                Objects.requireNonNull(typename);
                List<CategoryNode> nodes = reader.readList(CategoryList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> CategoryNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new CategoryList(typename, nodes);
            }
        }
    }

    /**
     * One category entry. id, title and image are required, and it has an optional destination
     * given by destinationId and destinationType.
     */
    public static final class CategoryNode {
        public static final CategoryNodeMapper MAPPER = new CategoryNodeMapper();

        private final String typename;

        private final int id;

        private final String title;

        /**
         * Required here, unlike image in PlaylistNode.
         */
        private final String image;

        /**
         * Optional pair: destinationId and destinationType are each nullable and read
         * independently.
         */
        private final String destinationId;
        private final PageType destinationType;
        private static final ResponseField[] FIELDS;

        static {
            // Six descriptors in read and write order; the fourth argument is true only for the
            // two destination fields.
            ResponseField[] fields = new ResponseField[6];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forInt("id", "id", null, false, null);
            fields[2] = fieldFactory.forString("title", "title", null, false, null);
            // image is flagged as required here, unlike image in PlaylistNode and featureImage in
            // PageNode, and the mapper enforces it.
            fields[3] = fieldFactory.forString("image", "image", null, false, null);
            fields[4] = fieldFactory.forString("destinationId", "destinationId", null, true, null);
            // d is the factory call used for both enum-like fields in this class, destinationType
            // here and type in PageModule. Both are read and written as raw strings.
            fields[5] = fieldFactory.forEnum("destinationType", "destinationType", null, true, null);
            FIELDS = fields;
        }

        public CategoryNode(String typename, int id, String title, String image, String destinationId, PageType destinationType) {
            this.typename = typename;
            this.id = id;
            this.title = title;
            this.image = image;
            this.destinationId = destinationId;
            this.destinationType = destinationType;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final String getDestinationId() {
            return this.destinationId;
        }

        public final PageType getDestinationType() {
            return this.destinationType;
        }

        public final int getId() {
            return this.id;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes six values in FIELDS order. The four strings go through c and id through e.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(CategoryNode.getFields()[0], CategoryNode.this.getTypename());
                    writer.writeInt(CategoryNode.getFields()[1], CategoryNode.this.getId());
                    writer.writeString(CategoryNode.getFields()[2], CategoryNode.this.getTitle());
                    writer.writeString(CategoryNode.getFields()[3], CategoryNode.this.getImage());
                    writer.writeString(CategoryNode.getFields()[4], CategoryNode.this.getDestinationId());
                    ResponseField destinationTypeField = CategoryNode.getFields()[5];
                    PageType destinationType = CategoryNode.this.getDestinationType();
                    // Converts back to the raw string when present and passes null otherwise, the
                    // inverse of the fromRawValue call in the mapper.
                    writer.writeString(destinationTypeField, destinationType != null ? destinationType.getRawValue() : null);
                }
            };
        }

        /**
         * Compares all six fields, with both destination fields allowed to be null on either side.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CategoryNode) {
                    CategoryNode that = (CategoryNode) other;
                    if (Objects.equals(typename, that.typename) && id == that.id && Objects.equals(title, that.title) && Objects.equals(image, that.image)
                            && Objects.equals(destinationId, that.destinationId) && Objects.equals(destinationType, that.destinationType)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Example with id 3 and every reference null: (0 * 31 + 3) * 31 = 93, then 93 * 31 = 2883,
         * 2883 * 31 = 89373, 89373 * 31 = 2770563, plus 0 for the null destinationType.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = ((typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(id)) * 31;
            String title = this.title;
            int hash2 = (hash1 + (title != null ? title.hashCode() : 0)) * 31;
            String image = this.image;
            int hash3 = (hash2 + (image != null ? image.hashCode() : 0)) * 31;
            String destinationId = this.destinationId;
            int hash4 = (hash3 + (destinationId != null ? destinationId.hashCode() : 0)) * 31;
            PageType destinationType = this.destinationType;
            return hash4 + (destinationType != null ? destinationType.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node3, not CategoryNode.
            return "Node3(__typename=" + typename + ", id=" + id + ", title=" + title + ", image=" + image + ", destinationId=" + destinationId
                    + ", destinationType=" + destinationType + ")";
        }

        public static final class CategoryNodeMapper {
            private CategoryNodeMapper() {
            }

            /**
             * Reads six values in FIELDS order. title and image throw when absent, while
             * destinationId and destinationType may be null.
             */
            public final CategoryNode map(ResponseReader reader) {
                String typename = reader.readString(CategoryNode.getFields()[0]);
                Objects.requireNonNull(typename);
                Integer idValue = reader.readInt(CategoryNode.getFields()[1]);
                Objects.requireNonNull(idValue);
                int id = idValue;
                String title = reader.readString(CategoryNode.getFields()[2]);
                Objects.requireNonNull(title);
                String image = reader.readString(CategoryNode.getFields()[3]);
                // An absent image rejects the whole category entry, and with it the enclosing
                // list.
                Objects.requireNonNull(image);
                // Optional; no check follows.
                String destinationId = reader.readString(CategoryNode.getFields()[4]);
                String destinationTypeRaw = reader.readString(CategoryNode.getFields()[5]);
                // The raw string is converted only when present, so an absent destinationType
                // stays null and never goes through fromRawValue.
                PageType destinationType = destinationTypeRaw != null ? PageType.Companion.fromRawValue(destinationTypeRaw) : null;
                return new CategoryNode(typename, id, title, image, destinationId, destinationType);
            }
        }
    }

    /**
     * The page list of the module. It has the same shape as the other list wrappers and holds
     * PageNode entries.
     */
    public static final class PageList {
        public static final PageListMapper MAPPER = new PageListMapper();

        private final String typename;

        private final List<PageNode> nodes;

        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public PageList(String typename, List<PageNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<PageNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then each PageNode through writer.writeList, tolerating a null list.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(PageList.getFields()[0], PageList.this.getTypename());
                    writer.writeList(PageList.getFields()[1], PageList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (PageNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PageList) {
                    PageList that = (PageList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<PageNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PageList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class PageListMapper {
            private PageListMapper() {
            }

            /**
             * Fails when typename or the list is missing; each item is mapped by PageNode.MAPPER.
             */
            public final PageList map(ResponseReader reader) {
                String typename = reader.readString(PageList.getFields()[0]);
                Objects.requireNonNull(typename);
                List<PageNode> nodes = reader.readList(PageList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> PageNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new PageList(typename, nodes);
            }
        }
    }

    /**
     * A linked page entry with a required id and name and an optional featureImage.
     */
    public static final class PageNode {
        public static final PageNodeMapper MAPPER = new PageNodeMapper();

        private final String typename;

        private final int id;

        private final String name;

        /**
         * Optional; null when the response has no feature image.
         */
        private final String featureImage;
        private static final ResponseField[] FIELDS;

        static {
            // Four descriptors; f is used for the integer id and i for the three strings.
            ResponseField[] fields = new ResponseField[4];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forInt("id", "id", null, false, null);
            fields[2] = fieldFactory.forString("name", "name", null, false, null);
            // featureImage is the only optional value here. This matches the mapper, which checks
            // every field except this one.
            fields[3] = fieldFactory.forString("featureImage", "featureImage", null, true, null);
            FIELDS = fields;
        }

        public PageNode(String typename, int id, String name, String featureImage) {
            this.typename = typename;
            this.id = id;
            this.name = name;
            this.featureImage = featureImage;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final String getFeatureImage() {
            return this.featureImage;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes the four values in FIELDS order; featureImage may be null.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(PageNode.getFields()[0], PageNode.this.getTypename());
                    writer.writeInt(PageNode.getFields()[1], PageNode.this.getId());
                    writer.writeString(PageNode.getFields()[2], PageNode.this.getName());
                    writer.writeString(PageNode.getFields()[3], PageNode.this.getFeatureImage());
                }
            };
        }

        /**
         * Compares typename, id, name and featureImage.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PageNode) {
                    PageNode that = (PageNode) other;
                    if (Objects.equals(typename, that.typename) && id == that.id && Objects.equals(name, that.name) && Objects.equals(featureImage, that.featureImage)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds typename, id, name and featureImage with the 31 multiplier; a null featureImage
         * adds 0 at the last step.
         */
        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = ((typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(id)) * 31;
            String name = this.name;
            int hash2 = (hash1 + (name != null ? name.hashCode() : 0)) * 31;
            String featureImage = this.featureImage;
            return hash2 + (featureImage != null ? featureImage.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node2, not PageNode.
            return "Node2(__typename=" + typename + ", id=" + id + ", name=" + name + ", featureImage=" + featureImage + ")";
        }

        public static final class PageNodeMapper {
            private PageNodeMapper() {
            }

            /**
             * id is checked before unboxing, and name is required.
             */
            public final PageNode map(ResponseReader reader) {
                String typename = reader.readString(PageNode.getFields()[0]);
                Objects.requireNonNull(typename);
                Integer idValue = reader.readInt(PageNode.getFields()[1]);
                Objects.requireNonNull(idValue);
                int id = idValue;
                String name = reader.readString(PageNode.getFields()[2]);
                Objects.requireNonNull(name);
                // No requireNonNull follows, so a page without a feature image decodes with null.
                String featureImage = reader.readString(PageNode.getFields()[3]);
                return new PageNode(typename, id, name, featureImage);
            }
        }
    }

    /**
     * The podcast list of the module. Its entries hold the spread podcast fragment.
     */
    public static final class PodcastList {
        public static final PodcastListMapper MAPPER = new PodcastListMapper();

        private final String typename;

        private final List<PodcastNode> nodes;

        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public PodcastList(String typename, List<PodcastNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<PodcastNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then each PodcastNode in list order.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(PodcastList.getFields()[0], PodcastList.this.getTypename());
                    writer.writeList(PodcastList.getFields()[1], PodcastList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (PodcastNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PodcastList) {
                    PodcastList that = (PodcastList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<PodcastNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PodcastList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class PodcastListMapper {
            private PodcastListMapper() {
            }

            /**
             * Fails when typename or the list is missing; each item goes through
             * PodcastNode.MAPPER.
             */
            public final PodcastList map(ResponseReader reader) {
                String typename = reader.readString(PodcastList.getFields()[0]);
                Objects.requireNonNull(typename);
                List<PodcastNode> nodes = reader.readList(PodcastList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> PodcastNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new PodcastList(typename, nodes);
            }
        }
    }

    /**
     * A podcast entry: __typename plus PodcastFragments, which decodes the spread podcast fragment
     * from the same reader.
     */
    public static final class PodcastNode {
        public static final PodcastNodeMapper MAPPER = new PodcastNodeMapper();

        private final String typename;
        /**
         * Always present after decoding, because PodcastFragmentsMapper returns an instance or
         * throws.
         */
        private final PodcastFragments fragments;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forString("__typename", "__typename", null, false, null);
            FIELDS = fields;
        }

        public PodcastNode(String typename, PodcastFragments fragments) {
            this.typename = typename;
            this.fragments = fragments;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final PodcastFragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then the podcast fragment through the same writer.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(PodcastNode.getFields()[0], PodcastNode.this.getTypename());
                    // fragments must be non-null because marshaller() is called on it directly.
                    PodcastNode.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PodcastNode) {
                    PodcastNode that = (PodcastNode) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(fragments, that.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            PodcastFragments fragments = this.fragments;
            return hash1 + (fragments != null ? fragments.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node1, not PodcastNode.
            return "Node1(__typename=" + typename + ", fragments=" + fragments + ")";
        }

        /**
         * Holds the spread podcast fragment as a PodcastModel.
         */
        public static final class PodcastFragments {
            public static final PodcastFragmentsMapper MAPPER = new PodcastFragmentsMapper();

            /**
             * Spread descriptor built with ResponseField.forFragment, the same form the clip and station fragment
             * classes use.
             */
            private static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", null)};

            /**
             * Required by the mapper, and dereferenced by marshaller().
             */
            private final PodcastModel podcast;

            public PodcastFragments(PodcastModel podcast) {
                this.podcast = podcast;
            }

            public static ResponseField[] getFields() {
                return FIELDS;
            }

            public final PodcastModel getPodcast() {
                return this.podcast;
            }

            /**
             * Delegates entirely to the podcast's marshaller through writer.writeFragment.
             */
            public final ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        writer.writeFragment(PodcastFragments.this.getPodcast().marshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof PodcastFragments) {
                        PodcastFragments that = (PodcastFragments) other;
                        if (Objects.equals(podcast, that.podcast)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                PodcastModel podcast = this.podcast;
                return podcast != null ? podcast.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(podcast=" + podcast + ")";
            }

            public static final class PodcastFragmentsMapper {
                private PodcastFragmentsMapper() {
                }

                /**
                 * Receives the PodcastNode's own reader, so the podcast fields are read beside
                 * __typename.
                 */
                public final PodcastFragments map(ResponseReader reader) {
                    // Decodes the spread through PodcastModel.MAPPER and rejects a missing result.
                    PodcastModel podcast = reader.readFragment(PodcastFragments.getFields()[0], (ResponseReader fragmentReader) -> PodcastModel.Companion.invoke(fragmentReader));
                    Objects.requireNonNull(podcast);
                    return new PodcastFragments(podcast);
                }
            }
        }

        public static final class PodcastNodeMapper {
            private PodcastNodeMapper() {
            }

            /**
             * Reads __typename, then the fragment from the same reader.
             */
            public final PodcastNode map(ResponseReader reader) {
                String typename = reader.readString(PodcastNode.getFields()[0]);
                Objects.requireNonNull(typename);
                // No null check is needed, since the fragments mapper never returns null.
                PodcastFragments fragments = PodcastFragments.MAPPER.map(reader);
                return new PodcastNode(typename, fragments);
            }
        }
    }

    /**
     * The station list of the module. In the query this list takes the markets, favorites and
     * recents arguments set on FIELDS[8].
     */
    public static final class StationList {
        public static final StationListMapper MAPPER = new StationListMapper();

        private final String typename;
        private final List<StationNode> nodes;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forList("nodes", "nodes", null, false, null);
            FIELDS = fields;
        }

        public StationList(String typename, List<StationNode> nodes) {
            this.typename = typename;
            this.nodes = nodes;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final List<StationNode> getNodes() {
            return this.nodes;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then each StationNode in list order, tolerating a null list.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(StationList.getFields()[0], StationList.this.getTypename());
                    writer.writeList(StationList.getFields()[1], StationList.this.getNodes(), (values, listItemWriter) -> {
                        if (values != null) {
                            for (StationNode node : values) {
                                listItemWriter.writeObject(node.marshaller());
                            }
                        }
                        return null;
                    });
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationList) {
                    StationList that = (StationList) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            List<StationNode> nodes = this.nodes;
            return hash1 + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "StationList(__typename=" + typename + ", nodes=" + nodes + ")";
        }

        public static final class StationListMapper {
            private StationListMapper() {
            }

            /**
             * Fails when typename or the list is missing; each item goes through
             * StationNode.MAPPER.
             */
            public final StationList map(ResponseReader reader) {
                String typename = reader.readString(StationList.getFields()[0]);
                Objects.requireNonNull(typename);
                List<StationNode> nodes = reader.readList(StationList.getFields()[1],
                        (ResponseReader.ListItemReader itemReader) -> itemReader.readObject((ResponseReader nodeReader) -> StationNode.MAPPER.map(nodeReader)));
                Objects.requireNonNull(nodes);
                return new StationList(typename, nodes);
            }
        }
    }

    /**
     * A station entry: __typename plus the spread station fragment, held in StationFragments.
     */
    public static final class StationNode {
        public static final StationNodeMapper MAPPER = new StationNodeMapper();

        private final String typename;
        /**
         * Always present after decoding, because StationFragmentsMapper returns an instance or
         * throws.
         */
        private final StationFragments fragments;
        private static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion fieldFactory = ResponseField.Companion;
            fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
            fields[1] = fieldFactory.forString("__typename", "__typename", null, false, null);
            FIELDS = fields;
        }

        public StationNode(String typename, StationFragments fragments) {
            this.typename = typename;
            this.fragments = fragments;
        }

        public static ResponseField[] getFields() {
            return FIELDS;
        }

        public final StationFragments getFragments() {
            return this.fragments;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Writes __typename, then the station fragment through the same writer.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                    writer.writeString(StationNode.getFields()[0], StationNode.this.getTypename());
                    // fragments must be non-null because marshaller() is called on it directly.
                    StationNode.this.getFragments().marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationNode) {
                    StationNode that = (StationNode) other;
                    if (Objects.equals(typename, that.typename) && Objects.equals(fragments, that.fragments)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String typename = this.typename;
            int hash1 = (typename != null ? typename.hashCode() : 0) * 31;
            StationFragments fragments = this.fragments;
            return hash1 + (fragments != null ? fragments.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label printed is Node, not StationNode.
            return "Node(__typename=" + typename + ", fragments=" + fragments + ")";
        }

        /**
         * Holds the spread station fragment as a Station.
         */
        public static final class StationFragments {
            public static final StationFragmentsMapper MAPPER = new StationFragmentsMapper();

            /**
             * Spread descriptor built with ResponseField.forFragment, as in the other fragment classes.
             */
            private static final ResponseField[] FIELDS = {ResponseField.forFragment("__typename", "__typename", null)};

            private final Station station;

            public StationFragments(Station station) {
                this.station = station;
            }

            public static ResponseField[] getFields() {
                return FIELDS;
            }

            public final Station getStation() {
                return this.station;
            }

            /**
             * Delegates entirely to the station's marshaller through writer.writeFragment.
             */
            public final ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
                        // station must be non-null here.
                        writer.writeFragment(StationFragments.this.getStation().marshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof StationFragments) {
                        StationFragments that = (StationFragments) other;
                        if (Objects.equals(station, that.station)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Station station = this.station;
                return station != null ? station.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Fragments(station=" + station + ")";
            }

            public static final class StationFragmentsMapper {
                private StationFragmentsMapper() {
                }

                /**
                 * Receives the StationNode's own reader, so the station fields are read beside
                 * __typename.
                 */
                public final StationFragments map(ResponseReader reader) {
                    // Decodes the spread through Station.MAPPER and rejects a missing result.
                    Station station = reader.readFragment(StationFragments.getFields()[0], (ResponseReader fragmentReader) -> Station.Companion.read(fragmentReader));
                    Objects.requireNonNull(station);
                    return new StationFragments(station);
                }
            }
        }

        public static final class StationNodeMapper {
            private StationNodeMapper() {
            }

            /**
             * Reads __typename, then the fragment from the same reader.
             */
            public final StationNode map(ResponseReader reader) {
                String typename = reader.readString(StationNode.getFields()[0]);
                Objects.requireNonNull(typename);
                // Never null: the fragments mapper returns an instance or throws.
                StationFragments fragments = StationFragments.MAPPER.map(reader);
                return new StationNode(typename, fragments);
            }
        }
    }

    /**
     * Stateless mapper for the top-level object. The private constructor keeps MAPPER as its only
     * instance.
     */
    public static final class PageModuleMapper {
        private PageModuleMapper() {
        }

        /**
         * Reads all fourteen values in FIELDS order and builds the instance only after every
         * required value and all six lists are decoded. A failure anywhere therefore leaves no
         * partial PageModule.
         */
        public final PageModule map(ResponseReader reader) {
            String typename = reader.readString(PageModule.getFields()[0]);
            // typename, id, name and type are required, and each is checked right after it is
            // read.
            Objects.requireNonNull(typename);
            Integer idValue = reader.readInt(PageModule.getFields()[1]);
            // Checked before unboxing, so an absent id never silently becomes 0.
            Objects.requireNonNull(idValue);
            int id = idValue;
            String name = reader.readString(PageModule.getFields()[2]);
            Objects.requireNonNull(name);
            // type is read as a raw string and must be present before
            // ModuleLayout.Companion.fromRawValue converts it.
            String typeRaw = reader.readString(PageModule.getFields()[3]);
            Objects.requireNonNull(typeRaw);
            ModuleLayout type = ModuleLayout.Companion.fromRawValue(typeRaw);
            // sortOrder, iconUrl, destinationType and destinationId may all be absent and are kept
            // as null.
            Integer sortOrder = reader.readInt(PageModule.getFields()[4]);
            String iconUrl = reader.readString(PageModule.getFields()[5]);
            String destinationTypeRaw = reader.readString(PageModule.getFields()[6]);
            // Converts only a present raw string; an absent one stays null.
            PageType destinationType = destinationTypeRaw != null ? PageType.Companion.fromRawValue(destinationTypeRaw) : null;
            String destinationId = reader.readString(PageModule.getFields()[7]);
            // Each list is read through reader.readObject with a callback that gets a reader for that
            // nested object and passes it to the list's MAPPER. Every list is then required.
            StationList stationList = reader.readObject(PageModule.getFields()[8], (ResponseReader listReader) -> StationList.MAPPER.map(listReader));
            Objects.requireNonNull(stationList);
            PodcastList podcastList = reader.readObject(PageModule.getFields()[9], (ResponseReader listReader) -> PodcastList.MAPPER.map(listReader));
            Objects.requireNonNull(podcastList);
            PageList pageList = reader.readObject(PageModule.getFields()[10], (ResponseReader listReader) -> PageList.MAPPER.map(listReader));
            Objects.requireNonNull(pageList);
            CategoryList categoryList = reader.readObject(PageModule.getFields()[11], (ResponseReader listReader) -> CategoryList.MAPPER.map(listReader));
            Objects.requireNonNull(categoryList);
            ClipList clipList = reader.readObject(PageModule.getFields()[12], (ResponseReader listReader) -> ClipList.MAPPER.map(listReader));
            Objects.requireNonNull(clipList);
            // The playlist is the deepest branch: its mapper decodes entries, and each entry
            // decodes its clipsList and their optional clips.
            Playlist playlist = reader.readObject(PageModule.getFields()[13], (ResponseReader listReader) -> Playlist.MAPPER.map(listReader));
            Objects.requireNonNull(playlist);
            // Argument order matches the constructor's parameter order, which differs from FIELDS
            // only in that both follow the same sequence of fourteen values.
            return new PageModule(typename, id, name, type, sortOrder, iconUrl, destinationType, destinationId,
                    stationList, podcastList, pageList, categoryList, clipList, playlist);
        }
    }

    static {
        // Runs after MAPPER and the other static members above, because Java initializes statics
        // in textual order. FIELDS is null until this block finishes, so nothing in static
        // initialization may call getFields() before it.
        ResponseField[] fields = new ResponseField[14];
        // Every descriptor below comes from a method of ResponseField.Companion.
        ResponseField.Companion fieldFactory = ResponseField.Companion;
        fields[0] = fieldFactory.forString("__typename", "__typename", null, false, null);
        fields[1] = fieldFactory.forInt("id", "id", null, false, null);
        fields[2] = fieldFactory.forString("name", "name", null, false, null);
        // type uses d, the factory call shared with destinationType for the enum-like fields read
        // and written as raw strings.
        fields[3] = fieldFactory.forEnum("type", "type", null, false, null);
        // sortOrder uses f like id but carries the optional flag, which is why it is held as an
        // Integer.
        fields[4] = fieldFactory.forInt("sortOrder", "sortOrder", null, true, null);
        fields[5] = fieldFactory.forString("iconUrl", "iconUrl", null, true, null);
        fields[6] = fieldFactory.forEnum("destinationType", "destinationType", null, true, null);
        fields[7] = fieldFactory.forString("destinationId", "destinationId", null, true, null);
        // Arguments are bound to the query variables $marketId, $favorites and $recents
        fields[8] = fieldFactory.forObject("stationList", "stationList",
                MapsKt.mapOf(TuplesKt.to("markets", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "marketId"))),
                        TuplesKt.to("favorites", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "favorites"))),
                        TuplesKt.to("recents", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "recents")))), false, null);
        // podcastList takes only markets, bound to the marketId variable as in the query text. It
        // does not receive favorites or recents.
        fields[9] = fieldFactory.forObject("podcastList", "podcastList",
                MapsKt.mapOf(TuplesKt.to("markets", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "marketId")))), false, null);
        // The remaining four lists take no arguments, so null is passed for the argument map.
        fields[10] = fieldFactory.forObject("pageList", "pageList", null, false, null);
        fields[11] = fieldFactory.forObject("categoryList", "categoryList", null, false, null);
        fields[12] = fieldFactory.forObject("clipList", "clipList", null, false, null);
        fields[13] = fieldFactory.forObject("playlist", "playlist", null, false, null);
        // Assigned last; every getFields() call reads this array.
        FIELDS = fields;
    }
}
