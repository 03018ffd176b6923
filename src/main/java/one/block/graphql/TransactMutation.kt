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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.TransactFragment
import one.block.graphql.type.PushTransactionInput

data class TransactMutation(val signedTx: PushTransactionInput) :
        Mutation<TransactMutation.Data, TransactMutation.Data, Operation.Variables> {
    /**
     * Built once for each instance from signedTx and left out of Java serialization; the data
     * class's equals and hashCode depend only on signedTx.
     */
    @Transient
    private val variables: Operation.Variables = object :
            Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["signedTx"] = signedTx
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The name written here has to match $signedTx in QUERY_DOCUMENT, or the
                    // server will reject the request because a required variable is missing.
                    writer.writeObject("signedTx", signedTx.marshaller())
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader -> Data.invoke(responseReader)
    }

    /**
     * Data is already the wrapped type, so it is passed on unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in a fresh Buffer so the BufferedSource overload can do the parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Always sends the full query text and never asks for persisted-query lookup; use the
        // three-argument overload to change this.
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    data class Data(val transact: Transact) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], transact.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forObject("transact", "transact", mapOf<String, Any>("signedTx" to mapOf<String, Any>("kind" to "Variable", "variableName" to "signedTx")), false, null))

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // transact is declared non-nullable (false in RESPONSE_FIELDS), so a null here
                // makes the non-null assertion throw rather than yield a Data with no result.
                val transact = readObject<Transact>(RESPONSE_FIELDS[0]) {
                    Transact.invoke(it)
                }!!

                Data(
                        transact = transact
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }
        }
    }

    data class Transact(val __typename: String = "TransactionData",
                        val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment fields are written into the same object as __typename, the same
                // flat shape that invoke reads.
                fragments.marshaller().marshal(it)
            }
        }

        data class Fragments(val transactFragment: TransactFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(transactFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                        arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The fragment is keyed on __typename, so the reader can tell which concrete
                    // type the spread applies to; the non-null assertion throws if the fragment
                    // could not be read.
                    val transactFragment = readFragment<TransactFragment>(RESPONSE_FIELDS[0]) {
                        TransactFragment.invoke(it)
                    }!!

                    Fragments(
                            transactFragment = transactFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments.invoke(it)
                }
            }
        }

        companion object {
            /**
             * Both entries are the same __typename field; invoke only reads index 0 and the
             * marshaller only writes index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): Transact = reader.run {
                // The non-null assertion turns a missing __typename into a thrown exception while
                // parsing, instead of building a Transact without one.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader and object as Transact, because the
                // fragment fields sit inline next to __typename rather than under a nested key.
                val fragments = Fragments.invoke(this)

                Transact(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Transact> = ResponseFieldMapper {
                Transact.invoke(it)
            }
        }
    }

    companion object {
        /**
         * Hash that identifies this operation when queries are persisted; it is only sent in place
         * of the document if autoPersistQueries is true, so it has to stay in step with
         * QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "03e09bb3c492e6019070a610b728919477a27eb3152b9f228f091aba3d922f7c"

        /**
         * The minified text is what gets sent, so any change to the field list here has to be
         * matched in TransactFragment and the parsers above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      |mutation TransactMutation(${'$'}signedTx: PushTransactionInput!) {
      |  transact(signedTx: ${'$'}signedTx) {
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
    """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "TransactMutation"
        }
    }
}
