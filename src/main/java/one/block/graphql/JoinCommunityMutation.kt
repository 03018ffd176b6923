/*
 * Wraps one GraphQL mutation for the Apollo runtime: it sends a single string variable,
 * communityId, and reads back an object holding a type name and a success flag. The outer class
 * supplies the fixed query text, name and id. It builds request bodies through
 * OperationRequestBodyComposer and parses response bytes through SimpleOperationResponseParser.
 * Parsing goes through Data.Mapper, which reads the joinCommunity object and passes its reader to
 * JoinCommunity.invoke. The marshallers walk the same fields in the same order to write data back
 * out.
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

/**
 * Equality and hashCode depend only on communityId, and wrapData returns its input unchanged, so
 * the wrapped type is Data itself.
 */
data class JoinCommunityMutation(val communityId: String) :
    Mutation<JoinCommunityMutation.Data, JoinCommunityMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables  = variables

  override fun name(): OperationName  = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =  Data.Mapper()

  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads all end up here. The ByteString forms copy the bytes into a new okio
   * Buffer, and the one-argument forms pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data>  =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This and the no-argument overload always include the query document and turn automatic
   * persisted queries off; only the three-argument form lets the caller change either.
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

  /**
   * Built once per instance from communityId. valueMap and marshaller each expose the same single
   * key, so renaming the variable means changing both and the query text.
   */
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("communityId" to communityId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("communityId", communityId)
    }
  }

  data class Data(val joinCommunity: JoinCommunity) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], joinCommunity.marshaller())
    }

    companion object {
      /**
       * The argument map tells the runtime to fill the field's communityId argument from the
       * variable of the same name, which mirrors the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("joinCommunity", "joinCommunity", mapOf<String, Any>(
          "communityId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "communityId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, and the !! throws NullPointerException if the reader
        // still returns null for joinCommunity.
        return Data(joinCommunity = reader.readObject<JoinCommunity>(RESPONSE_FIELDS[0]) {
          JoinCommunity(it)
        }!!)

      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  data class JoinCommunity(
    val __typename: String = "GenericCommunityMutationResponse",
    val success: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Indexes 0 and 1 must stay aligned with the RESPONSE_FIELDS order used by invoke, so that
        // writing and reading cover the same fields.
        writer.writeBoolean(RESPONSE_FIELDS[1], success)
      }

    companion object {

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * If either field is absent or null, its !! throws NullPointerException, so a partial object
       * is never built.
       */
      operator fun invoke(reader: ResponseReader): JoinCommunity =
          JoinCommunity(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
              success = reader.readBoolean(RESPONSE_FIELDS[1])!!)

      fun Mapper(): ResponseFieldMapper<JoinCommunity> = ResponseFieldMapper.invoke { reader ->
          JoinCommunity.invoke(reader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String = "f1c45dd6d9e81c6882b97fc4ac4d467bbd585d7cdaad1078af5e0493f0c27056"

    /**
     * The text is minified once, when the companion initializes, and queryDocument returns that
     * minified form.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation joinCommunity(\$communityId: String!) {\n"
            + "  joinCommunity(communityId: \$communityId) {\n"
            + "    __typename\n"
            + "    success\n"
            + "  }\n"
            + "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "joinCommunity"
    }
  }
}
