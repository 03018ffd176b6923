/*
 * Defines a GraphQL query that looks up one community by id or slug, sends the request, and turns
 * the JSON reply into typed Kotlin objects. The request variables come from the two optional Input
 * values, and only the defined ones are sent. composeRequestBody packs those variables together
 * with the minified query text. Parsing goes through SimpleOperationResponseParser, which uses
 * responseFieldMapper: Data.invoke reads the "community" object, and Community.invoke reads its
 * seven scalar fields. Each RESPONSE_FIELDS array is used by position in both the reader and the
 * marshaller, so the order of its entries and the index numbers must stay in step.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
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

/**
 * Both arguments default to absent, and an absent Input is left out of the variables. A defined
 * Input that holds null is still sent, as an explicit null.
 */
data class PostDetailCommunityInfoQuery(
  val communityId: Input<String> = Input.absent(),
  val communitySlug: Input<String> = Input.absent()
) : Query<PostDetailCommunityInfoQuery.Data, PostDetailCommunityInfoQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped form are the same type, so the parsed value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer, so the BufferedSource overload does the
   * real parsing. The two overloads without adapters below fall back to
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both default request bodies include the full query text and turn off automatic persisted
   * queries. Only the three-argument overload lets a caller change those choices.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // For example, communityId = Input.fromNullable("42") with communitySlug left absent gives
      // {"communityId": "42"} and no communitySlug key.
      if (communityId.defined) {
        result["communityId"] = communityId.value
      }
      if (communitySlug.defined) {
        result["communitySlug"] = communitySlug.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Suppress("UNCHECKED_CAST")
      override fun marshal(writer: InputFieldWriter) {
        if (communityId.defined) {
          // writeString takes String?, so a defined Input that holds null is written as an
          // explicit null rather than skipped.
          writer.writeString("communityId", communityId.value as String?)
        }
        if (communitySlug.defined) {
          writer.writeString("communitySlug", communitySlug.value as String?)
        }
      }
    }
  }

  data class Data(
    val community: Community?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null community writes a null object, which matches the nullable flag (true) on the
        // field declared below.
        writer.writeObject(RESPONSE_FIELDS[0], community?.marshaller())
      }
    }

    companion object {
      /**
       * Each argument is a Variable reference resolved by name against the operation's variables.
       * Renaming a variable therefore means changing it here, in valueMap, in the marshaller and
       * in QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("community", "community", mapOf<String, Any>(
          "communityId" to mapOf(
            "kind" to "Variable",
            "variableName" to "communityId"
          ),
          "communitySlug" to mapOf(
            "kind" to "Variable",
            "variableName" to "communitySlug"
          )
        ), true, null)
      )

      /**
       * If community is null in the response, the result is Data(community = null) and the lambda
       * that builds a Community is not run.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        community = reader.readObject<Community>(RESPONSE_FIELDS[0]) { reader ->
          Community(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Community" only for instances built by hand; parsed instances take the
   * value from the response.
   */
  data class Community(
    val __typename: String = "Community",
    val communityId: String,
    val communityName: String,
    val communitySlug: String?,
    val pictureHash: String?,
    val memberCount: Int?,
    val isLoggedInUserAMember: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], communityId)
        writer.writeString(RESPONSE_FIELDS[2], communityName)
        writer.writeString(RESPONSE_FIELDS[3], communitySlug)
        writer.writeString(RESPONSE_FIELDS[4], pictureHash)
        writer.writeInt(RESPONSE_FIELDS[5], memberCount)
        writer.writeBoolean(RESPONSE_FIELDS[6], isLoggedInUserAMember)
      }
    }

    companion object {
      /**
       * The nullable flags must agree with the reads in invoke and the types of the constructor
       * parameters. Fields marked false are read with !!, and the others are kept as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("communityId", "communityId", null, false, null),
        ResponseField.forString("communityName", "communityName", null, false, null),
        ResponseField.forString("communitySlug", "communitySlug", null, true, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forInt("memberCount", "memberCount", null, true, null),
        ResponseField.forBoolean("isLoggedInUserAMember", "isLoggedInUserAMember", null, false,
            null)
      )

      /**
       * If the server returns null for __typename, communityId, communityName or
       * isLoggedInUserAMember, the !! throws a NullPointerException here and parsing stops.
       */
      operator fun invoke(reader: ResponseReader): Community = Community(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        communityId = reader.readString(RESPONSE_FIELDS[1])!!,
        communityName = reader.readString(RESPONSE_FIELDS[2])!!,
        communitySlug = reader.readString(RESPONSE_FIELDS[3]),
        pictureHash = reader.readString(RESPONSE_FIELDS[4]),
        memberCount = reader.readInt(RESPONSE_FIELDS[5]),
        isLoggedInUserAMember = reader.readBoolean(RESPONSE_FIELDS[6])!!
      )

      fun Mapper(): ResponseFieldMapper<Community> = object : ResponseFieldMapper<Community> {
        override fun map(responseReader: ResponseReader): Community = invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() and therefore carried into the composed request
     * body through the operation.
     */
    const val OPERATION_ID: String =
        "3e2800f65175f8e5adb39a9486431b2daddb183c00602aa337a25e19bee91029"

    /**
     * The text is minified once, when the companion object is initialized. ${'$'} produces a
     * literal dollar sign, so Kotlin does not treat $communityId as string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query PostDetailCommunityInfo(${'$'}communityId: String, ${'$'}communitySlug: String) {
      |  community(communityId: ${'$'}communityId, communitySlug: ${'$'}communitySlug) {
      |    __typename
      |    communityId
      |    communityName
      |    communitySlug
      |    pictureHash
      |    memberCount
      |    isLoggedInUserAMember
      |  }
      |}
      """.trimMargin())

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT, so a change to
     * one needs the same change in the other.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostDetailCommunityInfo"
    }
  }
}
