/*
 * Defines a GraphQL mutation that sends one `bio` string and reads back a `success` flag. On the
 * request side, the `variables` object supplies `bio` both as a map and through a marshaller.
 * `composeRequestBody` combines those variables with the minified query text. On the response
 * side, every `parse` overload ends in the `BufferedSource` version, whose parser calls
 * `responseFieldMapper`, then `Data.invoke` and then `UpdateUserBio.invoke`. The marshallers write
 * the same fields back out in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateUserBioMutation(val bio: String) : Mutation<UpdateUserBioMutation.Data, UpdateUserBioMutation.Data, Operation.Variables> {
    /**
     * Declared outside the constructor, so the data class's `equals`, `hashCode` and `copy` depend
     * only on `bio`; the anonymous object reads `bio` from this instance on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, holding the single key "bio", which matches the variable
        // name in `QUERY_DOCUMENT` and in the argument map of `Data.RESPONSE_FIELDS`.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
            put("bio", bio)
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // `bio` is a non-null Kotlin `String`, which fits the `String!` type declared for
                // `$bio` in the query.
                writer.writeString("bio", bio)
            }
        }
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
                return Data.invoke(responseReader)
            }
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in a new `Buffer` so they reach the `BufferedSource` overload; the two
        // overloads without adapters pass `ScalarTypeAdapters.DEFAULT`.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The `false, true` pair turns automatic persisted queries off and includes the query
        // document, so the full query text is sent with the variables.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the parsed data unchanged, because `Data` serves as both the operation's data type
     * and its wrapped type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The `__typename` default applies only when this class is built directly in code; `invoke`
     * always passes the value read from the response.
     */
    data class UpdateUserBio(val __typename: String = "UserBioResult", val success: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
            }
        }

        companion object {
            /**
             * `marshaller` and `invoke` index this array by position, so index 0 must stay
             * `__typename` and index 1 must stay `success`. Both fields are declared non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("success", "success", null, false, null))

            /**
             * The `!!` operators throw `NullPointerException` if either field is null in the
             * response.
             */
            operator fun invoke(reader: ResponseReader): UpdateUserBio = UpdateUserBio(reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1])!!)

            fun Mapper(): ResponseFieldMapper<UpdateUserBio> = object : ResponseFieldMapper<UpdateUserBio> {
                override fun map(responseReader: ResponseReader): UpdateUserBio {
                    return UpdateUserBio.invoke(responseReader)
                }
            }
        }
    }

    data class Data(val updateUserBio: UpdateUserBio) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], updateUserBio.marshaller())
            }
        }

        companion object {
            /**
             * The argument map tells Apollo that `updateUserBio`'s `bio` argument takes its value
             * from the variable named "bio".
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("updateUserBio", "updateUserBio", mapOf("bio" to mapOf("kind" to "Variable", "variableName" to "bio")), false, null))

            /**
             * `readObject` gives the lambda a reader scoped to the nested object; the trailing
             * `!!` throws if `updateUserBio` comes back null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                UpdateUserBio.invoke(reader)
            }!!)

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return Data.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID = "e11bbfaff15c69c740a9c5f036cd778c4a0ea590379af3d5e8101687ac07af90"
        /**
         * Minified once when the class loads, so every request reuses the same compacted text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation UpdateUserBioMutation(\$bio: String!) {\n  updateUserBio(bio: \$bio) {\n    __typename\n    success\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UpdateUserBioMutation"
            }
        }
    }
}
