/*
 * Builds and parses one GraphQL query that fetches one page of a community's member feed,
 * optionally narrowed by a page window and an access role. A caller creates it with a community id
 * and two optional inputs; `variables()` turns those into a value map and a writer that leave out
 * any input never set. `composeRequestBody` sends those variables with the minified query text. A
 * response is parsed through `SimpleOperationResponseParser` into `Data`, then
 * `CommunityMemberFeed`, then its `CommunityMember` list and `PageInfo`. Each nested type reads
 * and writes its fields by index into its own `RESPONSE_FIELDS` array.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.PageInfoFragment
import one.block.graphql.type.CommunityAccessRole
import one.block.graphql.type.OffsetPageInfoInput

/**
 * `pageInfo` and `role` default to `Input.absent()`, which omits them from the request. An `Input`
 * that is defined but holds null is still sent, as an explicit null.
 */
data class FullCommunityDetailMembersQuery(val communityId: String, val pageInfo: Input<OffsetPageInfoInput> = Input.absent(), val role: Input<CommunityAccessRole> = Input.absent()) : Query<FullCommunityDetailMembersQuery.Data, FullCommunityDetailMembersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["communityId"] = communityId
      // Checking `defined` rather than null separates "not set" (key left out) from "set to null"
      // (key present with a null value).
      if (pageInfo.defined) {
        result["pageInfo"] = pageInfo.value
      }
      if (role.defined) {
        result["role"] = role.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("communityId", communityId)
        if (pageInfo.defined) {
          // The nested input writes itself through its own marshaller; a defined-but-null value
          // writes a null object.
          writer.writeObject("pageInfo", pageInfo.value?.marshaller())
        }
        if (role.defined) {
          // The enum is sent as its `rawValue` string, the form the GraphQL enum expects.
          writer.writeString("role", role.value?.rawValue)
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this to turn the top-level reader into `Data`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other `parse` overload funnels here: a `ByteString` is first wrapped in a `Buffer`, and
   * overloads without adapters use `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both the adapter-only overload and the no-argument overload below fix `autoPersistQueries` to
   * false and `withQueryDocument` to true, so the full query text is always included.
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

  /**
   * Only this overload lets the caller choose both flags.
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

  data class Data(
    val communityMemberFeed: CommunityMemberFeed?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], communityMemberFeed?.marshaller())
    }

    companion object {
      /**
       * Each argument maps by name to the operation variable of the same name. The field is
       * nullable, so a missing feed yields a null `communityMemberFeed` rather than an error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("communityMemberFeed", "communityMemberFeed", mapOf<String, Any>(
          "communityId" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "communityId"), 
          "pageInfo" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "pageInfo"), 
          "role" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "role")), true, null)
      )

      /**
       * `readObject` builds a `CommunityMemberFeed` from a nested reader scoped to that object.
       */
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
    val communityMembers: List<CommunityMember>?,
    val hasNextPage: Boolean,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeList(RESPONSE_FIELDS[1], communityMembers) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
          writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
          writer.writeObject(RESPONSE_FIELDS[3], pageInfo?.marshaller())
    }

    companion object {
      /**
       * The index of each entry here must match the index used in `invoke` and in `marshaller`.
       * Reordering one without the others pairs values with the wrong fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("communityMembers", "communityMembers", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CommunityMemberFeed {
        // `__typename` and `hasNextPage` are declared non-null in `RESPONSE_FIELDS`, so `!!`
        // throws `NullPointerException` if the response lacks them.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The list itself may be null. Each element is forced with `!!`, so a JSON list such as
        // `[{...}, null]` throws instead of yielding a null member.
        val communityMembers = reader.readList<CommunityMember>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<CommunityMember> { reader ->
            CommunityMember(reader)
          }
        }?.map { it!! }
        // A null or missing `hasNextPage` fails here, like `__typename` above.
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // `pageInfo` is nullable and stays null when the response omits it.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
          PageInfo(reader)
        }
        return CommunityMemberFeed(
            __typename = __typename, 
            communityMembers = communityMembers, 
            hasNextPage = hasNextPage, 
            pageInfo = pageInfo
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
    val name: String?,
    val username: String?,
    val account: String?,
    val memberAccessRole: CommunityAccessRole?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], pictureHash)
          writer.writeString(RESPONSE_FIELDS[2], name)
          writer.writeString(RESPONSE_FIELDS[3], username)
          writer.writeString(RESPONSE_FIELDS[4], account)
          // The role is written back as its `rawValue` string, mirroring how `invoke` reads it as
          // a string.
          writer.writeString(RESPONSE_FIELDS[5], memberAccessRole?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forEnum("memberAccessRole", "memberAccessRole", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CommunityMember {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pictureHash = reader.readString(RESPONSE_FIELDS[1])
        val name = reader.readString(RESPONSE_FIELDS[2])
        val username = reader.readString(RESPONSE_FIELDS[3])
        val account = reader.readString(RESPONSE_FIELDS[4])
        // The enum arrives as a string. It is converted through `CommunityAccessRole.safeValueOf`
        // only when present, and a null role stays null.
        val memberAccessRole = reader.readString(RESPONSE_FIELDS[5])?.let {
            CommunityAccessRole.safeValueOf(it)
          }
        return CommunityMember(
            __typename = __typename, 
            pictureHash = pictureHash, 
            name = name, 
            username = username, 
            account = account, 
            memberAccessRole = memberAccessRole
        )
      }

      fun Mapper(): ResponseFieldMapper<CommunityMember> = ResponseFieldMapper.invoke {
        CommunityMember(it)
      }
    }
  }

  data class PageInfo(
    val __typename: String = "OffsetPageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment's fields are written into the same writer, so they sit beside
          // `__typename` in the `pageInfo` object. This matches the `...pageInfoFragment` spread
          // in the query.
          fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on `__typename`, which the reader can use to check whether
         * the fragment applies to this object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // `!!` makes a failed fragment read fail here, because `Fragments` requires a non-null
          // `PageInfoFragment`.
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment(reader)
          }!!
          return Fragments(pageInfoFragment = pageInfoFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `Fragments` reads from the same reader as `PageInfo`, because a spread fragment's fields
        // live in the enclosing object rather than in a nested one.
        val fragments = Fragments(reader)
        return PageInfo(
            __typename = __typename, 
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke {
        PageInfo(it)
      }
    }
  }

  companion object {
    /**
     * This constant is what `operationId()` returns. It is fixed text and is not computed from
     * `QUERY_DOCUMENT` at runtime.
     */
    const val OPERATION_ID: String = "2ffc4edd7c804257fcdb40d624cf7c354704ffe9c12e8b3b1f79f261d3858254"

    /**
     * `QUERY_DOCUMENT` is minified once, when the companion initializes. `${'$'}` puts a literal
     * dollar sign into the raw string, and `trimMargin()` strips everything up to each leading
     * `|`. The field selection here must stay in step with the `RESPONSE_FIELDS` arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FullCommunityDetailMembers(${'$'}communityId: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}role: CommunityAccessRole) {
          |  communityMemberFeed(communityId: ${'$'}communityId, pageInfo: ${'$'}pageInfo, role: ${'$'}role) {
          |    __typename
          |    communityMembers {
          |      __typename
          |      pictureHash
          |      name
          |      username
          |      account
          |      memberAccessRole
          |    }
          |    hasNextPage
          |    pageInfo {
          |      __typename
          |      ...pageInfoFragment
          |    }
          |  }
          |}
          |fragment pageInfoFragment on OffsetPageInfo {
          |  offset
          |  limit
          |  __typename
          |}
          """.trimMargin()
        )

    /**
     * `name()` returns this object, so the operation name matches the `query
     * FullCommunityDetailMembers` declaration in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FullCommunityDetailMembers"
    }
  }
}
