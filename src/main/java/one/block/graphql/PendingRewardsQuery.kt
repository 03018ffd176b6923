/*
 * Defines a GraphQL query that takes no variables and reads the pendingRewards amounts under the
 * me object, turning the JSON response into nested data classes. During parsing,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data; Data reads Me, and
 * Me reads PendingRewards, each through its own RESPONSE_FIELDS array. Each marshaller writes the
 * same fields back by the same array indexes. The field order in these arrays, the reads, the
 * writes and QUERY_DOCUMENT must therefore stay in step. Request bodies are built by
 * OperationRequestBodyComposer from this object and the companion's document, id and name.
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

public class PendingRewardsQuery : Query<PendingRewardsQuery.Data, PendingRewardsQuery.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's data type and its wrapped type are both Data, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The document declares no arguments, so the library's shared empty variables are returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so the BufferedSource overload does the
   * actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The single-argument overloads both supply ScalarTypeAdapters.DEFAULT and then reach the same
   * parser path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload sends the full document text and turns automatic persisted queries off, using
   * the caller's scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * This overload uses the same flags as the one above but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The caller sets both composer flags directly instead of taking the fixed false/true pair used
   * above.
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

  public data class Data(
    public val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When me is null, null is written for the field instead of a nested object.
      it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    public companion object {
      /**
       * Index 0 is shared by invoke and marshaller, and the true flag marks me as optional in the
       * response.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("me", "me", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the nested me object, and the result is null when
        // me is null.
        return Data(me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
          Me(reader)
        })
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The "Profile" default applies only when building an instance in code, because invoke always
   * passes the __typename read from the response.
   */
  public data class Me(
    public val __typename: String = "Profile",
    public val pendingRewards: PendingRewards?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], pendingRewards?.marshaller())
    }

    public companion object {
      /**
       * __typename is declared non-optional (false), while pendingRewards may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("pendingRewards", "pendingRewards", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Me {
        // The !! throws NullPointerException if the response omits __typename or has null for it,
        // despite the non-null descriptor.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pendingRewards = reader.readObject<PendingRewards>(RESPONSE_FIELDS[1]) { reader ->
          PendingRewards(reader)
        }
        return Me(__typename = __typename, pendingRewards = pendingRewards)
      }

      public fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Every amount is nullable, so a missing or null value in the response stays null rather than
   * becoming zero.
   */
  public data class PendingRewards(
    public val __typename: String = "PendingRewards",
    public val total: Double?,
    public val daily: Double?,
    public val outVoiced: Double?,
    public val likeCount: Int?,
    public val likes: Double?,
    public val postVoiced: Double?,
    public val signup: Double?
  ) {
    /**
     * Each write uses the descriptor at the same index as its read. For example, index 4 uses
     * writeInt because descriptor 4 was made with forInt.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], total)
      it.writeDouble(RESPONSE_FIELDS[2], daily)
      it.writeDouble(RESPONSE_FIELDS[3], outVoiced)
      it.writeInt(RESPONSE_FIELDS[4], likeCount)
      it.writeDouble(RESPONSE_FIELDS[5], likes)
      it.writeDouble(RESPONSE_FIELDS[6], postVoiced)
      it.writeDouble(RESPONSE_FIELDS[7], signup)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("total", "total", null, true, null),
          ResponseField.forDouble("daily", "daily", null, true, null),
          ResponseField.forDouble("outVoiced", "outVoiced", null, true, null),
          ResponseField.forInt("likeCount", "likeCount", null, true, null),
          ResponseField.forDouble("likes", "likes", null, true, null),
          ResponseField.forDouble("postVoiced", "postVoiced", null, true, null),
          ResponseField.forDouble("signup", "signup", null, true, null)
      )

      /**
       * Each read returns null when the response has null for that field, and only __typename is
       * forced non-null.
       */
      public operator fun invoke(reader: ResponseReader): PendingRewards {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val total = reader.readDouble(RESPONSE_FIELDS[1])
        val daily = reader.readDouble(RESPONSE_FIELDS[2])
        val outVoiced = reader.readDouble(RESPONSE_FIELDS[3])
        val likeCount = reader.readInt(RESPONSE_FIELDS[4])
        val likes = reader.readDouble(RESPONSE_FIELDS[5])
        val postVoiced = reader.readDouble(RESPONSE_FIELDS[6])
        val signup = reader.readDouble(RESPONSE_FIELDS[7])
        return PendingRewards(
          __typename = __typename,
          total = total,
          daily = daily,
          outVoiced = outVoiced,
          likeCount = likeCount,
          likes = likes,
          postVoiced = postVoiced,
          signup = signup
        )
      }

      public fun Mapper(): ResponseFieldMapper<PendingRewards> = ResponseFieldMapper { invoke(it) }
    }
  }

  public companion object {
    /**
     * This fixed identifier is returned by operationId().
     */
    public const val OPERATION_ID: String =
        "d2ba38f25b3fd4cf687bcc2a5181c059056c5115237cc7992c035346f0288078"

    /**
     * trimMargin strips each line up to and including the leading pipe before the text is
     * minified. To add a field, it must also get a descriptor, a property, a read and a write in
     * the matching class.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PendingRewards {
          |  me {
          |    __typename
          |    pendingRewards {
          |      __typename
          |      total
          |      daily
          |      outVoiced
          |      likeCount
          |      likes
          |      postVoiced
          |      signup
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * This name is returned by name() and matches the operation name written after the query
     * keyword in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PendingRewards"
    }
  }
}
