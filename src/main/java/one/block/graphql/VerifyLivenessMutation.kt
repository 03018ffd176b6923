/*
 * Builds and decodes the VerifyLiveness GraphQL mutation for the Apollo client. The constructor
 * takes three required strings and one optional string, and the private variables object turns
 * them into the request's variable map and input fields. The composeRequestBody overloads pass
 * this operation to OperationRequestBodyComposer, which reads queryDocument, name and variables to
 * write the body. Responses go through the parse overloads to SimpleOperationResponseParser, which
 * builds Data through responseFieldMapper, and Data in turn reads the nested VerifyLiveness
 * object. Each nested type keeps its fields in a RESPONSE_FIELDS array, and its reader and
 * marshaller must use the same indices.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * zoomApiUserAgent defaults to Input.absent(), so it is left out of the variables unless the
 * caller passes a defined Input.
 */
data class VerifyLivenessMutation(
    val faceMap: String,
    val auditTrailImage: String,
    val lowQualityAuditTrailImage: String,
    val zoomApiUserAgent: Input<String> = Input.absent()
) : Mutation<VerifyLivenessMutation.Data, VerifyLivenessMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * All the other parse overloads end here: the ByteString ones copy the bytes into a new okio
     * Buffer, and the ones without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text and turns off persisted queries; the no-argument overload below
     * does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )
    }

    /**
     * Passes both flags to the composer unchanged, so the caller decides whether the query text
     * and persisted-query mode are used.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Returns the parsed data unchanged, so Data is both the parsed type and the type callers
     * receive.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        VerifyLivenessMutation.Data.invoke(responseReader)
    }

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new map on each call. An absent zoomApiUserAgent adds no key, but a defined
        // Input that holds null adds the key with a null value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("faceMap", faceMap)
            put("auditTrailImage", auditTrailImage)
            put("lowQualityAuditTrailImage", lowQualityAuditTrailImage)
            if (zoomApiUserAgent.defined) {
                put("zoomApiUserAgent", zoomApiUserAgent.value)
            }
        }

        // Writes the same four fields in the same order, under the same rule, as valueMap, so both
        // must be changed together when an argument is added.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeString("faceMap", faceMap)
            it.writeString("auditTrailImage", auditTrailImage)
            it.writeString("lowQualityAuditTrailImage", lowQualityAuditTrailImage)
            if (zoomApiUserAgent.defined) {
                it.writeString("zoomApiUserAgent", zoomApiUserAgent.value)
            }
        }
    }

    /**
     * Top level of the response, holding the single verifyLiveness object.
     */
    data class Data(
        val verifyLiveness: VerifyLiveness
    ) : Operation.Data {
        /**
         * Writes the nested object back under descriptor index 0, the same index invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], verifyLiveness.marshaller())
        }

        companion object {
            /**
             * Each argument of verifyLiveness points at the variable of the same name; false marks
             * the field as not optional, and null gives it no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                         "verifyLiveness",
                         "verifyLiveness",
                         mapOf(
                             "faceMap" to mapOf("kind" to "Variable", "variableName" to "faceMap"),
                             "auditTrailImage" to mapOf("kind" to "Variable", "variableName" to "auditTrailImage"),
                             "lowQualityAuditTrailImage" to mapOf(
                                 "kind" to "Variable",
                                 "variableName" to "lowQualityAuditTrailImage"
                             ),
                             "zoomApiUserAgent" to mapOf("kind" to "Variable", "variableName" to "zoomApiUserAgent")
                         ),
                         false,
                         null
                     )
            )

            /**
             * The !! throws NullPointerException if the reader returns null, so a response without
             * verifyLiveness fails here and never yields a Data object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                verifyLiveness = reader.readObject<VerifyLiveness>(RESPONSE_FIELDS[0]) { reader ->
                VerifyLivenessMutation.VerifyLiveness.invoke(reader)
            }!!
            )

            /**
             * Gives the same result as invoke, wrapped as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    /**
     * The __typename default applies only to objects built in code; invoke always takes it from
     * the response.
     */
    data class VerifyLiveness(
        val __typename: String = "VerifyLivenessResponse",
        val enrolled: Boolean,
        val isPossibleDuplicate: Boolean
    ) {
        /**
         * The writes follow the RESPONSE_FIELDS order: index 0 is __typename, 1 is enrolled, 2 is
         * isPossibleDuplicate.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeBoolean(RESPONSE_FIELDS[1], enrolled)
            it.writeBoolean(RESPONSE_FIELDS[2], isPossibleDuplicate)
        }

        companion object {
            /**
             * false marks each of the three fields as required in the response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("enrolled", "enrolled", null, false, null),
                    ResponseField.forBoolean("isPossibleDuplicate", "isPossibleDuplicate", null, false, null)
            )

            /**
             * Each !! throws NullPointerException when the reader returns null; for example, a
             * response with "enrolled": null cannot be turned into a VerifyLiveness.
             */
            operator fun invoke(reader: ResponseReader): VerifyLiveness = VerifyLiveness(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                enrolled = reader.readBoolean(RESPONSE_FIELDS[1])!!,
                isPossibleDuplicate = reader.readBoolean(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<VerifyLiveness> = ResponseFieldMapper { responseReader ->
                VerifyLiveness.invoke(responseReader)
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    companion object {
        /**
         * operationId() returns this same fixed string for every instance.
         */
        const val OPERATION_ID: String = "a42f78e62d38d605209d188a6b216173cc46e3af2490afe3f52ac3c9f43b974a"
        /**
         * ${'$'} puts a literal dollar sign in the Kotlin string, so the text holds GraphQL
         * variables such as $faceMap. zoomApiUserAgent is declared String without the non-null
         * marker, which matches its optional Input. The text is minified once, when the companion
         * object is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation VerifyLiveness(${'$'}faceMap: String!, ${'$'}auditTrailImage: String!, ${'$'}lowQualityAuditTrailImage: String!, ${'$'}zoomApiUserAgent: String) {\n" +
                        "  verifyLiveness(faceMap: ${'$'}faceMap, auditTrailImage: ${'$'}auditTrailImage, lowQualityAuditTrailImage: ${'$'}lowQualityAuditTrailImage, zoomApiUserAgent: ${'$'}zoomApiUserAgent) {\n" +
                        "    __typename\n" +
                        "    enrolled\n" +
                        "    isPossibleDuplicate\n" +
                        "  }\n" +
                        "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "VerifyLiveness"
        }
    }
}
