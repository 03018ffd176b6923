/*
 * Runs a GraphQL query with no arguments that fetches the caller's friend-invite allowance and the
 * invites already sent, and converts between the JSON response and Kotlin data classes. Parsing
 * goes through SimpleOperationResponseParser to responseFieldMapper, then Data, then
 * FriendInvites, then one Invite per list element, while each marshaller walks back the same way.
 * Each nested class keeps a private RESPONSE_FIELDS array whose indexes tie its reader and its
 * writer together. The array order, the constructor reads and the marshaller writes must therefore
 * change together. Requests are built from the query document, id and name held in the outer
 * companion.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.CustomType
import one.block.graphql.type.InviteStatus

/**
 * The data type and the wrapped type are both Data because wrapData hands back its argument
 * unchanged.
 */
class FriendInvitesQuery() : Query<FriendInvitesQuery.Data, FriendInvitesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no arguments, so the variables are always the empty set.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the parser's entry point into the response tree, and it starts reading at the root
   * object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into a new okio Buffer, so every parse overload ends
   * in SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString)
      as BufferedSource, scalarTypeAdapters)

  /**
   * Uses the default adapters, which decide how the DATE scalar in lastSendDate is read.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed overloads send the full query text with automatic persisted queries turned off, and
   * only the three-argument overload lets a caller change those two flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters,
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT,
  )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters,
  )

  data class Data(
    val friendInvites: FriendInvites
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], friendInvites.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("friendInvites", "friendInvites", null, false, null)
      )

      /**
       * readObject gives null for a null or absent object, and the !! then throws a
       * NullPointerException, which enforces the non-optional flag (false) in RESPONSE_FIELDS[0].
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          friendInvites = reader.readObject<FriendInvites>(RESPONSE_FIELDS[0]) {
            FriendInvites.invoke(it)
          }!!
          )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The __typename default applies only to direct construction, because invoke always overwrites
   * it with the value read from the response.
   */
  data class FriendInvites(
    val __typename: String = "FriendInviteAllowance",
    val remaining: Int,
    val sent: Int,
    val total: Int,
    val invites: List<Invite>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], remaining)
      it.writeInt(RESPONSE_FIELDS[2], sent)
      it.writeInt(RESPONSE_FIELDS[3], total)
      // A null list writes no items, and each invite is written through its own marshaller in list
      // order.
      it.writeList(RESPONSE_FIELDS[4], invites) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("remaining", "remaining", null, false, null),
        ResponseField.forInt("sent", "sent", null, false, null),
        ResponseField.forInt("total", "total", null, false, null),
        ResponseField.forList("invites", "invites", null, false, null)
      )

      /**
       * Each read uses the same index as the matching write in marshaller, for example remaining
       * at 1 and sent at 2, so a swap in the array would silently exchange values.
       */
      operator fun invoke(reader: ResponseReader): FriendInvites = FriendInvites(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          remaining = reader.readInt(RESPONSE_FIELDS[1])!!,
          sent = reader.readInt(RESPONSE_FIELDS[2])!!,
          total = reader.readInt(RESPONSE_FIELDS[3])!!,
          invites = reader.readList<Invite>(RESPONSE_FIELDS[4]) {
            // readList gives nullable elements, and the map with !! below rejects a list that
            // contains any null invite.
            it.readObject<Invite> { Invite.invoke(it) }
          }!!.map { it!! }
          )

      fun Mapper(): ResponseFieldMapper<FriendInvites> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * username and pictureHash are the only nullable properties, matching the true optional flag at
   * RESPONSE_FIELDS[2] and [3], so they are read without !!.
   */
  data class Invite(
    val __typename: String = "FriendInfo",
    val email: String,
    val username: String?,
    val pictureHash: String?,
    val firstName: String,
    val lastName: String,
    val status: InviteStatus,
    val canResend: Boolean,
    val lastSendDate: Any,
    val sendCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], email)
      it.writeString(RESPONSE_FIELDS[2], username)
      it.writeString(RESPONSE_FIELDS[3], pictureHash)
      it.writeString(RESPONSE_FIELDS[4], firstName)
      it.writeString(RESPONSE_FIELDS[5], lastName)
      // The enum is written back as its raw string, mirroring how it is read as a string at index
      // 6.
      it.writeString(RESPONSE_FIELDS[6], status.rawValue)
      it.writeBoolean(RESPONSE_FIELDS[7], canResend)
      // The cast is needed because the array is typed as plain ResponseField, and it holds only
      // while index 8 is the entry built by forCustomType.
      it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, lastSendDate)
      it.writeInt(RESPONSE_FIELDS[9], sendCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("email", "email", null, false, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forBoolean("canResend", "canResend", null, false, null),
        ResponseField.forCustomType("lastSendDate", "lastSendDate", null, false,
            CustomType.DATE, null),
        ResponseField.forInt("sendCount", "sendCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Invite = Invite(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          email = reader.readString(RESPONSE_FIELDS[1])!!,
          username = reader.readString(RESPONSE_FIELDS[2]),
          pictureHash = reader.readString(RESPONSE_FIELDS[3]),
          firstName = reader.readString(RESPONSE_FIELDS[4])!!,
          lastName = reader.readString(RESPONSE_FIELDS[5])!!,
          status = InviteStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!),
          canResend = reader.readBoolean(RESPONSE_FIELDS[7])!!,
          lastSendDate = reader.readCustomType<Any>(RESPONSE_FIELDS[8]
              as ResponseField.CustomTypeField)!!,
          sendCount = reader.readInt(RESPONSE_FIELDS[9])!!
          )

      fun Mapper(): ResponseFieldMapper<Invite> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed constant that is independent of QUERY_DOCUMENT, so the two have to be kept in step
     * by hand.
     */
    const val OPERATION_ID: String = "e952e268d0009e4f4071f42d5aa8c03f993a445b335247747bfecce7f3fef361"

    /**
     * The selection set below must list the same fields as the RESPONSE_FIELDS arrays, and the
     * text is margin-trimmed before minify shrinks its whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FriendInvites {
        |  friendInvites {
        |    __typename
        |    remaining
        |    sent
        |    total
        |    invites {
        |      __typename
        |      email
        |      username
        |      pictureHash
        |      firstName
        |      lastName
        |      status
        |      canResend
        |      lastSendDate
        |      sendCount
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returns the same name as the query declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FriendInvites"
    }
  }
}
