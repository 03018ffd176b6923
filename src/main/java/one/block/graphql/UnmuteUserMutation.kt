/*
 * Wraps one GraphQL mutation that takes a voiceId and reads back a typed success flag, using
 * Apollo's operation interfaces. The caller builds the mutation with a voiceId. composeRequestBody
 * then serializes the minified QUERY_DOCUMENT together with the variables into a request body.
 * Each parse overload hands the response bytes and this operation to
 * SimpleOperationResponseParser, which drives responseFieldMapper to build Data. Data and
 * UnmuteUser each keep a RESPONSE_FIELDS array that both their reader and their marshaller index
 * by position, so reading and writing depend on that order.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnmuteUserMutation(
  val voiceId: String
) : Mutation<UnmuteUserMutation.Data, UnmuteUserMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "voiceId" matches the $voiceId variable declared in QUERY_DOCUMENT and the variable
    // name referenced in Data's field arguments.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["voiceId"] = voiceId
    }
    
    // Writes the single variable as a string. voiceId is a non-null Kotlin String, which fits the
    // String! type declared in the query.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
            writer.writeString("voiceId", voiceId)
          }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Delegates to Data.invoke, which reads the unmuteUser object and then UnmuteUser's two
    // fields.
    return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * This overload and the next fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next send the full query text with persisted queries turned off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Passes the caller's flags through unchanged, whereas the two overloads above fix them.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is its own wrapped type, so wrapping returns its input unchanged, and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  data class UnmuteUser(
    val __typename: String = "UnmuteUserResponse",
    val success: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Index 0 is __typename and index 1 is success, the same order that invoke reads.
            writer.writeBoolean(RESPONSE_FIELDS[1], success)
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnmuteUser {
        // Both fields are declared non-optional. If the server omits or nulls either one, !!
        // throws NullPointerException instead of building a partial object.
        return UnmuteUser(reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<UnmuteUser> = ResponseFieldMapper { reader ->
            invoke(reader)
          }
    }
  }

  data class Data(
    val unmuteUser: UnmuteUser
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], unmuteUser.marshaller())
          }
    }

    companion object {
      /**
       * The argument map binds the field's voiceId argument to the operation variable named
       * voiceId rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("unmuteUser", "unmuteUser", mapOf<String, Any>(
              "voiceId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "voiceId"
              )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject hands a nested reader to UnmuteUser.invoke. If unmuteUser is null, !! throws
        // NullPointerException.
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              UnmuteUser.invoke(reader)
            }!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
            invoke(reader)
          }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1333f7840138004006e79e3a3411c77b7bf277630041d121658125df443faad6"

    /**
     * Minified once, when the companion object initializes. ${'$'} emits a literal dollar sign so
     * $voiceId is not treated as a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UnmuteUser(${'$'}voiceId: String!) {
          |  unmuteUser(voiceId: ${'$'}voiceId) {
          |    __typename
          |    success
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "UnmuteUser"
    }
  }
}
