/*
 * Builds and decodes a paginated request for one community's post feed using the Apollo runtime. A
 * caller creates the query with a community id and an optional page size and cursor. The private
 * variables object turns these into a value map and a marshaller, and composeRequestBody sends
 * them together with the minified query text. On the way back, parse hands the response to
 * Apollo's parser, which calls responseFieldMapper, and Data, CommunitiesPostFeed, Post and
 * PageInfo each read their own fields from a ResponseReader. Each nested type also has a
 * marshaller that writes the same fields back, indexed through its RESPONSE_FIELDS array.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.PostFeedPostFragment
import one.block.graphql.fragment.PostPaginationInfoFragment
import one.block.graphql.type.PostCursorInput

/**
 * An Input left at Input.absent() is not defined, so it is left out of the variables entirely. A
 * defined Input whose value is null is still sent, as a null. communityId is always required.
 */
data class CommunitiesPostFeedQuery(
  val after: Input<PostCursorInput> = Input.absent(),
  val communityId: String,
  val first: Input<Int> = Input.absent()
) : Query<CommunitiesPostFeedQuery.Data, CommunitiesPostFeedQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Apollo's parser calls this mapper with a reader positioned on the response's data object, and
   * Data.invoke builds the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }


  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload does the parsing. The
   * two overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always include the full query document and never ask for
   * automatic persisted queries. Only the three-argument form lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@CommunitiesPostFeedQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@CommunitiesPostFeedQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@CommunitiesPostFeedQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Returns the fixed constant from the companion, which is the same for every instance whatever
   * the variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the parsed and the wrapped type in the Query type parameters, so it passes
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For example, communityId = "c1" with first = Input.fromNullable(10) and after left absent
    // gives {"communityId" to "c1", "first" to 10}, with no "after" key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (after.defined) {
        result["after"] = after.value
      }
      result["communityId"] = communityId
      if (first.defined) {
        result["first"] = first.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (after.defined) {
          // When after is defined but holds null, the null marshaller writes an explicit null
          // object for "after".
          writer.writeObject("after", after.value?.marshaller())
        }
        writer.writeString("communityId", communityId)
        if (first.defined) {
          writer.writeInt("first", first.value)
        }
      }
    }
  }

  data class Data(
    val communitiesPostFeed: CommunitiesPostFeed?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], communitiesPostFeed?.marshaller())
    }

    companion object {
      /**
       * Each argument of the communitiesPostFeed field is bound by name to the operation variable
       * of the same name. The order in this map therefore does not need to match the constructor.
       * The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("communitiesPostFeed", "communitiesPostFeed", mapOf(
          "first" to mapOf("kind" to "Variable", "variableName" to "first"),
          "after" to mapOf("kind" to "Variable", "variableName" to "after"),
          "communityId" to mapOf("kind" to "Variable", "variableName" to "communityId")
      ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null when the server returns null for the feed, and the lambda then
        // never runs.
        val communitiesPostFeed = reader.readObject<CommunitiesPostFeed>(RESPONSE_FIELDS[0]) {
            reader ->
          CommunitiesPostFeed.invoke(reader)
        }

        return Data(
            communitiesPostFeed = communitiesPostFeed
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }

    }
  }

  data class CommunitiesPostFeed(
    val posts: List<Post>?,
    val pageInfo: PageInfo?,
    val __typename: String = "PostFeed"
  ) {
    /**
     * A null posts list is written as null. Otherwise items are written in list order, each
     * through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      /**
       * Reading and writing both index this array by position: 0 is posts, 1 is pageInfo and 2 is
       * __typename. Any reordering must change invoke and marshaller together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("posts", "posts", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): CommunitiesPostFeed {
        // The list itself may be null. A null element inside it throws a NullPointerException at
        // it!!, because Post entries are treated as non-null.
        val posts = reader.readList<Post>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Post> { reader ->
            Post.invoke(reader)
          }
        }?.map { it!! }

        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo.invoke(reader)
        }

        return CommunitiesPostFeed(
            posts = posts,
            pageInfo = pageInfo,
            __typename = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CommunitiesPostFeed> = ResponseFieldMapper { reader ->
        CommunitiesPostFeed.invoke(reader)
      }

    }
  }

  /**
   * Holds the pagination typename plus the fields read through PostPaginationInfoFragment, which
   * the caller uses to request the next page.
   */
  data class PageInfo(
    val __typename: String = "PostPaginationInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename in one
      // object rather than nested under a key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postPaginationInfoFragment: PostPaginationInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postPaginationInfoFragment.marshaller())
      }

      companion object {
        /**
         * forFragment keyed on __typename tells the reader to apply the fragment to the current
         * object, based on its type name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment result is forced non-null with !!, so a reader that yields no fragment
          // throws here.
          val postPaginationInfoFragment = reader.readFragment<PostPaginationInfoFragment>(RESPONSE_FIELDS[0]) {
              reader ->
            PostPaginationInfoFragment.invoke(reader)
          }!!

          return Fragments(
              postPaginationInfoFragment = postPaginationInfoFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }

      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is read first, then Fragments reads from the same reader. As a result, the
       * fragment fields come from the same JSON object as the typename.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader ->
        PageInfo.invoke(reader)
      }

    }
  }

  /**
   * Mirrors PageInfo for one feed entry: a typename plus the fields read by PostFeedPostFragment.
   */
  data class Post(
    val __typename: String = "PostFeedPost",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postFeedPostFragment: PostFeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postFeedPostFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with PageInfo, a missing fragment result throws at !! and does not produce a Post
          // with empty fields.
          val postFeedPostFragment = reader.readFragment<PostFeedPostFragment>(RESPONSE_FIELDS[0]) {
              reader ->
            PostFeedPostFragment.invoke(reader)
          }!!

          return Fragments(
              postFeedPostFragment = postFeedPostFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }

      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Both values come from one JSON object: the typename first, then the fragment fields.
       */
      operator fun invoke(reader: ResponseReader): Post {
        return Post(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper { reader ->
        Post.invoke(reader)
      }

    }
  }

  companion object {
    /**
     * A fixed string that operationId() returns unchanged. It is not computed at runtime from
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "858fb1d12446b7ef9ed8be92e61dda338327385bed1d3599451232b5edaecab1"

    /**
     * ${'$'} emits a literal dollar sign, since a Kotlin raw string would otherwise treat $ as
     * interpolation. trimMargin strips everything up to each |, then minify compacts the text once
     * when the companion loads. Both fragment definitions are included because the selections
     * spread them, and their fields must match what the fragment classes read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CommunitiesPostFeed(${'$'}after: PostCursorInput, ${'$'}communityId: String!, ${'$'}first: Int) {
          |  communitiesPostFeed(first: ${'$'}first, after: ${'$'}after, communityId: ${'$'}communityId) {
          |    posts {
          |      __typename
          |      ...postFeedPostFragment
          |    }
          |    pageInfo {
          |      __typename
          |      ...postPaginationInfoFragment
          |    }
          |    __typename
          |  }
          |}
          |fragment postFeedPostFragment on PostFeedPost {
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
          |  author {
          |    __typename
          |    account
          |    username
          |    name
          |    pictureHash
          |    country
          |  }
          |  liked_by_me
          |  current_sponsor_amount
          |  __typename
          |  deleted
          |  moderated
          |  moderator_blurred
          |  community {
          |    __typename
          |    communityId
          |    communityName
          |    communitySlug
          |  }
          |}
          |fragment postPaginationInfoFragment on PostPaginationInfo {
          |  hasNextPage
          |  endCursor {
          |    account
          |    post_id
          |    __typename
          |  }
          |  __typename
          |}
          """.trimMargin()
    )

    /**
     * Returns the same name as the operation declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunitiesPostFeed"
    }
  }
}
