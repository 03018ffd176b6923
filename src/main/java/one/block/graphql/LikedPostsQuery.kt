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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.PageInfoFragment
import one.block.graphql.fragment.PostFragment
import one.block.graphql.type.OffsetPageInfoInput

@javax.annotation.Generated("Apollo GraphQL")
data class LikedPostsQuery(
  val liker: String,
  val pageInfo: Input<OffsetPageInfoInput> = Input.absent(),
  val includeMuted: Boolean
) : Query<LikedPostsQuery.Data, LikedPostsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(`data`: LikedPostsQuery.Data?): LikedPostsQuery.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<LikedPostsQuery.Data>  =
      ResponseFieldMapper { LikedPostsQuery.Data.invoke(it) }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<LikedPostsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<LikedPostsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<LikedPostsQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<LikedPostsQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["liker"] = liker
      if (pageInfo.defined) {
        result["pageInfo"] = pageInfo.value
      }
      result["includeMuted"] = includeMuted
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("liker", liker)
          if (pageInfo.defined) {
            writer.writeObject("pageInfo", pageInfo.value?.marshaller()) }
          writer.writeBoolean("includeMuted", includeMuted)
        }
      }
    }
  }

  data class Data(
    val likedPosts: LikedPosts?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], likedPosts?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("likedPosts", "likedPosts", mapOf<String, Any>(
          "liker" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "liker"
          ),
          "pageInfo" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "pageInfo"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): LikedPostsQuery.Data {
        return Data(
          likedPosts = reader.readObject<LikedPosts>(RESPONSE_FIELDS[0]) { reader ->
            LikedPosts.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedPostsQuery.Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class LikedPosts(
    val posts: List<Post>?,
    val hasNextPage: Boolean?,
    val pageInfo: PageInfo?,
    val __typename: String = "LikedPostsFeed"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
      it.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
      it.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
      it.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("posts", "posts", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LikedPostsQuery.LikedPosts {
        return LikedPosts(
          posts = reader.readList<Post>(RESPONSE_FIELDS[0]) { reader ->
            reader.readObject<Post> { reader ->
              LikedPostsQuery.Post.invoke(reader)
            }
          }?.map { it!! },
          hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1]),
          pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
            LikedPostsQuery.PageInfo.invoke(reader)
          },
          __typename = reader.readString(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedPostsQuery.LikedPosts> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class PageInfo(
    val __typename: String = "OffsetPageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): LikedPostsQuery.PageInfo.Fragments {
          return Fragments(
            pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                      PageInfoFragment.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<LikedPostsQuery.PageInfo.Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LikedPostsQuery.PageInfo {
        return PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = LikedPostsQuery.PageInfo.Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedPostsQuery.PageInfo> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Post(
    val __typename: String = "Post",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val postFragment: PostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(postFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): LikedPostsQuery.Post.Fragments {
          return Fragments(
            postFragment = reader.readFragment<PostFragment>(RESPONSE_FIELDS[0]) { reader ->
                      PostFragment.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<LikedPostsQuery.Post.Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LikedPostsQuery.Post {
        return Post(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = LikedPostsQuery.Post.Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedPostsQuery.Post> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "3da95d4c1c73eea2270635640b156487a823c8a364c0171bfd0b26c912bcdc3f"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query LikedPosts(${'$'}liker: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}includeMuted: Boolean!) {
      |  likedPosts(liker: ${'$'}liker, pageInfo: ${'$'}pageInfo) {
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

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LikedPosts"
    }
  }
}
