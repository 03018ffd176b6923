/*
 * Describes one GraphQL mutation that asks the server to resend a friend invite to an email
 * address, for use with the Apollo client. The constructor's emailAddress feeds the variables
 * object, which the request body composer writes out alongside the minified document or the
 * operation id. A reply is parsed by SimpleOperationResponseParser, which goes through the
 * response field mapper to Data.invoke and then ResendFriendInvite.invoke. Each data class can
 * also write itself back out through its marshaller, using the same RESPONSE_FIELDS array that
 * reading uses, so indexes and field order must stay in step.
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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import one.block.graphql.type.CustomType

data class ResentFriendInviteMutation(val emailAddress: String) : Mutation<ResentFriendInviteMutation.Data, ResentFriendInviteMutation.Data, Operation.Variables> {

    companion object {
        /**
         * Returned by operationId() and so used as the identifier for a persisted-query request;
         * editing QUERY_DOCUMENT without updating this leaves the two out of step.
         */
        const val OPERATION_ID = "27db069b14622b5b970143dbfeb6162db269dcc0ef393b4ed83e67f5084bc4ed"
        /**
         * The minimized GraphQL document sent to the server.
         * The un-minimized version is:
         *
         * mutation ResentFriendInvite($emailAddress: String!) {
         *   resendFriendInvite(email: $emailAddress) {
         *     __typename
         *     sendCount
         *     lastSendDate
         *   }
         * }
         */
        val QUERY_DOCUMENT: String =
                QueryDocumentMinifier.minify("" + "mutation ResentFriendInvite(\$emailAddress: String!) {\n" + "  resendFriendInvite(email: \$emailAddress) {\n" + "    __typename\n" + "    sendCount\n" + "    lastSendDate\n" + "  }\n" + "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ResentFriendInvite"
        }
    }

    /**
     * Declared in the class body rather than the constructor, so the data class equals, hashCode
     * and copy rest only on emailAddress.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // The key must match the $emailAddress name in QUERY_DOCUMENT; the value is read from the
        // constructor property on each call.
        override fun valueMap(): Map<String, Any> {
            return mapOf("emailAddress" to emailAddress)
        }

        // Writes the same single variable as a string input field when the request body is built.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("emailAddress", emailAddress)
        }
    }

    /**
     * Returns the data unchanged because the wrapped type and the data type are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so byte input follows the same stream parse path as
     * the method above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The default request sends the full document (withQueryDocument true) and does not ask for
     * persisted-query handling (autoPersistQueries false).
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    data class Data(
            val resendFriendInvite: ResendFriendInvite
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], resendFriendInvite.marshaller()) }

        companion object {
            /**
             * The email argument is given as a reference to the emailAddress variable, not a
             * literal, and the field is declared non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("resendFriendInvite", "resendFriendInvite", mapOf("email" to mapOf("kind" to "Variable", "variableName" to "emailAddress")), false, null)
            )

            /**
             * readObject can return null for a missing or null field; the !! turns that into a
             * NullPointerException instead of a Data holding null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<ResendFriendInvite>(RESPONSE_FIELDS[0]) { reader -> ResendFriendInvite.invoke(reader) }!!)

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
        }
    }

    /**
     * The __typename default applies only to objects built in code; invoke always passes the value
     * read from the response.
     */
    data class ResendFriendInvite(
            val __typename: String = "ResendFriendInviteResponse",
            val sendCount: Int,
            val lastSendDate: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], sendCount)
                    // The cast holds because index 2 was built with forCustomType; lastSendDate
                    // stays an untyped Any, converted by whatever adapter handles CustomType.DATE.
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, lastSendDate)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("sendCount", "sendCount", null, false, null),
                    ResponseField.forCustomType("lastSendDate", "lastSendDate", null, false, CustomType.DATE, null)
            )

            /**
             * Reads the three fields by index in RESPONSE_FIELDS order; any null among them throws
             * through !!.
             */
            operator fun invoke(reader: ResponseReader): ResendFriendInvite = ResendFriendInvite(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
            )

            /**
             * Same reading as invoke, wrapped as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<ResendFriendInvite> = ResponseFieldMapper { invoke(it) }
        }
    }
}
