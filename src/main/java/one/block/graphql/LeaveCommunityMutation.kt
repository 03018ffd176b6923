/*
 * Defines a GraphQL mutation that sends a community id and reads back a `__typename` and a
 * `success` flag for leaving that community. The variables object gives the id to Apollo both as a
 * map and through an input marshaller. Every `parse` overload ends in
 * `SimpleOperationResponseParser`, which calls `Data.invoke`, and that in turn calls
 * `LeaveCommunity.invoke` for the nested object. Each `composeRequestBody` overload ends in
 * `OperationRequestBodyComposer`, and the constants in the outer companion supply the document
 * text, id and name.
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class LeaveCommunityMutation (val communityId: String) : Mutation<LeaveCommunityMutation.Data, LeaveCommunityMutation.Data, Operation.Variables> {
    /**
     * Kotlin's `Transient` marks this field as transient on the JVM, so Java serialization skips
     * the variables object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on each call, always holding the one key `communityId`.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<kotlin.String, Any?>(
                "communityId" to this@LeaveCommunityMutation.communityId
        )

        // Writes the id as a String input, matching the `$communityId: String!` variable in the
        // document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
                writer.writeString("communityId", this@LeaveCommunityMutation.communityId)
                }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { Data.invoke(it) }

    /**
     * Both byte-string overloads and the default-adapter overloads end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio `Buffer` so they can be read as a `BufferedSource`.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes `autoPersistQueries` false and `withQueryDocument` true, so the body carries the full
     * minified document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * The raw and wrapped data types are both `Data`, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data (val leaveCommunity: LeaveCommunity) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeObject(RESPONSE_FIELDS[0], leaveCommunity.marshaller())
            }

        companion object {
            /**
             * The argument map with kind `Variable` tells Apollo to take `communityId` from the
             * operation variables. The `false` marks the field as non-optional.
             */
            private val RESPONSE_FIELDS : Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                            com.apollographql.apollo.api.ResponseField.forObject("leaveCommunity", "leaveCommunity", mapOf<String, Map<String, String>>("communityId" to mapOf<String, String>("kind" to "Variable", "variableName" to "communityId")), false, null)
                )
            fun Mapper() : ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> {
                    Data.invoke(it) }

            operator fun invoke(reader: ResponseReader) : Data {
                // The `!!` throws a `NullPointerException` if the response has no `leaveCommunity`
                // object or it is null.
                val leaveCommunity = reader.readObject<LeaveCommunityMutation.LeaveCommunity>(RESPONSE_FIELDS[0]) { LeaveCommunity.invoke(it) }!!
                return Data(
                        leaveCommunity = leaveCommunity
                )
            }
        }}

    /**
     * The default `__typename` only applies when this class is built directly. `invoke` always
     * passes the value read from the response.
     */
    data class LeaveCommunity (val __typename: String = "GenericCommunityMutationResponse", val success: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The writer uses the same `RESPONSE_FIELDS` indices as `invoke`, so writing and
                // reading stay aligned with the field order.
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
            }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                                ResponseField.forBoolean("success", "success", null, false, null)
                )

            fun Mapper(): ResponseFieldMapper<LeaveCommunity> = ResponseFieldMapper.invoke<LeaveCommunity> {
                    LeaveCommunity.invoke(it) }

            operator fun invoke(reader: ResponseReader) : LeaveCommunity {
                // Both reads use `!!`, so a missing or null `__typename` or `success` fails the
                // whole parse instead of yielding a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val success = reader.readBoolean(RESPONSE_FIELDS[1])!!
                return LeaveCommunity(
                        __typename = __typename,
                    success = success
                )
            }}}
            companion object {
                /**
                 * Returned by `operationId()` to identify this operation when the request body is
                 * composed.
                 */
                const val OPERATION_ID : kotlin.String = "05012269bec588f53dde3e0a78e2f576f97a0b451c9c7bce922f547b0b0053cf"
                /**
                 * Minified once, when the companion is initialized, and `queryDocument()` returns
                 * that same string on every call.
                 */
                val QUERY_DOCUMENT : kotlin.String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
                            "mutation leaveCommunity(\$communityId: String!) {\n" +
                                    "  leaveCommunity(communityId: \$communityId) {\n" +
                                    "    __typename\n" +
                                    "    success\n" +
                                    "  }\n" +
                                    "}"
                    )

                /**
                 * `name()` returns `leaveCommunity`, the same name used in the mutation text.
                 */
                val OPERATION_NAME : com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
                    override fun name() : String {
                        return "leaveCommunity"
                    }
                }
            }
        }
