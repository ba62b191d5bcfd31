/*
 * Describes one GraphQL read of a radio station's details by numeric id, and turns the JSON reply
 * into a tree of immutable Kotlin objects and back again. The query instance supplies the document
 * text, the single stationId variable and a response mapper. The library calls that mapper with a
 * ResponseReader, and Data.invoke starts a top-down walk in which each type's companion invoke
 * reads its own fields and hands child objects and list items to the next type's invoke. Each
 * type's marshaller mirrors that walk for writing, using the same RESPONSE_FIELDS entries that the
 * read uses. The only shared state is the per-class RESPONSE_FIELDS arrays and the companion's
 * document and name constants, all built once and never changed.
 */
/*
 * Turns a GraphQL response about a station into typed objects using Apollo's ResponseReader, and
 * writes lists of nodes back out through ResponseWriter. Parsing starts at ResponseParser.map,
 * which hands the root reader to Data; from there each nested group passes a sub-reader down to
 * the next type's invoke factory: Data to StationDetails, then on to the podcasts, recently
 * played, schedule, modules and playlist branches. Each adapter is a stateless singleton object
 * that implements a Kotlin function type, so it can be passed wherever the reader or writer API
 * expects a lambda. For list fields, a ListItemReader adapter wraps a plain ResponseReader
 * adapter, and a matching ListWriter serialises the nodes through their marshaller.
 */
package com.brirevio

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.brirevio.clip.Clip
import com.brirevio.clip.PodcastModel
import com.brirevio.clip.Station
import com.brirevio.model2.CustomScalarType
import com.brirevio.model2.ModuleType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * stationId is the only input and the only thing that differs between instances; the document,
 * operation name, operation id and mapper are the same for every instance.
 */
class StationDetailsQuery(
  val stationId: Int
) : Query<StationDetailsQuery.Data, StationDetailsQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier string that does not depend on stationId, so it identifies the
   * operation rather than any particular request for a station.
   */
  override fun operationId(): String =
      "65fdad915539a0fb8b156e99e4748d4d55d7e52d53263cae241229e9f1df158a"

  /**
   * Returns the minified document built once in the companion, so repeated calls do no work and
   * always return the same string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same Data class, so the parsed value is returned
   * unchanged, including a null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for parsing: the library passes a reader positioned on the reply's data object,
   * and Data.invoke builds the whole tree from there. Any required field that comes back null
   * makes one of the !! reads throw, so the mapper either returns a complete tree or fails.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
    Data.invoke(it)
  }

  /**
   * Returns the shared companion constant, whose name() matches the operation name written in the
   * document header.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates entirely to the library composer and passes this query, so the composer can take the
   * document, operation id and variables from it. The two flags decide what goes into the body,
   * and scalarTypeAdapters is forwarded for encoding variable values.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Equality depends on stationId alone, so two queries for the same station compare equal; this
   * matters wherever queries serve as map keys or are deduplicated. The document and name are
   * constant, so they need no comparison.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is StationDetailsQuery) {
      return this.stationId == other.stationId
    }
    return false
  }

  /**
   * Integer.hashCode(int) returns the value itself, so a query for station 42 hashes to 42, which
   * is consistent with equals using only stationId.
   */
  override fun hashCode(): Int = Integer.hashCode(this.stationId)

  override fun toString(): String = "StationDetailsQuery(stationId=$stationId)"

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new single-entry map on every call; for example, stationId 42 gives {"stationId":
    // 42}. The key must match the variable name in the document and the variableName entry in
    // Data's argument map.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["stationId"] = this@StationDetailsQuery.stationId
      return result
    }

    // Writes the same value as valueMap, but through the library's typed writer, as an Int under
    // the key stationId. The document declares that variable as Int!, and the Kotlin property
    // cannot be null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("stationId", this@StationDetailsQuery.stationId)
    }
  }

  /**
   * Paging flag for the schedule connection. RecentlyPlayedPageInfo, AllStationPodcastsPageInfo and PlaylistClipsPageInfo have the same
   * shape but are separate types, one per connection, so one cannot be passed where another is
   * expected.
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean
  ) {
    /**
     * Writes both fields in RESPONSE_FIELDS order, using the same ResponseField entries that
     * invoke reads with, so an object written here can be read back by invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PageInfo) {
        return this.__typename == other.__typename &&
                this.hasNextPage == other.hasNextPage
      }
      return false
    }

    /**
     * Combines the fields as hash(__typename) * 31 plus 1 for true or 0 for false. Two values with
     * the same typename that differ only in hasNextPage therefore hash exactly 1 apart. Int
     * multiplication wraps on overflow.
     */
    override fun hashCode(): Int = __typename.hashCode() * 31 + (if (hasNextPage) 1 else 0)

    override fun toString(): String = "PageInfo(__typename=$__typename, " +
        "hasNextPage=$hasNextPage)"

    companion object {
      /**
       * Each forX call takes the response key, the server field name, the arguments, whether the
       * value may be null, and the conditions. Both entries here are marked non-null, which is why
       * invoke applies !! to them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

      /**
       * Reads both non-null fields and asserts them with !!, so a reply that lacks either one
       * throws NullPointerException instead of producing a half-built PageInfo.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return PageInfo(__typename, hasNextPage)
      }
    }
  }

  /**
   * A show reached through each schedule row. The name, siteUrl and image fields may be null,
   * while __typename and detail are required.
   */
  data class Shows(
    val __typename: String,
    val name: String?,
    val detail: Boolean,
    val siteUrl: String?,
    val image: String?
  ) {
    /**
     * Writes nullable strings as they are, so a null name is written as null rather than being
     * left out.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeBoolean(RESPONSE_FIELDS[2], detail)
      writer.writeString(RESPONSE_FIELDS[3], siteUrl)
      writer.writeString(RESPONSE_FIELDS[4], image)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Shows) {
        return this.__typename == other.__typename &&
                this.name == other.name &&
                this.detail == other.detail &&
                this.siteUrl == other.siteUrl &&
                this.image == other.image
      }
      return false
    }

    /**
     * Folds the fields in declaration order with a factor of 31; null fields add 0, and detail
     * adds 1 or 0. With h the hash of __typename and name, siteUrl and image all null, the result
     * is (h * 961 + d) * 961, where d is 1 or 0.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (name?.hashCode() ?: 0)
      result = result * 31 + (if (detail) 1 else 0)
      result = result * 31 + (siteUrl?.hashCode() ?: 0)
      result = result * 31 + (image?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Shows(__typename=$__typename, " +
        "name=$name, " +
        "detail=$detail, " +
        "siteUrl=$siteUrl, " +
        "image=$image)"

    companion object {
      /**
       * The optional flag is false only for __typename and detail, which matches the non-null
       * constructor types and the two places where invoke uses !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forBoolean("detail", "detail", null, false, null),
            ResponseField.forString("siteUrl", "siteUrl", null, true, null),
            ResponseField.forString("image", "image", null, true, null)
            )

      /**
       * Nullable strings are read without assertion, so a JSON null becomes a Kotlin null. Only
       * __typename and detail are forced with !!, and a missing value for either throws.
       */
      operator fun invoke(reader: ResponseReader): Shows {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])
        val detail = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val siteUrl = reader.readString(RESPONSE_FIELDS[3])
        val image = reader.readString(RESPONSE_FIELDS[4])
        return Shows(__typename, name, detail, siteUrl, image)
      }
    }
  }

  /**
   * One row of the schedule connection: its own id, the showId it points to, optional schedule
   * text, and the show object, which may be null.
   */
  data class ScheduleNode(
    val __typename: String,
    val id: Int,
    val showId: Int,
    val displaySchedule: String?,
    val shows: Shows?
  ) {
    /**
     * The nested show is written through its own marshaller. When shows is null, writeObject
     * receives null, so the field is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeInt(RESPONSE_FIELDS[2], showId)
      writer.writeString(RESPONSE_FIELDS[3], displaySchedule)
      writer.writeObject(RESPONSE_FIELDS[4], shows?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is ScheduleNode) {
        return this.__typename == other.__typename &&
                this.id == other.id &&
                this.showId == other.showId &&
                this.displaySchedule == other.displaySchedule &&
                this.shows == other.shows
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + showId.hashCode()
      result = result * 31 + (displaySchedule?.hashCode() ?: 0)
      result = result * 31 + (shows?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ScheduleNode(__typename=$__typename, " +
        "id=$id, " +
        "showId=$showId, " +
        "displaySchedule=$displaySchedule, " +
        "shows=$shows)"

    class Fields {
        /**
         * Reads the Shows object nested in one schedule node.
         */
        object ChildFromReader : (ResponseReader) -> Shows {
            override  fun invoke(reader: ResponseReader): Shows = Shows.invoke(reader)
        }
    }

    companion object {
      /**
       * The last entry uses the response key shows for the server field showByShowId, matching the
       * alias in the document. The reader looks values up by the key, so renaming the alias on
       * only one side breaks parsing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forInt("showId", "showId", null, false, null),
            ResponseField.forString("displaySchedule", "displaySchedule", null, true, null),
            ResponseField.forObject("shows", "showByShowId", null, true, null)
            )

      /**
       * Reads the scalars first, then gives a sub-reader for the nested object to Shows.invoke. No
       * !! is applied to shows, so a null show object leaves shows as null.
       */
      operator fun invoke(reader: ResponseReader): ScheduleNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val showId = reader.readInt(RESPONSE_FIELDS[2])!!
        val displaySchedule = reader.readString(RESPONSE_FIELDS[3])
        val shows = reader.readObject<Shows>(RESPONSE_FIELDS[4]) { Shows(it) }
        return ScheduleNode(__typename, id, showId, displaySchedule, shows)
      }
    }
  }

  /**
   * Schedule connection, which the document limits to the first ten rows ordered by
   * SORT_ORDER_ASC; both pageInfo and nodes are required.
   */
  data class Schedule(
    val __typename: String,
    val pageInfo: PageInfo,
    val nodes: List<ScheduleNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      // Writes each element as a nested object through that element's marshaller, in list order,
      // so a round trip keeps the order the server sent.
      writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Schedule) {
        return this.__typename == other.__typename &&
                this.pageInfo == other.pageInfo &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + pageInfo.hashCode()
      result = result * 31 + nodes.hashCode()
      return result
    }

    override fun toString(): String = "Schedule(__typename=$__typename, " +
        "pageInfo=$pageInfo, " +
        "nodes=$nodes)"

    class Nodes {
        object EpisodeFromBufferedReader : (ResponseReader.ListItemReader) -> ScheduleNode {
            object EpisodeFromReader : (ResponseReader) -> ScheduleNode {
                override  fun invoke(reader: ResponseReader): ScheduleNode = ScheduleNode.invoke(reader)
            }
            /**
             * Each schedule element becomes one ScheduleNode. Paging for the schedule is read
             * by EpisodeInfoFromReader.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): ScheduleNode = reader.readObject<ScheduleNode> (EpisodeFromReader)
        }
        /**
         * Reads the schedule's page info from its own sub-reader.
         */
        object EpisodeInfoFromReader : (ResponseReader) -> PageInfo {
            override  fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
        }
    }
    object EpisodeListWriter : (List<ScheduleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeEpisodes(list: List<ScheduleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                // Writes the schedule nodes in their parsed order, with the same null handling
                // as the other list writers.
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        override  fun invoke(list: List<ScheduleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeEpisodes(list, listItemWriter)
    }

    companion object {
      /**
       * pageInfo and nodes are both non-null entries, and invoke asserts both, so if either is
       * missing the whole parse fails.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): Schedule {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { PageInfo(it) }!!
        // Reads each list item with its own item reader and passes it to ScheduleNode.invoke. The list
        // itself is asserted non-null, and an empty JSON array gives an empty Kotlin list.
        val nodes = reader.readList<ScheduleNode>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<ScheduleNode> { ScheduleNode(it) }
        }!!.map { it!! }
        return Schedule(__typename, pageInfo, nodes)
      }
    }
  }

  /**
   * Paging flag for the recently played connection, with the same fields and code as PageInfo.
   */
  data class RecentlyPlayedPageInfo(
    val __typename: String,
    val hasNextPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is RecentlyPlayedPageInfo) {
        return this.__typename == other.__typename &&
                this.hasNextPage == other.hasNextPage
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (if (hasNextPage) 1 else 0)

    override fun toString(): String = "RecentlyPlayedPageInfo(__typename=$__typename, " +
        "hasNextPage=$hasNextPage)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): RecentlyPlayedPageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return RecentlyPlayedPageInfo(__typename, hasNextPage)
      }
    }
  }

  /**
   * A song reached through songBySongId. The title and artist fields are required, while album and
   * imageUrl may be null.
   */
  data class Song(
    val __typename: String,
    val title: String,
    val album: String?,
    val artist: String,
    val imageUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], album)
      writer.writeString(RESPONSE_FIELDS[3], artist)
      writer.writeString(RESPONSE_FIELDS[4], imageUrl)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Song) {
        return this.__typename == other.__typename &&
                this.title == other.title &&
                this.album == other.album &&
                this.artist == other.artist &&
                this.imageUrl == other.imageUrl
      }
      return false
    }

    /**
     * Null-safe fold like the one in Shows; title and artist are non-null, so they are hashed
     * directly without a null check.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + title.hashCode()
      result = result * 31 + (album?.hashCode() ?: 0)
      result = result * 31 + artist.hashCode()
      result = result * 31 + (imageUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Song(__typename=$__typename, " +
        "title=$title, " +
        "album=$album, " +
        "artist=$artist, " +
        "imageUrl=$imageUrl)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("album", "album", null, true, null),
            ResponseField.forString("artist", "artist", null, false, null),
            ResponseField.forString("imageUrl", "imageUrl", null, true, null)
            )

      /**
       * Asserts title and artist with !!, so a song without either makes the whole parse throw; a
       * missing album or imageUrl is kept as null.
       */
      operator fun invoke(reader: ResponseReader): Song {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])!!
        val album = reader.readString(RESPONSE_FIELDS[2])
        val artist = reader.readString(RESPONSE_FIELDS[3])!!
        val imageUrl = reader.readString(RESPONSE_FIELDS[4])
        return Song(__typename, title, album, artist, imageUrl)
      }
    }
  }

  /**
   * One play event: the time it was played and the song, which may be null. The playedDate field
   * is typed Any because its runtime type depends on the adapter the caller registers for the
   * DATETIME scalar.
   */
  data class RecentlyPlayedNode(
    val __typename: String,
    val playedDate: Any,
    val song: Song?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as plain ResponseField while writeCustom
      // takes a CustomTypeField. It succeeds because index 1 was built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, playedDate)
      writer.writeObject(RESPONSE_FIELDS[2], song?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is RecentlyPlayedNode) {
        return this.__typename == other.__typename &&
                this.playedDate == other.playedDate &&
                this.song == other.song
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // The hash and equality of playedDate come from whatever object the scalar adapter produced,
      // so two RecentlyPlayedNode values compare equal only if that object's type compares by value.
      result = result * 31 + playedDate.hashCode()
      result = result * 31 + (song?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "RecentlyPlayedNode(__typename=$__typename, " +
        "playedDate=$playedDate, " +
        "song=$song)"

    class Fields {
        /**
         * Reads the Song object nested in one recently played node.
         */
        object ChildFromReaderB : (ResponseReader) -> Song {
            override  fun invoke(reader: ResponseReader): Song = Song.invoke(reader)
        }
    }

    companion object {
      /**
       * playedDate is declared with CustomScalarType.DATETIME, so the library converts it through the
       * adapter for that scalar in the supplied ScalarTypeAdapters. The key song maps to the
       * server field songBySongId.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("playedDate", "playedDate", null, false,
                CustomScalarType.DATETIME, null),
            ResponseField.forObject("song", "songBySongId", null, true, null)
            )

      operator fun invoke(reader: ResponseReader): RecentlyPlayedNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the DATETIME scalar through the custom-type path and asserts it non-null. The same
        // cast as in the marshaller is needed here because the array element type is plain
        // ResponseField.
        val playedDate =
            reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val song = reader.readObject<Song>(RESPONSE_FIELDS[2]) { Song(it) }
        return RecentlyPlayedNode(__typename, playedDate, song)
      }
    }
  }

  /**
   * Recently played connection, which the document limits to the ten latest plays ordered by
   * PLAYED_DATE_DESC, so nodes arrive newest first.
   */
  data class RecentlyPlayed(
    val __typename: String,
    val pageInfo: RecentlyPlayedPageInfo,
    val nodes: List<RecentlyPlayedNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is RecentlyPlayed) {
        return this.__typename == other.__typename &&
                this.pageInfo == other.pageInfo &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + pageInfo.hashCode()
      result = result * 31 + nodes.hashCode()
      return result
    }

    override fun toString(): String = "RecentlyPlayed(__typename=$__typename, " +
        "pageInfo=$pageInfo, " +
        "nodes=$nodes)"

    class Nodes {
        object LinkFromBufferedReader : (ResponseReader.ListItemReader) -> RecentlyPlayedNode {
            object LinkFromReader : (ResponseReader) -> RecentlyPlayedNode {
                override  fun invoke(reader: ResponseReader): RecentlyPlayedNode = RecentlyPlayedNode.invoke(reader)
            }
            /**
             * Each recently played element becomes one RecentlyPlayedNode. Its paging is read
             * by LinkTargetFromReader.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): RecentlyPlayedNode = reader.readObject<RecentlyPlayedNode> (LinkFromReader)
        }
        /**
         * Reads the recently played paging object from its own sub-reader.
         */
        object LinkTargetFromReader : (ResponseReader) -> RecentlyPlayedPageInfo {
            override  fun invoke(reader: ResponseReader): RecentlyPlayedPageInfo = RecentlyPlayedPageInfo.invoke(reader)
        }
    }
    object LinkListWriter : (List<RecentlyPlayedNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeLinks(list: List<RecentlyPlayedNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                // Writes the recently played nodes in order, with the same null handling as
                // the other list writers.
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        override  fun invoke(list: List<RecentlyPlayedNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeLinks(list, listItemWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): RecentlyPlayed {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pageInfo = reader.readObject<RecentlyPlayedPageInfo>(RESPONSE_FIELDS[1]) { RecentlyPlayedPageInfo(it) }!!
        val nodes = reader.readList<RecentlyPlayedNode>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<RecentlyPlayedNode> { RecentlyPlayedNode(it) }
        }!!.map { it!! }
        return RecentlyPlayed(__typename, pageInfo, nodes)
      }
    }
  }

  /**
   * Paging flag for the podcast connection, with the same fields and code as PageInfo.
   */
  data class AllStationPodcastsPageInfo(
    val __typename: String,
    val hasNextPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is AllStationPodcastsPageInfo) {
        return this.__typename == other.__typename &&
                this.hasNextPage == other.hasNextPage
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (if (hasNextPage) 1 else 0)

    override fun toString(): String = "AllStationPodcastsPageInfo(__typename=$__typename, " +
        "hasNextPage=$hasNextPage)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): AllStationPodcastsPageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return AllStationPodcastsPageInfo(__typename, hasNextPage)
      }
    }
  }

  /**
   * A podcast row whose content comes entirely from the podcast fragment. The class itself keeps
   * only __typename and groups the fragment data under fragments.
   */
  data class AllStationPodcastsNode(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields straight into the same writer rather than as a nested object.
      // This matches the document, where ...podcast spreads its fields into the node itself.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is AllStationPodcastsNode) {
        return this.__typename == other.__typename &&
                this.fragments == other.fragments
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

    override fun toString(): String = "AllStationPodcastsNode(__typename=$__typename, " +
        "fragments=$fragments)"

    /**
     * Holds the podcast fragment object; the read asserts it non-null with !!, so a AllStationPodcastsNode always
     * carries a podcast.
     */
    data class Fragments(
      val podcast: PodcastModel
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(podcast.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Fragments) {
          return this.podcast == other.podcast
        }
        return false
      }

      override fun hashCode(): Int = podcast.hashCode()

      override fun toString(): String = "Fragments(podcast=$podcast)"

      class Fields {
          /**
           * Reads the PodcastModel fragment from the podcast node's own reader, so the
           * fragment shares that node's fields.
           */
          object MediaItemFromReader : (ResponseReader) -> PodcastModel {
              override  fun invoke(reader: ResponseReader): PodcastModel = PodcastModel.Companion.invoke(reader)
          }
      }

      companion object {
        /**
         * The fragment entry reuses __typename as its key and passes null conditions. The
         * fragment's own invoke then reads its fields from the same object reader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
              )

        operator fun invoke(reader: ResponseReader): Fragments {
          // PodcastModel.Companion.invoke(it) builds the fragment from the reader it is given, and !! makes a
          // null result throw rather than produce a AllStationPodcastsNode without a podcast.
          val podcast = reader.readFragment<PodcastModel>(RESPONSE_FIELDS[0]) {
            PodcastModel.Companion.invoke(it)
          }!!
          return Fragments(podcast)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): AllStationPodcastsNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same reader as __typename rather than through readObject,
        // because the fragment's fields sit at the same level of the reply.
        val fragments = Fragments(reader)
        return AllStationPodcastsNode(__typename, fragments)
      }
    }
  }

  /**
   * Podcast connection requested without arguments, so this query sets no size or order for it.
   * pageInfo and nodes are both required.
   */
  data class AllStationPodcasts(
    val __typename: String,
    val pageInfo: AllStationPodcastsPageInfo,
    val nodes: List<AllStationPodcastsNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is AllStationPodcasts) {
        return this.__typename == other.__typename &&
                this.pageInfo == other.pageInfo &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + pageInfo.hashCode()
      result = result * 31 + nodes.hashCode()
      return result
    }

    override fun toString(): String = "AllStationPodcasts(__typename=$__typename, " +
        "pageInfo=$pageInfo, " +
        "nodes=$nodes)"

    class Nodes {
        object ItemFromBufferedReader : (ResponseReader.ListItemReader) -> AllStationPodcastsNode {
            object ItemFromReader : (ResponseReader) -> AllStationPodcastsNode {
                override  fun invoke(reader: ResponseReader): AllStationPodcastsNode = AllStationPodcastsNode.invoke(reader)
            }
            /**
             * Each podcast element becomes one AllStationPodcastsNode. The page info for the
             * podcast list is read separately by SectionFromReader.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): AllStationPodcastsNode = reader.readObject<AllStationPodcastsNode> (ItemFromReader)
        }
        /**
         * Reads the podcast list's paging object.
         */
        object SectionFromReader : (ResponseReader) -> AllStationPodcastsPageInfo {
            override  fun invoke(reader: ResponseReader): AllStationPodcastsPageInfo = AllStationPodcastsPageInfo.invoke(reader)
        }
    }
    object ItemListWriter : (List<AllStationPodcastsNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeItems(list: List<AllStationPodcastsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                // Writes the podcast nodes in order, with the same null handling as the other
                // list writers.
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        override  fun invoke(list: List<AllStationPodcastsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeItems(list, listItemWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): AllStationPodcasts {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // pageInfo is asserted here, so a reply with a null pageInfo fails even when nodes is
        // present.
        val pageInfo = reader.readObject<AllStationPodcastsPageInfo>(RESPONSE_FIELDS[1]) { AllStationPodcastsPageInfo(it) }!!
        val nodes = reader.readList<AllStationPodcastsNode>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<AllStationPodcastsNode> { AllStationPodcastsNode(it) }
        }!!.map { it!! }
        return AllStationPodcasts(__typename, pageInfo, nodes)
      }
    }
  }

  /**
   * Paging flag for each playlist's clip connection, with the same fields and code as PageInfo.
   */
  data class PlaylistClipsPageInfo(
    val __typename: String,
    val hasNextPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PlaylistClipsPageInfo) {
        return this.__typename == other.__typename &&
                this.hasNextPage == other.hasNextPage
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (if (hasNextPage) 1 else 0)

    override fun toString(): String = "PlaylistClipsPageInfo(__typename=$__typename, " +
        "hasNextPage=$hasNextPage)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): PlaylistClipsPageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return PlaylistClipsPageInfo(__typename, hasNextPage)
      }
    }
  }

  /**
   * A clip reached from a playlist row. Like AllStationPodcastsNode, it keeps only __typename and carries
   * everything else through the clip fragment.
   */
  data class PlaylistClip(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PlaylistClip) {
        return this.__typename == other.__typename &&
                this.fragments == other.fragments
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

    override fun toString(): String = "PlaylistClip(__typename=$__typename, " +
        "fragments=$fragments)"

    /**
     * Holds the Clip read from the same object. The marshaller writes the fragment's
     * fields flat into the clip object, following the ...clip spread in the document.
     */
    data class Fragments(
      val clip: Clip
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(clip.toMarshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Fragments) {
          return this.clip == other.clip
        }
        return false
      }

      override fun hashCode(): Int = clip.hashCode()

      override fun toString(): String = "Fragments(clip=$clip)"

      class Fields {
          /**
           * Builds the Clip fragment from the PlaylistClip reader itself, not from a child
           * field.
           */
          object AttributeFromReader : (ResponseReader) -> Clip {
              override  fun invoke(reader: ResponseReader): Clip = Clip.unmarshal(reader)
          }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
              )

        operator fun invoke(reader: ResponseReader): Fragments {
          val clip = reader.readFragment<Clip>(RESPONSE_FIELDS[0]) {
            Clip.unmarshal(it)
          }!!
          return Fragments(clip)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): PlaylistClip {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Like AllStationPodcastsNode, reads the fragment from the same reader as __typename, because the clip
        // fields sit directly on this object in the reply.
        val fragments = Fragments(reader)
        return PlaylistClip(__typename, fragments)
      }
    }
  }

  /**
   * One row of a playlist's clip connection. The clip comes from clipByClipId and may be null, in
   * which case playlistClip is null and parsing continues.
   */
  data class PlaylistClipsNode(
    val __typename: String,
    val playlistClip: PlaylistClip?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], playlistClip?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PlaylistClipsNode) {
        return this.__typename == other.__typename &&
                this.playlistClip == other.playlistClip
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (playlistClip?.hashCode() ?: 0)

    override fun toString(): String = "PlaylistClipsNode(__typename=$__typename, " +
        "playlistClip=$playlistClip)"

    class Fields {
        /**
         * Reads the single clip object nested in a playlist clips node.
         */
        object PlaylistClipFromReader : (ResponseReader) -> PlaylistClip {
            override  fun invoke(reader: ResponseReader): PlaylistClip = PlaylistClip.invoke(reader)
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("playlistClip", "clipByClipId", null, true, null)
            )

      operator fun invoke(reader: ResponseReader): PlaylistClipsNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No !! here: readObject gives null for a null clip, and a clip that is present is built
        // by PlaylistClip.invoke from its own sub-reader.
        val playlistClip = reader.readObject<PlaylistClip>(RESPONSE_FIELDS[1]) { PlaylistClip(it) }
        return PlaylistClipsNode(__typename, playlistClip)
      }
    }
  }

  /**
   * Clip connection under a playlist, which the document limits to the first five clips through
   * getClipsByPlaylistIdSortedByPublishDate.
   */
  data class PlaylistClips(
    val __typename: String,
    val pageInfo: PlaylistClipsPageInfo,
    val nodes: List<PlaylistClipsNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PlaylistClips) {
        return this.__typename == other.__typename &&
                this.pageInfo == other.pageInfo &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + pageInfo.hashCode()
      result = result * 31 + nodes.hashCode()
      return result
    }

    override fun toString(): String = "PlaylistClips(__typename=$__typename, " +
        "pageInfo=$pageInfo, " +
        "nodes=$nodes)"

    class Nodes {
        object ImageFromBufferedReader : (ResponseReader.ListItemReader) -> PlaylistClipsNode {
            object ImageFromReader : (ResponseReader) -> PlaylistClipsNode {
                override  fun invoke(reader: ResponseReader): PlaylistClipsNode = PlaylistClipsNode.invoke(reader)
            }
            /**
             * Each element becomes one PlaylistClipsNode. The page info for the same
             * connection is read separately by CaptionFromReader.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): PlaylistClipsNode = reader.readObject<PlaylistClipsNode> (ImageFromReader)
        }
        /**
         * Reads the paging object that sits beside the clip nodes, not inside them.
         */
        object CaptionFromReader : (ResponseReader) -> PlaylistClipsPageInfo {
            override  fun invoke(reader: ResponseReader): PlaylistClipsPageInfo = PlaylistClipsPageInfo.invoke(reader)
        }
    }
    /**
     * Writes the clip nodes in order, keeping null entries as null-marshaller items.
     */
    object ImageListWriter : (List<PlaylistClipsNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeImages(list: List<PlaylistClipsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        override  fun invoke(list: List<PlaylistClipsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeImages(list, listItemWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): PlaylistClips {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pageInfo = reader.readObject<PlaylistClipsPageInfo>(RESPONSE_FIELDS[1]) { PlaylistClipsPageInfo(it) }!!
        val nodes = reader.readList<PlaylistClipsNode>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<PlaylistClipsNode> { PlaylistClipsNode(it) }
        }!!.map { it!! }
        return PlaylistClips(__typename, pageInfo, nodes)
      }
    }
  }

  /**
   * A playlist with its id and its first five clips. playlistClips is required, so a playlist that
   * lacks that connection makes the parse throw.
   */
  data class Playlist(
    val __typename: String,
    val id: Int,
    val playlistClips: PlaylistClips
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeObject(RESPONSE_FIELDS[2], playlistClips.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Playlist) {
        return this.__typename == other.__typename &&
                this.id == other.id &&
                this.playlistClips == other.playlistClips
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + playlistClips.hashCode()
      return result
    }

    override fun toString(): String = "Playlist(__typename=$__typename, " +
        "id=$id, " +
        "playlistClips=$playlistClips)"

    class Fields {
        /**
         * Builds the clip page of a playlist from the playlist's child object reader.
         */
        object RatingFromReader : (ResponseReader) -> PlaylistClips {
            override  fun invoke(reader: ResponseReader): PlaylistClips = PlaylistClips.invoke(reader)
        }
    }

    companion object {
      /**
       * Records first as the string "5", the same value as first: 5 in the document. The two must
       * stay the same, because the text sent to the server comes from the document while this map
       * describes the field to the library.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forObject("playlistClips", "getClipsByPlaylistIdSortedByPublishDate", mapOf(
            "first" to "5"
            ), false, null)
            )

      operator fun invoke(reader: ResponseReader): Playlist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val playlistClips =
            reader.readObject<PlaylistClips>(RESPONSE_FIELDS[2]) { PlaylistClips(it) }!!
        return Playlist(__typename, id, playlistClips)
      }
    }
  }

  /**
   * One row of the station's playlist links; a null playlist is kept as null rather than failing
   * the row.
   */
  data class PlaylistNode(
    val __typename: String,
    val playlist: Playlist?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], playlist?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is PlaylistNode) {
        return this.__typename == other.__typename &&
                this.playlist == other.playlist
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (playlist?.hashCode() ?: 0)

    override fun toString(): String = "PlaylistNode(__typename=$__typename, " +
        "playlist=$playlist)"

    class Fields {
        /**
         * Reads the playlist object held by a station playlist node.
         */
        object PlainFromReader : (ResponseReader) -> Playlist {
            override  fun invoke(reader: ResponseReader): Playlist = Playlist.invoke(reader)
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("playlist", "playlistByPlaylistId", null, true, null)
            )

      operator fun invoke(reader: ResponseReader): PlaylistNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No assertion here, so Playlist.invoke runs only for a playlist that is present, and its
        // own !! checks apply only then.
        val playlist = reader.readObject<Playlist>(RESPONSE_FIELDS[1]) { Playlist(it) }
        return PlaylistNode(__typename, playlist)
      }
    }
  }

  /**
   * List of links from the station to its playlists. It has no pageInfo and no arguments, so the
   * document requests it without paging.
   */
  data class StationPlaylist(
    val __typename: String,
    val nodes: List<PlaylistNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationPlaylist) {
        return this.__typename == other.__typename &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + nodes.hashCode()

    override fun toString(): String = "StationPlaylist(__typename=$__typename, " +
        "nodes=$nodes)"

    class Nodes {
        class Fields {
            /**
             * Reads one PlaylistNode from a station playlist's nested object reader by
             * delegating to PlaylistNode's invoke factory.
             */
            object ShowFromReader : (ResponseReader) -> PlaylistNode {
                override  fun invoke(reader: ResponseReader): PlaylistNode = PlaylistNode.invoke(reader)
            }
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): StationPlaylist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList<PlaylistNode>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<PlaylistNode> { PlaylistNode(it) }
        }!!.map { it!! }
        return StationPlaylist(__typename, nodes)
      }
    }
  }

  /**
   * One custom-module entry. Only __typename and id are required; every other field, including
   * webView and sortOrder, may be null.
   */
  data class StationCustomModuleNode(
    val __typename: String,
    val id: Int,
    val url: String?,
    val image: String?,
    val label: String?,
    val webView: Boolean?,
    val subLabel: String?,
    val sortOrder: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], url)
      writer.writeString(RESPONSE_FIELDS[3], image)
      writer.writeString(RESPONSE_FIELDS[4], label)
      writer.writeBoolean(RESPONSE_FIELDS[5], webView)
      writer.writeString(RESPONSE_FIELDS[6], subLabel)
      writer.writeInt(RESPONSE_FIELDS[7], sortOrder)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationCustomModuleNode) {
        return this.__typename == other.__typename &&
                this.id == other.id &&
                this.url == other.url &&
                this.image == other.image &&
                this.label == other.label &&
                this.webView == other.webView &&
                this.subLabel == other.subLabel &&
                this.sortOrder == other.sortOrder
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + (url?.hashCode() ?: 0)
      result = result * 31 + (image?.hashCode() ?: 0)
      result = result * 31 + (label?.hashCode() ?: 0)
      // webView is a nullable Boolean, so null adds 0 while true and false add Boolean's own
      // hashes, 1231 and 1237. This keeps null distinct from false.
      result = result * 31 + (webView?.hashCode() ?: 0)
      result = result * 31 + (subLabel?.hashCode() ?: 0)
      result = result * 31 + (sortOrder?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "StationCustomModuleNode(__typename=$__typename, " +
        "id=$id, " +
        "url=$url, " +
        "image=$image, " +
        "label=$label, " +
        "webView=$webView, " +
        "subLabel=$subLabel, " +
        "sortOrder=$sortOrder)"

    companion object {
      /**
       * Six of the eight entries are optional, matching the six nullable constructor parameters;
       * invoke asserts only __typename and id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("url", "url", null, true, null),
            ResponseField.forString("image", "image", null, true, null),
            ResponseField.forString("label", "label", null, true, null),
            ResponseField.forBoolean("webView", "webView", null, true, null),
            ResponseField.forString("subLabel", "subLabel", null, true, null),
            ResponseField.forInt("sortOrder", "sortOrder", null, true, null)
            )

      operator fun invoke(reader: ResponseReader): StationCustomModuleNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val url = reader.readString(RESPONSE_FIELDS[2])
        val image = reader.readString(RESPONSE_FIELDS[3])
        val label = reader.readString(RESPONSE_FIELDS[4])
        val webView = reader.readBoolean(RESPONSE_FIELDS[5])
        val subLabel = reader.readString(RESPONSE_FIELDS[6])
        val sortOrder = reader.readInt(RESPONSE_FIELDS[7])
        return StationCustomModuleNode(__typename, id, url, image, label, webView, subLabel, sortOrder)
      }
    }
  }

  /**
   * Custom-module list for one station module, ordered by SORT_ORDER_ASC as set in the parent's
   * argument map; it has no pageInfo.
   */
  data class StationCustomModule(
    val __typename: String,
    val nodes: List<StationCustomModuleNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationCustomModule) {
        return this.__typename == other.__typename &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + nodes.hashCode()

    override fun toString(): String = "StationCustomModule(__typename=$__typename, " +
        "nodes=$nodes)"

    class Nodes {
        /**
         * Two layers handle one list element: the outer object receives the ListItemReader for
         * the element and asks it to read an object, and the inner object builds the node from
         * the ResponseReader that call provides.
         */
        object GenreFromBufferedReader : (ResponseReader.ListItemReader) -> StationCustomModuleNode {
            object GenreFromReader : (ResponseReader) -> StationCustomModuleNode {
                override  fun invoke(reader: ResponseReader): StationCustomModuleNode = StationCustomModuleNode.invoke(reader)
            }
            /**
             * readObject hands GenreFromReader the element's object reader, so the node is
             * built only for this element and cannot read its siblings.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): StationCustomModuleNode = reader.readObject<StationCustomModuleNode> (GenreFromReader)
        }
    }
    /**
     * Serialises a list of StationCustomModuleNode in order, one writeObject call per element,
     * so the written list keeps the same length as the parsed one.
     */
    object GenreListWriter : (List<StationCustomModuleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeGenres(list: List<StationCustomModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                // A null list makes no calls. A null element still makes one writeObject call,
                // with a null marshaller, so a list such as [a, null, b] produces three items.
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        /**
         * Lets the object stand in for the two-argument function type expected by a
         * list-writing call, forwarding to writeGenres unchanged.
         */
        override  fun invoke(list: List<StationCustomModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeGenres(list, listItemWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      /**
       * The list is asserted non-null, so a module whose custom list comes back null fails the
       * parse, while an empty array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): StationCustomModule {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList<StationCustomModuleNode>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<StationCustomModuleNode> { StationCustomModuleNode(it) }
        }!!.map { it!! }
        return StationCustomModule(__typename, nodes)
      }
    }
  }

  /**
   * One station module. The id, moduleType, displayName and custom-module connection are required;
   * the other fields are optional.
   */
  data class StationModuleNode(
    val __typename: String,
    val id: Int,
    val objectId: Int?,
    val moduleType: ModuleType,
    val displayName: String,
    val viewMoreUrl: String?,
    val objectText: String?,
    val iconUrl: String?,
    val sortOrder: Int?,
    val stationCustomModule: StationCustomModule
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeInt(RESPONSE_FIELDS[2], objectId)
      // Written back as moduleType.rawValue, a string, because the field is declared with forEnum
      // and invoke reads it as a string.
      writer.writeString(RESPONSE_FIELDS[3], moduleType.rawValue)
      writer.writeString(RESPONSE_FIELDS[4], displayName)
      writer.writeString(RESPONSE_FIELDS[5], viewMoreUrl)
      writer.writeString(RESPONSE_FIELDS[6], objectText)
      writer.writeString(RESPONSE_FIELDS[7], iconUrl)
      writer.writeInt(RESPONSE_FIELDS[8], sortOrder)
      writer.writeObject(RESPONSE_FIELDS[9], stationCustomModule.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationModuleNode) {
        return this.__typename == other.__typename &&
                this.id == other.id &&
                this.objectId == other.objectId &&
                this.moduleType == other.moduleType &&
                this.displayName == other.displayName &&
                this.viewMoreUrl == other.viewMoreUrl &&
                this.objectText == other.objectText &&
                this.iconUrl == other.iconUrl &&
                this.sortOrder == other.sortOrder &&
                this.stationCustomModule == other.stationCustomModule
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + (objectId?.hashCode() ?: 0)
      result = result * 31 + moduleType.hashCode()
      result = result * 31 + displayName.hashCode()
      result = result * 31 + (viewMoreUrl?.hashCode() ?: 0)
      result = result * 31 + (objectText?.hashCode() ?: 0)
      result = result * 31 + (iconUrl?.hashCode() ?: 0)
      result = result * 31 + (sortOrder?.hashCode() ?: 0)
      result = result * 31 + stationCustomModule.hashCode()
      return result
    }

    override fun toString(): String = "StationModuleNode(__typename=$__typename, " +
        "id=$id, " +
        "objectId=$objectId, " +
        "moduleType=$moduleType, " +
        "displayName=$displayName, " +
        "viewMoreUrl=$viewMoreUrl, " +
        "objectText=$objectText, " +
        "iconUrl=$iconUrl, " +
        "sortOrder=$sortOrder, " +
        "stationCustomModule=$stationCustomModule)"

    class Fields {
        /**
         * Reads a module node's nested custom-module object, which in turn holds its own node
         * list.
         */
        object TagFromReader : (ResponseReader) -> StationCustomModule {
            override  fun invoke(reader: ResponseReader): StationCustomModule = StationCustomModule.invoke(reader)
        }
    }

    companion object {
      /**
       * stationCustomModule is the response key for stationModuleCustomsByStationModuleId, with
       * orderBy SORT_ORDER_ASC recorded as a one-item list to match the argument in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forInt("objectId", "objectId", null, true, null),
            ResponseField.forEnum("moduleType", "moduleType", null, false, null),
            ResponseField.forString("displayName", "displayName", null, false, null),
            ResponseField.forString("viewMoreUrl", "viewMoreUrl", null, true, null),
            ResponseField.forString("objectText", "objectText", null, true, null),
            ResponseField.forString("iconUrl", "iconUrl", null, true, null),
            ResponseField.forInt("sortOrder", "sortOrder", null, true, null),
            ResponseField.forObject("stationCustomModule", "stationModuleCustomsByStationModuleId", mapOf(
                "orderBy" to listOf("SORT_ORDER_ASC")
                ), false, null)
                )

      operator fun invoke(reader: ResponseReader): StationModuleNode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])!!
        val objectId = reader.readInt(RESPONSE_FIELDS[2])
        // Reads the enum field as a string, asserts it non-null with !!, and passes it to
        // ModuleType.Companion.fromRawValue to get the ModuleType value.
        val moduleType = ModuleType.Companion.fromRawValue(reader.readString(RESPONSE_FIELDS[3])!!)
        val displayName = reader.readString(RESPONSE_FIELDS[4])!!
        val viewMoreUrl = reader.readString(RESPONSE_FIELDS[5])
        val objectText = reader.readString(RESPONSE_FIELDS[6])
        val iconUrl = reader.readString(RESPONSE_FIELDS[7])
        val sortOrder = reader.readInt(RESPONSE_FIELDS[8])
        // Asserts the custom-module connection non-null, so a module row without it makes the
        // parse throw rather than giving an empty list.
        val stationCustomModule = reader.readObject<StationCustomModule>(RESPONSE_FIELDS[9]) {
          StationCustomModule(it)
        }!!
        return StationModuleNode(__typename, id, objectId, moduleType, displayName, viewMoreUrl, objectText,
            iconUrl, sortOrder, stationCustomModule)
      }
    }
  }

  /**
   * Station modules list ordered by SORT_ORDER_ASC. It has no pageInfo, and the document sets no
   * first limit for it.
   */
  data class StationModules(
    val __typename: String,
    val nodes: List<StationModuleNode>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationModules) {
        return this.__typename == other.__typename &&
                this.nodes == other.nodes
      }
      return false
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + nodes.hashCode()

    override fun toString(): String = "StationModules(__typename=$__typename, " +
        "nodes=$nodes)"

    class Nodes {
        object SongFromBufferedReader : (ResponseReader.ListItemReader) -> StationModuleNode {
            object SongFromReader : (ResponseReader) -> StationModuleNode {
                override  fun invoke(reader: ResponseReader): StationModuleNode = StationModuleNode.invoke(reader)
            }
            /**
             * Same two-layer pattern as the custom-module list; each element becomes one
             * StationModuleNode.
             */
            override  fun invoke(reader: ResponseReader.ListItemReader): StationModuleNode = reader.readObject<StationModuleNode> (SongFromReader)
        }
    }
    object SongListWriter : (List<StationModuleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
        fun writeSongs(list: List<StationModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                // Applies the same null rules as the other list writers: skip everything for a
                // null list and write a null-marshaller item for each null element.
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }

        override  fun invoke(list: List<StationModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeSongs(list, listItemWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
            )

      operator fun invoke(reader: ResponseReader): StationModules {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList<StationModuleNode>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<StationModuleNode> { StationModuleNode(it) }
        }!!.map { it!! }
        return StationModules(__typename, nodes)
      }
    }
  }

  /**
   * Root object for the station: six scalar fields, five required connections and the station
   * fragment. heroImage, tagStationId, callsign, phoneNumber and newsletterSignup are also
   * requested inside the station fragment in the document.
   */
  data class StationDetails(
    val __typename: String,
    val heroImage: String?,
    val tagStationId: Int?,
    val callsign: String?,
    val phoneNumber: String?,
    val newsletterSignup: String?,
    val schedule: Schedule,
    val recentlyPlayed: RecentlyPlayed,
    val allStationPodcasts: AllStationPodcasts,
    val stationPlaylist: StationPlaylist,
    val stationModules: StationModules,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], heroImage)
      writer.writeInt(RESPONSE_FIELDS[2], tagStationId)
      writer.writeString(RESPONSE_FIELDS[3], callsign)
      writer.writeString(RESPONSE_FIELDS[4], phoneNumber)
      writer.writeString(RESPONSE_FIELDS[5], newsletterSignup)
      writer.writeObject(RESPONSE_FIELDS[6], schedule.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], recentlyPlayed.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], allStationPodcasts.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], stationPlaylist.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], stationModules.marshaller())
      // Writes the fragment's fields straight into the same writer after the connections, matching
      // the flat ...station spread in the document.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is StationDetails) {
        return this.__typename == other.__typename &&
                this.heroImage == other.heroImage &&
                this.tagStationId == other.tagStationId &&
                this.callsign == other.callsign &&
                this.phoneNumber == other.phoneNumber &&
                this.newsletterSignup == other.newsletterSignup &&
                this.schedule == other.schedule &&
                this.recentlyPlayed == other.recentlyPlayed &&
                this.allStationPodcasts == other.allStationPodcasts &&
                this.stationPlaylist == other.stationPlaylist &&
                this.stationModules == other.stationModules &&
                this.fragments == other.fragments
      }
      return false
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (heroImage?.hashCode() ?: 0)
      result = result * 31 + (tagStationId?.hashCode() ?: 0)
      result = result * 31 + (callsign?.hashCode() ?: 0)
      result = result * 31 + (phoneNumber?.hashCode() ?: 0)
      result = result * 31 + (newsletterSignup?.hashCode() ?: 0)
      result = result * 31 + schedule.hashCode()
      result = result * 31 + recentlyPlayed.hashCode()
      result = result * 31 + allStationPodcasts.hashCode()
      result = result * 31 + stationPlaylist.hashCode()
      result = result * 31 + stationModules.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String = "StationDetails(__typename=$__typename, " +
        "heroImage=$heroImage, " +
        "tagStationId=$tagStationId, " +
        "callsign=$callsign, " +
        "phoneNumber=$phoneNumber, " +
        "newsletterSignup=$newsletterSignup, " +
        "schedule=$schedule, " +
        "recentlyPlayed=$recentlyPlayed, " +
        "allStationPodcasts=$allStationPodcasts, " +
        "stationPlaylist=$stationPlaylist, " +
        "stationModules=$stationModules, " +
        "fragments=$fragments)"

    /**
     * Wraps the Station, which is read from the same object reader as the root fields; !!
     * on the read means it is never null here.
     */
    data class Fragments(
      val station: Station
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(station.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Fragments) {
          return this.station == other.station
        }
        return false
      }

      override fun hashCode(): Int = station.hashCode()

      override fun toString(): String = "Fragments(station=$station)"

      class Fields {
          /**
           * Reads the Station fragment from the same reader as the StationDetails object, so
           * the fragment's fields come from that object rather than from a child.
           */
          object ScheduleFromReader : (ResponseReader) -> Station {
              override  fun invoke(reader: ResponseReader): Station = Station.Companion.read(reader)
          }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
              )

        operator fun invoke(reader: ResponseReader): Fragments {
          val station = reader.readFragment<Station>(RESPONSE_FIELDS[0]) {
            Station.Companion.read(it)
          }!!
          return Fragments(station)
        }
      }
    }


    /**
     * One reader per child object of StationDetails: podcasts, recently played, schedule,
     * modules and playlist. Each receives only the sub-reader for its own field.
     */
    class Fields {
        object ArtistFromReader : (ResponseReader) -> AllStationPodcasts {
            override  fun invoke(reader: ResponseReader): AllStationPodcasts = AllStationPodcasts.invoke(reader)
        }

        object AlbumFromReader : (ResponseReader) -> RecentlyPlayed {
            override  fun invoke(reader: ResponseReader): RecentlyPlayed = RecentlyPlayed.invoke(reader)
        }

        object TrackFromReader : (ResponseReader) -> Schedule {
            override  fun invoke(reader: ResponseReader): Schedule = Schedule.invoke(reader)
        }

        /**
         * Starts the module branch: StationModules, then StationModuleNode,
         * StationCustomModule and StationCustomModuleNode.
         */
        object StationFromReader : (ResponseReader) -> StationModules {
            override  fun invoke(reader: ResponseReader): StationModules = StationModules.invoke(reader)
        }

        /**
         * Starts the playlist branch, which runs StationPlaylist, PlaylistNode, Playlist,
         * PlaylistClips, PlaylistClipsNode, PlaylistClip and finally the Clip fragment.
         */
        object ProgramFromReader : (ResponseReader) -> StationPlaylist {
            override  fun invoke(reader: ResponseReader): StationPlaylist = StationPlaylist.invoke(reader)
        }
    }

    companion object {
      /**
       * The argument maps record literal values, such as first as the string "10" and orderBy as a
       * one-item list, and they must agree with the document text. Aliases such as schedule for
       * stationShowsByStationId are the keys the reader looks up.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("heroImage", "heroImage", null, true, null),
            ResponseField.forInt("tagStationId", "tagStationId", null, true, null),
            ResponseField.forString("callsign", "callsign", null, true, null),
            ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
            ResponseField.forString("newsletterSignup", "newsletterSignup", null, true, null),
            ResponseField.forObject("schedule", "stationShowsByStationId", mapOf(
            "first" to "10",
            "orderBy" to listOf("SORT_ORDER_ASC")
            ), false, null),
            ResponseField.forObject("recentlyPlayed", "songPlaysByStationId", mapOf(
            "orderBy" to listOf("PLAYED_DATE_DESC"),
            "first" to "10"
            ), false, null),
            ResponseField.forObject("allStationPodcasts", """allStationPodcasts""", null, false,
                null),
            ResponseField.forObject("stationPlaylist", "stationPlaylistsByStationId", null, false,
                null),
            ResponseField.forObject("stationModules", "stationModulesByStationId", mapOf(
            "orderBy" to listOf("SORT_ORDER_ASC")
            ), false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

      /**
       * Reads the scalars, then the five connections, each asserted with !!, then the fragment. A
       * null in any required connection makes the StationDetails read throw, and the whole parse
       * fails with it.
       */
      operator fun invoke(reader: ResponseReader): StationDetails {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val heroImage = reader.readString(RESPONSE_FIELDS[1])
        val tagStationId = reader.readInt(RESPONSE_FIELDS[2])
        val callsign = reader.readString(RESPONSE_FIELDS[3])
        val phoneNumber = reader.readString(RESPONSE_FIELDS[4])
        val newsletterSignup = reader.readString(RESPONSE_FIELDS[5])
        val schedule = reader.readObject<Schedule>(RESPONSE_FIELDS[6]) { Schedule(it) }!!
        val recentlyPlayed =
            reader.readObject<RecentlyPlayed>(RESPONSE_FIELDS[7]) { RecentlyPlayed(it) }!!
        val allStationPodcasts =
            reader.readObject<AllStationPodcasts>(RESPONSE_FIELDS[8]) { AllStationPodcasts(it) }!!
        val stationPlaylist =
            reader.readObject<StationPlaylist>(RESPONSE_FIELDS[9]) { StationPlaylist(it) }!!
        val stationModules =
            reader.readObject<StationModules>(RESPONSE_FIELDS[10]) { StationModules(it) }!!
        // Fragments reads from this same reader, so the fragment fields and the root fields come
        // from one JSON object.
        val fragments = Fragments(reader)
        return StationDetails(__typename, heroImage, tagStationId, callsign, phoneNumber,
            newsletterSignup, schedule, recentlyPlayed, allStationPodcasts, stationPlaylist,
            stationModules, fragments)
      }
    }
  }

  /**
   * Top of the parsed tree. stationDetails is null when the reply has null for stationById, and
   * Data is still built in that case.
   */
  class Data(
    val stationDetails: StationDetails?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], stationDetails?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Data) {
        return this.stationDetails == other.stationDetails
      }
      return false
    }

    /**
     * Gives 0 when the station is null, following the same null rule as the other folds in this
     * file.
     */
    override fun hashCode(): Int = stationDetails?.hashCode() ?: 0

    override fun toString(): String = "Data(stationDetails=$stationDetails)"

    class Fields {
        /**
         * Reads the station details object under the root; from here the five branch readers
         * of StationDetails.Fields take over.
         */
        object FieldFromReader : (ResponseReader) -> StationDetails {
            override  fun invoke(reader: ResponseReader): StationDetails = StationDetails.invoke(reader)
        }
    }

    companion object {
      /**
       * The id argument is not a literal: the map with kind Variable and variableName stationId
       * tells the library to take its value from the operation's variables, so it must use the
       * same key as valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("stationDetails", "stationById", mapOf(
            "id" to mapOf(
            "kind" to "Variable",
            "variableName" to "stationId"
            )
            ), true, null)
            )

      /**
       * The nullable field is read without assertion, so a null station gives Data(null) rather
       * than an exception.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val stationDetails =
            reader.readObject<StationDetails>(RESPONSE_FIELDS[0]) { StationDetails(it) }
        return Data(stationDetails)
      }
    }
  }

  companion object {
    /**
     * Built once when the companion is initialized. trimMargin removes everything up to and
     * including each leading |, and the minifier then compacts the text. ${'$'} inserts a literal
     * dollar sign, because a bare $ in a Kotlin raw string starts a template; the result reads
     * $stationId. The station fragment is defined in the same text and the podcast and clip
     * fragments (PodcastDetailsQuery.PODCAST_AND_CLIP_FRAGMENTS) are appended to it, so the three spreads resolve within one document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query StationDetailsQuery(${'$'}stationId: Int!) {
        |  stationDetails: stationById(id: ${'$'}stationId) {
        |    __typename
        |    ...station
        |    heroImage
        |    tagStationId
        |    callsign
        |    phoneNumber
        |    newsletterSignup
        |    schedule: stationShowsByStationId(first: 10, orderBy: [SORT_ORDER_ASC]) {
        |      __typename
        |      pageInfo {
        |        __typename
        |        hasNextPage
        |      }
        |      nodes {
        |        __typename
        |        id
        |        showId
        |        displaySchedule
        |        shows: showByShowId {
        |          __typename
        |          name
        |          detail
        |          siteUrl
        |          image
        |        }
        |      }
        |    }
        |    recentlyPlayed: songPlaysByStationId(orderBy: [PLAYED_DATE_DESC], first: 10) {
        |      __typename
        |      pageInfo {
        |        __typename
        |        hasNextPage
        |      }
        |      nodes {
        |        __typename
        |        playedDate
        |        song: songBySongId {
        |          __typename
        |          title
        |          album
        |          artist
        |          imageUrl
        |        }
        |      }
        |    }
        |    allStationPodcasts {
        |      __typename
        |      pageInfo {
        |        __typename
        |        hasNextPage
        |      }
        |      nodes {
        |        __typename
        |        ...podcast
        |      }
        |    }
        |    stationPlaylist: stationPlaylistsByStationId {
        |      __typename
        |      nodes {
        |        __typename
        |        playlist: playlistByPlaylistId {
        |          __typename
        |          id
        |          playlistClips: getClipsByPlaylistIdSortedByPublishDate(first: 5) {
        |            __typename
        |            pageInfo {
        |              __typename
        |              hasNextPage
        |            }
        |            nodes {
        |              __typename
        |              playlistClip: clipByClipId {
        |                __typename
        |                ...clip
        |              }
        |            }
        |          }
        |        }
        |      }
        |    }
        |    stationModules: stationModulesByStationId(orderBy: [SORT_ORDER_ASC]) {
        |      __typename
        |      nodes {
        |        __typename
        |        id
        |        objectId
        |        moduleType
        |        displayName
        |        viewMoreUrl
        |        objectText
        |        iconUrl
        |        sortOrder
        |        stationCustomModule: stationModuleCustomsByStationModuleId(orderBy: [SORT_ORDER_ASC]) {
        |          __typename
        |          nodes {
        |            __typename
        |            id
        |            url
        |            image
        |            label
        |            webView
        |            subLabel
        |            sortOrder
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment station on Station {
        |  __typename
        |  id
        |  name
        |  slogan
        |  description
        |  partner
        |  category
        |  tritonName
        |  tagStationId
        |  marketId
        |  heroImage
        |  primaryColor
        |  secondaryColor
        |  squareLogoSmall
        |  squareLogoLarge
        |  streamProviderId
        |  status
        |  phoneNumber
        |  textNumber
        |  napsterId
        |  streamType
        |  streamProviderId
        |  newsletterSignup
        |  doubleclickBannertag
        |  callsign
        |  interactive
        |  interactiveStreamDrift
        |  interactiveStreamUrl
        |  partnerId: partnerByPartnerId {
        |    __typename
        |    name
        |  }
        |  market: marketByMarketId {
        |    __typename
        |    displayName
        |    timezone
        |  }
        |  genres: stationGenresByStationId {
        |    __typename
        |    nodes {
        |      __typename
        |      genre: genreByGenreId {
        |        __typename
        |        name
        |      }
        |    }
        |  }
        |  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {
        |    __typename
        |    nodes {
        |      __typename
        |      mount
        |      type
        |    }
        |  }
        |  childStations: stationAssociationsByStationParentId {
        |    __typename
        |    nodes {
        |      __typename
        |      stationChildId
        |    }
        |  }
        |  parentStations: stationAssociationsByStationChildId {
        |    __typename
        |    nodes {
        |      __typename
        |      stationParentId
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + PodcastDetailsQuery.PODCAST_AND_CLIP_FRAGMENTS
    )

    /**
     * Anonymous constant returned by name(); its string matches the operation name in the document
     * header.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "StationDetailsQuery"
    }
  }

  /**
   * Entry point for parsing a whole response. Apollo calls map with the root reader, and every
   * other adapter in this query is reached only through it.
   */
  class ResponseParser : ResponseFieldMapper<Data> {
      /**
       * Builds the root Data object directly from the root reader, with no extra state or
       * caching between calls.
       */
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }
}
