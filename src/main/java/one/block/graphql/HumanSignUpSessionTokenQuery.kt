/*
 * Describes one GraphQL query that takes no variables and asks for a single non-null object
 * carrying `__typename` and `sessionToken`. Outgoing, `composeRequestBody` builds the request from
 * the minified `QUERY_DOCUMENT`, the operation name and the empty variables. Incoming, every
 * `parse` overload ends in `SimpleOperationResponseParser`, which reads through `Data.Mapper`,
 * `Data.invoke` and `HumanSignupSessionToken.invoke`. Each data class keeps a private
 * `RESPONSE_FIELDS` array that both its reader and its marshaller index by position, so the array
 * order and those indexes must stay in step.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * `Data` serves as both the raw and the wrapped data type, which is why `wrapData` can hand back
 * its argument unchanged.
 */
class HumanSignUpSessionTokenQuery : Query<HumanSignUpSessionTokenQuery.Data, HumanSignUpSessionTokenQuery.Data, Operation.Variables> {
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * All parse overloads funnel into this one, and the parser builds `Data` with the mapper from
     * `responseFieldMapper`.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio `Buffer`, so byte input takes the same stream path as
     * source input.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses `ScalarTypeAdapters.DEFAULT` when the caller gives no adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Hard-codes `autoPersistQueries` to false and `withQueryDocument` to true, so the full query
     * text is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes the caller's flags to the composer unchanged, unlike the one-argument overload.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(
        val humanSignupSessionToken: HumanSignupSessionToken
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the nested object under the same field descriptor that `invoke` reads, and
            // delegates its contents to the child's marshaller.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], humanSignupSessionToken.marshaller())
            }
        }

        companion object {
            /**
             * `optional = false` marks the object as required, which matches the `!!` in `invoke`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "humanSignupSessionToken",
                    fieldName = "humanSignupSessionToken",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * The `!!` throws a NullPointerException if the reader yields null for the object, so
             * a null `humanSignupSessionToken` in the response fails the parse.
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(
                    humanSignupSessionToken = reader.readObject<HumanSignupSessionToken>(
                        RESPONSE_FIELDS[0]
                    ) { objectReader ->
                        HumanSignupSessionToken.invoke(objectReader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data.invoke(reader)
                }
            }
        }
    }

    /**
     * `__typename` defaults to the type name, so code building this by hand needs only
     * `sessionToken`.
     */
    data class HumanSignupSessionToken(
        val __typename: String = "HumanSignupSessionToken",
        val sessionToken: String
    ) {
        /**
         * Index 0 is written as `__typename` and index 1 as `sessionToken`, the same order
         * `invoke` reads them; reordering the array changes both sides.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    field = RESPONSE_FIELDS[0],
                    value = __typename
                )
                writer.writeString(
                    field = RESPONSE_FIELDS[1],
                    value = sessionToken
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "sessionToken",
                    fieldName = "sessionToken",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Both strings are forced non-null with `!!`, so a missing or null `__typename` or
             * `sessionToken` throws instead of producing an object.
             */
            fun invoke(reader: ResponseReader): HumanSignupSessionToken {
                return HumanSignupSessionToken(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    sessionToken = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<HumanSignupSessionToken> {
                return ResponseFieldMapper { reader ->
                    HumanSignupSessionToken.invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by `operationId()` and available to the composer when `autoPersistQueries` is
         * requested.
         */
        const val OPERATION_ID: String =
            "c7c122d5f4caab83bc39c3d3b2e806c7f10a127eaf53ecd32304350880d2cf4f"
        /**
         * Computed once when the companion is initialised: `trimMargin` strips the `|` prefixes,
         * then the minifier compacts the text before it is sent.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
                |query HumanSignUpSessionToken {
                |  humanSignupSessionToken {
                |    __typename
                |    sessionToken
                |  }
                |}
                """.trimMargin())
        val OPERATION_NAME: OperationName =
            object : OperationName {
                // This name matches the operation name written inside `QUERY_DOCUMENT`.
                override fun name(): String {
                    return "HumanSignUpSessionToken"
                }
            }
    }
}
