/*
 * Defines an Apollo GraphQL query that sends a username and a permission and reads back the list
 * of communities the server returns for them. The query object gives Apollo its document, name, id
 * and variables, and it builds request bodies through OperationRequestBodyComposer. Responses
 * enter through the parse overloads and reach SimpleOperationResponseParser, which calls the
 * response field mapper. Data then reads UserCommunitiesByPermission, which in turn reads each
 * Community. Each nested class also has a marshaller that writes its fields back using the same
 * RESPONSE_FIELDS entries its reader uses.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UserCommunityByPermissionQuery(
  val username: String,
  val permission: String
) : Query<UserCommunityByPermissionQuery.Data, UserCommunityByPermissionQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller must both use the names declared in the query document ($username,
    // $permission). If one side is renamed without the other, the request sends a variable that
    // the document never reads.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {

      put("username", username)

      put("permission", permission)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->

      writer.writeString("username", username)

      writer.writeString("permission", permission)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Apollo's parser passes in a ResponseReader positioned at the response data, and Data.invoke
   * does the actual reading.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(
      it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into an okio Buffer so that this overload reuses the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without explicit adapters, ScalarTypeAdapters.DEFAULT is used, and the same holds for the
   * ByteString overload below.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both simpler overloads always include the full query document and turn off automatic persisted
   * queries. Only the three-argument overload lets a caller change these settings.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries= false,
      withQueryDocument= true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries= false,
      withQueryDocument= true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries= autoPersistQueries,
      withQueryDocument= withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged, because the query declares Data as both its raw and its wrapped
   * result type.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val userCommunitiesByPermission: UserCommunitiesByPermission?
  ) : Operation.Data {
    /**
     * If userCommunitiesByPermission is null, a null object is written for the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], userCommunitiesByPermission?.marshaller())
    }

    companion object {
      /**
       * The field's arguments refer to the username and permission variables by name rather than
       * by literal values. The true argument marks the field as optional, which matches the
       * nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userCommunitiesByPermission", "userCommunitiesByPermission",
                mapOf<String, Any>("username" to
                mapOf<String, Any>("kind" to "Variable", "variableName" to "username"), "permission" to
                mapOf<String, Any>("kind" to "Variable", "variableName" to "permission")),
                true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          reader.readObject<UserCommunitiesByPermission>(RESPONSE_FIELDS[0]) { reader ->
            UserCommunitiesByPermission(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  data class UserCommunitiesByPermission(
    val __typename: String = "UserCommunitiesList",
    val communities: List<Community>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each list item is written through that Community's own marshaller, so the nested
          // fields follow Community's RESPONSE_FIELDS.
          writer.writeList(RESPONSE_FIELDS[1], communities) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())}
          }
    }

    companion object {
      /**
       * Both fields are marked non-optional, and invoke below enforces this with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("communities", "communities", null, false, null)
      )

      /**
       * A null __typename, a null list or a null list element throws NullPointerException during
       * parsing. For example, communities [A, null] fails at the second element inside map { it!!
       * }.
       */
      operator fun invoke(reader: ResponseReader): UserCommunitiesByPermission {
        return UserCommunitiesByPermission(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<Community>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Community>() { reader ->
              Community(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<UserCommunitiesByPermission> = ResponseFieldMapper { UserCommunitiesByPermission.invoke(
          it) }
    }
  }

  data class Community(
    val __typename: String = "CommunityBasicInfo",
    val communityId: String,
    val communityName: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], communityId)
          writer.writeString(RESPONSE_FIELDS[2], communityName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("communityId", "communityId", null, false, null),
        ResponseField.forString("communityName", "communityName", null, false, null)
      )

      /**
       * Values are read in RESPONSE_FIELDS order and passed positionally, so the array order must
       * match the constructor's parameter order.
       */
      operator fun invoke(reader: ResponseReader): Community {
        return Community(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { Community.invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "460d1f4451ea1ecf2166ac49f9c1e1216365251e47c3322dd7ca969d6691adc4"

    /**
     * Minified once when the companion object is initialised. Its variable names must match the
     * keys used in variables, and its selections must match the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query UserCommunityByPermission(${'$'}username: String!, ${'$'}permission: String!) {
        userCommunitiesByPermission(username: ${'$'}username, permission: ${'$'}permission) {
          __typename
          communities {
            __typename
            communityId
            communityName
          }
        }
      }
      """
    )

    /**
     * Returned by name(), and its value matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserCommunityByPermission"
    }
  }
}
