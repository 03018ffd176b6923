/*
 * Describes a GraphQL query for an account's recent posts with offset paging, in the shape the
 * Apollo runtime expects of an operation. The constructor values become request variables through
 * one Variables object, which gives both a plain map and a marshaller; composeRequestBody then
 * sends them with the minified QUERY_DOCUMENT. Responses go through SimpleOperationResponseParser,
 * which starts at responseFieldMapper and builds Data, then RecentPosts, Post and PageInfo, each
 * through a companion invoke that reads its RESPONSE_FIELDS in order. Post and PageInfo read their
 * own __typename and then hand the same reader to their Fragments, which build PostFragment or
 * PageInfoFragment from that same JSON object. The marshaller methods take the reverse path and
 * write these objects back out with the same field descriptors.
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
import one.block.graphql.fragment.PostFragment
import one.block.graphql.type.OffsetPageInfoInput

data class RecentPostsQuery(
  public val account: String,
  public val pageInfo: Input<OffsetPageInfoInput> = Input.absent(),
  public val includeMuted: Boolean
) : Query<RecentPostsQuery.Data, RecentPostsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // mutableMapOf returns a LinkedHashMap, so entries keep insertion order: account, pageInfo,
      // includeMuted.
      val result = mutableMapOf<String, Any?>()
      result["account"]=account
      // An absent Input leaves the key out entirely, while a defined Input whose value is null
      // puts an explicit null entry; valueMap and the marshaller below follow the same rule.
      if (pageInfo.defined) {
        result["pageInfo"]=pageInfo.value
      }
      result["includeMuted"]=includeMuted
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("account", account)
        if(pageInfo.defined) {
          // A defined but null pageInfo passes a null marshaller here, so the request body can
          // tell an omitted pageInfo from one sent as null.
          writer.writeObject("pageInfo", pageInfo.value?.marshaller())
        }
        writer.writeBoolean("includeMuted", includeMuted)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The data type and the wrapped type of this query are both Data, so wrapping returns the value
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The root reader goes straight to Data.invoke, the same path as Data.Mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and delegates. All four parse overloads end at the
   * BufferedSource one, and the two without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always embed the full query document and turn automatic persisted queries
   * off; only the three-argument form lets the caller change either.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters)

  data class Data(
    public val recentPosts: RecentPosts?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], recentPosts?.marshaller())
    }

    companion object {
      /**
       * The recentPosts field records its arguments as references to the account and pageInfo
       * variables, not literal values, and marks the field nullable; includeMuted is not among
       * these arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("recentPosts", "recentPosts", mapOf<String, Any>(
          "account" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "account"), 
          "pageInfo" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "pageInfo")), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readObject gives null when the response field is null, which is why recentPosts is
        // nullable.
        val recentPosts = reader.readObject<RecentPosts>(RESPONSE_FIELDS[0]) {
          RecentPosts.invoke(it)
        }
        return Data(recentPosts = recentPosts)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  data class RecentPosts(
    public val posts: List<Post>?,
    public val hasNextPage: Boolean?,
    public val pageInfo: PageInfo?,
    public val __typename: String = "RecentPostsFeed"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter -> value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            } }
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("posts", "posts", null, true, null), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null), ResponseField.forObject("pageInfo", "pageInfo", null, true, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): RecentPosts {
        // Each list item is built by Post.invoke. The map with it!! throws NullPointerException if
        // any item is null, so a list such as [post, null] fails the whole parse rather than
        // keeping a gap.
        val posts = reader.readList<Post>(RESPONSE_FIELDS[0]) {
          it.readObject<Post> { itemReader ->
            Post.invoke(itemReader)
          }
        }?.map { it!! }
        // hasNextPage and pageInfo are declared nullable (the true flags above), so a missing or
        // null value stays null.
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          PageInfo.invoke(it)
        }
        // __typename is declared non-null, and the !! throws if the server leaves it out or sends
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return RecentPosts(
        posts = posts,
        hasNextPage = hasNextPage,
        pageInfo = pageInfo,
        __typename = __typename)
      }

      fun Mapper(): ResponseFieldMapper<RecentPosts> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PageInfo(
    public val __typename: String = "OffsetPageInfo",
    public val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written into the same writer, so they land in the same JSON object
      // as __typename and are not nested under a key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      public val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        /**
         * The single descriptor is only used to pull the fragment out of the current object; it
         * names no new response key.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes the fragment required: if readFragment returns null, building PageInfo
          // throws NullPointerException.
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) {
            PageInfoFragment.invoke(it)
          }!!
          return Fragments(
            pageInfoFragment = pageInfoFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): PageInfo {
        // __typename is read before the same reader is handed to Fragments, so both parts come
        // from one JSON object; only the first descriptor in RESPONSE_FIELDS is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(
        __typename = __typename,
        fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Post(
    public val __typename: String = "Post",
    public val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // As in PageInfo, the PostFragment fields are written flat beside __typename.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      public val postFragment: PostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // A Post cannot exist without its PostFragment; a null result throws here and aborts the
          // posts list.
          val postFragment = reader.readFragment<PostFragment>(RESPONSE_FIELDS[0]) {
            PostFragment.invoke(it)
          }!!
          return Fragments(
            postFragment = postFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Post {
        // Reads __typename and then lets Fragments read the rest of the same object, so every
        // field of postFragment ends up inside Post.fragments.postFragment.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Post(
        __typename = __typename,
        fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a9598d45f38672b26be86a0c9ae197e496fd239e6e8d48baa00509c341c6cc9a"

    /**
     * Minified once, when the companion is first initialized. Each ${'$'} yields a literal dollar
     * sign, so $account and the other variables are not taken as Kotlin string templates.
     * postProfileFragment is spread twice, for the author and for the sponsor profile, so
     * includeMuted governs muted in both places.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        query RecentPosts(${'$'}account: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}includeMuted: Boolean!) {
          recentPosts(account: ${'$'}account, pageInfo: ${'$'}pageInfo) {
            posts {
              __typename
              ...postFragment
            }
            hasNextPage
            pageInfo {
              __typename
              ...pageInfoFragment
            }
            __typename
          }
        }
        fragment postFragment on Post {
          post_id
          category
          slug
          comment_count
          like_count
          short_title
          short_content
          image_hash
          read_time
          created_at
          updated_at
          deleted
          moderated
          moderator_blurred
          has_been_reported
          author {
            __typename
            ...postProfileFragment
          }
          sponsor {
            __typename
            ...sponsorFragment
          }
          liked_by_me
          __typename
          community {
            __typename
            ...postCommunityFragment
          }
        }
        fragment postProfileFragment on Profile {
          __typename
          account
          name
          followersCount
          followingCount
          hasCommunities
          pictureHash
          country
          username
          balance
          pendingRewards {
            __typename
            total
            daily
            outVoiced
            likeCount
            likes
            postVoiced
            signup
          }
          bio
          muted @include(if: ${'$'}includeMuted)
        }
        fragment sponsorFragment on Sponsor {
          account
          amount
          amountIndex
          comment_id
          profile {
            __typename
            ...postProfileFragment
          }
          __typename
        }
        fragment postCommunityFragment on PostCommunity {
          __typename
          communityId
          communityName
          communitySlug
        }
        fragment pageInfoFragment on OffsetPageInfo {
          offset
          limit
          __typename
        }
        """.trimIndent()
        )

    /**
     * The name matches the query name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RecentPosts"
    }
  }
}
