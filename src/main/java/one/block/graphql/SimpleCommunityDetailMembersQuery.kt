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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.CommunityAccessRole

/**
 * The slim member feed of a community detail page: the member count and each member's picture and
 * role, with no paging.
 */
data class SimpleCommunityDetailMembersQuery(val communityId: String) : Query<SimpleCommunityDetailMembersQuery.Data, SimpleCommunityDetailMembersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("communityId" to communityId)

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("communityId", communityId)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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

  data class Data(
    val communityMemberFeed: CommunityMemberFeed?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], communityMemberFeed?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("communityMemberFeed", "communityMemberFeed", mapOf<String, Any>(
          "communityId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "communityId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val communityMemberFeed = reader.readObject<CommunityMemberFeed>(RESPONSE_FIELDS[0]) { reader ->
          CommunityMemberFeed(reader)
        }
        return Data(communityMemberFeed = communityMemberFeed)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  data class CommunityMemberFeed(
    val __typename: String = "CommunityMemberFeed",
    val totalCount: Int?,
    val communityMembers: List<CommunityMember>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeInt(RESPONSE_FIELDS[1], totalCount)
          writer.writeList(RESPONSE_FIELDS[2], communityMembers) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, true, null),
        ResponseField.forList("communityMembers", "communityMembers", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CommunityMemberFeed {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])
        val communityMembers = reader.readList<CommunityMember>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<CommunityMember> { reader ->
            CommunityMember(reader)
          }
        }?.map { it!! }
        return CommunityMemberFeed(
            __typename = __typename,
            totalCount = totalCount,
            communityMembers = communityMembers
        )
      }

      fun Mapper(): ResponseFieldMapper<CommunityMemberFeed> = ResponseFieldMapper.invoke {
        CommunityMemberFeed(it)
      }
    }
  }

  data class CommunityMember(
    val __typename: String = "CommunityUserResult",
    val pictureHash: String?,
    val memberAccessRole: CommunityAccessRole?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], pictureHash)
          writer.writeString(RESPONSE_FIELDS[2], memberAccessRole?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forEnum("memberAccessRole", "memberAccessRole", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CommunityMember {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pictureHash = reader.readString(RESPONSE_FIELDS[1])
        val memberAccessRole = reader.readString(RESPONSE_FIELDS[2])?.let {
            CommunityAccessRole.safeValueOf(it)
          }
        return CommunityMember(
            __typename = __typename,
            pictureHash = pictureHash,
            memberAccessRole = memberAccessRole
        )
      }

      fun Mapper(): ResponseFieldMapper<CommunityMember> = ResponseFieldMapper.invoke {
        CommunityMember(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "f90b3320ec5cc2611cfce479c9164a7a7bda51d39b48166aa65082a92ab5910e"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query SimpleCommunityDetailMembers(${'$'}communityId: String!) {
          |  communityMemberFeed(communityId: ${'$'}communityId) {
          |    __typename
          |    totalCount
          |    communityMembers {
          |      __typename
          |      pictureHash
          |      memberAccessRole
          |    }
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SimpleCommunityDetailMembers"
    }
  }
}
