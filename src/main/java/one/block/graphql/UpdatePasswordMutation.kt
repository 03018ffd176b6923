/*
 * Builds and parses one GraphQL mutation with the Apollo client runtime. Three constructor strings
 * become the operation's variables, and the request composer writes them beside the minified query
 * text into a request body. A response body goes to Apollo's simple parser, which calls the field
 * mapper to build Data. Data then reads its single nested object into UpdatePassword. Each nested
 * class keeps a private RESPONSE_FIELDS array whose index order its reading and writing code
 * share. The query text, name and id in the companion are the same for every instance.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class UpdatePasswordMutation(
  val activeKey: String,
  val ownerKey: String,
  val passwordResetToken: String
) : Mutation<UpdatePasswordMutation.Data, UpdatePasswordMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $-names declared in QUERY_DOCUMENT and the variable names referenced in
    // Data's field arguments; a mismatched key would leave a required String! variable without a
    // value.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { result ->
          result["activeKey"] = activeKey
          result["ownerKey"] = ownerKey
          result["passwordResetToken"] = passwordResetToken
        }

    // Writes the same three values as valueMap, each as a string, so the two must be kept in step.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("activeKey", activeKey)
        writer.writeString("ownerKey",
            ownerKey)
        writer.writeString("passwordResetToken",
            passwordResetToken)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data>
      {
    override fun map(responseReader: ResponseReader) = Data(responseReader)
  }

  /**
   * The other parse overloads all end here; the parser reads the JSON and uses responseFieldMapper
   * to turn its data object into Data.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the ByteString path reuses the BufferedSource
   * overload.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    val buffer = Buffer().write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one both send the full query text and turn off automatic
   * persisted queries; only the three-argument form lets a caller change either setting.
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
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged, so the raw and wrapped data types are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * __typename has a default so instances built in code need not supply it, but reading a response
   * always sets it from the server's value.
   */
  data class UpdatePassword(
    val __typename: String = "UpdatePasswordResponse",
    val nativeAccount: String,
    val voiceId: String,
    val username: String
  ) {
    /**
     * Writes fields by index into RESPONSE_FIELDS, in the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], nativeAccount)
        writer.writeString(RESPONSE_FIELDS[2], voiceId)
        writer.writeString(RESPONSE_FIELDS[3], username)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null),
          ResponseField.forString("nativeAccount", "nativeAccount", null, false, null),
          ResponseField.forString("voiceId", "voiceId", null, false, null),
          ResponseField.forString("username", "username", null, false, null))

      operator fun invoke(reader: ResponseReader): UpdatePassword {
        // Each field is declared non-null, yet readString returns a nullable value; the !! below
        // throws NullPointerException if the response lacks a field or holds null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val nativeAccount = reader.readString(RESPONSE_FIELDS[1])
        val voiceId = reader.readString(RESPONSE_FIELDS[2])
        val username = reader.readString(RESPONSE_FIELDS[3])
        return UpdatePassword(
            __typename = __typename!!,
            nativeAccount = nativeAccount!!,
            voiceId = voiceId!!,
            username = username!!
        )
      }

      /**
       * Mapper wraps invoke so callers that need a ResponseFieldMapper object can read this type.
       */
      fun Mapper(): ResponseFieldMapper<UpdatePassword> = ResponseFieldMapper { responseReader ->
            UpdatePassword(responseReader)
          }
    }
  }

  data class Data(
    val updatePassword: UpdatePassword
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], updatePassword.marshaller())
        }

    companion object {
      /**
       * The argument map ties each field argument to an operation variable by name; for example,
       * the argument activeKey points at the variable "activeKey" that valueMap supplies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(ResponseField.forObject(
          "updatePassword",
          "updatePassword",
          mapOf("activeKey" to mapOf("kind" to "Variable", "variableName" to "activeKey"),
          "ownerKey" to mapOf("kind" to "Variable",
          "variableName" to "ownerKey"), "passwordResetToken" to mapOf("kind" to "Variable",
          "variableName" to "passwordResetToken")),
          false,
          null))

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the nested object, so UpdatePassword's indices
        // refer to its own field array.
        val updatePassword = reader.readObject<UpdatePassword>(RESPONSE_FIELDS[0]) { reader ->
              UpdatePassword(reader)
            }
        // The !! throws if the response's updatePassword object is absent or null.
        return Data(
            updatePassword = updatePassword!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
            Data(responseReader)
          }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7bbb466e88a3e471de16158b6713334af746c19f1bd0ef3af02de05403795e10"

    /**
     * The text is minified once when the companion is initialized, and composeRequestBody sends it
     * when withQueryDocument is true.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation updatePassword(\$activeKey: String!, \$ownerKey: String!, \$passwordResetToken: String!) {\n"
            + "  updatePassword(activeKey: \$activeKey, ownerKey: \$ownerKey, passwordResetToken: \$passwordResetToken) {\n"
            + "    __typename\n"
            + "    nativeAccount\n"
            + "    voiceId\n"
            + "    username\n"
            + "  }\n"
            + "}")

    /**
     * The name matches the operation name written in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updatePassword"
    }
  }
}
