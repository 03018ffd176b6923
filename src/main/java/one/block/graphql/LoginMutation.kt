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
import one.block.graphql.type.PushTransactionInput
import java.util.LinkedHashMap
import kotlin.jvm.Transient

data class LoginMutation(val signedTx: PushTransactionInput) :
    Mutation<LoginMutation.Data, LoginMutation.Data, Operation.Variables> {

    /**
     * Marked transient so serializing the operation does not carry the anonymous Variables object;
     * the value still comes from signedTx.
     */
    @Transient private val variables = object : Operation.Variables() {
        // A LinkedHashMap keeps variables in insertion order when the request body is written.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
                this["signedTx"] = signedTx
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes signedTx as a nested input object using the type's own marshaller,
                // matching the PushTransactionInput! type in the query.
                writer.writeObject("signedTx", signedTx.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper() = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a Buffer so both parse paths share one parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Automatic persisted queries are off and the full query text is always sent, so the server
     * never needs to know OPERATION_ID in advance.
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

    /**
     * Only this overload lets callers choose persisted queries or omit the document.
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


    /**
     * Data is returned unchanged because the operation uses the same type for raw and wrapped
     * data.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val login: Login) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], login.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "login",
                    "login",
                    mapOf(
                        "signedTx" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "signedTx"
                        )
                    ),
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // A missing or null login object throws here: the field is declared non-nullable,
                // so a response without it is treated as malformed rather than mapped to a null.
                return Data(reader.readObject<Login>(RESPONSE_FIELDS[0]) {
                    Login(it)
                }!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }
    }

    data class Login(
        val __typename: String = "LoginData",
        val success: Boolean,
        val csrfToken: String,
        val androidIntercomToken: String?,
        val userPII: UserPII?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Write order matches RESPONSE_FIELDS indices 0 to 4; a nullable userPII writes a
                // null object instead of skipping the field.
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeBoolean(RESPONSE_FIELDS[1], success)
                it.writeString(RESPONSE_FIELDS[2], csrfToken)
                it.writeString(RESPONSE_FIELDS[3], androidIntercomToken)
                it.writeObject(
                    RESPONSE_FIELDS[4],
                    userPII?.marshaller()
                )
            }
        }

        companion object {
            /**
             * Index positions are shared by marshaller and invoke, so inserting or reordering an
             * entry here must be mirrored in both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean(
                    "success",
                    "success",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("csrfToken", "csrfToken", null, false, null),
                ResponseField.forString("androidIntercomToken", "androidIntercomToken", null, true, null),
                ResponseField.forObject("userPII", "userPII", null, true, null)
            )

            /**
             * Reads must follow RESPONSE_FIELDS order; the first three fields throw on null
             * because they are declared non-nullable, while androidIntercomToken and userPII stay
             * optional.
             */
            operator fun invoke(reader: ResponseReader): Login {
                return Login(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readObject<UserPII>(RESPONSE_FIELDS[4]) {
                        UserPII(it)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Login> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }
    }

    data class UserPII(
        val __typename: String = "LoginUserPII",
        val fullName: String,
        val email: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], fullName)
                it.writeString(RESPONSE_FIELDS[2], email)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "fullName",
                    "fullName",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("email", "email", null, false, null)
            )

            /**
             * All three fields are declared non-nullable, so any null read throws instead of
             * producing a partial UserPII.
             */
            operator fun invoke(reader: ResponseReader): UserPII {
                return UserPII(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserPII> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }
        }
    }

    companion object {
        /**
         * Identifies this exact query text to the server; if QUERY_DOCUMENT changes, this id no
         * longer matches the document it names.
         */
        const val OPERATION_ID = "de318d3b635a3254b5774fd06f61934612e10106f6f9cf6986e1231dcfd4a7b9"
        /**
         * Whitespace is minified once at class load, so the document sent and the one the id
         * refers to stay identical across requests.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation LoginMutation(\$signedTx: PushTransactionInput!) {\n" +
            "  login(signedTx: \$signedTx) {\n    __typename\n    success\n" +
            "    csrfToken\n    androidIntercomToken\n    userPII {\n      __typename\n      " +
            "fullName\n      email\n    }\n  }\n}"

        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LoginMutation"
        }
    }
}
