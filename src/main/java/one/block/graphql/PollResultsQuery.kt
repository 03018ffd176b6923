/*
 * Builds a GraphQL query for the poll results of one entity, identified by author, id and type,
 * with an optional report category. It also turns the server's reply back into typed objects. The
 * constructor values feed both the variables map and the input marshaller, and the companion's
 * query text and operation id go into the request body. On reply, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper. Data then reads the result list,
 * each GetContentPollResult reads __typename and then its Fragments, and Fragments reads
 * ContentPollDataFragment. The marshaller methods walk the same tree in the same order to write
 * data back out.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import one.block.graphql.fragment.ContentPollDataFragment
import one.block.graphql.type.EntityType

data class PollResultsQuery(
  val entityAuthor: String,
  val entityId: String,
  val entityType: EntityType,
  val reportCategoryId: Input<Int?> = Input.absent()
) : Query<PollResultsQuery.Data, PollResultsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["entityAuthor"] = entityAuthor
      result["entityId"] = entityId
      result["entityType"] = entityType
      // An absent Input leaves the key out of the map entirely, while a defined Input with a null
      // value puts the key in with null, so the server can tell "not given" from "given as null".
      if (reportCategoryId.defined) {
        result["reportCategoryId"] = reportCategoryId.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
      writer.writeString("entityAuthor", entityAuthor)
      writer.writeString("entityId", entityId)
      // The enum is sent as its rawValue string, the form GraphQL expects for an EntityType value.
      writer.writeString("entityType", entityType.rawValue)
      if (this@PollResultsQuery.reportCategoryId.defined) {
        // Same defined check as valueMap, so both views of the variables agree; a defined null
        // writes an explicit null.
        writer.writeInt("reportCategoryId", this@PollResultsQuery.reportCategoryId.value)
      }
    }
  }

  /**
   * Returns the minified text built once in the companion, not the indented source.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper with a reader positioned on the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.Companion.invoke { responseReader: ResponseReader ->
    Data(responseReader)
  }

  /**
   * The other parse overloads funnel here: a ByteString is wrapped in a Buffer, and a missing
   * adapter set becomes ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms send the full query document and no persisted-query hash.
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

  /**
   * With autoPersistQueries true and withQueryDocument false, only OPERATION_ID identifies the
   * query in the body.
   */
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
   * Data is both the raw and the wrapped result type, so it passes through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class GetContentPollResult(
    public val __typename: String = "ContentPollResult",
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment's fields into the same object, mirroring the
     * read order.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      public val contentPollDataFragment: ContentPollDataFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(contentPollDataFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.Companion.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so an entry that
          // cannot be read as the fragment fails the whole parse.
          val contentPollDataFragment = reader.readFragment<ContentPollDataFragment>(RESPONSE_FIELDS[0]) {
              reader2: ResponseReader ->
            ContentPollDataFragment(reader2)
          }!!
          return Fragments(contentPollDataFragment)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.Companion.invoke { reader: ResponseReader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GetContentPollResult {
        // __typename is declared non-null, and !! throws if the reply omits it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from the same JSON
        // object as __typename.
        val fragments = Fragments.Companion.invoke(reader)
        return GetContentPollResult(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<GetContentPollResult> = ResponseFieldMapper.Companion.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  data class Data(
    public val getContentPollResults: List<GetContentPollResult>
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], getContentPollResults) { value, listItemWriter ->
        value?.forEach { 
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      /**
       * Each argument points to a query variable by name rather than holding a literal value;
       * reportCategoryId is listed here even when it is absent from the variables.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.Companion.forList(
          "getContentPollResults", "getContentPollResults", mapOf<String, Any>(
          "entityAuthor" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "entityAuthor"
          ),
          "entityId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "entityId"
          ),
          "entityType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "entityType"
          ),
          "reportCategoryId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "reportCategoryId"
          )
        ), false, null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // !! on the list and on each element means a null list or any null entry throws, so every
        // result must be present.
        val getContentPollResults = reader.readList<GetContentPollResult>(RESPONSE_FIELDS[0]) { reader2:
            ResponseReader.ListItemReader ->
          reader2.readObject<GetContentPollResult> {
            GetContentPollResult.Companion.invoke(it)
          }
        }!!.map { it!! }
        return Data(getContentPollResults)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.Companion.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Sent in place of the document when the request body is composed with persisted queries.
     */
    public const val OPERATION_ID: String = "2fcc54a9fdf8ee7af8abd971269b43fcf6450bd374e29e5da7ad6ced0b2520e2"

    /**
     * trimMargin strips the leading bars, minify then compacts the whitespace, and ${'$'} yields a
     * literal dollar sign because a bare $ would start a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query PollResults(${'$'}entityAuthor: String!, ${'$'}entityId: String!, ${'$'}entityType: EntityType!, ${'$'}reportCategoryId: Int) {
        |  getContentPollResults(entityAuthor: ${'$'}entityAuthor, entityId: ${'$'}entityId, entityType: ${'$'}entityType, reportCategoryId: ${'$'}reportCategoryId) {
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

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "PollResults"
    }
  }
}
