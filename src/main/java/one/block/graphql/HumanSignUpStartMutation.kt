/*
 * Builds a GraphQL mutation that sends a full name, email, two affirmation flags and an invite
 * code, and reads back a typed reference. The constructor holds the five inputs, and its variables
 * object exposes them both as a map and through a marshaller that writes each one. Request bodies
 * come from OperationRequestBodyComposer with the minified QUERY_DOCUMENT. Responses go through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, and Data reads the
 * nested HumanSignupStart object. Each RESPONSE_FIELDS array is indexed by position, so every
 * reader and marshaller must use the same indexes.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument as is.
 */
data class HumanSignUpStartMutation(val fullName: String, val email: String,
        val ageAffirmed: Boolean,
        val termsAffirmed: Boolean,
        val inviteCode: String) : Mutation<HumanSignUpStartMutation.Data, HumanSignUpStartMutation.Data,
        Operation.Variables> {
    /**
     * Keeps the anonymous variables object out of Java serialization of this data class; the
     * object reads the constructor properties directly whenever it is asked.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, keyed by the same names the query declares as variables;
        // all five values are non-null, so the map always has five entries.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["fullName"] = fullName
            result["email"] = email
            result["ageAffirmed"] = ageAffirmed
            result["termsAffirmed"] = termsAffirmed
            result["inviteCode"] = inviteCode
            return result
        }

        // Each writer call matches the String! or Boolean! type declared in QUERY_DOCUMENT, so
        // changing a declared type means changing the call here too.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("fullName", fullName)
                    writer.writeString("email", email)
                    writer.writeBoolean("ageAffirmed", ageAffirmed)
                    writer.writeBoolean("termsAffirmed", termsAffirmed)
                    writer.writeString("inviteCode", inviteCode)
                }
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data.invoke, so the parser builds Data from the root response reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Every parse overload ends here: ByteString input is copied into an okio Buffer first, and
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The default body always carries the full query text and turns automatic persisted queries
     * off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): okio.ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's persisted-query and query-text choices to the composer unchanged.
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

    override fun wrapData(data: Data?): Data? = data

    /**
     * Holds the single root field; its marshaller writes that field through RESPONSE_FIELDS[0] and
     * the nested object's own marshaller.
     */
    data class Data(val humanSignupStart: HumanSignupStart) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], humanSignupStart.marshaller())
            }
        }

        companion object {
            /**
             * Each argument map has kind Variable and a variableName, so the root field's
             * arguments refer to operation variables rather than literal values; false marks the
             * field as not optional and null gives it no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "humanSignupStart",
                            "humanSignupStart",
                            mapOf<String, Any>(
                                    "fullName" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "fullName"
                                ),

                                    "email" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "email"
                                ),

                                    "ageAffirmed" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "ageAffirmed"
                                ),

                                    "termsAffirmed" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "termsAffirmed"
                                ),

                                    "inviteCode" to mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "inviteCode"
                                )
                        ),
                            false,
                            null
                )
            )

            /**
             * The !! throws a NullPointerException when readObject yields null, so a response
             * without humanSignupStart fails to parse instead of producing Data with a missing
             * field.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        humanSignupStart =
                                reader.readObject<HumanSignupStart>(RESPONSE_FIELDS[0]) { reader ->
                                    HumanSignupStart.invoke(reader)
                                    }!!
)
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper object rather than a direct
             * call.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return invoke(responseReader)
                }
            }
        }
    }

    /**
     * The default __typename applies only to direct construction; instances read from a response
     * take the server's value.
     */
    data class HumanSignupStart(
            val __typename: String = "HumanSignupStartResponse",
            val reference: String) {
        /**
         * Writes in the RESPONSE_FIELDS order: index 0 is __typename, index 1 is reference.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], reference)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("reference", "reference", null, false, null)
            )

            /**
             * Both strings are forced non-null, so a response with a null or missing reference
             * throws during parsing.
             */
            operator fun invoke(reader: ResponseReader): HumanSignupStart {
                return HumanSignupStart(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        reference = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<HumanSignupStart> = object :
                    ResponseFieldMapper<HumanSignupStart> {
                override fun map(responseReader: ResponseReader): HumanSignupStart {
                    return invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId() and not read elsewhere in this class.
         */
        const val OPERATION_ID =
                "9d4b6b4cb67a0effb8a35c3682e33377695633dbf1691303650d6abfb3ca8d64"
        /**
         * Minified once when the class loads; the escaped dollar signs keep Kotlin from reading
         * $fullName and the others as string templates, and the variable names here must match the
         * keys in valueMap and the marshaller.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation HumanSignUpStart(\$fullName : String!, \$email : String!, \$ageAffirmed :" +
                        " Boolean!, \$termsAffirmed : Boolean!, \$inviteCode : String!) {\n" +
                        "  humanSignupStart(fullName: \$fullName, email: \$email, ageAffirmed: " +
                        "\$ageAffirmed, termsAffirmed: \$termsAffirmed, inviteCode: \$inviteCode) " +
                        "{\n" +
                        "    __typename\n" +
                        "    reference\n" +
                        "  }\n" +
                        "}"
)
        /**
         * Returns the same name the mutation declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "HumanSignUpStart"
            }
        }
    }
}
