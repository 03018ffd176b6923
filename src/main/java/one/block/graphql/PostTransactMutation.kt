/*
 * Builds and parses a GraphQL mutation that submits a signed transaction, with an optional
 * community id, and reads back the result as a TransactFragment. On the request side, the mutation
 * supplies its variables and the query text to OperationRequestBodyComposer. On the response side,
 * parse hands the payload to SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data. Data reads the postTransact object into PostTransact, which reads __typename and
 * then passes the same reader to Fragments so TransactFragment can read its fields. Each
 * marshaller writes those fields back in the same order.
 */
package one.block.graphql

import com.apollographql.apollo.api.Input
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

import one.block.graphql.fragment.TransactFragment
import one.block.graphql.type.PushTransactionInput

/**
 * The mutation's result type and its wrapped data type are both Data, so wrapData returns its
 * input unchanged.
 */
data class PostTransactMutation(
    val signedTx: PushTransactionInput,
    val communityId: Input<String> = Input.absent()
) : Mutation<PostTransactMutation.Data, PostTransactMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    /**
     * This object is built from the constructor values and marked transient, so serializing the
     * operation skips it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // communityId is only added when it is defined, so with the default Input.absent() the map
        // holds just one entry, "signedTx".
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("signedTx", signedTx)
            if (communityId.defined) {
                put("communityId", communityId.value)
            }
        }

        // This mirrors valueMap. signedTx is written as a nested object through its own
        // marshaller, and communityId is written as a string only when it is defined; otherwise
        // the key is left out of the request entirely.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeObject("signedTx", signedTx.marshaller())
            if (communityId.defined) {
                writer.writeString("communityId", communityId.value)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The parser calls this mapper to turn the top-level response fields into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader: ResponseReader ->
        Data.invoke(reader)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are wrapped in a new Buffer so the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both single-argument overloads fall back to the default scalar adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the request always carries the
     * full query text rather than only the id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer
        .compose(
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
     * The only overload that lets the caller choose persisted-query behaviour and whether the
     * document is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        // Returned unchanged by operationId().
        const val OPERATION_ID = "6aaf0f4b8d00febcfd49c92217cef32ddd19532462a708660c57641550957e5f"

        // Minified once, when the companion is initialized. The document carries the
        // transactFragment definition because the mutation spreads it, and the fields listed there
        // are the ones TransactFragment reads from the response. communityId is declared as a
        // nullable String, matching its Input type.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation PostTransactMutation(\$signedTx: PushTransactionInput!, \$communityId: String) {\n" +
                "  postTransact(signedTx: \$signedTx, communityId: \$communityId) {\n" +
                "    __typename\n" +
                "    ... transactFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment transactFragment on TransactionData {\n" +
                "  __typename\n" +
                "  blockNumber\n" +
                "  hash\n" +
                "  timestamp\n" +
                "  error {\n" +
                "    __typename\n" +
                "    code\n" +
                "    name\n" +
                "    message\n" +
                "  }\n" +
                "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "PostTransactMutation"
        }
    }

    /**
     * postTransact is nullable because its response field is created with the optional flag set to
     * true.
     */
    data class Data(val postTransact: PostTransact?) : Operation.Data {
        companion object {
            /**
             * The argument maps mark signedTx and communityId as variable references, so their
             * values come from the operation's variables rather than literals.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "postTransact",
                    "postTransact",
                    mapOf(
                        "signedTx" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "signedTx"
                        ),
                        "communityId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "communityId"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * Reads the single postTransact object and builds PostTransact from a nested reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val postTransact = reader.readObject<PostTransact>(RESPONSE_FIELDS[0]) { reader ->
                    PostTransact(reader)
                }
                return Data(postTransact)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader: ResponseReader ->
                Data.invoke(reader)
            }
        }

        /**
         * A null postTransact passes a null marshaller, so the field is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeObject(RESPONSE_FIELDS[0], postTransact?.marshaller())
        }
    }

    data class PostTransact(
        val __typename: String = "TransactionData",
        val fragments: Fragments
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PostTransact {
                // The !! makes parsing throw if __typename is missing from the response.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, because the fragment's fields sit at this
                // object's level rather than under a nested key.
                val fragments = Fragments.invoke(reader)
                return PostTransact(
                    __typename,
                    fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<PostTransact> = ResponseFieldMapper { reader: ResponseReader ->
                PostTransact.invoke(reader)
            }
        }

        /**
         * The typename is written first, then the fragment writes its fields into the same writer,
         * keeping the response flat.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val transactFragment: TransactFragment) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is read against the __typename field. The !! makes a missing
                    // result throw instead of producing a Fragments with no data.
                    val transactFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        TransactFragment.invoke(reader)
                    }!!
                    return Fragments(transactFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader: ResponseReader ->
                    Fragments.invoke(reader)
                }
            }

            /**
             * Delegates all field writing to TransactFragment's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(transactFragment.marshaller())
            }
        }
    }
}
