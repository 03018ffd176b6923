/*
 * Defines a GraphQL query, built on Apollo's runtime API, that fetches the current profile's
 * balance and its pending rewards. The companion holds the query text, operation id and name. The
 * composeRequestBody overloads hand this operation to OperationRequestBodyComposer, and the parse
 * overloads go through SimpleOperationResponseParser, which builds the result through
 * responseFieldMapper. Data, Me and PendingRewards each read their fields through a ResponseReader
 * in the order of their private RESPONSE_FIELDS array, and their marshallers write the fields back
 * at the same indexes. Changing a field therefore means keeping the query text, the array, the
 * reader and the marshaller in step.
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

class MyBalanceQuery() : Query<MyBalanceQuery.Data, MyBalanceQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no arguments, so the empty variables object is the only one this
   * operation supplies.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data serves as both the parsed type and the exposed type, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This is the root mapper the response parser calls, and nested objects are reached from Data
   * through readObject.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that every parse overload ends in the
   * BufferedSource version above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The full query text is always sent and automatic persisted queries are off; only the scalar
   * adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * The caller chooses both flags here, whereas the other two overloads fix them at false and
   * true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Every reward field is nullable, so a missing or null value in the response stays null rather
   * than failing.
   */
  @Suppress("DATA_CLASS_NOT_PROPERTY_PARAMETER")
  data class PendingRewards(
    val __typename: String = "PendingRewards",
    val total: Double?,
    val daily: Double?,
    val outVoiced: Double?,
    val likeCount: Int?,
    val likes: Double?,
    val postVoiced: Double?,
    val signup: Double?
  ) {
    // Each write uses the same RESPONSE_FIELDS index that invoke reads from, and reordering one
    // side without the other would mislabel values.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], total)
      it.writeDouble(RESPONSE_FIELDS[2], daily)
      it.writeDouble(RESPONSE_FIELDS[3], outVoiced)
      it.writeInt(RESPONSE_FIELDS[4], likeCount)
      it.writeDouble(RESPONSE_FIELDS[5], likes)
      it.writeDouble(RESPONSE_FIELDS[6], postVoiced)
      it.writeDouble(RESPONSE_FIELDS[7], signup)
    }

    companion object {
      /**
       * The fourth argument marks a field optional; only __typename is required here, which
       * matches the lone non-null read in invoke.
       */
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
       * The !! on __typename throws NullPointerException if the response lacks it, while a null
       * for any other field is accepted.
       */
      operator fun invoke(reader: ResponseReader): PendingRewards = reader.run {
        PendingRewards(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        total = readDouble(RESPONSE_FIELDS[1]),
        daily = readDouble(RESPONSE_FIELDS[2]),
        outVoiced = readDouble(RESPONSE_FIELDS[3]),
        likeCount = readInt(RESPONSE_FIELDS[4]),
        likes = readDouble(RESPONSE_FIELDS[5]),
        postVoiced = readDouble(RESPONSE_FIELDS[6]),
        signup = readDouble(RESPONSE_FIELDS[7])
      )}

      /**
       * Gives the same result as invoke, wrapped as a ResponseFieldMapper for callers that need
       * that interface.
       */
      fun Mapper(): ResponseFieldMapper<PendingRewards> = ResponseFieldMapper {
        PendingRewards.invoke(it)
      }
    }
  }

  /**
   * Unlike the reward fields, balance is non-null and must be present, while pendingRewards may be
   * absent as a whole.
   */
  @Suppress("DATA_CLASS_NOT_PROPERTY_PARAMETER")
  data class Me(
    val __typename: String = "Profile",
    val balance: Double,
    val pendingRewards: PendingRewards?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], balance)
      // A null pendingRewards is written as a null object instead of calling a marshaller.
      it.writeObject(RESPONSE_FIELDS[2], pendingRewards?.marshaller())
    }

    companion object {
      /**
       * The balance entry is marked required, matching the !! read of balance in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("balance", "balance", null, false, null),
          ResponseField.forObject("pendingRewards", "pendingRewards", null, true, null)
          )

      /**
       * A null balance fails with NullPointerException at the !!, and readObject hands the nested
       * pendingRewards reader to PendingRewards.invoke.
       */
      operator fun invoke(reader: ResponseReader): Me = reader.run {
        Me(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        balance = readDouble(RESPONSE_FIELDS[1])!!,
        pendingRewards = readObject<PendingRewards>(RESPONSE_FIELDS[2]) { reader ->
            PendingRewards.invoke(reader)
        }
      )}

      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper {
        Me.invoke(it)
      }
    }
  }

  @Suppress("DATA_CLASS_NOT_PROPERTY_PARAMETER")
  data class Data(
    val me: Me?
  ) : Operation.Data {
    /**
     * A null me is written as a null object, mirroring the nullable read in invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("me", "me", null, true, null)
          )

      /**
       * If the response has no me object, readObject yields null and Data holds a null me.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
        me = readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
            Me.invoke(reader)
        }
      )}

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6a46f6a0923784193c87dab058dc40a4d16783c995fdefca36493c3878c2f59a"

    /**
     * minify collapses the whitespace of the readable text, and the fields selected here are the
     * ones the RESPONSE_FIELDS arrays expect, in the same order.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query MyBalance {\n"
          + "  me {\n"
          + "    __typename\n"
          + "    balance\n"
          + "    pendingRewards {\n"
          + "      __typename\n"
          + "      total\n"
          + "      daily\n"
          + "      outVoiced\n"
          + "      likeCount\n"
          + "      likes\n"
          + "      postVoiced\n"
          + "      signup\n"
          + "    }\n"
          + "  }\n"
          + "}"
        )

    /**
     * Returns the name declared in the query text, MyBalance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyBalance"
    }
  }
}
