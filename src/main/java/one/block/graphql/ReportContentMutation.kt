/*
 * Builds one GraphQL mutation that reports an entity under a numeric report category with an
 * optional reason, and reads back whether the report took effect. The caller creates the data
 * class, and the Apollo runtime then asks it for the query document, the variables and the request
 * body. The server's JSON is parsed through responseFieldMapper into Data and then into
 * ReportContent. Variables come straight from the constructor properties. Each nested type keeps a
 * RESPONSE_FIELDS table whose indexes its reader and marshaller must share.
 */
package one.block.graphql

import com.apollographql.apollo.api.Input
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.EntityType

/**
 * reason defaults to Input.absent(), which leaves the key out of both the variable map and the
 * marshalled variables. An Input that is defined but holds null is still written, as a null value.
 */
data class ReportContentMutation(
  val entityAuthor: String,
  val entityId: String,
  val entityType: EntityType,
  val reportCategoryId: Int,
  val reason: Input<String> = Input.absent()
) : Mutation<ReportContentMutation.Data, ReportContentMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds raw Kotlin values, with entityType as the enum itself, while the marshaller below
    // writes entityType.rawValue. Both must list the same keys.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["entityAuthor"] = entityAuthor
      result["entityId"] = entityId
      result["entityType"] = entityType
      result["reportCategoryId"] = reportCategoryId
      // An absent reason is skipped entirely. $reason is the only nullable variable in the query
      // document, so it is the only one allowed to be missing.
      if (reason.defined) {
        result["reason"] = reason.value
      }
      return result
    }

    // Writes the five names the query document declares; writeInt matches the Int! type given to
    // reportCategoryId there.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller { writer ->
          writer.writeString("entityAuthor", entityAuthor)
          writer.writeString("entityId", entityId)
          writer.writeString("entityType", entityType.rawValue)
          writer.writeInt("reportCategoryId", reportCategoryId)
          if (reason.defined) {
            writer.writeString("reason", reason.value)
          }
        }
  }

  /**
   * The minified text is built once in the companion, so every instance returns the same string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * The other parse overloads funnel into this one: a ByteString is wrapped in an okio Buffer, and
   * missing adapters become ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument to
   * true, so the full query text is sent. Only the three-argument overload lets a caller change
   * that.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The same constant is returned whatever the variables hold.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * __typename has a default, but invoke always passes the value read from the response.
   */
  data class ReportContent(
    val __typename: String = "ReportContentResponse",
    val reported: Boolean,
    val hasBeenReported: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeBoolean(RESPONSE_FIELDS[1], reported)
          writer.writeBoolean(RESPONSE_FIELDS[2], hasBeenReported)
        }

    companion object {
      /**
       * Index 0 is __typename, 1 is reported and 2 is hasBeenReported, and both marshaller and
       * invoke rely on this order. All three are declared non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("reported", "reported", null, false, null),
          ResponseField.forBoolean("hasBeenReported", "hasBeenReported", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): ReportContent {
        // Each !! throws NullPointerException if the response gives null for any of the three
        // fields.
        return ReportContent(reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1])!!,
            reader.readBoolean(RESPONSE_FIELDS[2])!!)
      }

      fun Mapper(): ResponseFieldMapper<ReportContent> = ResponseFieldMapper { responseReader ->
        ReportContent.invoke(responseReader)
      }
    }
  }

  data class Data(
    val reportContent: ReportContent
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], reportContent.marshaller())
        }

    companion object {
      /**
       * Each argument of reportContent points to the variable of the same name, mirroring the
       * query document. reason is listed even when its Input is absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("reportContent", "reportContent",
              mapOf(
              "entityAuthor" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "entityAuthor"
                      ),
              "entityId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "entityId"
                      ),
              "entityType" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "entityType"
                      ),
              "reportCategoryId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "reportCategoryId"
                      ),
              "reason" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "reason"
                      )
              ), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject hands a nested reader to ReportContent.invoke; the !! makes a null
        // reportContent throw rather than yield a Data.
        return Data(reader.readObject<ReportContent>(RESPONSE_FIELDS[0]) { reader1 -> ReportContent.invoke(reader1) }!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "23ff87625ba4588216b19613fa08722474cfd195004a4c8f62d793f7ff034997"

    /**
     * The backslash keeps each $ literal instead of starting a Kotlin string template. The
     * minified result is what queryDocument returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation reportContent(\$entityAuthor: String!, \$entityId: String!, \$entityType: EntityType!, \$reportCategoryId: Int!, \$reason: String) {\n"
              + "  reportContent(entityAuthor: \$entityAuthor, entityId: \$entityId, entityType: \$entityType, reportCategoryId: \$reportCategoryId, reason: \$reason) {\n"
              + "    __typename\n"
              + "    reported\n"
              + "    hasBeenReported\n"
              + "  }\n"
              + "}"
      )

    /**
     * Matches the operation name written in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "reportContent"
    }
  }
}
