/*
 * Defines a GraphQL query that sends one invite code and turns the server's reply into typed
 * Kotlin objects. A caller builds SignUpInfoQuery with the code. The client then takes the query
 * text, name and variables from it and composes the request body. The reply goes to parse, which
 * goes through responseFieldMapper into Data.invoke and then SignupInfo.invoke. Each nested type
 * keeps a RESPONSE_FIELDS array in its companion, and its reader and its marshaller index that
 * array by the same positions.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.SignupStep

/**
 * Equality and hashing of this data class depend only on inviteCode, because that is its only
 * constructor property.
 */
data class SignUpInfoQuery(
    val inviteCode: String
) : Query<SignUpInfoQuery.Data, SignUpInfoQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // Builds a new map on each call. Its one key must match the $inviteCode variable
            // declared in QUERY_DOCUMENT and the variableName in Data's field arguments.
            val result = mutableMapOf<String, Any?>()
            result.put("inviteCode", inviteCode)
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes the same value as valueMap as a non-null string, in line with the String!
                // type in the query text.
                writer.writeString("inviteCode", this@SignUpInfoQuery.inviteCode)
            }
        }
    }

    override fun operationId(): String {
        // Returns the same literal that OPERATION_ID holds, so both identify this operation.
        return "f79f3e155a93569542a67a0144c240e7706c966a7841d8e705f9678fd12e0e5e"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                // Parsing starts at the root Data object; nested objects are read from inside
                // Data.invoke.
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * The query's raw data and its result type are both Data, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Passes this operation to the parser, so the response is mapped through
        // responseFieldMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload can do the parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default adapters because every field in this query is a String or an enum.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // autoPersistQueries is false and withQueryDocument is true, so the full query text goes
        // in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Lets callers choose persisted-query mode and whether to include the document.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }
    /**
     * signupInfo is null when the server returns null, because the field is declared nullable in
     * RESPONSE_FIELDS.
     */
    data class Data(
        val signupInfo: SignupInfo?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null signupInfo passes a null marshaller, so the field is written as null.
                    writer.writeObject(RESPONSE_FIELDS[0], signupInfo?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Holds a single entry, so index 0 is the signupInfo object.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "signupInfo",
                    "signupInfo",
                    mutableMapOf<String, Any?>().apply {
                        // A "Variable" entry tells the client to fill this argument from the
                        // operation's variables. For example, inviteCode "ABC" from valueMap
                        // becomes signupInfo(inviteCode: "ABC").
                        put("inviteCode", mutableMapOf<String, Any?>().apply {
                            put("kind", "Variable")
                            put("variableName", "inviteCode")
                        })
                    }.toMap(),
                    true,
                    null
                )
            )

            // Reads the optional signupInfo object from the response.
            operator fun invoke(reader: ResponseReader): Data {
                // The lambda gets a reader scoped to the nested object and hands it to
                // SignupInfo.invoke.
                return Data(
                    signupInfo = reader.readObject<SignupInfo>(RESPONSE_FIELDS[0]) { reader ->
                        SignupInfo.invoke(reader)
                    }
                )
            }

            /**
             * Adapts invoke to the ResponseFieldMapper interface for callers that need a mapper
             * object.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }

                }
            }
        }
    }

    /**
     * inviteCode is the only nullable field; __typename defaults to the GraphQL type name.
     */
    data class SignupInfo(
        val __typename: String = "SignupInfo",
        val reference: String,
        val inviteCode: String?,
        val fullName: String,
        val email: String,
        val lastSignupStep: SignupStep
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@SignupInfo.__typename)
                    writer.writeString(RESPONSE_FIELDS[1], this@SignupInfo.reference)
                    writer.writeString(RESPONSE_FIELDS[2], this@SignupInfo.inviteCode)
                    writer.writeString(RESPONSE_FIELDS[3], this@SignupInfo.fullName)
                    writer.writeString(RESPONSE_FIELDS[4], this@SignupInfo.email)
                    // The enum is written back as its rawValue string, the same form invoke reads.
                    writer.writeString(RESPONSE_FIELDS[5], this@SignupInfo.lastSignupStep.rawValue)
                }
            }
        }

        companion object {
            /**
             * The positions 0 to 5 are shared by marshaller and invoke, so reordering this array
             * changes which value each index refers to. Only inviteCode is declared optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("reference", "reference", null, false, null),
                ResponseField.forString("inviteCode", "inviteCode", null, true, null),
                ResponseField.forString("fullName", "fullName", null, false, null),
                ResponseField.forString("email", "email", null, false, null),
                ResponseField.forEnum("lastSignupStep", "lastSignupStep", null, false, null)
            )

            /**
             * Each !! throws a NullPointerException if a required field comes back null.
             * lastSignupStep is read as a string and converted through SignupStep.safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): SignupInfo {
                return SignupInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    reference = reader.readString(RESPONSE_FIELDS[1])!!,
                    inviteCode = reader.readString(RESPONSE_FIELDS[2]),
                    fullName = reader.readString(RESPONSE_FIELDS[3])!!,
                    email = reader.readString(RESPONSE_FIELDS[4])!!,
                    lastSignupStep = SignupStep.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
                )
            }

            /**
             * Same adapter as Data.Mapper, here for SignupInfo.
             */
            fun Mapper(): ResponseFieldMapper<SignupInfo> {
                return object : ResponseFieldMapper<SignupInfo> {
                    override fun map(responseReader: ResponseReader): SignupInfo {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * A compile-time constant, so it can be used without creating a query instance.
         */
        const val OPERATION_ID: String  = "f79f3e155a93569542a67a0144c240e7706c966a7841d8e705f9678fd12e0e5e"

        /**
         * The \$ escapes keep a literal $inviteCode in the text. Minifying collapses the newlines
         * and indentation before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query SignUpInfo(\$inviteCode: String!) {\n" +
                    "  signupInfo(inviteCode:\$inviteCode) {\n" +
                    "    __typename\n" +
                    "    reference\n" +
                    "    inviteCode\n" +
                    "    fullName\n" +
                    "    email\n" +
                    "    lastSignupStep\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * The name matches the one declared after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SignUpInfo"
            }
        }
    }
}
