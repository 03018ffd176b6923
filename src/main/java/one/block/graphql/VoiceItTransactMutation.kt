/*
 * Defines a GraphQL mutation that sends one signed transaction input and reads back transaction
 * data through the transactFragment fragment. The signedTx value is exposed to the request writer
 * through the variables object, and composeRequestBody pairs it with the minified query text. On
 * the way back, parse hands the body to SimpleOperationResponseParser, which calls
 * responseFieldMapper. From there reading descends Data.invoke, then VoiceItTransact.invoke, then
 * Fragments.invoke, then TransactFragment.invoke. The marshaller methods walk the same nesting in
 * reverse to write a Data value back out.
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

data class VoiceItTransactMutation(
  val signedTx: PushTransactionInput
) : Mutation<VoiceItTransactMutation.Data, VoiceItTransactMutation.Data, Operation.Variables> {

  /**
   * Built once per instance and capturing signedTx; being transient it is skipped by Java
   * serialization, and as a body property it plays no part in the data class's equals or hashCode.
   */
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    // The single key "signedTx" must match the $signedTx variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { it.put("signedTx", signedTx) }

    // signedTx is written as a nested input object through its own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeObject("signedTx", signedTx.marshaller())
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Reading a response always starts at the root Data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a fresh okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, as does the ByteString overload below.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries are off and the full query text is included, so the server receives the
   * whole document instead of only OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation =  this,
      autoPersistQueries =  false,
      withQueryDocument =  true,
      scalarTypeAdapters =  scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation =  this,
      autoPersistQueries =  false,
      withQueryDocument =  true,
      scalarTypeAdapters =  ScalarTypeAdapters.DEFAULT
  )

  /**
   * This overload lets callers choose persisted-query mode and whether the query text is sent.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation =  this,
      autoPersistQueries =  autoPersistQueries,
      withQueryDocument =  withQueryDocument,
      scalarTypeAdapters =  scalarTypeAdapters
  )

  /**
   * Returns data unchanged, because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val voiceItTransact: VoiceItTransact
  ) : Operation.Data {
    /**
     * Writes the nested object under the same field entry that invoke reads from.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], voiceItTransact.marshaller())
      }

    companion object {
      /**
       * The arguments map binds the field argument signedTx to the operation variable signedTx,
       * and the false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("voiceItTransact", "voiceItTransact", mapOf<String,
          Any>("signedTx" to mapOf<String, Any>("kind" to "Variable", "variableName" to "signedTx")), false,
          null)
      )

      /**
       * The !! throws NullPointerException when the response has no voiceItTransact object.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val voiceItTransact = readObject<VoiceItTransact>(RESPONSE_FIELDS[0]) { reader ->
            VoiceItTransact.invoke(reader)
        }!!

        Data(
          voiceItTransact =  voiceItTransact
        )
      }

      /**
       * Offers the same reading as invoke, packaged as a mapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> { override fun map(responseReader: ResponseReader): Data =
            Data.invoke(responseReader) }
    }
  }

  data class VoiceItTransact(
    val __typename: String = "TransactionData",
    val fragments: Fragments
  ) {
    /**
     * The type name is written first, and the fragment's fields are then written into the same
     * writer, at the same object level.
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
          // Reads the fragment from the current object, keyed on __typename; the !! throws if it
          // comes back null.
          val transactFragment = readFragment<TransactFragment>(RESPONSE_FIELDS[0]) {
            reader -> TransactFragment.invoke(reader)
          }!!

          Fragments(
            transactFragment =  transactFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> { override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VoiceItTransact = reader.run {
        // Only the first entry is read here; the !! rejects a missing type name.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader, so the fragment fields come from the same JSON object as
        // __typename.
        val fragments = Fragments.invoke(reader)

        VoiceItTransact(
          __typename =  __typename,
          fragments =  fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<VoiceItTransact> = object : ResponseFieldMapper<VoiceItTransact> { override fun map(responseReader: ResponseReader): VoiceItTransact =
            VoiceItTransact.invoke(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "54f9dfdcfbe348c2fc821ae31d9de4e0b434af15d0fd34cdae082fec0c8f38fc"

    /**
     * Minified once when the companion initializes; the fragment definition must stay in the text,
     * because the mutation body spreads transactFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation VoiceItTransactMutation(${'$'}signedTx: PushTransactionInput!) {\n"
              + "  voiceItTransact(signedTx: ${'$'}signedTx) {\n"
              + "    __typename\n"
              + "    ... transactFragment\n"
              + "  }\n"
              + "}\n"
              + "fragment transactFragment on TransactionData {\n"
              + "  __typename\n"
              + "  blockNumber\n"
              + "  hash\n"
              + "  timestamp\n"
              + "  error {\n"
              + "    __typename\n"
              + "    code\n"
              + "    name\n"
              + "    message\n"
              + "  }\n"
              + "}"
      )

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VoiceItTransactMutation"
    }
  }
}
