/*
 * Describes one GraphQL query that fetches a station by integer id, with its name, secondary
 * colour, small logo and scheduled shows, and maps the response into value objects with final
 * fields. The outer class supplies the query text, operation name, variables and a DataMapper. The
 * response is read top-down, Data → Station → Schedule → Node → Shows, and each level's
 * Companion.map reads its nested fields through the next level's reader singleton. Each nested
 * class keeps a static FIELDS array whose indices its map and marshaller share, so reading and
 * writing follow the same field order. Equality and hashing are by value.
 */
package com.brirevio;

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
 * Operation for the GraphQL document:
 *
 * query ScheduleViewMoreQuery($stationId: Int!) {
 *   station: stationById(id: $stationId) {
 *     __typename
 *     name
 *     secondaryColor
 *     squareLogoSmall
 *     schedule: stationShowsByStationId {
 *       __typename
 *       nodes {
 *         __typename
 *         id
 *         showId
 *         displaySchedule
 *         shows: showByShowId {
 *           __typename
 *           name
 *           detail
 *           siteUrl
 *           image
 *         }
 *       }
 *     }
 *   }
 * }
 */
public final class ScheduleViewMoreQuery implements n_2<ScheduleViewMoreQuery.Data, ScheduleViewMoreQuery.Data, l_2.c_2> {
  public static final Companion Companion = new Companion(null);

  /**
   * The full query text is passed once through QueryDocumentMinifier.minify at class load, and b() returns the
   * result. Its aliases station, schedule and shows are the response names that the FIELDS arrays
   * below use as their first argument, so renaming an alias here means changing the matching
   * FIELDS entry too.
   */
  private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
    "query ScheduleViewMoreQuery($stationId: Int!) {\n"
      + "  station: stationById(id: $stationId) {\n"
      + "    __typename\n"
      + "    name\n"
      + "    secondaryColor\n"
      + "    squareLogoSmall\n"
      + "    schedule: stationShowsByStationId {\n"
      + "      __typename\n"
      + "      nodes {\n"
      + "        __typename\n"
      + "        id\n"
      + "        showId\n"
      + "        displaySchedule\n"
      + "        shows: showByShowId {\n"
      + "          __typename\n"
      + "          name\n"
      + "          detail\n"
      + "          siteUrl\n"
      + "          image\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * A single shared object: name() returns this same instance for every query, whatever the
   * stationId.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ScheduleViewMoreQuery";
    }
  };

  /**
   * The only input of the query. Because it is an int, it can never be null or absent from the
   * variables.
   */
  private final int stationId;

  /**
   * Built once per instance in the constructor and captures stationId. transient excludes it from
   * Java serialization, and equals and hashCode ignore it.
   */
  private final transient l_2.c_2 variables;

  /**
   * Any int is accepted; stationId gets no range check.
   */
  public ScheduleViewMoreQuery(int stationId) {
    this.stationId = stationId;
    // Both views of the variables expose the single key stationId. That key must equal the
    // variableName in Data.FIELDS for the id argument to be bound.
    this.variables = new l_2.c_2() {
      @Override
      public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
        return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Writes the one variable, e.g. new ScheduleViewMoreQuery(42) writes stationId 42.
            writer.writeInt("stationId", stationId);
          }
        };
      }

      @Override
      public Map<String, Object> c() {
        // A new map is built on every call, so a caller changing it does not affect this query;
        // e.g. stationId 42 gives {stationId=42}.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("stationId", stationId);
        return map;
      }
    };
  }

  public final int getStationId() {
    return this.stationId;
  }

  @Override
  public String b() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String d() {
    // A constant that does not depend on stationId, so every instance returns the same value.
    return "53356ef1c47fe87117160061715f16795991cd54cf7d871f6da498113aaaaabb";
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public okio.ByteString c(boolean withWrapper, boolean includeEmpty,
      ScalarTypeAdapters scalarTypeAdapters) {
    Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
    // Serialisation of the response is handed to OperationRequestBodyComposer.compose together with this query and both
    // flags unchanged.
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, withWrapper, includeEmpty, scalarTypeAdapters);
  }

  @Override
  public ScheduleViewMoreQuery.Data e(ScheduleViewMoreQuery.Data data) {
    // Data is both the raw and the wrapped type, so the mapped response is returned as is.
    return data;
  }

  @Override
  public l_2.c_2 f() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
    // A new mapper is made on each call. DataMapper keeps no state, so callers may reuse it or
    // discard it.
    return new DataMapper();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ScheduleViewMoreQuery)) return false;
    ScheduleViewMoreQuery that = (ScheduleViewMoreQuery) o;
    // Equality and hashing depend only on stationId, so two queries for the same station compare
    // equal.
    return stationId == that.stationId;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(stationId);
  }

  @Override
  public String toString() {
    return "ScheduleViewMoreQuery(stationId=" + stationId + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Only chains to the private constructor. The marker argument is never used, and every class
     * here creates its Companion with null.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Root of the response: the station selected by stationId, or null when the response holds none.
   */
  public static final class Data implements l_2.b_2 {
    public static final Companion Companion = new Companion(null);

    /**
     * Single field: response name station, schema field stationById, with its id argument bound to
     * the variable named stationId rather than to a literal. Across all FIELDS arrays, entries
     * flagged true are the ones whose values map does not pass to Intrinsics.checkNotNull.
     */
    private static final ResponseField[] FIELDS = {
            ResponseField.forObject("station","stationById",MapsKt.mapOf(TuplesKt.to("id", MapsKt.mapOf(TuplesKt.to("kind", "Variable"),TuplesKt.to("variableName", "stationId")))), true,null)
    };

    private final Station station;

    public Data(Station station) {
      this.station = station;
    }

    public final Station getStation() {
      return station;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller a() {
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          // A null station is written as null instead of a marshaller, so a Data with no station
          // can still be written.
          writer.writeObject(
              FIELDS[0], station != null ? station.marshaller() : null
          );
        }
      };
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Data map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Reads the nested object through ScheduleStationReader, which calls Station.Companion.map. The
        // result is stored as read, null included.
        Station station = reader.readObject(FIELDS[0], ScheduleStationReader.INSTANCE);
        return new Data(station);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Data)) return false;
      Data that = (Data) o;
      return Intrinsics.areEqual(station, that.station);
    }

    @Override
    public int hashCode() {
      // A null station hashes to 0.
      return station != null ? station.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Data(station=" + station + ")";
    }
  }

  /**
   * One station with its display data and its schedule, which map always sets.
   */
  public static final class Station {
    public static final Companion Companion = new Companion(null);

    /**
     * Indices 0–4 are used by position in both marshaller and map. typename, name and schedule are
     * flagged false and pass through Intrinsics.checkNotNull in map, while secondaryColor and squareLogoSmall may be
     * null.
     */
    private static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename","__typename",null,false,null),
            ResponseField.forString("name","name",null,false,null),
            ResponseField.forString("secondaryColor","secondaryColor",null,true,null),
            ResponseField.forString("squareLogoSmall","squareLogoSmall",null,true,null),
            ResponseField.forObject("schedule","stationShowsByStationId",null,false,null)
    };


    private final String typename;

    private final String name;

    private final String secondaryColor;

    private final String squareLogoSmall;

    private final Schedule schedule;

    public Station(String typename, String name,
        String secondaryColor, String squareLogoSmall,
        Schedule schedule) {
      this.typename = typename;
      this.name = name;
      this.secondaryColor = secondaryColor;
      this.squareLogoSmall = squareLogoSmall;
      this.schedule = schedule;
    }

    public final String getTypename() {
      return typename;
    }

    public final String getName() {
      return name;
    }

    public final String getSecondaryColor() {
      return secondaryColor;
    }

    public final String getSquareLogoSmall() {
      return squareLogoSmall;
    }

    public final Schedule getSchedule() {
      return schedule;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          writer.writeString(FIELDS[2], secondaryColor);
          writer.writeString(FIELDS[3], squareLogoSmall);
          // schedule is dereferenced without a null check, so a Station built directly with a null
          // schedule throws NullPointerException here. map only builds a Station after passing
          // schedule to Intrinsics.checkNotNull.
          writer.writeObject(FIELDS[4], schedule.marshaller());
        }
      };
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads fields in FIELDS order. The nested schedule goes through ScheduleReader, which calls
       * Schedule.Companion.map.
       */
      public final Station map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String name = reader.readString(FIELDS[1]);
        Intrinsics.checkNotNull(name);
        String secondaryColor = reader.readString(FIELDS[2]);
        // Neither optional string is passed to Intrinsics.checkNotNull, so both may stay null.
        String squareLogoSmall = reader.readString(FIELDS[3]);
        Schedule schedule = reader.readObject(FIELDS[4], ScheduleReader.INSTANCE);
        Intrinsics.checkNotNull(schedule);
        return new Station(typename, name, secondaryColor, squareLogoSmall, schedule);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Station)) return false;
      Station that = (Station) o;
      return Intrinsics.areEqual(typename, that.typename)
        && Intrinsics.areEqual(name, that.name)
        && Intrinsics.areEqual(secondaryColor, that.secondaryColor)
        && Intrinsics.areEqual(squareLogoSmall, that.squareLogoSmall)
        && Intrinsics.areEqual(schedule, that.schedule);
    }

    @Override
    public int hashCode() {
      // Fold with multiplier 31 over the fields in declaration order, wrapping silently on int
      // overflow. E.g. typename with hash h and every other field null gives h*31^4.
      int result = typename != null ? typename.hashCode() : 0;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (secondaryColor != null ? secondaryColor.hashCode() : 0);
      result = 31 * result + (squareLogoSmall != null ? squareLogoSmall.hashCode() : 0);
      result = 31 * result + (schedule != null ? schedule.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Station(__typename=" + typename 
        + ", name=" + name 
        + ", secondaryColor=" + secondaryColor 
        + ", squareLogoSmall=" + squareLogoSmall 
        + ", schedule=" + schedule 
        + ")";
    }
  }

  /**
   * Wrapper holding the station's list of schedule nodes.
   */
  public static final class Schedule {
    public static final Companion Companion = new Companion(null);

    /**
     * nodes is a list entry. map reads it item by item with NodeListReader, and marshaller writes
     * it with NodeListWriter.
     */
    private static final ResponseField[] FIELDS = {
         ResponseField.forString("__typename","__typename",null,false,null),
         ResponseField.forList("nodes","nodes",null,false,null)
    };

    private final String typename;

    private final List<Node> nodes;

    public Schedule(String typename, List<Node> nodes) {
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<Node> getNodes() {
      return nodes;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(FIELDS[0], typename);
          // NodeListWriter walks the list and hands each node's marshaller, in order, to the list
          // item writer.
          writer.writeList(FIELDS[1], nodes, NodeListWriter.INSTANCE);
        }
      };
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Schedule map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        // Each item is read through NodeListReader, which reads it as an object via NodeReader.
        // Only the whole list is then passed to Intrinsics.checkNotNull.
        List<Node> nodes = reader.readList(FIELDS[1], NodeListReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);
        return new Schedule(typename, nodes);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Schedule)) return false;
      Schedule that = (Schedule) o;
      return Intrinsics.areEqual(typename, that.typename)
        && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      int result = typename != null ? typename.hashCode() : 0;
      // E.g. typename with hash h and null nodes gives 31*h.
      result = 31 * result + (nodes != null ? nodes.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Schedule(__typename=" + typename 
        + ", nodes=" + nodes 
        + ")";
    }
  }

  /**
   * One scheduled slot: its own id, the show id, an optional display schedule and the linked show,
   * which may be null.
   */
  public static final class Node {
    public static final Companion Companion = new Companion(null);

    /**
     * id and showId are built with ResponseField.forInt, read as Integer and written as int. displaySchedule and
     * shows are the two entries that map lets stay null.
     */
    private static final ResponseField[] FIELDS = {
       ResponseField.forString("__typename","__typename",null,false,null),
       ResponseField.forInt("id","id",null,false,null),
       ResponseField.forInt("showId","showId",null,false,null),
       ResponseField.forString("displaySchedule","displaySchedule",null,true,null),
       ResponseField.forObject("shows","showByShowId",null,true,null)
    };

    private final String typename;

    private final int id;

    private final int showId;

    private final String displaySchedule;

    private final Shows shows;

    public Node(String typename, int id, int showId,
        String displaySchedule, Shows shows) {
      this.typename = typename;
      this.id = id;
      this.showId = showId;
      this.displaySchedule = displaySchedule;
      this.shows = shows;
    }

    public final String getTypename() {
      return typename;
    }

    public final int getId() {
      return id;
    }

    public final int getShowId() {
      return showId;
    }

    public final String getDisplaySchedule() {
      return displaySchedule;
    }

    public final Shows getShows() {
      return shows;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], showId);
          writer.writeString(FIELDS[3], displaySchedule);
          // A node without a show writes null rather than a marshaller.
          writer.writeObject(FIELDS[4], shows != null ? shows.marshaller() : null);
        }
      };
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads the five fields in FIELDS order, unboxing id and showId into primitives before
       * construction.
       */
      public final Node map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        // id is read boxed and passed to Intrinsics.checkNotNull before unboxing. Unboxing a null Integer would
        // throw NullPointerException; showId below follows the same steps.
        Integer id = reader.readInt(FIELDS[1]);
        Intrinsics.checkNotNull(id);
        int idValue = id;
        Integer showId = reader.readInt(FIELDS[2]);
        Intrinsics.checkNotNull(showId);
        int showIdValue = showId;
        String displaySchedule = reader.readString(FIELDS[3]);
        // shows goes through ShowReader and is not passed to Intrinsics.checkNotNull, so a node may have no show.
        Shows shows = reader.readObject(FIELDS[4], ShowReader.INSTANCE);
        return new Node(typename, idValue, showIdValue, displaySchedule, shows);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Node)) return false;
      Node that = (Node) o;
      return Intrinsics.areEqual(typename, that.typename)
        && id == that.id
        && showId == that.showId
        && Intrinsics.areEqual(displaySchedule, that.displaySchedule)
        && Intrinsics.areEqual(shows, that.shows);
    }

    @Override
    public int hashCode() {
      int result = typename != null ? typename.hashCode() : 0;
      // Integer.hashCode returns the int itself, e.g. id 7 adds 7 before the next multiply by 31.
      result = 31 * result + Integer.hashCode(id);
      result = 31 * result + Integer.hashCode(showId);
      result = 31 * result + (displaySchedule != null ? displaySchedule.hashCode() : 0);
      result = 31 * result + (shows != null ? shows.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Node(__typename=" + typename 
        + ", id=" + id 
        + ", showId=" + showId 
        + ", displaySchedule=" + displaySchedule 
        + ", shows=" + shows 
        + ")";
    }
  }

  /**
   * Show details for a node. detail is a required boolean; apart from typename, the other fields
   * are optional strings.
   */
  public static final class Shows {
    public static final Companion Companion = new Companion(null);

    /**
     * detail is built with ResponseField.forBoolean, read with reader.readBoolean and written with writer.writeBoolean. Besides
     * __typename, it is the only entry flagged false.
     */
    private static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename","__typename",null,false,null),
        ResponseField.forString("name","name",null,true,null),
        ResponseField.forBoolean("detail","detail",null,false,null),
        ResponseField.forString("siteUrl","siteUrl",null,true,null),
        ResponseField.forString("image","image",null,true,null)
    };

    private final String typename;

    private final String name;

    private final boolean detail;

    private final String siteUrl;

    private final String image;

    public Shows(String typename, String name, boolean detail,
        String siteUrl, String image) {
      this.typename = typename;
      this.name = name;
      this.detail = detail;
      this.siteUrl = siteUrl;
      this.image = image;
    }

    public final String getTypename() {
      return typename;
    }

    public final String getName() {
      return name;
    }

    public final boolean getDetail() {
      return detail;
    }

    public final String getSiteUrl() {
      return siteUrl;
    }

    public final String getImage() {
      return image;
    }

    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          writer.writeBoolean(FIELDS[2], detail);
          writer.writeString(FIELDS[3], siteUrl);
          writer.writeString(FIELDS[4], image);
        }
      };
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      public final Shows map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String name = reader.readString(FIELDS[1]);
        // detail is read boxed and passed to Intrinsics.checkNotNull before it is unboxed into the primitive field.
        Boolean detail = reader.readBoolean(FIELDS[2]);
        Intrinsics.checkNotNull(detail);
        boolean detailValue = detail;
        String siteUrl = reader.readString(FIELDS[3]);
        String image = reader.readString(FIELDS[4]);
        return new Shows(typename, name, detailValue, siteUrl, image);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Shows)) return false;
      Shows that = (Shows) o;
      return Intrinsics.areEqual(typename, that.typename)
        && Intrinsics.areEqual(name, that.name)
        && detail == that.detail
        && Intrinsics.areEqual(siteUrl, that.siteUrl)
        && Intrinsics.areEqual(image, that.image);
    }

    @Override
    public int hashCode() {
      int result = typename != null ? typename.hashCode() : 0;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      // A boolean adds 1 for true and 0 for false. E.g. typename hash h, all strings null and
      // detail true give 961*(961*h+1).
      result = 31 * result + (detail ? 1 : 0);
      result = 31 * result + (siteUrl != null ? siteUrl.hashCode() : 0);
      result = 31 * result + (image != null ? image.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Shows(__typename=" + typename 
        + ", name=" + name 
        + ", detail=" + detail 
        + ", siteUrl=" + siteUrl 
        + ", image=" + image 
        + ")";
    }
  }
}
