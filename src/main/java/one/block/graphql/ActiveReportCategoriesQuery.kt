/*
 * Describes a GraphQL query with no variables that fetches the active report categories, for use
 * with the Apollo runtime. Requests are built by passing this operation to
 * OperationRequestBodyComposer, which reads the id, document and name exposed from the companion
 * object. Responses are parsed by SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data, GetActiveReportCategories and Category each read themselves from a
 * ResponseReader through their companion invoke and write themselves back through marshaller, and
 * both directions index the same private RESPONSE_FIELDS array. Every field is declared non-null,
 * so a null value reaching the !! checks during reading throws instead of producing a partial
 * object.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class ActiveReportCategoriesQuery() : Query<ActiveReportCategoriesQuery.Data, ActiveReportCategoriesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data(responseReader)
  }

  /**
   * All four parse overloads end here: ByteString input is first written into an okio Buffer, and
   * callers without adapters get ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always include the full query text and turn automatic
   * persisted queries off. The three-argument overload lets the caller set both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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
   * Data serves as both the raw and the wrapped result type, so wrapping returns the same
   * instance.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val getActiveReportCategories: GetActiveReportCategories) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getActiveReportCategories.marshaller())
    }

    companion object {
      /**
       * The single field sits at index 0, and marshaller and invoke both use that index, so
       * reading and writing stay in step.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("getActiveReportCategories", "getActiveReportCategories", null, false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readObject can return null, and !! turns a missing getActiveReportCategories object into
        // an exception.
        val getActiveReportCategories = reader.readObject<GetActiveReportCategories>(RESPONSE_FIELDS[0]) { reader ->
          GetActiveReportCategories(reader)
        }!!
        return Data(getActiveReportCategories)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class GetActiveReportCategories(
    val __typename: String = "ReportCategories",
    val categories: List<Category>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The ?. guard covers a null list value, although categories itself is non-null, so every
      // item is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], categories) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("categories", "categories", null, false, null))

      /**
       * The values are read in RESPONSE_FIELDS order. A null typename or list fails at !!, and the
       * final map also rejects null items. For example, a response list of [category, null] throws
       * instead of yielding one category.
       */
      operator fun invoke(reader: ResponseReader): GetActiveReportCategories = GetActiveReportCategories(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          categories = reader.readList<Category>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Category> { reader ->
              Category(reader)
            }
          }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<GetActiveReportCategories> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class Category(
    val __typename: String = "ReportCategory",
    val id: Int,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null))

      /**
       * The typename, id and name are each required. A null in any of them throws, so a Category
       * is never built with missing values.
       */
      operator fun invoke(reader: ResponseReader): Category = Category(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readInt(RESPONSE_FIELDS[1])!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "6b1adabd4239dd28c794f5618d581ad939d19ada62e81e46aae802a7b7844995"

    /**
     * Built once when the companion loads. trimMargin strips everything up to and including each
     * '|', and the minifier then compacts the text that is sent as the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ActiveReportCategories {
          |  getActiveReportCategories {
          |    __typename
          |    categories {
          |      __typename
          |      id
          |      name
          |    }
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "ActiveReportCategories"
    }
  }
}
