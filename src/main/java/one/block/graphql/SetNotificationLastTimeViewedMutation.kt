/*
 * Wraps a variable-free GraphQL mutation for the Apollo runtime; its only selection is the Boolean
 * field setNotificationLastTimeViewed. composeRequestBody serializes the minified document, the
 * operation name and the empty variables. The parse overloads all reach
 * SimpleOperationResponseParser, which reads the response through responseFieldMapper into Data.
 * Data.invoke and Data.marshaller share the companion's RESPONSE_FIELDS descriptor, so reading and
 * writing stay symmetric.
 */
package one.block.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public class SetNotificationLastTimeViewedMutation() :
  Mutation<SetNotificationLastTimeViewedMutation.Data, SetNotificationLastTimeViewedMutation.Data,
      Operation.Variables> {
  /**
   * Returns text minified once in the companion, so every request sends the same compressed
   * document.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The mutation declares no arguments, so the shared empty variables object is used.
   */
  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this to build Data from the "data" object, and it takes the same
   * path as Data.Mapper.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      reader -> Data.invoke(reader)
  }

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the parsing.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString,ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full document and disables automatic persisted queries, while the
   * three-argument overload lets callers set both flags.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun operationId(): String = OPERATION_ID

  /**
   * Data is already the result type, so nothing is wrapped, and a null payload stays null.
   */
  public override fun wrapData(data: Data?): Data? = data

  public data class Data(
    public val setNotificationLastTimeViewed: Boolean
  ) : Operation.Data {
    /**
     * Writes with the same descriptor that invoke reads with, so a marshalled Data reads back
     * unchanged.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], setNotificationLastTimeViewed)
    }

    public companion object {
      /**
       * The response name and field name are equal, and the field takes no arguments, is
       * non-optional and has no conditions. Index 0 is shared by the reader and the writer.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("setNotificationLastTimeViewed", "setNotificationLastTimeViewed",
          null, false, null)
        )

      public operator fun invoke(reader: ResponseReader): Data {
        // If the reader yields null for this non-optional field, !! throws NullPointerException
        // instead of returning a Data.
        val setNotificationLastTimeViewed = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return SetNotificationLastTimeViewedMutation.Data(
            setNotificationLastTimeViewed = setNotificationLastTimeViewed
          )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          reader -> Data.invoke(reader)
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "9bbe5bc7697fde61db3ae3db058968f9c4c6f2d51543118e80844929f8f47437"

    /**
     * trimMargin strips the "|" prefixes, and then minify compresses the whitespace, once at class
     * initialization.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetNotificationLastTimeViewedMutation {
          |  setNotificationLastTimeViewed
          |}
          """.trimMargin()
        )

    /**
     * The string returned here matches the operation name inside QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "SetNotificationLastTimeViewedMutation"
    }
  }
}
