/*
 * Defines one GraphQL query that looks up an invitation by invite code and uses Apollo's runtime
 * to build request bodies and parse responses. The code is exposed as a query variable in two
 * ways: as a map and through a marshaller that writes it as a string input. Every parse overload
 * ends in SimpleOperationResponseParser, which feeds the JSON through responseFieldMapper into
 * Data and then into an optional nested Invitation. Each type reads its fields by index from its
 * own RESPONSE_FIELDS array, and its marshaller writes them back in the same order, so the arrays,
 * readers, writers and query text must stay aligned.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class InvitationQuery(
    val inviteCode: String
) : Query<InvitationQuery.Data, InvitationQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization; being declared outside the constructor, it also takes no
     * part in the data class's equals, hashCode or copy.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, so a caller that changes it does not affect later
            // calls.
            val result = mutableMapOf<String, Any?>()
            result["inviteCode"] = this@InvitationQuery.inviteCode
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The key must match the $inviteCode variable declared in QUERY_DOCUMENT, or
                    // the server will not bind the value.
                    writer.writeString("inviteCode", this@InvitationQuery.inviteCode)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Does the same mapping as Data.Mapper(): the reader is turned into Data, which reads the
     * invitation field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
            responseReader -> Data.invoke(responseReader)
        }

    /**
     * Data is also the wrapped type, so the value passes through unchanged, including null.
     */
    override fun wrapData(`data`: Data?): Data? = data

    /**
     * The other three parse overloads end here, with default scalar adapters where none are given.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so that they are parsed by the source-based overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The default body carries the full query text and does not ask for automatic persisted
     * queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString =
            composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight to the composer, for example to turn on persisted queries
     * or to leave the query text out.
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
     * Only firstName and lastName may be null; this matches the true optional flags in
     * RESPONSE_FIELDS below.
     */
    data class Invitation(
        val __typename: String = "Invitation",
        val code: String,
        val email: String,
        val completed: Boolean,
        val expired: Boolean,
        val completedSignup: Boolean,
        val firstName: String?,
        val lastName: String?
    ) {
        // Fields are written in index order 0 to 7; the nullable names are written as null when
        // absent.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], this@Invitation.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this@Invitation.code)
                writer.writeString(RESPONSE_FIELDS[2], this@Invitation.email)
                writer.writeBoolean(RESPONSE_FIELDS[3], this@Invitation.completed)
                writer.writeBoolean(RESPONSE_FIELDS[4], this@Invitation.expired)
                writer.writeBoolean(RESPONSE_FIELDS[5], this@Invitation.completedSignup)
                writer.writeString(RESPONSE_FIELDS[6], this@Invitation.firstName)
                writer.writeString(RESPONSE_FIELDS[7], this@Invitation.lastName)
        }

        companion object {
            /**
             * The fourth argument of each field is its optional flag; only the two name fields set
             * it to true.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("email", "email", null, false, null),
                ResponseField.forBoolean("completed", "completed", null, false, null),
                ResponseField.forBoolean("expired", "expired", null, false, null),
                ResponseField.forBoolean("completedSignup", "completedSignup", null, false, null),
                ResponseField.forString("firstName", "firstName", null, true, null),
                ResponseField.forString("lastName", "lastName", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Invitation {
                // Each !! treats a missing or null required field as an error: the
                // NullPointerException fails the whole parse rather than yielding a partly filled
                // Invitation.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val code = reader.readString(RESPONSE_FIELDS[1])!!
                val email = reader.readString(RESPONSE_FIELDS[2])!!
                val completed = reader.readBoolean(RESPONSE_FIELDS[3])!!
                val expired = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val completedSignup = reader.readBoolean(RESPONSE_FIELDS[5])!!
                // The optional fields are read without an assertion, so null passes through.
                val firstName = reader.readString(RESPONSE_FIELDS[6])
                val lastName = reader.readString(RESPONSE_FIELDS[7])
                return Invitation(
                    __typename = __typename,
                    code = code,
                    email = email,
                    completed = completed,
                    expired = expired,
                    completedSignup = completedSignup,
                    firstName = firstName,
                    lastName = lastName
                )
            }

            fun Mapper(): ResponseFieldMapper<Invitation> = ResponseFieldMapper.invoke {
                    responseReader -> Invitation.invoke(responseReader)
                }
        }
    }

    data class Data(
        val invitation: Invitation?
    ) : Operation.Data {
        /**
         * When invitation is null, a null marshaller is passed, so the field is written as JSON
         * null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.invitation?.marshaller())
        }

        companion object {
            /**
             * The argument map binds the field's inviteCode argument to the operation variable of
             * that name, not to a literal. The true flag marks the field as optional, which
             * matches the nullable invitation property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "invitation", "invitation", mapOf(
                            "inviteCode" to mapOf(
                                "kind" to "Variable", "variableName" to
                                        "inviteCode"
                            )
                        ), true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // If the response holds null for invitation, the result is Data(invitation = null)
                // and no Invitation is built.
                val invitation = reader.readObject<Invitation>(RESPONSE_FIELDS[0]) {
                    Invitation.invoke(it)
                }
                return Data(invitation = invitation)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                    responseReader -> Data.invoke(responseReader)
                }
        }
    }

    companion object {
        /**
         * Returned by operationId() and handed to the request-body composer as this operation's
         * fixed identifier.
         */
        const val OPERATION_ID: String =
                "96aaee58c60d81fa380a0390fbab531a54fe3fc7a0e218a2c408026e32083a0a"

        /**
         * Minified once, when the companion is initialized. Each ${'$'} yields a literal dollar
         * sign, because a raw string would otherwise treat $inviteCode as a Kotlin template. The
         * selected fields follow the order of Invitation.RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                query Invitation(${'$'}inviteCode: String!) {
                  invitation(inviteCode: ${'$'}inviteCode) {
                    __typename
                    code
                    email
                    completed
                    expired
                    completedSignup
                    firstName
                    lastName
                  }
                }
                """.trimIndent()
        )

        /**
         * Returns the same name that the query document gives the operation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Invitation"

        }
    }
}
