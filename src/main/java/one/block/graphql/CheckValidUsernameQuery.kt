/*
 * Defines one GraphQL query, built on Apollo's API, that asks the server whether a username is
 * valid and reads back a typename and a list of error strings. The query object holds the username
 * as its only variable. composeRequestBody serializes the minified document together with that
 * variable. Every parse overload ends in SimpleOperationResponseParser, which passes the response
 * through Data.Mapper into Data and then into IsValidUsername. Each nested class has its own
 * RESPONSE_FIELDS array, and its reader and its marshaller use the same indexes into it.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class CheckValidUsernameQuery(val username: String) :
    Query<CheckValidUsernameQuery.Data, CheckValidUsernameQuery.Data, Operation.Variables> {
    /**
     * Because it is declared in the class body and not the constructor, the data class's equals,
     * hashCode and copy ignore it. Both members read username from the enclosing instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap() = mapOf<String, Any?>(
            "username" to username
        )

        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeString("username", username)
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    /**
     * The ByteString overloads first copy their bytes into a Buffer. The single-argument overloads
     * pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query document and leaves automatic persisted queries off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody() =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * Lets the caller choose the persisted-query flag and whether the document text is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun responseFieldMapper() = Data.Mapper()

    /**
     * The wrapped data type is the same as Data, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun operationId() = OPERATION_ID

    data class Data(
        val isValidUsername: IsValidUsername
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], isValidUsername.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's username argument to the variable named
             * username, matching the query document. The false flag marks the field as
             * non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "isValidUsername",
                    "isValidUsername",
                    mapOf(
                        "username" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "username"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * Reads the single object field with a nested reader. The !! throws if the server
             * returned null for isValidUsername.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    Data(
                        isValidUsername = readObject(
                            field = Data.RESPONSE_FIELDS[0]
                        ) { reader -> IsValidUsername(reader) }!!
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * __typename defaults to the schema type name, so instances built in code can leave it out.
     */
    data class IsValidUsername(
        val __typename: String = "IsValidUsernameResponse",
        val errors: List<String>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The ?. is there only because the lambda parameter is nullable; errors itself can
            // never be null.
            writer.writeList(RESPONSE_FIELDS[1], errors) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            /**
             * invoke reads index 0 as __typename and index 1 as errors, and marshaller writes them
             * the same way. Reordering this array means changing both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("errors", "errors", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): IsValidUsername {
                return reader.run {
                    IsValidUsername(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        errors = readList(RESPONSE_FIELDS[1]) { (it.readString()) }!!.map { it!! }
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<IsValidUsername> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "ca4597d99c763d4fb544837d4ae00a1b8c1fdfef3ce72e1e486ac4345d0cec5d"

        /**
         * The document is minified once, when the class is initialized. ${'$'} puts a literal
         * dollar sign into the raw string, where a bare $ would start a template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query CheckValidUsername(${'$'}username: String!) {
              isValidUsername(username: ${'$'}username) {
                __typename
                errors
              }
            }
            """.trimIndent()
        )

        /**
         * The returned name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "CheckValidUsername"
        }
    }
}
