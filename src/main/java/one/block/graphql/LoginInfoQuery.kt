/*
 * Builds an Apollo GraphQL query that fetches loginInfo for one username and turns the reply into
 * typed objects. The query supplies the minified document, a variables object holding the
 * username, and a fixed name and id. composeRequestBody serializes these into a request body.
 * Every parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data, and Data in turn reads the nested LoginInfo. In each nested class, marshaller and
 * invoke index the same RESPONSE_FIELDS array, so field order must stay in step between them.
 */
package one.block.graphql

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

data class LoginInfoQuery(
  val username: String
) : Query<LoginInfoQuery.Data, LoginInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller must use the same key, and "username" must match the $username
    // variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("username" to username)

    override fun marshaller(): InputFieldMarshaller =  InputFieldMarshaller { writer ->
      writer.writeString("username", username)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper on the reply's data object to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and hands it to the BufferedSource overload, so both
   * input forms are parsed the same way.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always send the full query text and never turn on
   * automatic persisted queries; only the three-argument overload lets the caller change either
   * flag.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * The wrapper type is Data itself, so the input is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All three fields are non-null, and __typename defaults to "LoginInfo" when the object is built
   * by hand.
   */
  data class LoginInfo constructor(
    val __typename: String = "LoginInfo",
    @Deprecated("Deprecated in favor of nativeAccount")
    val native_account: String,
    @Deprecated("Deprecated in favor of voiceId")
    val voice_id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller =  ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], native_account)
      writer.writeString(RESPONSE_FIELDS[2], voice_id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("native_account", "native_account", null, false, null),
          ResponseField.forString("voice_id", "voice_id", null, false, null)
      )

      /**
       * Each readString result is forced with !!, so a missing or null field throws
       * NullPointerException rather than giving a partial object. This matches the non-null flag
       * (false) in RESPONSE_FIELDS.
       */
      operator fun invoke(reader: ResponseReader): LoginInfo = LoginInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          native_account = reader.readString(RESPONSE_FIELDS[1])!!,
          voice_id = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<LoginInfo> = ResponseFieldMapper { responseReader ->
        LoginInfo.invoke(responseReader)
      }
    }
  }

  data class Data(
    val loginInfo: LoginInfo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], loginInfo.marshaller())
    }

    companion object {
      /**
       * The arguments map says that loginInfo's username argument comes from the operation
       * variable named username, not from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "loginInfo",
              "loginInfo",
              mapOf("username" to mapOf(
                        "kind" to "Variable",
                            "variableName" to "username")),
              false,
              null
          )
      )

      /**
       * A null loginInfo object in the reply makes !! throw, so Data never holds a missing
       * LoginInfo.
       */
      operator fun invoke(reader: ResponseReader): Data =  Data(loginInfo =
          reader.readObject<LoginInfo>(RESPONSE_FIELDS[0]) { reader ->
        LoginInfo.invoke(reader)
      }!!)

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9bc5d27b975313e9912e9d07beabe0c73fe7ea13b312a8ce6e2e9f64d2a778fd"

    /**
     * The document is minified once when the companion loads. ${'$'} puts a literal dollar sign so
     * Kotlin does not read $username as a string template, and trimMargin removes the leading |
     * margins.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query LoginInfo(${'$'}username : String!) {
          |  loginInfo(username: ${'$'}username) {
          |    __typename
          |    native_account
          |    voice_id
          |  }
          |}
          """.trimMargin()
      )

    /**
     * This name matches the operation name LoginInfo written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LoginInfo"
    }
  }
}
