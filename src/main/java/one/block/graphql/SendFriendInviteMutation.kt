/*
 * Defines a GraphQL mutation for an Apollo client that sends one FriendInfoInput variable and
 * reads back a typename and a success flag. On the way out, the variables object serializes
 * friendInfo through its marshaller, and OperationRequestBodyComposer builds the request body from
 * the companion's query document, name and id. On the way back, every parse overload ends in
 * SimpleOperationResponseParser. That parser calls responseFieldMapper, which builds Data, which
 * in turn builds SendFriendInvite by reading fields in RESPONSE_FIELDS order. The companion values
 * are computed once and shared by all instances.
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
import one.block.graphql.type.FriendInfoInput

data class SendFriendInviteMutation(
  public val friendInfo: FriendInfoInput
) : Mutation<SendFriendInviteMutation.Data, SendFriendInviteMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call whose single key must match the $friendInfo variable
    // declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply{
      put("friendInfo", friendInfo)
    }
    // Writes friendInfo as a nested input object, delegating its fields to FriendInfoInput's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("friendInfo", friendInfo.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<SendFriendInviteMutation.Data> =
      ResponseFieldMapper {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<SendFriendInviteMutation.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer and delegates to the BufferedSource overload; the two
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<SendFriendInviteMutation.Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(source: BufferedSource):
      Response<SendFriendInviteMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<SendFriendInviteMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed-argument overloads send the full query text and disable automatic persisted
   * queries; only the three-argument overload lets the caller change those choices.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
    autoPersistQueries =    false,
        withQueryDocument =    true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries =    false,
    withQueryDocument =    true,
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
   * Data serves as both the raw and the wrapped type, so the value is returned unchanged, null
   * included.
   */
  override fun wrapData(data: SendFriendInviteMutation.Data?): SendFriendInviteMutation.Data? = data

  /**
   * @param success If Successful this will be true
   */
  public data class SendFriendInvite(
    public val __typename: String = "SendFriendInviteResponse",
    public val success: Boolean
  ) {
    /**
     * Writes fields by position, so index 0 must stay __typename and index 1 success to match the
     * array below.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("success", "success", null, false, null)
          )

      public operator fun invoke(reader: ResponseReader): SendFriendInvite {
        // The fields are declared non-optional, and the !! throws NullPointerException if the
        // reader yields null for either one.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val success = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return SendFriendInvite(
          __typename = __typename,
          success = success
        )
      }

      public fun Mapper(): ResponseFieldMapper<SendFriendInvite> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * @param sendFriendInvite Allow user to send an invite to another user
   */
  public data class Data(
    public val sendFriendInvite: SendFriendInvite
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Nests the child's marshaller under the sendFriendInvite field, mirroring the reader in
      // invoke.
      it.writeObject(RESPONSE_FIELDS[0], sendFriendInvite.marshaller())
    }

    public companion object {
      /**
       * The arguments map tells Apollo that the field's friendInfo argument is bound to the
       * operation variable friendInfo, not to a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forObject("sendFriendInvite", "sendFriendInvite",
                mapOf<String, Any>("friendInfo" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "friendInfo")), false, null)
          )

      public operator fun invoke(reader: ResponseReader): Data {
        // readObject hands the lambda a reader scoped to the nested object; a null result makes
        // the !! below throw.
        val sendFriendInvite = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          SendFriendInvite(reader)
        }
        return Data(
          sendFriendInvite = sendFriendInvite!!
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "010bad029343645b7b52b5e5051e6cf319228d499ce8bdac04a5e60e774b7eeb"

    /**
     * The ${'$'} form emits a literal dollar sign so Kotlin does not interpolate, and minify runs
     * once when the companion is initialized.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SendFriendInvite(${'$'}friendInfo: FriendInfoInput!) {
          |  sendFriendInvite(friendInfo: ${'$'}friendInfo) {
          |    __typename
          |    success
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Returns the same name that the mutation is declared with in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendFriendInvite"
    }
  }
}
