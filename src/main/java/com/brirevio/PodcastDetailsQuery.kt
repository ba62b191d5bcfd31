/*
 * The GraphQL read of one podcast's details (its description and podcast fragment) and its clips
 * (each read through the clip fragment), in the Apollo 2 form of StationDetailsQuery. The
 * application rebuilds stored downloaded episodes from it (BrirevioApplication.updateDownloadedPodcasts),
 * and the podcast details page shows its description (HtmlDetailItem).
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.brirevio.clip.Clip
import com.brirevio.clip.PodcastModel
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * podcastId is the query's only variable, and the document uses it for both the podcast lookup and
 * the clips condition, so the details and the clips always come from the same id.
 */
class PodcastDetailsQuery(
  val podcastId: Int
) : Query<PodcastDetailsQuery.Data, PodcastDetailsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type, so the parsed data is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Maps the root reader through Data's companion invoke, which reads podcastById and podcastClips
   * in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The flags decide whether Apollo's composer sends the automatic persisted-query form and
   * whether it includes the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The plain form: no automatic persisted query, and the full document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * The only variable is a plain Int, so the default adapters are enough to write it.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * SimpleOperationResponseParser hands the response's data object to responseFieldMapper and
   * collects any errors into the Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wrapping the bytes in an okio Buffer lets every parse overload end in the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Gives the value that the "Variable" arguments in Data's RESPONSE_FIELDS look up by
    // variableName podcastId.
    override fun valueMap(): Map<String, Any> = mapOf("podcastId" to podcastId)

    // The name written here must match $podcastId in the document, or the server sees the variable
    // as missing.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("podcastId", podcastId)
    }
  }

  /** The podcast: its description, and the podcast fragment read from the same object. */
  data class PodcastById(
    val __typename: String,
    val description: String?,
    val fragments: Fragments
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, then writes the podcast fragment's fields into
     * the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], description)
      writer.writeFragment(fragments.podcast.marshaller())
    }

    data class Fragments(val podcast: PodcastModel)

    companion object {
      /**
       * The third entry is the fragment field, so the reader fills PodcastModel from this object's
       * own fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forFragment("__typename", "__typename", null))

      /**
       * __typename is declared non-null, which makes the first !! hold on well-formed responses;
       * description may be null; the fragment read is forced with !!, so the object must carry the
       * podcast fragment's fields.
       */
      operator fun invoke(reader: ResponseReader): PodcastById = PodcastById(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          Fragments(reader.readFragment(RESPONSE_FIELDS[2]) { PodcastModel.Companion.invoke(it) }!!))
    }
  }

  /** One clip of the podcast, read through the clip fragment. */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Carries nothing of its own but __typename; everything else is written through the clip
     * fragment's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(fragments.clip.toMarshaller())
    }

    data class Fragments(val clip: Clip)

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))

      /**
       * Clip.unmarshal reads the clip fields from the same node object that holds __typename.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader.readFragment(RESPONSE_FIELDS[1]) { Clip.unmarshal(it) }!!))
    }
  }

  data class PodcastClips(
    val __typename: String,
    val nodes: List<Node?>
  ) {
    /**
     * Writes one list item per node in order, with a null object for a null node, so list
     * positions are kept.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * nodes is declared non-null, though its items may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null))

      /**
       * The list is forced with !!, while the List<Node?> type lets a single null item stay null;
       * each present item is read as an object through Node's companion.
       */
      operator fun invoke(reader: ResponseReader): PodcastClips = PodcastClips(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<Node>(RESPONSE_FIELDS[1]) { item -> item.readObject<Node> { Node(it) } }!!)
    }
  }

  /**
   * Both fields are declared optional, so an id with no podcast gives a null podcastById instead
   * of a parse failure.
   */
  data class Data(
    val podcastById: PodcastById?,
    val podcastClips: PodcastClips?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], podcastById?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], podcastClips?.marshaller())
    }

    companion object {
      /**
       * The arguments name the variable instead of holding a value, and Apollo resolves that name
       * against variables().valueMap(). podcastClips is the response name and allPodcastClips the
       * server field, which matches the alias in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("podcastById", "podcastById", mapOf("id" to mapOf(
              "kind" to "Variable", "variableName" to "podcastId")), true, null),
          ResponseField.forObject("podcastClips", "allPodcastClips", mapOf("condition" to mapOf(
              "podcastId" to mapOf("kind" to "Variable", "variableName" to "podcastId"))), true, null))

      /**
       * Reads the two objects in RESPONSE_FIELDS order, each through its own companion invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<PodcastById>(RESPONSE_FIELDS[0]) { PodcastById(it) },
          reader.readObject<PodcastClips>(RESPONSE_FIELDS[1]) { PodcastClips(it) })
    }
  }

  companion object {
    /**
     * The operation id is the operation name itself, with no hash.
     */
    const val OPERATION_ID: String = "PodcastDetailsQuery"

    /** The podcast and clip fragments, which StationDetailsQuery's document spreads too. */
    internal val PODCAST_AND_CLIP_FRAGMENTS: String = """
        |fragment podcast on Podcast {
        |  __typename
        |  id
        |  title
        |  image
        |  partnerId
        |  explicit
        |  categories: podcastCategoriesByPodcastId(first: 1) {
        |    __typename
        |    nodes {
        |      __typename
        |      category: categoryByCategoryId {
        |        __typename
        |        name
        |      }
        |    }
        |  }
        |  stationPodcast: stationPodcastsByPodcastId(first: 1) {
        |    __typename
        |    nodes {
        |      __typename
        |      station: stationByStationId {
        |        __typename
        |        partnerByPartnerId {
        |          __typename
        |          name
        |        }
        |        streamProviderByStreamProviderId {
        |          __typename
        |          id
        |          name
        |        }
        |        id
        |        name
        |        primaryColor
        |        secondaryColor
        |        callsign
        |        category
        |        doubleclickBannertag
        |        market: marketByMarketId {
        |          __typename
        |          name
        |        }
        |        stationGenre: stationGenresByStationId(first: 1) {
        |          __typename
        |          nodes {
        |            __typename
        |            genre: genreByGenreId {
        |              __typename
        |              name
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |  shows: showPodcastsByPodcastId {
        |    __typename
        |    nodes {
        |      __typename
        |      show: showByShowId {
        |        __typename
        |        name
        |      }
        |    }
        |  }
        |}
        |fragment clip on Clip {
        |  __typename
        |  id
        |  title
        |  imageUrl
        |  audioUrl
        |  description
        |  publishState
        |  publishedDate
        |  publishState
        |  durationSeconds
        |  modifiedDate
        |}
        """.trimMargin()

    /**
     * trimMargin strips the "|" prefixes. The query and both fragment definitions are joined with
     * a newline and then minified, so every request sends the same compact text. ${'$'} puts a
     * literal dollar sign in the raw string, where $podcastId alone would be a Kotlin template.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query PodcastDetailsQuery(${'$'}podcastId: Int!) {
        |  podcastById(id: ${'$'}podcastId) {
        |    __typename
        |    description
        |    ...podcast
        |  }
        |  podcastClips: allPodcastClips(condition: {podcastId: ${'$'}podcastId}) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...clip
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + PODCAST_AND_CLIP_FRAGMENTS
    )

    /**
     * Returns the name declared after "query" in the document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PodcastDetailsQuery"
    }
  }
}
