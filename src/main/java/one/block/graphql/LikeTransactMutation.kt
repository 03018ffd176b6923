/*
 * Defines a GraphQL mutation that submits one signed transaction input and reads back the
 * resulting transaction data. The constructor argument becomes the operation's only variable. The
 * composeRequestBody overloads serialize the minified query document and that variable into a
 * request body. On the way back, parse hands the bytes to the response parser, which calls
 * responseFieldMapper and walks Data, then LikeTransact, then Fragments, then TransactFragment.
 * Each nested class also has a marshaller that writes the same shape back out in the same order.
 */
package one.block.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.TransactFragment
import one.block.graphql.type.PushTransactionInput

data class LikeTransactMutation(
  val signedTx: PushTransactionInput
) : Mutation<LikeTransactMutation.Data, LikeTransactMutation.Data, Operation.Variables> {
  /**
   * The variables object reads signedTx from the enclosing instance at call time rather than
   * storing a copy. Because it is not a constructor parameter, the data class leaves it out of
   * equals, hashCode and copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "signedTx" must match the $signedTx variable declared in QUERY_DOCUMENT, or the
    // server sees the variable as missing.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["signedTx"] = signedTx
      return result
    }

    // The input object delegates its own field writing to its marshaller, so nested input fields
    // are serialized by that type, not here.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("signedTx", signedTx.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This mapper is the entry point the response parser uses to turn the top-level "data" object
   * into a Data instance.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so it can be read as a BufferedSource.
   * Parsing then goes through the same path as the source overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full query text and turn off automatic persisted queries. They
   * differ only in whether the caller supplies scalar adapters or DEFAULT is used.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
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
   * Passing withQueryDocument = false with autoPersistQueries = true lets the body carry only the
   * operation id instead of the query text.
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
   * Data needs no wrapping here, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val likeTransact: LikeTransact
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], likeTransact.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map tells the reader that likeTransact was called with the signedTx
       * variable. The false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("likeTransact", "likeTransact", mapOf<String, Any>(
      "signedTx" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "signedTx"
      )
    ), false, null)
      )

      /**
       * readObject returns null when likeTransact is null or absent. The !! below then throws, so
       * a response without this field fails to parse instead of yielding a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val likeTransact = reader.readObject<LikeTransact>(RESPONSE_FIELDS[0]) { reader ->
          LikeTransact.invoke(reader)
        }

        return Data(
          likeTransact = likeTransact!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  data class LikeTransact(
    val __typename: String = "TransactionData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only RESPONSE_FIELDS[0] is read. __typename is read first, and then Fragments reads from
       * the same reader, meaning the fragment fields come from the same JSON object as __typename.
       */
      operator fun invoke(reader: ResponseReader): LikeTransact {

        return LikeTransact(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = reader.run {
            val extractedValue = Fragments.invoke(reader)
            return@run extractedValue
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<LikeTransact> = object : ResponseFieldMapper<LikeTransact> {
        override fun map(responseReader: ResponseReader): LikeTransact = LikeTransact.invoke(responseReader)
      }
    }

    /**
     * This wrapper groups fragment spreads so that more fragments could sit beside
     * transactFragment. Here it holds exactly one.
     */
    data class Fragments(
      val transactFragment: TransactFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // writeFragment writes the fragment's fields flat into the current object, matching how
          // Fragments.invoke reads them from the parent reader.
          writer.writeFragment(transactFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          return Fragments(
            transactFragment = reader.readFragment<TransactFragment>(RESPONSE_FIELDS[0]) {
              reader ->
              TransactFragment.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "367b22cb07778eda0422b4dd170c05b363dd5bce160af50fc3bae31f64a58ab5"

    /**
     * Minifying collapses the whitespace in the query text. The selection set must stay in step
     * with the fields that TransactFragment and the classes above read, or parsing will find
     * fields missing.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation LikeTransactMutation(\$signedTx: PushTransactionInput!) {\n  likeTransact(signedTx: \$signedTx) {\n    __typename\n    ... transactFragment\n  }\n}\nfragment transactFragment on TransactionData {\n  __typename\n  blockNumber\n  hash\n  timestamp\n  error {\n    __typename\n    code\n    name\n    message\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LikeTransactMutation"
    }
  }
}
