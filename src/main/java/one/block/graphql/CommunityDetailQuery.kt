/*
 * Defines a GraphQL query that fetches one community's details, selected by an optional id and/or
 * slug, and converts between typed Kotlin objects and the request and response formats. The two
 * Input arguments become variables, which are sent in a request body together with the minified
 * query text. A response is parsed by SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, and Data builds Community from a nested reader. In each
 * nested type, the index order of RESPONSE_FIELDS must match both the reads in invoke and the
 * writes in marshaller.
 */
package one.block.graphql

import com.apollographql.apollo.api.Input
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
import one.block.graphql.type.CommunityAccessRole

data class CommunityDetailQuery(
  val communityId: Input<String> = Input.absent(),
  val communitySlug: Input<String> = Input.absent()
) : Query<CommunityDetailQuery.Data, CommunityDetailQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only arguments whose Input is defined are included. For example,
    // CommunityDetailQuery(communitySlug = Input.fromNullable("abc")) yields {"communitySlug":
    // "abc"} with no communityId key. A defined Input with a null value still appears, as an
    // explicit null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (communityId.defined) {
        result["communityId"] = communityId.value
      }
      if (communitySlug.defined) {
        result["communitySlug"] = communitySlug.value
      }
      return result
    }

    // Uses the same defined checks as valueMap, so the serialized variables and the map always
    // agree. The cast to String? lets a defined null be written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (communityId.defined) {
        writer.writeString("communityId", communityId.value as String?)
      }
      if (communitySlug.defined) {
        writer.writeString("communitySlug", communitySlug.value as String?)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data.invoke, so parsing starts at the root community field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The one-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses defaults of no automatic persisted queries and the full query text included. The
   * three-argument overload below lets the caller choose both flags.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is used both as the operation's data type and as its wrapped type, so it is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val community: Community?
  ) : Operation.Data {
    /**
     * When community is null, a null object is written for the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], community?.marshaller())
    }

    companion object {
      /**
       * The arguments refer to the query's variables by name rather than holding literal values.
       * The true flag marks community as nullable, so a response with no community yields
       * Data(null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("community", "community",
            mapOf<String, Any>("communityId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "communityId"), "communitySlug" to mapOf<String, Any>("kind" to "Variable", "variableName" to "communitySlug")),
            true, null)
      )

      /**
       * readObject calls the lambda with a reader scoped to the nested community object, or
       * returns null when that object is null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          community = reader.readObject<Community>(RESPONSE_FIELDS[0]) { reader1 ->
            Community(reader1)
          }
          )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class Community(
    val __typename: String = "Community",
    /**
     * The community's name
     */
    val communityName: String,
    /**
     * The community description
     */
    val communityDescription: String,
    val pictureHash: String?,
    val isLoggedInUserAMember: Boolean,
    val defaultAccessRole: CommunityAccessRole?,
    val pinnedUrlText: String?
  ) {
    /**
     * Writes fields in the same order as RESPONSE_FIELDS. The enum is written as its rawValue, or
     * null when defaultAccessRole is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], communityName)
      writer.writeString(RESPONSE_FIELDS[2], communityDescription)
      writer.writeString(RESPONSE_FIELDS[3], pictureHash)
      writer.writeBoolean(RESPONSE_FIELDS[4], isLoggedInUserAMember)
      writer.writeString(RESPONSE_FIELDS[5], defaultAccessRole?.rawValue)
      writer.writeString(RESPONSE_FIELDS[6], pinnedUrlText)
    }

    companion object {
      /**
       * The nullability flags match the Kotlin types: the four non-null fields are the ones read
       * with !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("communityName", "communityName", null, false, null),
        ResponseField.forString("communityDescription", "communityDescription", null, false, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forBoolean("isLoggedInUserAMember", "isLoggedInUserAMember", null, false,
            null),
        ResponseField.forEnum("defaultAccessRole", "defaultAccessRole", null, true, null),
        ResponseField.forString("pinnedUrlText", "pinnedUrlText", null, true, null)
      )

      /**
       * If the response lacks a value for __typename, communityName, communityDescription or
       * isLoggedInUserAMember, the !! assertions throw a NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): Community = Community(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          communityName = reader.readString(RESPONSE_FIELDS[1])!!,
          communityDescription = reader.readString(RESPONSE_FIELDS[2])!!,
          pictureHash = reader.readString(RESPONSE_FIELDS[3]),
          isLoggedInUserAMember = reader.readBoolean(RESPONSE_FIELDS[4])!!,
          defaultAccessRole = reader.readString(RESPONSE_FIELDS[5])?.let {
            // Conversion runs only when a string is present; a null defaultAccessRole in the
            // response stays null without calling safeValueOf.
            CommunityAccessRole.safeValueOf(it)
          },
          pinnedUrlText = reader.readString(RESPONSE_FIELDS[6])
          )

      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this value unchanged.
     */
    const val OPERATION_ID: String =
        "9210e22f6f5ddded14f925a96c71f283cfbcb5dfd502237e50a80f46cab24c1a"

    /**
     * Minified once, when the companion object is initialized. ${'$'} emits a literal dollar sign,
     * because a bare $ would start a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query CommunityDetail(${'$'}communityId: String, ${'$'}communitySlug: String) {\n"
                + "  community(communityId: ${'$'}communityId, communitySlug: ${'$'}communitySlug) {\n"
                + "    __typename\n"
                + "    communityName\n"
                + "    communityDescription\n"
                + "    pictureHash\n"
                + "    isLoggedInUserAMember\n"
                + "    defaultAccessRole\n"
                + "    pinnedUrlText\n"
                + "  }\n"
                + "}"
            )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunityDetail"
    }
  }
}
