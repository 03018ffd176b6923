/*
 * Describes one GraphQL query for a community feed and does two jobs: it builds the request and it
 * maps the response. For the request, the optional username becomes the operation's variables, and
 * the fixed query text goes into the request body. For the response, the parsed data goes down a
 * chain of companion `invoke` readers, Data → CommunityFeed → Community → Fragments →
 * DiscoverCommunityFragment, and each level reads fields in the order of its own RESPONSE_FIELDS
 * array. Each level's `marshaller` writes the same fields back using the same indexes, so a reader
 * and its marshaller must change together.
 */
package one.block.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.DiscoverCommunityFragment

/**
 * The username defaults to absent. An absent Input leaves the variable out of the request
 * entirely, while a defined Input that holds null is still sent.
 */
data class CommunityFeedQuery(
  val username: Input<String> = Input.absent()
) : Query<CommunityFeedQuery.Data, CommunityFeedQuery.Data, Operation.Variables> {
  @Transient
  private val variables = object : Operation.Variables() {
    // Builds the map on each call. With Input.absent() the result is empty; with a defined value
    // "x" it is {"username": "x"}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (username.defined) {
        result["username"] = username.value
      }
      return result
    }

    // Applies the same `defined` check as valueMap, so the variables that are written and the
    // variables that are reported stay identical; change both together.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          if (username.defined) {
            writer.writeString("username", username.value)
          }
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a fresh mapper that hands the reader straight to Data's companion `invoke`, which
   * starts the nested read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Every parse overload ends here. The ByteString form first copies its bytes into a Buffer, and
   * the single-argument forms fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed overloads send the full query text and disable automatic persisted queries. Only
   * the three-argument overload below lets the caller choose these settings.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data already serves as both the data type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val communityFeed: CommunityFeed
  ) : Operation.Data {
    /**
     * Index 0 must stay aligned with the single entry in RESPONSE_FIELDS.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], communityFeed.marshaller())
    }

    companion object {
      /**
       * The argument is described as a reference to the operation's `username` variable rather
       * than as a literal value. The reader resolves it against the variables defined above.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "communityFeed",
          fieldName = "communityFeed",
          arguments = mapOf(
              "username" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "username"
              )
          ),
          optional = false,
          conditions = null
      )
      )

      /**
       * The field is declared non-optional, so a missing or null communityFeed makes `!!` throw a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          communityFeed = reader.readObject(RESPONSE_FIELDS[0]) {
              CommunityFeed(it)
          }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  data class CommunityFeed(
    val __typename: String = "CommunityFeed",
    val communities: List<Community>
  ) {
    /**
     * Writes __typename before the list, matching the reader's order. A null list writes no items
     * because of `list?.forEach`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], communities) { list, listItemWriter ->
          list?.forEach {
              listItemWriter.writeObject(it.marshaller())
          }
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forList(
          responseName = "communities",
          fieldName = "communities",
          arguments = null,
          optional = false,
          conditions = null
      )
      )

      /**
       * An empty list maps to an empty `communities`. A null list, or any null element inside it,
       * makes `!!` throw.
       */
      operator fun invoke(reader: ResponseReader): CommunityFeed = CommunityFeed(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          communities = reader.readList(RESPONSE_FIELDS[1]) {
              it.readObject {
                  Community(it)
              }
          }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<CommunityFeed> = object : ResponseFieldMapper<CommunityFeed> {
        override fun map(responseReader: ResponseReader): CommunityFeed = CommunityFeed(responseReader)
      }
    }
  }

  data class Community(
    val __typename: String = "DiscoverCommunity",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      )
      )

      /**
       * The fragments are read from the same reader as __typename, so the fragment's fields come
       * from this community's own JSON object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): Community = Community(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Community> = object : ResponseFieldMapper<Community> {
        override fun map(responseReader: ResponseReader): Community = Community(responseReader)
      }
    }

    data class Fragments(
      val discoverCommunityFragment: DiscoverCommunityFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // The fragment's fields are written into the current object, next to __typename,
          // mirroring how they were read.
          it.writeFragment(discoverCommunityFragment.marshaller())
      }

      companion object {
        /**
         * A fragment entry with null conditions is always read, whatever the __typename value.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
        )
        )

        /**
         * If readFragment yields null, `!!` throws, so every community must carry the
         * discoverCommunityFragment fields.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            discoverCommunityFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                DiscoverCommunityFragment(it)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "68b40929d329cefced3b44565e8d255fd072732ebaf3e21d6189a5d3a9859a30"

    /**
     * Computed once when the class loads. `${'$'}` produces a literal dollar sign so Kotlin does
     * not interpolate, and trimMargin strips the leading `|` markers. The fragment definition has
     * to be part of the same document because `communities` spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CommunityFeed(${'$'}username: String) {
          |  communityFeed(username: ${'$'}username) {
          |    __typename
          |    communities {
          |      __typename
          |      ...discoverCommunityFragment
          |    }
          |  }
          |}
          |fragment discoverCommunityFragment on DiscoverCommunity {
          |  __typename
          |  communityId
          |  communityName
          |  createdAt
          |  pictureHash
          |  numberOfMembers
          |  communitySlug
          |  isLoggedInUserAMember
          |}
          """.trimMargin()
      )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunityFeed"
    }
  }
}
