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

/**
 * Asks whether the account `follower` listens to the account `following`.
 */
data class CheckIsFollowingQuery(
  val follower: String,
  val following: String
) : Query<CheckIsFollowingQuery.Data, CheckIsFollowingQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["follower"] = follower
      this["following"] = following
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
            writer.writeString("follower", follower)
            writer.writeString("following", following)
          }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val checkIsFollowing: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], checkIsFollowing)
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("checkIsFollowing", "checkIsFollowing", mapOf<String, Any>(
              "follower" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "follower"
              ),
              "following" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "following"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readBoolean(RESPONSE_FIELDS[0]))
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
            invoke(reader)
          }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3a08253c2d60d07e9891726de5933624f693400181e6fb747158c3cbf57ba2a4"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CheckIsFollowing(${'$'}follower: String!, ${'$'}following: String!) {
          |  checkIsFollowing(follower: ${'$'}follower, following: ${'$'}following)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CheckIsFollowing"
    }
  }
}
