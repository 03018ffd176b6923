/*
 * Defines an Apollo GraphQL query that fetches the name, category_id and __typename of every
 * category and maps the JSON reply into Kotlin objects. A request body is built from
 * QUERY_DOCUMENT with empty variables. A reply goes through parse to
 * SimpleOperationResponseParser, which reads Data through responseFieldMapper, and Data in turn
 * reads each list entry as a Category. Each companion's RESPONSE_FIELDS array is indexed by
 * position, so the readers, the marshallers and the arrays must keep the same field order.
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
 * The query takes no variables and wrapData returns Data unchanged, so the data and result type
 * parameters are both Data.
 */
class CategoriesQuery : Query<CategoriesQuery.Data, CategoriesQuery.Data, Operation.Variables> {
    
        data class Category(
            val name: String,
            val category_id: String,
            val __typename: String = "Category"
    )    {
    
        /**
         * Writes the fields in RESPONSE_FIELDS order: index 0 is name, 1 is category_id and 2 is
         * __typename.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], this@Category.name)
            it.writeString(RESPONSE_FIELDS[1], this@Category.category_id)
            it.writeString(RESPONSE_FIELDS[2], this@Category.__typename)
        }
    
        companion object {
            /**
             * All three fields are non-null strings with no arguments or conditions, which is why
             * invoke asserts every read with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("category_id", "category_id", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * A missing or null field makes !! throw, so one malformed category fails the whole
             * parse instead of being skipped. __typename is read from the reply and replaces the
             * "Category" default.
             */
            operator fun invoke(reader: ResponseReader): Category {
                val name = reader.readString(RESPONSE_FIELDS[0])!!
                val category_id = reader.readString(RESPONSE_FIELDS[1])!!
                val __typename = reader.readString(RESPONSE_FIELDS[2])!!
                return Category(
                    name = name,
                    category_id = category_id,
                    __typename = __typename
                )
            }

            fun Mapper() = ResponseFieldMapper<Category> {
                    invoke(it)
                }
        }
    }

    
            data class Data(
            val categories: List<Category>
        ) : Operation.Data {
        
        override fun marshaller() = ResponseFieldMarshaller {
                // The writer passes the list as a nullable value, and a null value writes no
                // items. Each category is written as a nested object through its own marshaller.
                it.writeList(RESPONSE_FIELDS[0], this@Data.categories) { value, listItemWriter ->
                    value?.forEach { category ->
                    listItemWriter.writeObject(category.marshaller())
                }
                }
        }
    
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("categories", "categories", null, false, null)
            )

            /**
             * The !! after readList fails if "categories" is absent or null, and map { it!! }
             * fails on any null element. For example, a reply with two entries yields a
             * two-element list in reply order, and an empty array yields an empty list.
             */
            operator fun invoke(reader: ResponseReader): Data {
                    return Data(
                                categories = reader.readList<Category>(RESPONSE_FIELDS[0]) { listItemReader ->
                                            listItemReader.readObject<Category> { objectReader ->
                            Category(objectReader)
                        } 
                                }!!.map { it!! }
                    )
                }

            fun Mapper() = ResponseFieldMapper<Data> {
                    invoke(it)
                }
        }
    }


    override fun queryDocument() = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    override fun name() = OPERATION_NAME
    /**
     * parse relies on this mapper to turn the reply's data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()
    override fun wrapData(data: Data?) = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and turns off automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                 autoPersistQueries = false,
                 withQueryDocument = true,
                 scalarTypeAdapters = scalarTypeAdapters
            )
    }

    override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose the persisted-query mode and whether the document text is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = 
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
            )
    companion object {
        const val OPERATION_ID = "531550e1bb855cd52521e01d371f371f2e1aca086909ec69e7398c501014fbb7"
    // The document is minified once, when the companion is initialized. Its field list matches
    // Category's three RESPONSE_FIELDS.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query Categories {
  categories {
    name
    category_id
    __typename
  }
}""")

            val OPERATION_NAME: OperationName = object : OperationName {
                    override fun name() = "Categories"
                }
        }

   override fun operationId() = OPERATION_ID

}
