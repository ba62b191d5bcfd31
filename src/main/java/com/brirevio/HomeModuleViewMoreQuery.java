/*
 * Builds one GraphQL request keyed by a module id and turns its response into a tree of immutable
 * value classes. The query object supplies the document text, operation name, variables and a
 * parser. ResponseParser starts parsing at Data.Companion.map, which descends through
 * PageModuleById into the four lists; each list reads its items through a pair of singleton reader
 * classes, and each leaf hands off to the shared Station, PodcastModel or Clip mapper. Every
 * nested type also has a marshaller that writes the same fields in the same index order its map
 * reads them, so fields arrays, map and marshaller must change together.
 */
package com.brirevio;

import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.clip.Station;
import com.brirevio.model2.ModuleLayout;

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

// GraphQL query loading one home page module with its stations, podcasts, clips and playlists.
public final class HomeModuleViewMoreQuery implements e.b.a.g.n_2<HomeModuleViewMoreQuery.Data, HomeModuleViewMoreQuery.Data, e.b.a.g.l_2.c_2> {
  public static final Companion companion = new Companion(null);

  /**
   * Each object level in this text asks for __typename, and the station, podcast and clip
   * fragments are spread at node level, which is why Node, Node1, Node2 and ClipByClipId keep a
   * Fragments holder instead of their own fields. The clipsList alias must stay in step with the
   * response name of Node3's fourth field entry. Adding a selected field means adding a matching
   * fields entry, constructor parameter, map step and marshaller step in the class that mirrors
   * that level. The text goes through QueryDocumentMinifier.minify once, at class load, and b() returns the
   * result.
   */
  private static final String queryDocument = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query HomeModuleViewMoreQuery($id: Int!) {\n"
      + "  pageModuleById(id: $id) {\n"
      + "    __typename\n"
      + "    name\n"
      + "    type\n"
      + "    stationList {\n"
      + "      __typename\n"
      + "      nodes {\n"
      + "        __typename\n"
      + "        ...station\n"
      + "      }\n"
      + "    }\n"
      + "    podcastList {\n"
      + "      __typename\n"
      + "      nodes {\n"
      + "        __typename\n"
      + "        ...podcast\n"
      + "      }\n"
      + "    }\n"
      + "    clipList {\n"
      + "      __typename\n"
      + "      nodes {\n"
      + "        __typename\n"
      + "        ...clip\n"
      + "      }\n"
      + "    }\n"
      + "    playlist {\n"
      + "      __typename\n"
      + "      nodes {\n"
      + "        __typename\n"
      + "        id\n"
      + "        title\n"
      + "        clipsList: getClipsByPlaylistIdSortedByPublishDate {\n"
      + "          __typename\n"
      + "          nodes {\n"
      + "            __typename\n"
      + "            clipByClipId {\n"
      + "              __typename\n"
      + "              ...clip\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment station on Station {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  slogan\n"
      + "  description\n"
      + "  partner\n"
      + "  category\n"
      + "  tritonName\n"
      + "  tagStationId\n"
      + "  marketId\n"
      + "  heroImage\n"
      + "  primaryColor\n"
      + "  secondaryColor\n"
      + "  squareLogoSmall\n"
      + "  squareLogoLarge\n"
      + "  streamProviderId\n"
      + "  status\n"
      + "  phoneNumber\n"
      + "  textNumber\n"
      + "  napsterId\n"
      + "  streamType\n"
      + "  streamProviderId\n"
      + "  newsletterSignup\n"
      + "  doubleclickBannertag\n"
      + "  callsign\n"
      + "  interactive\n"
      + "  interactiveStreamDrift\n"
      + "  interactiveStreamUrl\n"
      + "  partnerId: partnerByPartnerId {\n"
      + "    __typename\n"
      + "    name\n"
      + "  }\n"
      + "  market: marketByMarketId {\n"
      + "    __typename\n"
      + "    displayName\n"
      + "    timezone\n"
      + "  }\n"
      + "  genres: stationGenresByStationId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      genre: genreByGenreId {\n"
      + "        __typename\n"
      + "        name\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      mount\n"
      + "      type\n"
      + "    }\n"
      + "  }\n"
      + "  childStations: stationAssociationsByStationParentId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      stationChildId\n"
      + "    }\n"
      + "  }\n"
      + "  parentStations: stationAssociationsByStationChildId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      stationParentId\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment podcast on Podcast {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  image\n"
      + "  partnerId\n"
      + "  explicit\n"
      + "  categories: podcastCategoriesByPodcastId(first: 1) {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      category: categoryByCategoryId {\n"
      + "        __typename\n"
      + "        name\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  stationPodcast: stationPodcastsByPodcastId(first: 1) {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      station: stationByStationId {\n"
      + "        __typename\n"
      + "        partnerByPartnerId {\n"
      + "          __typename\n"
      + "          name\n"
      + "        }\n"
      + "        streamProviderByStreamProviderId {\n"
      + "          __typename\n"
      + "          id\n"
      + "          name\n"
      + "        }\n"
      + "        id\n"
      + "        name\n"
      + "        primaryColor\n"
      + "        secondaryColor\n"
      + "        callsign\n"
      + "        category\n"
      + "        doubleclickBannertag\n"
      + "        market: marketByMarketId {\n"
      + "          __typename\n"
      + "          name\n"
      + "        }\n"
      + "        stationGenre: stationGenresByStationId(first: 1) {\n"
      + "          __typename\n"
      + "          nodes {\n"
      + "            __typename\n"
      + "            genre: genreByGenreId {\n"
      + "              __typename\n"
      + "              name\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  shows: showPodcastsByPodcastId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      show: showByShowId {\n"
      + "        __typename\n"
      + "        name\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment clip on Clip {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  imageUrl\n"
      + "  audioUrl\n"
      + "  description\n"
      + "  publishState\n"
      + "  publishedDate\n"
      + "  publishState\n"
      + "  durationSeconds\n"
      + "  modifiedDate\n"
      + "}");

  /**
   * A single instance shared by every query object; its name() returns the constant name whatever
   * the id, and name() below hands out this same instance each time.
   */
  private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "HomeModuleViewMoreQuery";
    }
  };

  /**
   * The module id sent as the $id variable; it is the only per-query state, and equals, hashCode
   * and toString look at nothing else.
   */
  private final int id;

  /**
   * Created once in the constructor and handed out by f() on every call, so all users of one query
   * share this object; its two methods read id through getId() each time they run.
   */
  private final transient e.b.a.g.l_2.c_2 variables;

  /**
   * Any int is accepted, including zero and negative values, and no range check happens before it
   * is sent.
   */
  public HomeModuleViewMoreQuery(int id) {
    this.id = id;
    variables = new e.b.a.g.l_2.c_2() {
      @Override
      public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
        com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.InputFieldMarshaller.Companion;
        return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
            // The single variable is written under the key "id", the name the query text declares
            // as $id: Int!, so renaming either side alone breaks the pairing.
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeInt("id", getId());
          }
        };
      }

      @Override
      public Map<String, Object> c() {
        // A fresh LinkedHashMap per call, so a caller that edits the returned map leaves later
        // calls untouched; for id 42 the result is {id=42}, with the int boxed to Integer.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", getId());
        return map;
      }
    };
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
    com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMapper.Companion;
    // A new parser per call; it holds no state and starts the descent through the response at
    // Data.Companion.map.
    return new ResponseParser();
  }

  @Override
  public String b() {
    return queryDocument;
  }

  @Override
  public okio.ByteString c(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Only forwards: this query, both flags and the adapters go unchanged to OperationRequestBodyComposer.compose, and
    // its result is returned as is.
    Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String d() {
    // A fixed constant, the same for every id, so it never distinguishes two instances of this
    // query.
    return "da925bb889dcafe69df65e28c755a72066f920da57a4e866a2fc887d8e5be6c6";
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Equality rests on id alone; variables is a separate anonymous object per instance and is
    // left out, so two queries built with 7 are equal.
    if (other instanceof HomeModuleViewMoreQuery) {
      HomeModuleViewMoreQuery that = (HomeModuleViewMoreQuery) other;
      return id == that.id;
    }
    return false;
  }

  @Override
  public e.b.a.g.l_2.c_2 f() {
    return variables;
  }

  /**
   * Used by both variable methods, so they always report the constructor's value, since id is
   * final.
   */
  public final int getId() {
    return id;
  }

  @Override
  public Data e(Data data) {
    // Identity: the parsed Data is passed back unchanged, so the result a caller sees is exactly
    // what ResponseParser built.
    return data;
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the value itself, so a query for id 42 hashes to 42, which keeps
    // hashCode consistent with equals comparing only id.
    return Integer.hashCode(id);
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  @Override
  public String toString() {
    // For id 42 this gives HomeModuleViewMoreQuery(id=42).
    return "HomeModuleViewMoreQuery(id=" + id + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Root of the parsed response; it holds the one pageModuleById object and, unlike every nested
   * level below, allows it to be null, so callers check getPageModuleById before descending.
   */
  public static final class Data implements e.b.a.g.l_2.b_2 {
    public static final Companion companion = new Companion(null);

    /**
     * One object field whose argument entry under "id" nests the keys "kind" with "Variable" and
     * "variableName" with "id", tying it to the $id variable rather than a literal value. Its
     * fourth argument is true, as for Node4's clipByClipId, the other field whose holder accepts
     * null; every remaining entry in this file passes false.
     */
    private static final ResponseField[] fields = {ResponseField.forObject("pageModuleById", "pageModuleById",
        MapsKt.mapOf(TuplesKt.to("id", MapsKt.mapOf(TuplesKt.to("kind", "Variable"), TuplesKt.to("variableName", "id")))), true, null)};

    private final PageModuleById pageModuleById;

    public Data(PageModuleById pageModuleById) {
      this.pageModuleById = pageModuleById;
    }

    /**
     * Returns the static array itself, not a copy, so writing into it would change the layout used
     * by every map and marshaller call for Data; the same holds for each getFields in this file.
     */
    public static final ResponseField[] getFields() {
      return fields;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          ResponseField responseField = getFields()[0];
          PageModuleById pageModuleByIdValue = getPageModuleById();
          // A missing module still produces a write call for this field, with null in place of a
          // marshaller.
          writer.writeObject(responseField, pageModuleByIdValue != null ? pageModuleByIdValue.marshaller() : null);
        }
      };
    }

    public final PageModuleById getPageModuleById() {
      return pageModuleById;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Data) {
        Data that = (Data) other;
        // Equality and hashCode both depend only on pageModuleById, and hashCode gives 0 when it
        // is null.
        return Intrinsics.areEqual(pageModuleById, that.pageModuleById);
      }
      return false;
    }

    @Override
    public int hashCode() {
      PageModuleById pageModuleByIdValue = pageModuleById;
      return pageModuleByIdValue != null ? pageModuleByIdValue.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Data(pageModuleById=" + pageModuleById + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Entry point of parsing, reached from ResponseParser; it asks only for the one top-level
       * field and leaves every deeper level to DataPageModuleReader and the maps it calls.
       */
      public final Data map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The result goes straight into the constructor without the Intrinsics.checkNotNull call that every other
        // object field in this file passes through, which is what lets a null module reach Data.
        PageModuleById pageModuleById = reader.readObject(getFields()[0], DataPageModuleReader.INSTANCE);
        return new Data(pageModuleById);
      }
    }
  }

  /**
   * The module itself: its name, a ModuleLayout type and the station, podcast, clip and playlist
   * list holders, in the order the query selects them.
   */
  public static final class PageModuleById {
    /**
     * Created eagerly at class initialisation, before the static block assigns fields; its
     * constructor touches no static state, and map reads fields only when called, so the order
     * does no harm.
     */
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final ClipList clipList;

    private final String name;

    private final Playlist playlist;

    private final PodcastList podcastList;

    private final StationList stationList;

    private final ModuleLayout type;

    private final String typename;

    static {
      // Index order here is the contract shared by marshaller and map: 0 typename, 1 name, 2 type,
      // 3 to 6 the station, podcast, clip and playlist holders. The type entry is the one built
      // with d, and its value travels as a raw string through getRawValue and fromRawValue; the
      // four holders use h, the same builder method as every single nested object in this file.
      ResponseField[] ps = new ResponseField[7];
      ResponseField.Companion builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = builder.forString("name", "name", null, false, null);
      ps[2] = builder.forEnum("type", "type", null, false, null);
      ps[3] = builder.forObject("stationList", "stationList", null, false, null);
      ps[4] = builder.forObject("podcastList", "podcastList", null, false, null);
      ps[5] = builder.forObject("clipList", "clipList", null, false, null);
      ps[6] = builder.forObject("playlist", "playlist", null, false, null);
      fields = ps;
    }

    /**
     * Parameters follow field index order 0 to 6 and map passes its locals in that order; swapping
     * typename and name, both Strings, would still compile but store each value in the other
     * field.
     */
    public PageModuleById(String typename, String name, ModuleLayout type, StationList stationList,
        PodcastList podcastList, ClipList clipList, Playlist playlist) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(stationList, "stationList");
      Intrinsics.checkNotNullParameter(podcastList, "podcastList");
      Intrinsics.checkNotNullParameter(clipList, "clipList");
      Intrinsics.checkNotNullParameter(playlist, "playlist");
      this.typename = typename;
      this.name = name;
      this.type = type;
      this.stationList = stationList;
      this.podcastList = podcastList;
      this.clipList = clipList;
      this.playlist = playlist;
    }

    /**
     * Shared by the instance marshaller and the Companion's map, which is why the array is static
     * and built once in the static block.
     */
    public static final ResponseField[] getFields() {
      return fields;
    }

    public final ClipList getClipList() {
      return clipList;
    }

    public final String getName() {
      return name;
    }

    public final Playlist getPlaylist() {
      return playlist;
    }

    public final PodcastList getPodcastList() {
      return podcastList;
    }

    public final StationList getStationList() {
      return stationList;
    }

    public final ModuleLayout getType() {
      return type;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof PageModuleById) {
        PageModuleById that = (PageModuleById) other;
        // Compares exactly the seven fields that hashCode combines, so a field added to one of
        // them must be added to the other too.
        return Intrinsics.areEqual(typename, that.typename)
            && Intrinsics.areEqual(name, that.name)
            && Intrinsics.areEqual(type, that.type)
            && Intrinsics.areEqual(stationList, that.stationList)
            && Intrinsics.areEqual(podcastList, that.podcastList)
            && Intrinsics.areEqual(clipList, that.clipList)
            && Intrinsics.areEqual(playlist, that.playlist);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      // A 31-multiplier chain over the fields in index order, with null counting as 0: ((((((t*31
      // + n)*31 + ty)*31 + s)*31 + p)*31 + c)*31 + pl). Int overflow wraps silently, which only
      // changes the hash value.
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      String nameValue = name;
      hash = (hash + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
      ModuleLayout typeValue = type;
      hash = (hash + (typeValue != null ? typeValue.hashCode() : 0)) * 31;
      StationList stationListValue = stationList;
      hash = (hash + (stationListValue != null ? stationListValue.hashCode() : 0)) * 31;
      PodcastList podcastListValue = podcastList;
      hash = (hash + (podcastListValue != null ? podcastListValue.hashCode() : 0)) * 31;
      ClipList clipListValue = clipList;
      hash = (hash + (clipListValue != null ? clipListValue.hashCode() : 0)) * 31;
      Playlist playlistValue = playlist;
      return hash + (playlistValue != null ? playlistValue.hashCode() : 0);
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          // Writes in index order: the two strings, the type as getType().getRawValue(), the
          // inverse of the fromRawValue step in map, then each list holder with its own marshaller
          // for its field.
          writer.writeString(getFields()[0], getTypename());
          writer.writeString(getFields()[1], getName());
          writer.writeString(getFields()[2], getType().getRawValue());
          writer.writeObject(getFields()[3], getStationList().marshaller());
          writer.writeObject(getFields()[4], getPodcastList().marshaller());
          writer.writeObject(getFields()[5], getClipList().marshaller());
          writer.writeObject(getFields()[6], getPlaylist().marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Lists all seven fields in index order; nested holders print through their own toString, so
      // a full module can produce a long string.
      return "PageModuleById(__typename=" + typename + ", name=" + name + ", type=" + type + ", stationList=" + stationList + ", podcastList=" + podcastList + ", clipList=" + clipList + ", playlist=" + playlist + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Called through DataPageModuleReader from Data.Companion.map, once per response.
       */
      public final PageModuleById map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Fields are requested in index order, and the returned values pass through Intrinsics.checkNotNull before
        // use; the type arrives as a string and becomes a ModuleLayout through
        // ModuleLayout.Companion.fromRawValue, so how an unknown string is treated is decided
        // there.
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);

        String name = reader.readString(getFields()[1]);
        Intrinsics.checkNotNull(name);

        ModuleLayout.Parser parser = ModuleLayout.Companion;
        String typeValue = reader.readString(getFields()[2]);
        Intrinsics.checkNotNull(typeValue);
        ModuleLayout type = parser.fromRawValue(typeValue);

        // Each holder comes from reader.readObject with its field and the matching singleton reader; the
        // result is typed Object and then cast, so naming the wrong singleton would still compile
        // and fail only at the cast with ClassCastException.
        Object stationListValue = reader.readObject(getFields()[3], PageModuleByIdStationListReader.INSTANCE);
        Intrinsics.checkNotNull(stationListValue);
        StationList stationList = (StationList) stationListValue;

        Object podcastListValue = reader.readObject(getFields()[4], PageModuleByIdPodcastListReader.INSTANCE);
        Intrinsics.checkNotNull(podcastListValue);
        PodcastList podcastList = (PodcastList) podcastListValue;

        Object clipListValue = reader.readObject(getFields()[5], PageModuleByIdClipListReader.INSTANCE);
        Intrinsics.checkNotNull(clipListValue);
        ClipList clipList = (ClipList) clipListValue;

        Object playlistValue = reader.readObject(getFields()[6], PageModuleByIdPlaylistReader.INSTANCE);
        Intrinsics.checkNotNull(playlistValue);
        Playlist playlist = (Playlist) playlistValue;

        return new PageModuleById(typename, name, type, stationList, podcastList, clipList, playlist);
      }
    }
  }

  /**
   * Holder for the module's clips; StationList, PodcastList, Playlist and ClipsList share this
   * exact two-field shape and differ only in node type and in the reader and writer singletons
   * they name.
   */
  public static final class ClipList {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final List<Node2> nodes;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      // builder and second refer to the same ResponseField.Companion object, so both entries come from one builder: forString
      // for the typename and forList for the nodes list.
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forList("nodes", "nodes", null, false, null);
      fields = ps;
    }

    public ClipList(String typename, List<Node2> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      // Nothing here rejects an empty nodes list, and the list is stored as given, not copied, so
      // later changes to the caller's list show through getNodes.
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final List<Node2> getNodes() {
      return nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // ClipListNodesWriter turns the list into one item write per Node2, using each node's
          // marshaller and null for a null entry.
          writer.writeList(getFields()[1], getNodes(), ClipListNodesWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof ClipList) {
        ClipList that = (ClipList) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      // With a typename hashing to 1 and a nodes list hashing to 2, the result is 1*31 + 2 = 33;
      // the other two-field holders and nodes compute theirs the same way.
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      List<Node2> nodesValue = nodes;
      return hash + (nodesValue != null ? nodesValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "ClipList(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final ClipList map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Each item is built by ClipListNodeListItemReader, which passes ClipListNodeReader on,
        // ending in Node2.Companion.map; the list comes back as a raw List, so its element type is
        // not checked when it is stored as List<Node2>.
        List list = reader.readList(getFields()[1], ClipListNodeListItemReader.INSTANCE);
        Intrinsics.checkNotNull(list);
        return new ClipList(typename, list);
      }
    }
  }

  /**
   * One clip-list entry: its typename plus a Fragments holder for the Clip whose fields the query
   * spreads into the same object.
   */
  public static final class Node2 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final String typename;

    private final Fragments fragments;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forString("__typename", "__typename", null, false, null);
      fields = ps;
    }

    public Node2(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Node2) {
        Node2 that = (Node2) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      Fragments fragmentsValue = fragments;
      return hash + (fragmentsValue != null ? fragmentsValue.hashCode() : 0);
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // The Clip's fields are written by the same writer right after the typename, with no
          // field entry of their own, mirroring how map reads them from the same reader.
          getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Node2(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    /**
     * Node, Node1, Node2 and ClipByClipId each declare their own Fragments class, so code outside
     * must qualify which one it means.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] fields;

      private final Clip clip;

      static {
        // Built with e, unlike the i, g, h, f and d entries of the object levels, and used only as
        // the key that map passes with ClipNodeClipReader.
        fields = new ResponseField[] {ResponseField.forFragment("__typename", "__typename", null)};
      }

      public Fragments(Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.clip = clip;
      }

      public static final ResponseField[] getFields() {
        return fields;
      }

      public final Clip getClip() {
        return clip;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (other instanceof Fragments) {
          Fragments that = (Fragments) other;
          return Intrinsics.areEqual(clip, that.clip);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // A null clip hashes to 0, otherwise to the Clip's own hashCode, so Fragments and its Clip
        // share a hash value.
        Clip clipValue = clip;
        return clipValue != null ? clipValue.hashCode() : 0;
      }

      public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
        return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Clip is written through toMarshaller, while Station and PodcastModel expose
            // marshaller; ClipByClipId.Fragments makes the same toMarshaller call.
            writer.writeFragment(getClip().toMarshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments(clip=" + clip + ")";
      }

      public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        public final Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          // ClipNodeClipReader passes the reader on to Clip.Companion.map; the Object result is
          // cast to Clip.
          Object value = reader.readFragment(getFields()[0], ClipNodeClipReader.INSTANCE);
          Intrinsics.checkNotNull(value);
          Clip clip = (Clip) value;
          return new Fragments(clip);
        }
      }
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Node2 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // The fragment is mapped from this same reader right after the typename, not from a child
        // reader, since the clip fields share the node's object.
        Fragments fragments = Fragments.companion.map(reader);
        return new Node2(typename, fragments);
      }
    }
  }

  /**
   * The module's playlists; each Node3 carries its own ClipsList, so this is the one holder whose
   * items contain a further list.
   */
  public static final class Playlist {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final List<Node3> nodes;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forList("nodes", "nodes", null, false, null);
      fields = ps;
    }

    public Playlist(String typename, List<Node3> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final List<Node3> getNodes() {
      return nodes;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Playlist) {
        Playlist that = (Playlist) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
      }
      return false;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // PlaylistListNodesWriter writes one item per Node3 in list order, null entries as null.
          writer.writeList(getFields()[1], getNodes(), PlaylistListNodesWriter.INSTANCE);
        }
      };
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      List<Node3> nodesValue = nodes;
      return hash + (nodesValue != null ? nodesValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Playlist(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Playlist map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Items are built through PlaylistNodeListItemReader and PlaylistNodeReader, ending in
        // Node3.Companion.map; the raw List is stored unchecked as List<Node3>.
        List list = reader.readList(getFields()[1], PlaylistNodeListItemReader.INSTANCE);
        Intrinsics.checkNotNull(list);
        return new Playlist(typename, list);
      }
    }
  }

  /**
   * One playlist with an int id, a title and its clips, kept in the order the server returns them
   * for getClipsByPlaylistIdSortedByPublishDate; no sorting happens here.
   */
  public static final class Node3 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final ClipsList clipsList;

    private final int id;

    private final String title;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[4];
      ResponseField.Companion builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      // The only entry in this file built with forInt; map reads it back through reader.readInt as an Integer
      // and marshaller writes it with e.
      ps[1] = builder.forInt("id", "id", null, false, null);
      ps[2] = builder.forString("title", "title", null, false, null);
      // Response name clipsList differs from field name getClipsByPlaylistIdSortedByPublishDate,
      // matching the alias in the query text.
      ps[3] = builder.forObject("clipsList", "getClipsByPlaylistIdSortedByPublishDate", null, false, null);
      fields = ps;
    }

    /**
     * id is a primitive, so only the three reference arguments pass through Intrinsics.checkNotNullParameter; an id of 0 is
     * stored like any other value.
     */
    public Node3(String typename, int id, String title, ClipsList clipsList) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(clipsList, "clipsList");
      this.typename = typename;
      this.id = id;
      this.title = title;
      this.clipsList = clipsList;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final ClipsList getClipsList() {
      return clipsList;
    }

    public final int getId() {
      return id;
    }

    public final String getTitle() {
      return title;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Node3) {
        Node3 that = (Node3) other;
        // id is compared with == as a primitive; the other three go through Intrinsics.areEqual as in the other
        // classes.
        return Intrinsics.areEqual(typename, that.typename)
            && id == that.id
            && Intrinsics.areEqual(title, that.title)
            && Intrinsics.areEqual(clipsList, that.clipsList);
      }
      return false;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          // Writes the four fields in index order, the strings with c, id with e and the nested
          // clips through ClipsList's marshaller.
          writer.writeString(getFields()[0], getTypename());
          writer.writeInt(getFields()[1], getId());
          writer.writeString(getFields()[2], getTitle());
          writer.writeObject(getFields()[3], getClipsList().marshaller());
        }
      };
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      // Integer.hashCode(id) is id itself, folded in second: typename hash 1, id 5, title hash 2
      // and clipsList hash 3 give ((1*31 + 5)*31 + 2)*31 + 3 = 34661.
      int hash = ((typenameValue != null ? typenameValue.hashCode() : 0) * 31 + Integer.hashCode(id)) * 31;
      String titleValue = title;
      hash = (hash + (titleValue != null ? titleValue.hashCode() : 0)) * 31;
      ClipsList clipsListValue = clipsList;
      return hash + (clipsListValue != null ? clipsListValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Node3(__typename=" + typename + ", id=" + id + ", title=" + title + ", clipsList=" + clipsList + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Requests typename, id, title and clips in index order before building the node.
       */
      public final Node3 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // The id comes back boxed; the unboxing into int throws NullPointerException for a null
        // Integer, so a missing id never becomes 0.
        Integer idValue = reader.readInt(getFields()[1]);
        Intrinsics.checkNotNull(idValue);
        int id = idValue;
        String title = reader.readString(getFields()[2]);
        Intrinsics.checkNotNull(title);
        // The clip list is requested under its clipsList field entry through
        // PlaylistNodeClipsListReader and cast to ClipsList.
        Object value = reader.readObject(getFields()[3], PlaylistNodeClipsListReader.INSTANCE);
        Intrinsics.checkNotNull(value);
        ClipsList clipsList = (ClipsList) value;
        return new Node3(typename, id, title, clipsList);
      }
    }
  }

  /**
   * A playlist's clips; unlike ClipList, its items are Node4 entries that wrap a clip which may be
   * absent, not the clip fragment directly.
   */
  public static final class ClipsList {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final List<Node4> nodes;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forList("nodes", "nodes", null, false, null);
      fields = ps;
    }

    public ClipsList(String typename, List<Node4> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final List<Node4> getNodes() {
      return nodes;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof ClipsList) {
        ClipsList that = (ClipsList) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
      }
      return false;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // ClipsListEdgesWriter writes one item per Node4, null entries as null.
          writer.writeList(getFields()[1], getNodes(), ClipsListEdgesWriter.INSTANCE);
        }
      };
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      List<Node4> nodesValue = nodes;
      return hash + (nodesValue != null ? nodesValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "ClipsList(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final ClipsList map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Items are built through ClipsListEdgeListItemReader and ClipsListEdgeReader, ending in
        // Node4.Companion.map.
        List list = reader.readList(getFields()[1], ClipsListEdgeListItemReader.INSTANCE);
        Intrinsics.checkNotNull(list);
        return new ClipsList(typename, list);
      }
    }
  }

  /**
   * One playlist entry whose clipByClipId may be null; next to Data's module it is the only nested
   * object in this tree that the holding class accepts as null.
   */
  public static final class Node4 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final ClipByClipId clipByClipId;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      // The true fourth argument matches Data's pageModuleById entry, the other field allowed to
      // be null.
      ps[1] = second.forObject("clipByClipId", "clipByClipId", null, true, null);
      fields = ps;
    }

    /**
     * Only typename goes through Intrinsics.checkNotNullParameter; a null clipByClipId is stored as is.
     */
    public Node4(String typename, ClipByClipId clipByClipId) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      this.typename = typename;
      this.clipByClipId = clipByClipId;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final ClipByClipId getClipByClipId() {
      return clipByClipId;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Node4) {
        Node4 that = (Node4) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(clipByClipId, that.clipByClipId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      // An entry without a clip hashes to the typename hash times 31, for example 31 for a
      // typename hashing to 1.
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      ClipByClipId clipByClipIdValue = clipByClipId;
      return hash + (clipByClipIdValue != null ? clipByClipIdValue.hashCode() : 0);
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          ResponseField responseField = getFields()[1];
          ClipByClipId clipByClipIdValue = getClipByClipId();
          // An entry without a clip still produces a write call for this field, with null in place
          // of a marshaller.
          writer.writeObject(responseField, clipByClipIdValue != null ? clipByClipIdValue.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node4(__typename=" + typename + ", clipByClipId=" + clipByClipId + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Node4 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // This result skips Intrinsics.checkNotNull, so a null clip passes straight to the constructor; code reading
        // getClipByClipId has to handle null.
        ClipByClipId clipByClipId = reader.readObject(getFields()[1], ClipEdgeClipByClipIdReader.INSTANCE);
        return new Node4(typename, clipByClipId);
      }
    }
  }

  /**
   * Same shape as Node2, a typename plus a Fragments holder whose Clip shares the object, reached
   * here from a playlist entry instead of the clip list.
   */
  public static final class ClipByClipId {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final Fragments fragments;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forString("__typename", "__typename", null, false, null);
      fields = ps;
    }

    public ClipByClipId(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof ClipByClipId) {
        ClipByClipId that = (ClipByClipId) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      Fragments fragmentsValue = fragments;
      return hash + (fragmentsValue != null ? fragmentsValue.hashCode() : 0);
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // As in Node2, the Clip's fields follow the typename in the same writer.
          getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "ClipByClipId(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    /**
     * Holds the Clip read from the entry's own object; equality and hash depend only on that Clip.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] fields;

      private final Clip clip;

      static {
        fields = new ResponseField[] {ResponseField.forFragment("__typename", "__typename", null)};
      }

      public Fragments(Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.clip = clip;
      }

      public static final ResponseField[] getFields() {
        return fields;
      }

      public final Clip getClip() {
        return clip;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (other instanceof Fragments) {
          Fragments that = (Fragments) other;
          return Intrinsics.areEqual(clip, that.clip);
        }
        return false;
      }

      @Override
      public int hashCode() {
        Clip clipValue = clip;
        return clipValue != null ? clipValue.hashCode() : 0;
      }

      public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
        return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeFragment(getClip().toMarshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments(clip=" + clip + ")";
      }

      public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        public final Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          // ClipByClipIdFragmentsReader, like ClipNodeClipReader, ends in Clip.Companion.map, so
          // clips from the clip list and from playlists are built the same way.
          Object value = reader.readFragment(getFields()[0], ClipByClipIdFragmentsReader.INSTANCE);
          Intrinsics.checkNotNull(value);
          Clip clip = (Clip) value;
          return new Fragments(clip);
        }
      }
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final ClipByClipId map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Mapped from the same reader after the typename, as in Node2.
        Fragments fragments = Fragments.companion.map(reader);
        return new ClipByClipId(typename, fragments);
      }
    }
  }

  /**
   * The module's podcasts, as Node1 items each carrying a PodcastModel fragment.
   */
  public static final class PodcastList {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final List<Node1> nodes;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forList("nodes", "nodes", null, false, null);
      fields = ps;
    }

    public PodcastList(String typename, List<Node1> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final List<Node1> getNodes() {
      return nodes;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof PodcastList) {
        PodcastList that = (PodcastList) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
      }
      return false;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // PodcastListNodesWriter writes one item per Node1, null entries as null.
          writer.writeList(getFields()[1], getNodes(), PodcastListNodesWriter.INSTANCE);
        }
      };
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      List<Node1> nodesValue = nodes;
      return hash + (nodesValue != null ? nodesValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "PodcastList(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final PodcastList map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Items are built through PodcastListNodeListItemReader and PodcastListNodeReader, ending
        // in Node1.Companion.map.
        List list = reader.readList(getFields()[1], PodcastListNodeListItemReader.INSTANCE);
        Intrinsics.checkNotNull(list);
        return new PodcastList(typename, list);
      }
    }
  }

  /**
   * One podcast entry: typename plus the podcast fragment spread into the same object.
   */
  public static final class Node1 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final String typename;

    private final Fragments fragments;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forString("__typename", "__typename", null, false, null);
      fields = ps;
    }

    public Node1(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Node1) {
        Node1 that = (Node1) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      Fragments fragmentsValue = fragments;
      return hash + (fragmentsValue != null ? fragmentsValue.hashCode() : 0);
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Node1(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    /**
     * Holds the PodcastModel read from the node's own object; its one field entry, built with e,
     * is what map passes with PodcastNodePodcastReader.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] fields;

      private final PodcastModel podcast;

      static {
        fields = new ResponseField[] {ResponseField.forFragment("__typename", "__typename", null)};
      }

      public Fragments(PodcastModel podcast) {
        Intrinsics.checkNotNullParameter(podcast, "podcast");
        this.podcast = podcast;
      }

      public static final ResponseField[] getFields() {
        return fields;
      }

      public final PodcastModel getPodcast() {
        return podcast;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (other instanceof Fragments) {
          Fragments that = (Fragments) other;
          return Intrinsics.areEqual(podcast, that.podcast);
        }
        return false;
      }

      @Override
      public int hashCode() {
        PodcastModel podcastValue = podcast;
        return podcastValue != null ? podcastValue.hashCode() : 0;
      }

      public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
        return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // PodcastModel supplies marshaller rather than the toMarshaller call used for Clip.
            writer.writeFragment(getPodcast().marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments(podcast=" + podcast + ")";
      }

      public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        public final Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          // PodcastNodePodcastReader passes the reader on to PodcastModel.Companion.map; the
          // result is cast to PodcastModel.
          Object value = reader.readFragment(getFields()[0], PodcastNodePodcastReader.INSTANCE);
          Intrinsics.checkNotNull(value);
          PodcastModel podcast = (PodcastModel) value;
          return new Fragments(podcast);
        }
      }
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Typename first, then the podcast fragment from this same reader.
       */
      public final Node1 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        Fragments fragments = Fragments.companion.map(reader);
        return new Node1(typename, fragments);
      }
    }
  }

  /**
   * The module's stations, as Node items each carrying a Station fragment.
   */
  public static final class StationList {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final List<Node> nodes;

    private final String typename;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forList("nodes", "nodes", null, false, null);
      fields = ps;
    }

    public StationList(String typename, List<Node> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final List<Node> getNodes() {
      return nodes;
    }

    public final String getTypename() {
      return typename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof StationList) {
        StationList that = (StationList) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
      }
      return false;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // StationListNodesWriter writes one item per Node, null entries as null.
          writer.writeList(getFields()[1], getNodes(), StationListNodesWriter.INSTANCE);
        }
      };
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      List<Node> nodesValue = nodes;
      return hash + (nodesValue != null ? nodesValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "StationList(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final StationList map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        // Items are built through StationListNodeListItemReader and StationListNodeReader, ending
        // in Node.Companion.map.
        List list = reader.readList(getFields()[1], StationListNodeListItemReader.INSTANCE);
        Intrinsics.checkNotNull(list);
        return new StationList(typename, list);
      }
    }
  }

  /**
   * One station entry: typename plus the station fragment spread into the same object.
   */
  public static final class Node {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] fields;

    private final String typename;

    private final Fragments fragments;

    static {
      ResponseField[] ps = new ResponseField[2];
      ResponseField.Companion builder;
      ResponseField.Companion second = builder = ResponseField.Companion;
      ps[0] = builder.forString("__typename", "__typename", null, false, null);
      ps[1] = second.forString("__typename", "__typename", null, false, null);
      fields = ps;
    }

    public Node(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public static final ResponseField[] getFields() {
      return fields;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public final String getTypename() {
      return typename;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(getFields()[0], getTypename());
          // Station fields follow the typename in the same writer, as for the clip and podcast
          // nodes.
          getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof Node) {
        Node that = (Node) other;
        return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      String typenameValue = typename;
      int hash = (typenameValue != null ? typenameValue.hashCode() : 0) * 31;
      Fragments fragmentsValue = fragments;
      return hash + (fragmentsValue != null ? fragmentsValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Node(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    /**
     * Holds the Station read from the node's own object; its one field entry, built with e, is
     * what map passes with NodeStationReader.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] fields;

      private final Station station;

      static {
        fields = new ResponseField[] {ResponseField.forFragment("__typename", "__typename", null)};
      }

      public Fragments(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        this.station = station;
      }

      public static final ResponseField[] getFields() {
        return fields;
      }

      public final Station getStation() {
        return station;
      }

      public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion companion = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.Companion;
        return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeFragment(getStation().marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (other instanceof Fragments) {
          Fragments that = (Fragments) other;
          return Intrinsics.areEqual(station, that.station);
        }
        return false;
      }

      @Override
      public int hashCode() {
        Station stationValue = station;
        return stationValue != null ? stationValue.hashCode() : 0;
      }

      @Override
      public String toString() {
        return "Fragments(station=" + station + ")";
      }

      public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        public final Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          // NodeStationReader passes the reader on to Station.Companion.map; the result is cast to
          // Station.
          Object value = reader.readFragment(getFields()[0], NodeStationReader.INSTANCE);
          Intrinsics.checkNotNull(value);
          Station station = (Station) value;
          return new Fragments(station);
        }
      }
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Typename first, then the station fragment from this same reader.
       */
      public final Node map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(getFields()[0]);
        Intrinsics.checkNotNull(typename);
        Fragments fragments = Fragments.companion.map(reader);
        return new Node(typename, fragments);
      }
    }
  }
}
