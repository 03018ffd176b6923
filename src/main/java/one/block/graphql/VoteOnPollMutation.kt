/*
 * Describes a GraphQL mutation that records a user's vote on a content poll and reads back the
 * poll's updated state. The five constructor values become the operation variables, which are
 * written into the request body alongside the minified query document. A server response is parsed
 * through SimpleOperationResponseParser using the mapper from responseFieldMapper. That mapper
 * builds Data, then CastContentPollVote, then Fragments, and finally ContentPollDataFragment. Each
 * of these also has a marshaller that writes the same fields back out in the same order.
 */
package one.block.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.ContentPollDataFragment
import one.block.graphql.type.EntityType
import one.block.graphql.type.UserVote

/**
 * Equality and copy cover only these five inputs, because the variables object is a body property
 * derived from them.
 */
data class VoteOnPollMutation(
  val entityAuthor: String,
  val entityId: String,
  val entityType: EntityType,
  val reportCategoryId: Int,
  val userVote: UserVote,
) : Mutation<VoteOnPollMutation.Data, VoteOnPollMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed identifier string held in the companion object.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The mutation's data type and its wrapped type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to the Data companion's invoke operator, which reads castContentPollVote from the
   * root of the response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
    ->
   Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that byte input goes through the same stream parser as
   * BufferedSource input.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, matching the argument order of
   * the three-argument overload below, so the full query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map holds the enum objects themselves, whereas the marshaller below writes their
    // rawValue strings.
    override fun valueMap(): Map<String, Any> {
      val __result = mutableMapOf<String, Any>()
     __result.put("entityAuthor", this@VoteOnPollMutation.entityAuthor)
     __result.put("entityId", this@VoteOnPollMutation.entityId)
     __result.put("entityType", this@VoteOnPollMutation.entityType)
     __result.put("reportCategoryId", this@VoteOnPollMutation.reportCategoryId)
     __result.put("userVote", this@VoteOnPollMutation.userVote)
      return __result
    }

    // The key names must match the dollar-prefixed variable names declared in QUERY_DOCUMENT, or
    // the server will not bind them.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
     writer.writeString("entityAuthor", this@VoteOnPollMutation.entityAuthor)
     writer.writeString("entityId", this@VoteOnPollMutation.entityId)
     writer.writeString("entityType", this@VoteOnPollMutation.entityType.rawValue)
     writer.writeInt("reportCategoryId", this@VoteOnPollMutation.reportCategoryId)
     writer.writeString("userVote", this@VoteOnPollMutation.userVote.rawValue)
    }
  }

  /**
   * The field is non-null, which mirrors the non-null assertion used when it is read.
   */
  data class Data(
    val castContentPollVote: CastContentPollVote,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], castContentPollVote.marshaller())
    }

    companion object {
      /**
       * Each of the five arguments is recorded as a Variable reference to the operation variable
       * of the same name, and the false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("castContentPollVote", "castContentPollVote", mapOf<String, Any>(
            "entityAuthor" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "entityAuthor"),
            "entityId" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "entityId"),
            "entityType" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "entityType"),
            "reportCategoryId" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "reportCategoryId"),
            "userVote" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "userVote")
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The trailing !! throws a NullPointerException if the response carries null for
        // castContentPollVote.
        val castContentPollVote = reader.readObject<CastContentPollVote>(RESPONSE_FIELDS[0]) {
            reader -> CastContentPollVote(reader)
         }!!
        return Data(
          castContentPollVote = castContentPollVote
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * The default type name is the type that contentPollDataFragment is declared on in the query
   * document.
   */
  data class CastContentPollVote(
    val __typename: String = "ContentPollResult",
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CastContentPollVote.__typename)
      // Fragment fields go to the same writer after __typename, so they appear at the same object
      // level rather than nested.
      this@CastContentPollVote.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val contentPollDataFragment: ContentPollDataFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.contentPollDataFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is keyed on __typename, which selects the type the fragment
         * applies to.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val contentPollDataFragment =
            reader.readFragment<ContentPollDataFragment>(RESPONSE_FIELDS[0]) {
              reader -> ContentPollDataFragment(reader)
           }!!
          return Fragments(
            contentPollDataFragment = contentPollDataFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { objectObjectResponseReader
          ->
         invoke(objectObjectResponseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CastContentPollVote {
        // After __typename is read, Fragments reads from the same reader, so the fragment's fields
        // are parsed from this same response object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = CastContentPollVote.Fragments(reader)
        return CastContentPollVote(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CastContentPollVote> = ResponseFieldMapper { responseReader
        ->
       invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ad365dd263d3b04cf0fe2aea328f348e5db3dd46dd85251c00a263f3eb9cb6e9"

    /**
     * ${'$'} produces a literal dollar sign inside the raw string, trimMargin strips the leading
     * "|" markers, and minify then compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation voteOnPoll(${'$'}entityAuthor: String!, ${'$'}entityId: String!, ${'$'}entityType: EntityType!, ${'$'}reportCategoryId: Int!, ${'$'}userVote: UserVote!) {
          |  castContentPollVote(entityAuthor: ${'$'}entityAuthor, entityId: ${'$'}entityId, entityType: ${'$'}entityType, reportCategoryId: ${'$'}reportCategoryId, userVote: ${'$'}userVote) {
          |    __typename
          |    ...contentPollDataFragment
          |  }
          |}
          |fragment contentPollDataFragment on ContentPollResult {
          |  __typename
          |  reportCategoryId
          |  reportCategoryName
          |  voteCountAgree
          |  voteCountDisagree
          |  userVote
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name voteOnPoll declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String =  "voteOnPoll"
        }
  }
}
