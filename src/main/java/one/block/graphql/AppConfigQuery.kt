/*
 * Defines one GraphQL read of the app configuration for the Apollo runtime, covering both the
 * request it sends and the typed result it returns. The query takes no variables. Parsing goes
 * from the parse overloads into SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data. Data's reader builds AppConfig, which builds the optional Jalvolia. Each result
 * class keeps a RESPONSE_FIELDS array whose order and indexes are shared by its reader and its
 * marshaller. The query text is sent in every request body unless the three-argument
 * composeRequestBody is told otherwise.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Name shadowing is suppressed because the nested readObject lambdas name their parameter reader,
 * which shadows the reader parameter of the enclosing invoke.
 */
@Suppress("NAME_SHADOWING")
class AppConfigQuery : Query<AppConfigQuery.Data, AppConfigQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query document declares no variables, so the empty set is returned and request bodies
     * carry no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Mapping starts at the root Data and goes through Data's operator invoke; Data.Mapper builds
     * an equivalent mapper.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

    /**
     * Data serves as both the operation data type and the wrapped type, so it passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The bytes are written into a fresh Buffer so that the BufferedSource overload does the
     * actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT; the query reads only
     * String and object fields.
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
     * Persisted queries are off and the full document is included; this differs from the
     * no-argument overload only in letting the caller pick the scalar adapters.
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
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * This is the only overload that lets the caller turn on automatic persisted queries or leave
     * out the document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * appConfig is non-null, so a response without it makes invoke throw through the !! on
     * readObject instead of producing a Data.
     */
    data class Data(
            val appConfig: AppConfig
    ) : Operation.Data {

        /**
         * Writes the same single field that invoke reads, so marshalled output can be read back
         * into an equal Data.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appConfig.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("appConfig", "appConfig", null, false, null)
            )

            /**
             * Invoked as Data(reader) through operator invoke, which is how both
             * responseFieldMapper and Mapper construct it.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(appConfig = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    AppConfig(reader)
                }!!
                )
            }

            /**
             * Mapper wraps invoke in the ResponseFieldMapper interface; the AppConfig and Jalvolia
             * Mapper functions do the same for their classes.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }
        }
    }

    /**
     * The __typename default applies only to instances built in code; invoke always replaces it
     * with the string from the response.
     */
    data class AppConfig(
            val __typename: String = "AppConfig",
            val jalvolia: Jalvolia?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null jalvolia is written as a null object, matching its nullable ResponseField, so
            // reading back yields jalvolia = null.
            writer.writeObject(RESPONSE_FIELDS[1], jalvolia?.marshaller())
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is jalvolia; invoke and marshaller both depend on
             * this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("jalvolia", "jalvolia", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AppConfig {
                // jalvolia may be absent; only __typename is required at this level.
                return AppConfig(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        jalvolia = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                            Jalvolia(reader)
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppConfig> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }
        }
    }

    /**
     * A Jalvolia exists only when the response's jalvolia object is present; otherwise AppConfig
     * holds null and no Jalvolia fields are read.
     */
    data class Jalvolia(
            val __typename: String = "JalvoliaConfig",
            val jalvoliaDeviceKey: String,
            val jalvoliaLicenseText: String?,
            val jalvoliaEncryptionKey: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], jalvoliaDeviceKey)
            // jalvoliaLicenseText is the only nullable field of Jalvolia; the other three throw on
            // null when read.
            writer.writeString(RESPONSE_FIELDS[2], jalvoliaLicenseText)
            writer.writeString(RESPONSE_FIELDS[3], jalvoliaEncryptionKey)
        }

        companion object {
            /**
             * The true nullable flag on the third entry lets a null jalvoliaLicenseText through;
             * the other three entries declare false, matching the !! reads in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("jalvoliaDeviceKey", "jalvoliaDeviceKey", null, false, null),
                    ResponseField.forString("jalvoliaLicenseText", "jalvoliaLicenseText", null, true, null),
                    ResponseField.forString("jalvoliaEncryptionKey", "jalvoliaEncryptionKey", null, false, null)
            )

            /**
             * Fields are read by index in the array's order: __typename, device key, license text,
             * then encryption key.
             */
            operator fun invoke(reader: ResponseReader): Jalvolia {
                return Jalvolia(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        jalvoliaDeviceKey = reader.readString(RESPONSE_FIELDS[1])!!,
                        jalvoliaLicenseText = reader.readString(RESPONSE_FIELDS[2]),
                        jalvoliaEncryptionKey = reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Jalvolia> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId; it is a fixed string and is not recomputed when QUERY_DOCUMENT
         * changes.
         */
        const val OPERATION_ID: String = "f905a024d982c612607628d6ef4944aa29c233f7f0924f79954722d069abec5a"
        /**
         * trimMargin strips the leading bar margins, and then minify compacts the text once when
         * the companion initializes; each selected field must match an entry in the
         * RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AppConfig {
          |  appConfig {
          |    __typename
          |    jalvolia {
          |      __typename
          |      jalvoliaDeviceKey
          |      jalvoliaLicenseText
          |      jalvoliaEncryptionKey
          |    }
          |  }
          |}
          """.trimMargin()
          )

        /**
         * name() returns "AppConfig", the same operation name declared in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppConfig"
        }
    }
}
