/*
 * Describes one GraphQL mutation for the Apollo client. The constructor arguments become the
 * operation's variables, and the companion supplies the query text, name and id.
 * OperationRequestBodyComposer builds the request body from these. On the way back,
 * SimpleOperationResponseParser calls responseFieldMapper to build Data, which reads one nested
 * HumanSignupEnrollment object with three required fields. The marshaller methods run the reverse
 * path through the same RESPONSE_FIELDS arrays, so each reader and its writer must use the same
 * array indexes for the same fields.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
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

data class HumanSignUpEnrollmentMutation(
    val reference: String,
    val faceMap: String,
    val auditTrailImage: String,
    val lowQualityAuditTrailImage: String,
    val zoomApiUserAgent: Input<String> = Input.absent()
) : Mutation<HumanSignUpEnrollmentMutation.Data, HumanSignUpEnrollmentMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips it. It holds no copies and reads the
     * constructor properties each time valueMap or marshaller runs.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, @ParameterName(name = "value") Any?> {
            // A fresh map is built per call. A mutation created without zoomApiUserAgent yields
            // exactly four keys, and one created with it yields five.
            val result = mutableMapOf<String, @ParameterName(name = "value") Any?>()
            result["reference"] = reference
            result["faceMap"] = faceMap
            result["auditTrailImage"] = auditTrailImage
            result["lowQualityAuditTrailImage"] = lowQualityAuditTrailImage
            // The optional user agent is only sent when it was explicitly set
            if (zoomApiUserAgent.defined) {
                result["zoomApiUserAgent"] = zoomApiUserAgent.value
            }

            return result
        }

        // Writes the same names as valueMap under the same rule for the optional field. A variable
        // added to one method must be added to the other, or the map and the written body will
        // disagree.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("reference", reference)
                    writer.writeString("faceMap", faceMap)
                    writer.writeString("auditTrailImage", auditTrailImage)
                    writer.writeString("lowQualityAuditTrailImage", lowQualityAuditTrailImage)
                    if (zoomApiUserAgent.defined) {
                        writer.writeString("zoomApiUserAgent", zoomApiUserAgent.value)
                    }
                }
            }
        }
    }

    /**
     * Default body: the query text is included, persisted queries are off, and the default scalar
     * adapters are used.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this@HumanSignUpEnrollmentMutation,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this@HumanSignUpEnrollmentMutation,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * The caller chooses whether the query text is included and whether persisted queries are
     * used. The other two overloads forward to the same composer with fixed values.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this@HumanSignUpEnrollmentMutation,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * The operation's data type and its wrapped type are both Data, so nothing needs wrapping.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Uses the default scalar adapters, as the parameterless composeRequestBody does.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this@HumanSignUpEnrollmentMutation, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are written into a new okio Buffer so the BufferedSource overload can read
        // them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Returns the same variables object on every call.
     */
    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The lambda calls the companion's invoke operator on Data with the root reader.
        return ResponseFieldMapper { Data(it) }
    }

    /**
     * Root of the parsed response, holding the single non-null humanSignupEnrollment field.
     */
    data class Data(
        val humanSignupEnrollment: HumanSignupEnrollment
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], humanSignupEnrollment.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds each field argument to the variable of the same name. The
             * false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("humanSignupEnrollment", "humanSignupEnrollment", mapOf<String, Any>(
                        "reference" to mapOf<String, Any>("kind" to "Variable",
                                "variableName" to "reference"),
                        "faceMap" to mapOf<String, Any>("kind" to "Variable",
                                "variableName" to "faceMap"),
                        "auditTrailImage" to mapOf<String, Any>("kind" to
                                "Variable", "variableName" to "auditTrailImage"),
                        "lowQualityAuditTrailImage" to mapOf<String, Any>("kind"
                                to "Variable", "variableName" to "lowQualityAuditTrailImage"),
                        "zoomApiUserAgent" to mapOf<String, Any>("kind" to
                                "Variable", "variableName" to "zoomApiUserAgent")
                        ), false, null))

            /**
             * readObject passes a reader for the nested object to the lambda. The !! throws a
             * NullPointerException if the server returns that object as null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    humanSignupEnrollment = reader.readObject<HumanSignupEnrollment>(RESPONSE_FIELDS[0]) { reader ->
                            HumanSignupEnrollment(reader) }!!
                )
            }
        }
    }

    /**
     * The __typename default applies only when the class is constructed directly; invoke always
     * replaces it with the value read from the response.
     */
    data class HumanSignupEnrollment(
        val __typename: String = "HumanSignupEnrollmentResponse",
        val enrolled: Boolean,
        val isPossibleDuplicate: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes index 0 as a string and indexes 1 and 2 as booleans, matching the types
            // declared in RESPONSE_FIELDS.
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], enrolled)
                writer.writeBoolean(RESPONSE_FIELDS[2], isPossibleDuplicate)
            }
        }

        companion object {
            /**
             * All three fields are declared non-optional, which is why invoke unwraps each read
             * with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("enrolled", "enrolled", null, false, null),
                ResponseField.forBoolean("isPossibleDuplicate", "isPossibleDuplicate", null, false, null)
            )

            /**
             * A null for any of the three fields throws a NullPointerException instead of
             * producing a partly filled object.
             */
            operator fun invoke(reader: ResponseReader): HumanSignupEnrollment {
                return HumanSignupEnrollment(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    enrolled = reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    isPossibleDuplicate = reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). It is a fixed constant and is not recomputed from
         * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String =
                "9b2c9cbea6b6d9164550f2cd23c43c2c4a412c6c36b7ae46aa8b66574af2c53c"

        /**
         * trimMargin strips the leading margins and the "|" characters. ${'$'} inserts a literal
         * dollar sign, because a bare one would start a Kotlin string template. minify then
         * compacts the whitespace. Only zoomApiUserAgent is declared without "!", which matches
         * its Input type.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation HumanSignUpEnrollment(${'$'}reference: String!, ${'$'}faceMap: String!, ${'$'}auditTrailImage: String!, ${'$'}lowQualityAuditTrailImage: String!, ${'$'}zoomApiUserAgent: String) {
          |  humanSignupEnrollment(reference: ${'$'}reference, faceMap: ${'$'}faceMap, auditTrailImage: ${'$'}auditTrailImage, lowQualityAuditTrailImage: ${'$'}lowQualityAuditTrailImage, zoomApiUserAgent: ${'$'}zoomApiUserAgent)
          |  {
          |    __typename
          |    enrolled
          |    isPossibleDuplicate
          |  }
          |}
          """.trimMargin()
        )

        /**
         * Returned by name(). The string matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "HumanSignUpEnrollment"
            }
        }
    }
}
