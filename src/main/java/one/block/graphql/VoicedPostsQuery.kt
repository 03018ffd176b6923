/*
 * Defines a GraphQL query for the voicedPosts field of one sponsor, sent through the Apollo API,
 * and maps its JSON response into nested immutable data classes. The constructor values become
 * request variables through the anonymous Variables object, and composeRequestBody sends them with
 * the minified query document. On the way back, parse runs the response through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data reads
 * VoicedPosts, which reads each Post and its PageInfo together with their fragments. Each nested
 * class keeps a private RESPONSE_FIELDS array whose indices must match both the read order in
 * invoke and the write order in marshaller.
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

data class VoicedPostsQuery(
  val sponsor: String,
  val pageInfo: Input<OffsetPageInfoInput> = Input.absent(),
  val includeMuted: Boolean
) : Query<VoicedPostsQuery.Data, VoicedPostsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      it["sponsor"] = sponsor
      // Input.absent() has defined false, so the key is left out entirely.
      // Input.fromNullable(null) has defined true with a null value, so the map then holds
      // "pageInfo" to null, and the request states the variable explicitly as null.
      if (pageInfo.defined) {
        it["pageInfo"] = pageInfo.value
      }
      it["includeMuted"] = includeMuted

    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("sponsor", sponsor)
      if (pageInfo.defined) {
        // With a defined but null value the safe call passes a null marshaller, which writes
        // pageInfo as null rather than skipping it, matching valueMap above.
        writer.writeObject("pageInfo", pageInfo.value?.marshaller())
      }
      writer.writeBoolean("includeMuted", includeMuted)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader positioned at the response's data object; the result is
   * what appears as Response.data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Every other parse overload funnels into this one, and this instance supplies both the field
   * mapper and the variables the reader needs.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser
      .parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default automatic persisted queries are off and the full query text is included, so the
   * server gets the whole document rather than only the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer
      .compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer
      .compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer
      .compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )
  /**
   * The literal here must stay equal to OPERATION_ID in the companion object, since the two copies
   * are not tied together.
   */
  override fun operationId(): String = "9f8650f1d70257f4ca1164dea5fa89850200335ebc96dfc3011fde2e6a10c902"

  /**
   * Data is both the operation data type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * A post is a __typename plus the fields of PostFragment read from the same JSON object, so the
   * marshaller writes both into one writer.
   */
  data class Post(
    val __typename: String = "Post",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Post.__typename)
      this@Post.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postFragment: PostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.postFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)

        )

        /**
         * The !! turns a null fragment result into a NullPointerException, so one post whose
         * fragment cannot be read fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val postFragment = reader.readFragment<PostFragment>(RESPONSE_FIELDS[0]) {
            PostFragment(it)
          }!!
          return Fragments(
            postFragment = postFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)

      )

      operator fun invoke(reader: ResponseReader): Post {
        // __typename is read first with field index 0, and the !! matches the non-optional
        // declaration of that field; the fragment is then read from the same reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.invoke(reader)
        return Post(
          __typename = __typename!!,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper {
        Post(it)
      }
    }
  }

  /**
   * Mirrors Post, with PageInfoFragment supplying the offset, limit and __typename fields.
   */
  data class PageInfo(
    val __typename: String = "OffsetPageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)

        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with posts, a missing pageInfoFragment throws here instead of giving a PageInfo
          // with no fragment.
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) {
            PageInfoFragment(it)
          }!!
          return Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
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
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.invoke(reader)
        return PageInfo(
          __typename = __typename!!,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
        PageInfo(it)
      }
    }
  }

  /**
   * posts, hasNextPage and pageInfo are all nullable because their fields are declared optional,
   * whereas __typename is required and falls back to "VoicedPostsFeed" only when built in code.
   */
  data class VoicedPosts(
    val posts: List<Post>?,
    val hasNextPage: Boolean?,
    val pageInfo: PageInfo?,
    val __typename: String = "VoicedPostsFeed"
  ) {
    /**
     * A null posts list writes a null list, since forEach never runs; non-null items are each
     * written as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // Indices 1 to 3 follow the RESPONSE_FIELDS order, so reordering that array without changing
      // these calls would write values under the wrong keys.
      writer.writeBoolean(RESPONSE_FIELDS[1], this@VoicedPosts.hasNextPage)
      writer.writeObject(RESPONSE_FIELDS[2], this@VoicedPosts.pageInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], this@VoicedPosts.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList("posts", "posts", null, true, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
            ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)

      )

      operator fun invoke(reader: ResponseReader): VoicedPosts {
        // A null posts field stays null thanks to the safe call, but a null element inside the
        // list hits the !! and aborts parsing; for example, [post, null] throws instead of giving
        // a one-item list.
        val posts = reader.readList<Post>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Post> {
            Post(it)
          }
        }?.map { it!! }
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          PageInfo(it)
        }
        // The !! throws when __typename is missing, even though the other three fields accept
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[3])
        return VoicedPosts(
          posts = posts,
          hasNextPage = hasNextPage,
          pageInfo = pageInfo,
          __typename = __typename!!
        )
      }

      fun Mapper(): ResponseFieldMapper<VoicedPosts> = ResponseFieldMapper {
        VoicedPosts(it)
      }
    }
  }

  data class Data(
    val voicedPosts: VoicedPosts?
  ) : Operation.Data {
    /**
     * A null voicedPosts is written as an explicit null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.voicedPosts?.marshaller())
    }

    companion object {
      /**
       * The arguments map ties the sponsor and pageInfo arguments to the operation's variables by
       * name; includeMuted is not listed because the field itself does not take it as an argument.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("voicedPosts", "voicedPosts", mapOf<String, Any>(
          "sponsor" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "sponsor"
          ),
          "pageInfo" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "pageInfo"
          )
          ), true, null)

      )

      /**
       * No !! here, so a null voicedPosts in the response yields Data(voicedPosts = null) instead
       * of an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val voicedPosts = reader.readObject<VoicedPosts>(RESPONSE_FIELDS[0]) {
          VoicedPosts(it)
        }
        return Data(
          voicedPosts = voicedPosts
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9f8650f1d70257f4ca1164dea5fa89850200335ebc96dfc3011fde2e6a10c902"

    /**
     * The raw string uses ${'$'} to produce a literal dollar sign, because Kotlin would otherwise
     * interpolate $sponsor. trimMargin strips the leading bars and minify collapses whitespace,
     * once, when the class loads. Every fragment the query refers to, including
     * postProfileFragment used by both author and sponsor, must be defined in this same text.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query VoicedPosts(${'$'}sponsor: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}includeMuted: Boolean!) {
          |  voicedPosts(sponsor: ${'$'}sponsor, pageInfo: ${'$'}pageInfo) {
          |    posts {
          |      __typename
          |      ...postFragment
          |    }
          |    hasNextPage
          |    pageInfo {
          |      __typename
          |      ...pageInfoFragment
          |    }
          |    __typename
          |  }
          |}
          |fragment postFragment on Post {
          |  post_id
          |  category
          |  slug
          |  comment_count
          |  like_count
          |  short_title
          |  short_content
          |  image_hash
          |  read_time
          |  created_at
          |  updated_at
          |  deleted
          |  moderated
          |  moderator_blurred
          |  has_been_reported
          |  author {
          |    __typename
          |    ...postProfileFragment
          |  }
          |  sponsor {
          |    __typename
          |    ...sponsorFragment
          |  }
          |  liked_by_me
          |  __typename
          |  community {
          |    __typename
          |    ...postCommunityFragment
          |  }
          |}
          |fragment postProfileFragment on Profile {
          |  __typename
          |  account
          |  name
          |  followersCount
          |  followingCount
          |  hasCommunities
          |  pictureHash
          |  country
          |  username
          |  balance
          |  pendingRewards {
          |    __typename
          |    total
          |    daily
          |    outVoiced
          |    likeCount
          |    likes
          |    postVoiced
          |    signup
          |  }
          |  bio
          |  muted @include(if: ${'$'}includeMuted)
          |}
          |fragment sponsorFragment on Sponsor {
          |  account
          |  amount
          |  amountIndex
          |  comment_id
          |  profile {
          |    __typename
          |    ...postProfileFragment
          |  }
          |  __typename
          |}
          |fragment postCommunityFragment on PostCommunity {
          |  __typename
          |  communityId
          |  communityName
          |  communitySlug
          |}
          |fragment pageInfoFragment on OffsetPageInfo {
          |  offset
          |  limit
          |  __typename
          |}
          """.trimMargin()
        )

    /**
     * The returned name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VoicedPosts"
    }
  }
}
