/*
 * Defines an Apollo GraphQL mutation that sends one email address and reads back a success flag.
 * The mutation object supplies the query text, its variables, an operation id and a name.
 * composeRequestBody turns these into a request body. Every parse overload ends in
 * SimpleOperationResponseParser with this operation, whose responseFieldMapper builds Data and,
 * inside it, InitiatePasswordReset. Each nested class reads and writes its RESPONSE_FIELDS array
 * by index, so the reader, the marshaller and the query document must list the same fields in the
 * same order.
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

data class InitiatePasswordResetMutation(
  val email: String
) : Mutation<InitiatePasswordResetMutation.Data, InitiatePasswordResetMutation.Data, Operation.Variables> {
  /**
   * Built from email. valueMap and marshaller must both use the key "email", which matches the
   * $email variable declared in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["email"] = email
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("email", email)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data's companion invoke, so every response is read through the field list
   * declared there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The raw data type and the result type are the same class, so the parsed data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the work.
   * The overloads without adapters pass ScalarTypeAdapters.DEFAULT instead.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always send the full query document and never use
   * persisted queries. Only the three-argument overload lets the caller choose.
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
   * Root of the response. initiatePasswordReset is non-null, matching the false optional flag in
   * its ResponseField.
   */
  data class Data(
    val initiatePasswordReset: InitiatePasswordReset
  ) : Operation.Data {
    @Suppress("DEPRECATION")
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], initiatePasswordReset.marshaller())
    }

    companion object {
      /**
       * The argument map tells Apollo that the field's email argument comes from the operation
       * variable named email, not from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "initiatePasswordReset",
          "initiatePasswordReset",
          mapOf<String, Any>(
            "email" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "email"
            )
          ),
          false,
          null
        )
      )

      /**
       * The !! throws a NullPointerException if the reader returns null for this required object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        initiatePasswordReset = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          InitiatePasswordReset(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class InitiatePasswordReset(
    val __typename: String = "InitiatePasswordResetResponse",
    val success: Boolean
  ) {
    @Suppress("DEPRECATION")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * RESPONSE_FIELDS[0] is __typename and [1] is success. Both are required, so a null from the
       * reader fails at !!.
       */
      operator fun invoke(reader: ResponseReader): InitiatePasswordReset = InitiatePasswordReset(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        success = reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<InitiatePasswordReset> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3342cd725d3a05474014d562c9cad177fde7932aedf20ff5dce5128258a724ac"

    /**
     * Held in a companion val, so the margin-trimmed text is minified once. The operation name and
     * the variable inside it must agree with OPERATION_NAME and the variables map.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation InitiatePasswordResetMutation(${'$'}email: String!) {
      |  initiatePasswordReset(email: ${'$'}email) {
      |    __typename
      |    success
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returns the same string as the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InitiatePasswordResetMutation"
    }
  }
}
