/*
 * Defines the displayPictureConfirm GraphQL mutation for the Apollo client: it holds one
 * pictureHash argument, sends it as a request variable and turns the JSON reply into typed
 * objects. Outgoing requests go through variables() and composeRequestBody, which hand this
 * operation to OperationRequestBodyComposer. Incoming replies go through the parse overloads to
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * DisplayPictureConfirm.invoke. The companion constants (ID, minified document, name) are shared
 * by every instance.
 */
package one.block.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.DisplayPictureMatchConfidence

data class DisplayPictureConfirmMutation(
        val pictureHash: String
) : Mutation<DisplayPictureConfirmMutation.Data, DisplayPictureConfirmMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Returns the one cached Variables object, so every call sees the same pictureHash.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data's companion invoke, which reads the single displayPictureConfirm object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Identity, because the raw data type and the wrapped type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call from the outer pictureHash, under the same key the query
        // document declares as $pictureHash.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
                this["pictureHash"] = this@DisplayPictureConfirmMutation.pictureHash
        }

        // Writes the variable as a JSON string; the key must match the $pictureHash name in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString("pictureHash", pictureHash) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the real parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, as named in the
     * three-argument overload, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(val displayPictureConfirm: DisplayPictureConfirm) : Operation.Data {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], displayPictureConfirm.marshaller())
        }

        companion object {
            /**
             * The argument map tells Apollo that the field's pictureHash argument takes its value
             * from the pictureHash variable. The false flag marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("displayPictureConfirm",
                            "displayPictureConfirm",
                            mapOf<String, Any>("pictureHash" to mapOf<String, Any>("kind" to "Variable",
                                    "variableName" to "pictureHash")), false, null))

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! throws if the reply has no displayPictureConfirm object, rather than
                // building Data with a null.
                Data(readObject<DisplayPictureConfirm>(RESPONSE_FIELDS[0]) { reader -> DisplayPictureConfirm(reader) }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * __typename defaults to the GraphQL type name so callers can build this object by hand.
     */
    data class DisplayPictureConfirm(val __typename: String = "DisplayPictureConfirmResponse", val matchConfidence: DisplayPictureMatchConfidence) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Serialises the enum through its rawValue, the same string form that invoke reads
            // back.
            writer.writeString(RESPONSE_FIELDS[1], matchConfidence.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("matchConfidence", "matchConfidence", null, false, null))

            operator fun invoke(reader: ResponseReader): DisplayPictureConfirm = reader.run {
                // Both fields are read by position in RESPONSE_FIELDS, and a null from either one
                // fails at !!.
                DisplayPictureConfirm(readString(RESPONSE_FIELDS[0])!!,
                        DisplayPictureMatchConfidence.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayPictureConfirm> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId() and kept constant, so requests that send the ID instead of the
         * text stay stable.
         */
        const val OPERATION_ID: String = "a50b3d75ed54c9e1ed3f6ff47cfeaa2aab0671a58f7df4900c8e7f151146ffa1"

        /**
         * The \$ escapes keep literal dollar signs in the Kotlin string. minify compacts the
         * whitespace once, when the class loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation displayPictureConfirm(\$pictureHash: String!) {\n  displayPictureConfirm(pictureHash: \$pictureHash) {\n    __typename\n    matchConfidence\n  }\n}")

        /**
         * Must match the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "displayPictureConfirm"
        }
    }
}
