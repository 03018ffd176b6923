/*
 * Defines one GraphQL mutation that sends a signed transaction as the signedTx variable and turns
 * the commentTransact result into typed objects. The companion holds the query text, operation id
 * and name. composeRequestBody sends these together with the variables. parse passes the response
 * bytes to the library parser, which calls responseFieldMapper to build Data. Data reads one
 * object field. CommentTransact reads its __typename and then hands the same reader to Fragments,
 * which builds a TransactFragment. The marshaller methods write these objects back out in the same
 * field order they were read.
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
import one.block.graphql.fragment.TransactFragment
import one.block.graphql.type.PushTransactionInput

data class CommentTransactMutation(
  val signedTx: PushTransactionInput
) : Mutation<CommentTransactMutation.Data, CommentTransactMutation.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this field. valueMap and marshaller read the
   * signedTx property each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $signedTx variable name declared in QUERY_DOCUMENT.
      result["signedTx"] = signedTx
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("signedTx", signedTx.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The raw and wrapped data types are both Data, so the value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into an Okio Buffer so it can be read as a BufferedSource. The
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and automatic persisted queries are off, so the request
   * does not rely on OPERATION_ID alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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

  data class Data(
    val commentTransact: CommentTransact
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], commentTransact.marshaller())
    }

    companion object {
      /**
       * The argument map marks signedTx as a variable reference, so the field's argument is
       * resolved from the operation variables. The false flag declares the field non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("commentTransact", "commentTransact", mapOf<String, Any>(
            "signedTx" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "signedTx"
        )), false, null)
      )


      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws a NullPointerException if the response lacks commentTransact or sets it to
        // null.
        val commentTransact = readObject<CommentTransact>(RESPONSE_FIELDS[0]) { reader ->
          CommentTransact(reader)
        }!!
        return Data(commentTransact)
      }


      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

    }
  }

  data class CommentTransact(
    val __typename: String = "TransactionData",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields, which mirrors the read order in
     * invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val transactFragment: TransactFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(transactFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )


        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if the reader returns no TransactFragment for this object.
          val transactFragment = readFragment<TransactFragment>(RESPONSE_FIELDS[0]) { reader ->
            TransactFragment(reader)
          }!!
          return Fragments(transactFragment)
        }


        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )


      operator fun invoke(reader: ResponseReader): CommentTransact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment fields come from the
        // commentTransact object itself, not from a nested one.
        val fragments = Fragments(reader)
        return CommentTransact(__typename, fragments)
      }


      fun Mapper(): ResponseFieldMapper<CommentTransact> = ResponseFieldMapper { invoke(it) }

    }
  }

  companion object {
    /**
     * A fixed identifier that is sent with the request body.
     */
    const val OPERATION_ID: String =
        "bc6ba04736da1ec98b47f7e5263113abc91e98debbe8f47bb48333162bfc3c35"

    /**
     * trimMargin removes the | prefixes and minify then compacts the text. The ${'$'} form
     * produces a literal dollar sign, because a bare $ would start a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation CommentTransactMutation(${'$'}signedTx: PushTransactionInput!) {
        |  commentTransact(signedTx: ${'$'}signedTx) {
        |    __typename
        |    ... transactFragment
        |  }
        |}
        |fragment transactFragment on TransactionData {
        |  __typename
        |  blockNumber
        |  hash
        |  timestamp
        |  error {
        |    __typename
        |    code
        |    name
        |    message
        |  }
        |}
      """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "CommentTransactMutation"
    }
  }
}
