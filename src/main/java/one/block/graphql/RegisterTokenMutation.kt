/*
 * Defines a GraphQL mutation for the Apollo client that sends one TokenRegistrationInfo input and
 * reads back a typed success result. Outgoing, the constructor's tokenInfo is exposed through
 * variables, and composeRequestBody combines it with the minified query document into a request
 * body. Incoming, every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, and Data builds its nested RegisterToken. The marshallers
 * walk the same RESPONSE_FIELDS tables in reverse to write the objects back out.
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
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.TokenRegistrationInfo

data class RegisterTokenMutation(
        val tokenInfo: TokenRegistrationInfo
) : Mutation<RegisterTokenMutation.Data, RegisterTokenMutation.Data, Operation.Variables> {
    /**
     * Marks the backing field transient for JVM serialization. The anonymous object reads
     * tokenInfo from this instance, so a copy of the mutation gets its own variables bound to its
     * own tokenInfo.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call, holding the single key "tokenInfo", which matches the
        // $tokenInfo variable declared in QUERY_DOCUMENT.
        override fun valueMap() : Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["tokenInfo"] = tokenInfo
            return result
        }

        // Writes the input as a nested object and delegates its inner fields to
        // TokenRegistrationInfo's own marshaller.
        override fun marshaller() : InputFieldMarshaller {
            return InputFieldMarshaller { writer -> writer.writeObject("tokenInfo", tokenInfo.marshaller()) }
        }
    }

    override fun operationId() : String = OPERATION_ID

    override fun queryDocument() : String = QUERY_DOCUMENT

    override fun variables() : Operation.Variables = variables

    override fun name() : OperationName = OPERATION_NAME

    /**
     * Lets the parser turn each response reader into a Data through the Data companion's invoke
     * operator.
     */
    override fun responseFieldMapper() : ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so this overload reuses the BufferedSource path. The
     * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource) : Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) : Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the full
     * query text is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody() : ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ) : ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The response data and the wrapped data are the same type here, so the value is returned
     * unchanged.
     */
    override fun wrapData(data: RegisterTokenMutation.Data?): RegisterTokenMutation.Data? = data

    data class Data (val registerToken: RegisterToken) : Operation.Data {
        override fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], registerToken.marshaller())
        }

        companion object {
            /**
             * The argument map ties the registerToken field's tokenInfo argument to the operation
             * variable of the same name. The false flag marks the field as non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("registerToken", "registerToken",
                            mapOf(
                                    "tokenInfo" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "tokenInfo"
                                    )
                            ) as Map<String, Any>, false, null)
            )

            /**
             * The !! throws a NullPointerException if the response has no registerToken object,
             * instead of building a Data around null.
             */
            operator fun invoke(reader: ResponseReader) : Data = Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> RegisterToken(reader) }!!)

            fun Mapper() : ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * The __typename default applies only when the class is built directly. The reader path always
     * passes the value it received.
     */
    data class RegisterToken(
            val __typename: String = "RegisterTokenResponse",
            val success: Boolean
    ) {

        /**
         * Writes the fields in the same order as RESPONSE_FIELDS, index 0 then index 1.
         */
        fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], success)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("success", "success", null, false, null)
            )

            /**
             * A missing __typename or success value fails at !! with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader) : RegisterToken = RegisterToken(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!
            )

            fun Mapper() : ResponseFieldMapper<RegisterToken> = ResponseFieldMapper { reader -> RegisterToken(reader) }
        }
    }
    companion object {
        const val OPERATION_ID = "40ea254145c719c377fdf54c2ee1bc8d926ef0c6852f8d0752be9e2d130f280b"
        /**
         * The escaped \$ keeps $tokenInfo as literal GraphQL text instead of a Kotlin string
         * template. The document is minified once, when the companion object is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation registerToken(\$tokenInfo: TokenRegistrationInfo!) {\n" +
                "  registerToken(tokenInfo: \$tokenInfo) {\n" +
                "    __typename\n" +
                "    success\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() : String = "registerToken"
        }
    }
}
