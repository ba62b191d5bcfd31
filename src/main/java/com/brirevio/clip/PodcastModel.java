/*
 * Maps one podcast record from an Apollo GraphQL response into Java value objects with final
 * fields, and writes such a record back out. FACTORY.invoke reads the top-level fields through a
 * ResponseReader and passes each nested object or list to a small reader class, which calls the
 * matching nested Companion.map. The tree of categories, station links with their station details,
 * and shows is therefore built from the leaves up. Each nested class keeps its own RESPONSE_FIELDS
 * array, and its marshaller writes through a ResponseWriter using the same indices in the same
 * order. Required fields are enforced with Objects.requireNonNull while reading; optional ones are
 * stored as null.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.model2.ContentGenre;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Objects;

/**
 * Value object for the podcast fragment. Equality, hashing and toString cover all nine fields, so
 * two instances read from identical responses compare equal and hash alike.
 */
public final class PodcastModel {
    /**
     * Entry point for reading: PodcastModel.Companion.invoke(reader) builds an instance. At this
     * level Companion is a static field holding the FACTORY instance, not a nested class.
     */
    public static final FACTORY Companion = new FACTORY();
    /**
     * Field descriptors shared by reading and writing. FACTORY.invoke and marshaller both address
     * them by position, so reordering the array means updating every index in both places.
     */
    private static final ResponseField[] RESPONSE_FIELDS;
    // GraphQL fragment this model is read from
    private static final String QUERY_DOCUMENT;
    /**
     * Schema type name sent with the record; it is required, so invoke rejects a response without
     * it.
     */
    private final String typename;
    /**
     * Required podcast id, held as a primitive after invoke checks and unboxes the Integer read
     * from the response.
     */
    private final int id;
    private final String title;
    private final String image;
    /**
     * Boxed types, because partnerId and explicit are optional descriptors and may be null.
     */
    private final Integer partnerId;
    private final Boolean explicit;
    /**
     * The three nested objects are non-optional descriptors and invoke requires each one.
     * marshaller calls their marshallers directly, so it expects all three to be non-null.
     */
    private final Categories categories;
    private final StationPodcast stationPodcast;
    private final Shows shows;

    static {
        // Nine descriptors, one per top-level field: 0 __typename, 1 id, 2 title, 3 image, 4
        // partnerId, 5 explicit, 6 categories, 7 stationPodcast, 8 shows.
        ResponseField[] fields = new ResponseField[9];
        ResponseField.Companion field = ResponseField.Companion;
        // The factory arguments are the response name, the schema field name, the field arguments,
        // whether the field is optional, and the conditions. false marks __typename as required.
        fields[0] = field.forString("__typename", "__typename", null, false, null);
        fields[1] = field.forInt("id", "id", null, false, null);
        // title and image pass true as optional, so a null from the response is kept as null
        // rather than rejected.
        fields[2] = field.forString("title", "title", null, true, null);
        fields[3] = field.forString("image", "image", null, true, null);
        fields[4] = field.forInt("partnerId", "partnerId", null, true, null);
        fields[5] = field.forBoolean("explicit", "explicit", null, true, null);
        // The response key categories is an alias for the schema field
        // podcastCategoriesByPodcastId. It carries the argument first with the string value "1",
        // matching "first: 1" in the fragment text below.
        fields[6] = field.forObject("categories", "podcastCategoriesByPodcastId", MapsKt.mapOf(TuplesKt.to("first", "1")), false, null);
        // Same aliasing for the station link: stationPodcast reads stationPodcastsByPodcastId,
        // again with first set to "1".
        fields[7] = field.forObject("stationPodcast", "stationPodcastsByPodcastId", MapsKt.mapOf(TuplesKt.to("first", "1")), false, null);
        // shows passes no argument map, so its showPodcastsByPodcastId selection has no first
        // argument, unlike categories and stationPodcast.
        fields[8] = field.forObject("shows", "showPodcastsByPodcastId", null, false, null);
        RESPONSE_FIELDS = fields;
        // The fragment text stays in step with the descriptors. Every alias, argument and nested
        // selection here has a RESPONSE_FIELDS entry in this class or in one of its nested
        // classes, so a change to one needs the same change in the other.
        QUERY_DOCUMENT = "fragment podcast on Podcast {\n" +
            "  __typename\n" +
            "  id\n" +
            "  title\n" +
            "  image\n" +
            "  partnerId\n" +
            "  explicit\n" +
            "  categories: podcastCategoriesByPodcastId(first: 1) {\n" +
            "    __typename\n" +
            "    nodes {\n" +
            "      __typename\n" +
            "      category: categoryByCategoryId {\n" +
            "        __typename\n" +
            "        name\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  stationPodcast: stationPodcastsByPodcastId(first: 1) {\n" +
            "    __typename\n" +
            "    nodes {\n" +
            "      __typename\n" +
            "      station: stationByStationId {\n" +
            "        __typename\n" +
            "        partnerByPartnerId {\n" +
            "          __typename\n" +
            "          name\n" +
            "        }\n" +
            "        streamProviderByStreamProviderId {\n" +
            "          __typename\n" +
            "          id\n" +
            "          name\n" +
            "        }\n" +
            "        id\n" +
            "        name\n" +
            "        primaryColor\n" +
            "        secondaryColor\n" +
            "        callsign\n" +
            "        category\n" +
            "        doubleclickBannertag\n" +
            "        market: marketByMarketId {\n" +
            "          __typename\n" +
            "          name\n" +
            "        }\n" +
            "        stationGenre: stationGenresByStationId(first: 1) {\n" +
            "          __typename\n" +
            "          nodes {\n" +
            "            __typename\n" +
            "            genre: genreByGenreId {\n" +
            "              __typename\n" +
            "              name\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  shows: showPodcastsByPodcastId {\n" +
            "    __typename\n" +
            "    nodes {\n" +
            "      __typename\n" +
            "      show: showByShowId {\n" +
            "        __typename\n" +
            "        name\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";
    }

    /**
     * Stores the arguments as given, with no validation. Only FACTORY.invoke enforces the required
     * fields, so a direct caller must pass a non-null typename, categories, stationPodcast and
     * shows for marshaller to work.
     */
    public PodcastModel(String __typename, int id, String title, String image, Integer partnerId, Boolean explicit,
            Categories categories, StationPodcast stationPodcast, Shows shows) {
        typename = __typename;
        this.id = id;
        this.title = title;
        this.image = image;
        this.partnerId = partnerId;
        this.explicit = explicit;
        this.categories = categories;
        this.stationPodcast = stationPodcast;
        this.shows = shows;
    }

    public final Categories getCategories() {
        return categories;
    }

    public final Boolean getExplicit() {
        return explicit;
    }

    public final int getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    /**
     * Returns true at once for the same instance. Otherwise the other object must be a
     * PodcastModel, and null fails instanceof. All nine fields must then match, with id compared
     * as a primitive and the rest through Objects.equals, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PodcastModel) {
                PodcastModel that = (PodcastModel) other;
                if (Objects.equals(typename, that.typename) && id == that.id && Objects.equals(title, that.title)
                        && Objects.equals(image, that.image) && Objects.equals(partnerId, that.partnerId)
                        && Objects.equals(explicit, that.explicit) && Objects.equals(categories, that.categories)
                        && Objects.equals(stationPodcast, that.stationPodcast) && Objects.equals(shows, that.shows)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Integer getPartnerId() {
        return partnerId;
    }

    public final Shows getShows() {
        return shows;
    }

    public final StationPodcast getStationPodcast() {
        return stationPodcast;
    }

    /**
     * Folds the field hashes with multiplier 31 in declaration order, null counting as 0, so equal
     * objects hash alike. Example with typename "a" (hash 97), id 1 and everything else null:
     * 97*31+1 = 3008, then each remaining field multiplies by 31 and adds 0, with int overflow
     * wrapping.
     */
    @Override
    public int hashCode() {
        int result = typename != null ? typename.hashCode() : 0;
        result = result * 31 + Integer.hashCode(id);
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + (image != null ? image.hashCode() : 0);
        result = result * 31 + (partnerId != null ? partnerId.hashCode() : 0);
        result = result * 31 + (explicit != null ? explicit.hashCode() : 0);
        result = result * 31 + (categories != null ? categories.hashCode() : 0);
        result = result * 31 + (stationPodcast != null ? stationPodcast.hashCode() : 0);
        return result * 31 + (shows != null ? shows.hashCode() : 0);
    }

    public final String getTitle() {
        return title;
    }

    public final String getTypename() {
        return typename;
    }

    /**
     * Returns a callback that writes this instance field by field in RESPONSE_FIELDS order. Nested
     * objects are written by handing over their own marshallers, so the whole tree is written
     * recursively.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(RESPONSE_FIELDS[0], PodcastModel.this.getTypename());
                writer.writeInt(RESPONSE_FIELDS[1], PodcastModel.this.getId());
                writer.writeString(RESPONSE_FIELDS[2], PodcastModel.this.getTitle());
                writer.writeString(RESPONSE_FIELDS[3], PodcastModel.this.getImage());
                // Nullable scalars are passed through as they are, null included.
                writer.writeInt(RESPONSE_FIELDS[4], PodcastModel.this.getPartnerId());
                writer.writeBoolean(RESPONSE_FIELDS[5], PodcastModel.this.getExplicit());
                // The nested objects are dereferenced here to get their marshallers, so
                // categories, stationPodcast and shows must be non-null, as they always are after
                // invoke.
                writer.writeObject(RESPONSE_FIELDS[6], PodcastModel.this.getCategories().marshaller());
                writer.writeObject(RESPONSE_FIELDS[7], PodcastModel.this.getStationPodcast().marshaller());
                writer.writeObject(RESPONSE_FIELDS[8], PodcastModel.this.getShows().marshaller());
            }
        };
    }

    /**
     * The printed label is Podcast, not PodcastModel, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "Podcast(__typename=" + typename + ", id=" + id + ", title=" + title + ", image=" + image + ", partnerId=" + partnerId
                + ", explicit=" + explicit + ", categories=" + categories + ", stationPodcast=" + stationPodcast + ", shows=" + shows + ")";
    }

    /**
     * Category leaf of the categories branch: a type name and a category name, both required.
     */
    public static final class Category {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // name is non-optional, and map below rejects a missing name with a
            // NullPointerException.
            fields[1] = field.forString("name", "name", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public Category(String __typename, String name) {
            this.__typename = __typename;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        /**
         * Writes __typename, then name, through the matching descriptors.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Category.this.get__typename());
                    writer.writeString(RESPONSE_FIELDS[1], Category.this.getName());
                }
            };
        }

        /**
         * Same pattern as the outer equals: identity first, then a type check, then both fields
         * through Objects.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Category) {
                    Category that = (Category) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Two-field hash: the typename hash times 31 plus the name hash, with null as 0. For
         * typename "a" (97) and name "b" (98) the result is 97*31+98 = 3105.
         */
        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Category(__typename=" + __typename + ", name=" + name + ")";
        }

        /**
         * The private constructor keeps the static Companion field as the only instance; the
         * reader classes reach map through it.
         */
        public static final class Companion {
            private Companion() {}

            /**
             * Reads both strings in descriptor order and throws a NullPointerException if either
             * is null, since both descriptors are required.
             */
            public final Category map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                String name = reader.readString(RESPONSE_FIELDS[1]);
                Objects.requireNonNull(name);
                return new Category(typename, name);
            }
        }
    }

    /**
     * One element of the Categories node list, wrapping an optional Category.
     */
    public static final class CategoryNode {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final Category category;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // category is the alias for categoryByCategoryId and is optional, so a node without a
            // category is kept with null instead of failing.
            fields[1] = field.forObject("category", "categoryByCategoryId", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public CategoryNode(String __typename, Category category) {
            this.__typename = __typename;
            this.category = category;
        }

        public final Category getCategory() {
            return category;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], CategoryNode.this.get__typename());
                    ResponseField categoryField = RESPONSE_FIELDS[1];
                    Category category = CategoryNode.this.getCategory();
                    // A null category is written as a null object instead of being dereferenced.
                    writer.writeObject(categoryField, category != null ? category.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CategoryNode) {
                    CategoryNode that = (CategoryNode) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(category, that.category)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (category != null ? category.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The printed label is Node, not CategoryNode.
            return "Node(__typename=" + __typename + ", category=" + category + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Requires the type name. The nested category is read through CategoryNodeReader,
             * which calls Category.Companion.map, and is stored without a null check.
             */
            public final CategoryNode map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                Category category = reader.readObject(RESPONSE_FIELDS[1], CategoryNodeReader.INSTANCE);
                return new CategoryNode(typename, category);
            }
        }
    }

    /**
     * Connection wrapper for the podcast's categories: a type name plus the list of CategoryNode
     * elements.
     */
    public static final class Categories {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final List<CategoryNode> nodes;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // nodes is a required list; each element is read and written by the helper reader and
            // writer classes, not by this class.
            fields[1] = field.forList("nodes", "nodes", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public Categories(String __typename, List<CategoryNode> nodes) {
            this.__typename = __typename;
            this.nodes = nodes;
        }

        public final List<CategoryNode> getNodes() {
            return nodes;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Categories.this.get__typename());
                    // CategoriesListWriter walks the nodes and writes each one through its own
                    // marshaller; null elements become null objects.
                    writer.writeList(RESPONSE_FIELDS[1], Categories.this.getNodes(), CategoriesListWriter.INSTANCE);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Categories) {
                    Categories that = (Categories) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Categories(__typename=" + __typename + ", nodes=" + nodes + ")";
        }

        public static final class Companion {
            private Companion() {}

            public final Categories map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                // CategoriesNodeListReader reads each list item as an object, through
                // CategoryNodeItemReader and CategoryNode.Companion.map. The raw List must be
                // non-null before it is stored as List<CategoryNode>.
                List list = reader.readList(RESPONSE_FIELDS[1], CategoriesNodeListReader.INSTANCE);
                Objects.requireNonNull(list);
                return new Categories(typename, list);
            }
        }
    }

    /**
     * Partner summary attached to a station; only __typename is required.
     */
    public static final class PartnerByPartnerId {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // name is optional here, unlike in Category and Market, so a null name is accepted.
            fields[1] = field.forString("name", "name", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public PartnerByPartnerId(String __typename, String name) {
            this.__typename = __typename;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], PartnerByPartnerId.this.get__typename());
                    writer.writeString(RESPONSE_FIELDS[1], PartnerByPartnerId.this.getName());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PartnerByPartnerId) {
                    PartnerByPartnerId that = (PartnerByPartnerId) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PartnerByPartnerId(__typename=" + __typename + ", name=" + name + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Only the type name is checked; a null name goes into the constructor unchanged.
             */
            public final PartnerByPartnerId map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                String name = reader.readString(RESPONSE_FIELDS[1]);
                return new PartnerByPartnerId(typename, name);
            }
        }
    }

    /**
     * Stream provider attached to a station: a required type name and int id, and an optional
     * name.
     */
    public static final class StreamProviderByStreamProviderId {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final int id;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[3];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forInt("id", "id", null, false, null);
            fields[2] = field.forString("name", "name", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public StreamProviderByStreamProviderId(String __typename, int id, String name) {
            this.__typename = __typename;
            this.id = id;
            this.name = name;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], StreamProviderByStreamProviderId.this.get__typename());
                    writer.writeInt(RESPONSE_FIELDS[1], StreamProviderByStreamProviderId.this.getId());
                    writer.writeString(RESPONSE_FIELDS[2], StreamProviderByStreamProviderId.this.getName());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StreamProviderByStreamProviderId) {
                    StreamProviderByStreamProviderId that = (StreamProviderByStreamProviderId) other;
                    if (Objects.equals(__typename, that.__typename) && id == that.id && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-field fold: (typename*31 + id)*31 + name, with null as 0. For typename "a"
            // (97), id 2 and a null name: (97*31+2)*31 = 3009*31 = 93279.
            int result = ((__typename != null ? __typename.hashCode() : 0) * 31 + Integer.hashCode(id)) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "StreamProviderByStreamProviderId(__typename=" + __typename + ", id=" + id + ", name=" + name + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Reads in descriptor order; typename and id must be present, while name may be null.
             */
            public final StreamProviderByStreamProviderId map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                Integer id = reader.readInt(RESPONSE_FIELDS[1]);
                Objects.requireNonNull(id);
                // Unboxes the Integer from readInt into the primitive the constructor takes. The
                // check just before makes a missing id fail at that point with a
                // NullPointerException.
                int idValue = id;
                String name = reader.readString(RESPONSE_FIELDS[2]);
                return new StreamProviderByStreamProviderId(typename, idValue, name);
            }
        }
    }

    /**
     * Market of a station, read under the alias market; both fields are required.
     */
    public static final class Market {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forString("name", "name", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public Market(String __typename, String name) {
            this.__typename = __typename;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Market.this.get__typename());
                    writer.writeString(RESPONSE_FIELDS[1], Market.this.getName());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Market) {
                    Market that = (Market) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Market(__typename=" + __typename + ", name=" + name + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Rejects a null typename or name with a NullPointerException before building the
             * Market.
             */
            public final Market map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                String name = reader.readString(RESPONSE_FIELDS[1]);
                Objects.requireNonNull(name);
                return new Market(typename, name);
            }
        }
    }

    /**
     * Genre leaf of a station's stationGenre branch; both fields are required.
     */
    public static final class Genre {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forString("name", "name", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public Genre(String __typename, String name) {
            this.__typename = __typename;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Genre.this.get__typename());
                    writer.writeString(RESPONSE_FIELDS[1], Genre.this.getName());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Genre) {
                    Genre that = (Genre) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Genre(__typename=" + __typename + ", name=" + name + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Both strings are required, so a genre without a name ends the read with a
             * NullPointerException.
             */
            public final Genre map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                String name = reader.readString(RESPONSE_FIELDS[1]);
                Objects.requireNonNull(name);
                return new Genre(typename, name);
            }
        }
    }

    /**
     * One element of the StationGenre node list, wrapping an optional Genre.
     */
    public static final class StationGenreNode {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final Genre genre;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // genre is the alias for genreByGenreId and is optional, so null is stored as it is.
            fields[1] = field.forObject("genre", "genreByGenreId", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public StationGenreNode(String __typename, Genre genre) {
            this.__typename = __typename;
            this.genre = genre;
        }

        public final Genre getGenre() {
            return genre;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], StationGenreNode.this.get__typename());
                    ResponseField genreField = RESPONSE_FIELDS[1];
                    Genre genre = StationGenreNode.this.getGenre();
                    // A null genre is written as a null object.
                    writer.writeObject(genreField, genre != null ? genre.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationGenreNode) {
                    StationGenreNode that = (StationGenreNode) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(genre, that.genre)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (genre != null ? genre.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The printed label is Node2, not StationGenreNode.
            return "Node2(__typename=" + __typename + ", genre=" + genre + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Reads the nested genre through StationGenreNodeReader, which calls
             * Genre.Companion.map.
             */
            public final StationGenreNode map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                Genre genre = reader.readObject(RESPONSE_FIELDS[1], StationGenreNodeReader.INSTANCE);
                return new StationGenreNode(typename, genre);
            }
        }
    }

    /**
     * Connection wrapper for a station's genres, which Station requests with first set to "1".
     */
    public static final class StationGenre {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final List<StationGenreNode> nodes;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forList("nodes", "nodes", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public StationGenre(String __typename, List<StationGenreNode> nodes) {
            this.__typename = __typename;
            this.nodes = nodes;
        }

        public final List<StationGenreNode> getNodes() {
            return nodes;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], StationGenre.this.get__typename());
                    // StationGenreListWriter writes each node through its marshaller, and null
                    // elements as null objects.
                    writer.writeList(RESPONSE_FIELDS[1], StationGenre.this.getNodes(), StationGenreListWriter.INSTANCE);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationGenre) {
                    StationGenre that = (StationGenre) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "StationGenre(__typename=" + __typename + ", nodes=" + nodes + ")";
        }

        public static final class Companion {
            private Companion() {}

            public final StationGenre map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                // StationGenreNodeItemReader reads each item as an object through
                // StationGenreNodeValueReader; the list itself is required.
                List list = reader.readList(RESPONSE_FIELDS[1], StationGenreNodeItemReader.INSTANCE);
                Objects.requireNonNull(list);
                return new StationGenre(typename, list);
            }
        }
    }

    /**
     * Station details reached through the stationPodcast nodes. Of its twelve fields, typename,
     * id, name, category and stationGenre are required; the partner, stream provider, market and
     * the string fields are optional.
     */
    public static final class Station {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final PartnerByPartnerId partnerByPartnerId;
        private final StreamProviderByStreamProviderId streamProviderByStreamProviderId;
        private final int id;
        private final String name;
        private final String primaryColor;
        private final String secondaryColor;
        private final String callsign;
        /**
         * Typed with the ContentGenre enum. It is converted from the raw string when read and
         * written back as its raw value.
         */
        private final ContentGenre category;
        private final String doubleclickBannertag;
        private final Market market;
        private final StationGenre stationGenre;

        static {
            // Twelve descriptors: 0 __typename, 1 partner, 2 stream provider, 3 id, 4 name, 5
            // primaryColor, 6 secondaryColor, 7 callsign, 8 category, 9 doubleclickBannertag, 10
            // market, 11 stationGenre. marshaller and map both depend on these positions.
            ResponseField[] fields = new ResponseField[12];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forObject("partnerByPartnerId", "partnerByPartnerId", null, true, null);
            fields[2] = field.forObject("streamProviderByStreamProviderId", "streamProviderByStreamProviderId", null, true, null);
            fields[3] = field.forInt("id", "id", null, false, null);
            fields[4] = field.forString("name", "name", null, false, null);
            fields[5] = field.forString("primaryColor", "primaryColor", null, true, null);
            fields[6] = field.forString("secondaryColor", "secondaryColor", null, true, null);
            fields[7] = field.forString("callsign", "callsign", null, true, null);
            // category is declared as a non-optional enum field.
            fields[8] = field.forEnum("category", "category", null, false, null);
            fields[9] = field.forString("doubleclickBannertag", "doubleclickBannertag", null, true, null);
            fields[10] = field.forObject("market", "marketByMarketId", null, true, null);
            // stationGenre is the alias for stationGenresByStationId, requested with first set to
            // "1", and is required.
            fields[11] = field.forObject("stationGenre", "stationGenresByStationId", MapsKt.mapOf(TuplesKt.to("first", "1")), false, null);
            RESPONSE_FIELDS = fields;
        }

        /**
         * Stores all twelve values without checks; map is what supplies the required ones
         * non-null.
         */
        public Station(String __typename, PartnerByPartnerId partnerByPartnerId,
                StreamProviderByStreamProviderId streamProviderByStreamProviderId, int id, String name,
                String primaryColor, String secondaryColor, String callsign, ContentGenre category,
                String doubleclickBannertag, Market market, StationGenre stationGenre) {
            this.__typename = __typename;
            this.partnerByPartnerId = partnerByPartnerId;
            this.streamProviderByStreamProviderId = streamProviderByStreamProviderId;
            this.id = id;
            this.name = name;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.callsign = callsign;
            this.category = category;
            this.doubleclickBannertag = doubleclickBannertag;
            this.market = market;
            this.stationGenre = stationGenre;
        }

        public final String getCallsign() {
            return callsign;
        }

        public final ContentGenre getCategory() {
            return category;
        }

        public final String getDoubleclickBannertag() {
            return doubleclickBannertag;
        }

        public final int getId() {
            return id;
        }

        /**
         * Compares all twelve fields in declaration order, id as a primitive and the rest through
         * Objects.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Station) {
                    Station that = (Station) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(partnerByPartnerId, that.partnerByPartnerId)
                            && Objects.equals(streamProviderByStreamProviderId, that.streamProviderByStreamProviderId) && id == that.id
                            && Objects.equals(name, that.name) && Objects.equals(primaryColor, that.primaryColor)
                            && Objects.equals(secondaryColor, that.secondaryColor) && Objects.equals(callsign, that.callsign)
                            && Objects.equals(category, that.category) && Objects.equals(doubleclickBannertag, that.doubleclickBannertag)
                            && Objects.equals(market, that.market) && Objects.equals(stationGenre, that.stationGenre)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final Market getMarket() {
            return market;
        }

        public final String getName() {
            return name;
        }

        public final PartnerByPartnerId getPartnerByPartnerId() {
            return partnerByPartnerId;
        }

        /**
         * Folds all twelve field hashes with multiplier 31 in declaration order, null counting as
         * 0, so it agrees with equals.
         */
        @Override
        public int hashCode() {
            int result = __typename != null ? __typename.hashCode() : 0;
            result = result * 31 + (partnerByPartnerId != null ? partnerByPartnerId.hashCode() : 0);
            result = result * 31 + (streamProviderByStreamProviderId != null ? streamProviderByStreamProviderId.hashCode() : 0);
            result = result * 31 + Integer.hashCode(id);
            result = result * 31 + (name != null ? name.hashCode() : 0);
            result = result * 31 + (primaryColor != null ? primaryColor.hashCode() : 0);
            result = result * 31 + (secondaryColor != null ? secondaryColor.hashCode() : 0);
            result = result * 31 + (callsign != null ? callsign.hashCode() : 0);
            result = result * 31 + (category != null ? category.hashCode() : 0);
            result = result * 31 + (doubleclickBannertag != null ? doubleclickBannertag.hashCode() : 0);
            result = result * 31 + (market != null ? market.hashCode() : 0);
            return result * 31 + (stationGenre != null ? stationGenre.hashCode() : 0);
        }

        public final String getPrimaryColor() {
            return primaryColor;
        }

        public final String getSecondaryColor() {
            return secondaryColor;
        }

        public final StationGenre getStationGenre() {
            return stationGenre;
        }

        public final StreamProviderByStreamProviderId getStreamProviderByStreamProviderId() {
            return streamProviderByStreamProviderId;
        }

        public final String get__typename() {
            return __typename;
        }

        /**
         * Writes the twelve fields in descriptor order. Each optional nested object gets a null
         * marshaller when it is absent.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Station.this.get__typename());
                    ResponseField partnerField = RESPONSE_FIELDS[1];
                    PartnerByPartnerId partner = Station.this.getPartnerByPartnerId();
                    writer.writeObject(partnerField, partner != null ? partner.marshaller() : null);
                    ResponseField streamProviderField = RESPONSE_FIELDS[2];
                    StreamProviderByStreamProviderId streamProvider = Station.this.getStreamProviderByStreamProviderId();
                    writer.writeObject(streamProviderField, streamProvider != null ? streamProvider.marshaller() : null);
                    writer.writeInt(RESPONSE_FIELDS[3], Station.this.getId());
                    writer.writeString(RESPONSE_FIELDS[4], Station.this.getName());
                    writer.writeString(RESPONSE_FIELDS[5], Station.this.getPrimaryColor());
                    writer.writeString(RESPONSE_FIELDS[6], Station.this.getSecondaryColor());
                    writer.writeString(RESPONSE_FIELDS[7], Station.this.getCallsign());
                    // The enum is written as its raw string value, so category must be non-null
                    // here.
                    writer.writeString(RESPONSE_FIELDS[8], Station.this.getCategory().getRawValue());
                    writer.writeString(RESPONSE_FIELDS[9], Station.this.getDoubleclickBannertag());
                    ResponseField marketField = RESPONSE_FIELDS[10];
                    Market market = Station.this.getMarket();
                    writer.writeObject(marketField, market != null ? market.marshaller() : null);
                    // stationGenre is required and is written without a null check.
                    writer.writeObject(RESPONSE_FIELDS[11], Station.this.getStationGenre().marshaller());
                }
            };
        }

        @Override
        public String toString() {
            return "Station(__typename=" + __typename + ", partnerByPartnerId=" + partnerByPartnerId + ", streamProviderByStreamProviderId="
                    + streamProviderByStreamProviderId + ", id=" + id + ", name=" + name + ", primaryColor=" + primaryColor + ", secondaryColor=" + secondaryColor
                    + ", callsign=" + callsign + ", category=" + category + ", doubleclickBannertag=" + doubleclickBannertag + ", market=" + market
                    + ", stationGenre=" + stationGenre + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Reads every descriptor in order. typename, id, name, the raw category and
             * stationGenre are enforced with requireNonNull; the optional values stay nullable.
             */
            public final Station map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                PartnerByPartnerId partner = reader.readObject(RESPONSE_FIELDS[1], PartnerReader.INSTANCE);
                StreamProviderByStreamProviderId streamProvider = reader.readObject(RESPONSE_FIELDS[2], StreamProviderReader.INSTANCE);
                Integer id = reader.readInt(RESPONSE_FIELDS[3]);
                Objects.requireNonNull(id);
                int idValue = id;
                String name = reader.readString(RESPONSE_FIELDS[4]);
                Objects.requireNonNull(name);
                String primaryColor = reader.readString(RESPONSE_FIELDS[5]);
                String secondaryColor = reader.readString(RESPONSE_FIELDS[6]);
                String callsign = reader.readString(RESPONSE_FIELDS[7]);
                String rawCategory = reader.readString(RESPONSE_FIELDS[8]);
                Objects.requireNonNull(rawCategory);
                // The raw string was checked for null just above, and is converted here through
                // ContentGenre.Companion.safeValueOf.
                ContentGenre category = ContentGenre.Companion.fromRawValue(rawCategory);
                String doubleclickBannertag = reader.readString(RESPONSE_FIELDS[9]);
                Market market = reader.readObject(RESPONSE_FIELDS[10], MarketReader.INSTANCE);
                StationGenre stationGenre = reader.readObject(RESPONSE_FIELDS[11], StationGenreReader.INSTANCE);
                Objects.requireNonNull(stationGenre);
                return new Station(typename, partner, streamProvider, idValue, name, primaryColor, secondaryColor,
                        callsign, category, doubleclickBannertag, market, stationGenre);
            }
        }
    }

    /**
     * One element of the StationPodcast node list, wrapping an optional Station.
     */
    public static final class StationNode {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final Station station;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // station is the alias for stationByStationId and is optional.
            fields[1] = field.forObject("station", "stationByStationId", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public StationNode(String __typename, Station station) {
            this.__typename = __typename;
            this.station = station;
        }

        public final Station getStation() {
            return station;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], StationNode.this.get__typename());
                    ResponseField stationField = RESPONSE_FIELDS[1];
                    Station station = StationNode.this.getStation();
                    // A null station is written as a null object rather than dereferenced.
                    writer.writeObject(stationField, station != null ? station.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationNode) {
                    StationNode that = (StationNode) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(station, that.station)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (station != null ? station.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The printed label is Node1, not StationNode.
            return "Node1(__typename=" + __typename + ", station=" + station + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Reads the station through StationNodeReader into Station.Companion.map; a null
             * station is stored as null.
             */
            public final StationNode map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                Station station = reader.readObject(RESPONSE_FIELDS[1], StationNodeReader.INSTANCE);
                return new StationNode(typename, station);
            }
        }
    }

    /**
     * Connection wrapper linking the podcast to its stations, requested with first set to "1".
     */
    public static final class StationPodcast {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final List<StationNode> nodes;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forList("nodes", "nodes", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public StationPodcast(String __typename, List<StationNode> nodes) {
            this.__typename = __typename;
            this.nodes = nodes;
        }

        public final List<StationNode> getNodes() {
            return nodes;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], StationPodcast.this.get__typename());
                    // StationPodcastListWriter writes each StationNode through its own marshaller.
                    writer.writeList(RESPONSE_FIELDS[1], StationPodcast.this.getNodes(), StationPodcastListWriter.INSTANCE);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StationPodcast) {
                    StationPodcast that = (StationPodcast) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "StationPodcast(__typename=" + __typename + ", nodes=" + nodes + ")";
        }

        public static final class Companion {
            private Companion() {}

            public final StationPodcast map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                // StationNodeItemReader reads each item as an object through
                // StationNodeValueReader; the list itself must be present.
                List list = reader.readList(RESPONSE_FIELDS[1], StationNodeItemReader.INSTANCE);
                Objects.requireNonNull(list);
                return new StationPodcast(typename, list);
            }
        }
    }

    /**
     * Show leaf of the shows branch; only the type name is required.
     */
    public static final class Show {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final String name;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forString("name", "name", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public Show(String __typename, String name) {
            this.__typename = __typename;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Show.this.get__typename());
                    writer.writeString(RESPONSE_FIELDS[1], Show.this.getName());
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Show) {
                    Show that = (Show) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Show(__typename=" + __typename + ", name=" + name + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Only the type name is checked, so a show with a null name is kept.
             */
            public final Show map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                String name = reader.readString(RESPONSE_FIELDS[1]);
                return new Show(typename, name);
            }
        }
    }

    /**
     * One element of the Shows node list, wrapping an optional Show.
     */
    public static final class ShowNode {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final Show show;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            // show is the alias for showByShowId and is optional.
            fields[1] = field.forObject("show", "showByShowId", null, true, null);
            RESPONSE_FIELDS = fields;
        }

        public ShowNode(String __typename, Show show) {
            this.__typename = __typename;
            this.show = show;
        }

        public final Show getShow() {
            return show;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], ShowNode.this.get__typename());
                    ResponseField showField = RESPONSE_FIELDS[1];
                    Show show = ShowNode.this.getShow();
                    // A null show is written as a null object.
                    writer.writeObject(showField, show != null ? show.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ShowNode) {
                    ShowNode that = (ShowNode) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(show, that.show)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (show != null ? show.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The printed label is Node3, not ShowNode.
            return "Node3(__typename=" + __typename + ", show=" + show + ")";
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Reads the show through ShowNodeReader, which calls Show.Companion.map, and stores it
             * without a null check.
             */
            public final ShowNode map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                Show show = reader.readObject(RESPONSE_FIELDS[1], ShowNodeReader.INSTANCE);
                return new ShowNode(typename, show);
            }
        }
    }

    /**
     * Connection wrapper for the podcast's shows. It is selected without a first argument, so its
     * node list is not limited the way categories and stationPodcast are.
     */
    public static final class Shows {
        public static final Companion Companion = new Companion();
        private static final ResponseField[] RESPONSE_FIELDS;
        private final String __typename;
        private final List<ShowNode> nodes;

        static {
            ResponseField[] fields = new ResponseField[2];
            ResponseField.Companion field = ResponseField.Companion;
            fields[0] = field.forString("__typename", "__typename", null, false, null);
            fields[1] = field.forList("nodes", "nodes", null, false, null);
            RESPONSE_FIELDS = fields;
        }

        public Shows(String __typename, List<ShowNode> nodes) {
            this.__typename = __typename;
            this.nodes = nodes;
        }

        public final List<ShowNode> getNodes() {
            return nodes;
        }

        public final String get__typename() {
            return __typename;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Shows.this.get__typename());
                    // ShowsListWriter writes each ShowNode through its marshaller, and null
                    // elements as null objects.
                    writer.writeList(RESPONSE_FIELDS[1], Shows.this.getNodes(), ShowsListWriter.INSTANCE);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Shows) {
                    Shows that = (Shows) other;
                    if (Objects.equals(__typename, that.__typename) && Objects.equals(nodes, that.nodes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (__typename != null ? __typename.hashCode() : 0) * 31;
            return result + (nodes != null ? nodes.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Shows(__typename=" + __typename + ", nodes=" + nodes + ")";
        }

        public static final class Companion {
            private Companion() {}

            public final Shows map(ResponseReader reader) {
                String typename = reader.readString(RESPONSE_FIELDS[0]);
                Objects.requireNonNull(typename);
                // Each item goes through ShowNodeItemReader, then ShowNodeValueReader, then
                // ShowNode.Companion.map; the list itself is required.
                List list = reader.readList(RESPONSE_FIELDS[1], ShowNodeItemReader.INSTANCE);
                Objects.requireNonNull(list);
                return new Shows(typename, list);
            }
        }
    }

    /**
     * Reader for the top-level object, exposed as PodcastModel.Companion. The private constructor
     * keeps that field the only instance.
     */
    public static final class FACTORY {
        private FACTORY() {
            super();
        }

        /**
         * Reads the nine top-level fields in descriptor order. A missing typename, id or nested
         * object throws a NullPointerException and no model is returned, while title, image,
         * partnerId and explicit may be null.
         */
        public final PodcastModel invoke(ResponseReader responseReader) {
            String typename = responseReader.readString(RESPONSE_FIELDS[0]);
            Objects.requireNonNull(typename);
            Integer id = responseReader.readInt(RESPONSE_FIELDS[1]);
            Objects.requireNonNull(id);
            // The Integer was checked for null just above, so unboxing it into the int id cannot
            // fail here.
            int idValue = id;
            String title = responseReader.readString(RESPONSE_FIELDS[2]);
            String image = responseReader.readString(RESPONSE_FIELDS[3]);
            Integer partnerId = responseReader.readInt(RESPONSE_FIELDS[4]);
            Boolean explicit = responseReader.readBoolean(RESPONSE_FIELDS[5]);
            // Each nested object is built by its reader class calling that class's Companion.map,
            // so the required-field checks of the nested classes also apply to this read.
            Categories categories = responseReader.readObject(RESPONSE_FIELDS[6], CategoriesReader.INSTANCE);
            Objects.requireNonNull(categories);
            StationPodcast stationPodcast = responseReader.readObject(RESPONSE_FIELDS[7], StationPodcastReader.INSTANCE);
            Objects.requireNonNull(stationPodcast);
            Shows shows = responseReader.readObject(RESPONSE_FIELDS[8], ShowsReader.INSTANCE);
            Objects.requireNonNull(shows);
            return new PodcastModel(typename, idValue, title, image, partnerId, explicit, categories, stationPodcast, shows);
        }
    }
}
