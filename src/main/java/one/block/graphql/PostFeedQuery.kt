/*
 * Defines one Apollo GraphQL query that fetches a page of the post feed and maps the JSON reply
 * into nested Kotlin objects. The constructor holds two required enum arguments and three optional
 * Input arguments, and the private variables object turns them into a value map and a JSON writer,
 * skipping any optional argument that was never set. The composeRequestBody overloads send
 * QUERY_DOCUMENT with those variables. Each parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper, then Data.invoke, then PostFeed.invoke, then Post and PageInfo
 * invoke and their Fragments readers. Every class reads and writes its fields by position in its
 * own RESPONSE_FIELDS array.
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
import one.block.graphql.fragment.PostFeedPostFragment
import one.block.graphql.fragment.PostPaginationInfoFragment
import one.block.graphql.type.PostCursorInput
import one.block.graphql.type.PostFeedType
import one.block.graphql.type.TimeIntervalType

/**
 * Each optional argument defaults to Input.absent(), which leaves defined false so the key is left
 * out of the variables. A defined Input that holds null is still sent, as an explicit null.
 */
data class PostFeedQuery(
  val type: PostFeedType,
  val time_interval: TimeIntervalType,
  val after: Input<PostCursorInput> = Input.absent(),
  val category_id: Input<String> = Input.absent(),
  val first: Input<Int> = Input.absent()
) : Query<PostFeedQuery.Data, PostFeedQuery.Data, Operation.Variables> {
  /**
   * Declared in the body rather than the constructor, so it takes no part in equals, hashCode or
   * copy. A copied query builds its own object, which reads the copy's values through
   * this@PostFeedQuery.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call and stores the enums as enum objects, not raw strings. For
    // example, setting only first to 20 gives the keys type, time_interval and first, with no
    // after or category_id key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["type"] = this@PostFeedQuery.type
      this["time_interval"] = this@PostFeedQuery.time_interval
      // optional inputs are only sent when explicitly set
      if (this@PostFeedQuery.after.defined) {
        this["after"] = this@PostFeedQuery.after.value
      }
      if (this@PostFeedQuery.category_id.defined) {
        this["category_id"] = this@PostFeedQuery.category_id.value
      }
      if (this@PostFeedQuery.first.defined) {
        this["first"] = this@PostFeedQuery.first.value
      }
    }

    // Writes the variables JSON: the enums go out as their rawValue strings, and after is written
    // by PostCursorInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("type", this@PostFeedQuery.type.rawValue)
      writer.writeString("time_interval", this@PostFeedQuery.time_interval.rawValue)
      if (this@PostFeedQuery.after.defined) {
        // If after is defined but holds null, the safe call passes null, so after is written as a
        // JSON null rather than skipped.
        writer.writeObject("after", this@PostFeedQuery.after.value?.marshaller())
      }
      if (this@PostFeedQuery.category_id.defined) {
        writer.writeString("category_id", this@PostFeedQuery.category_id.value)
      }
      if (this@PostFeedQuery.first.defined) {
        writer.writeInt("first", this@PostFeedQuery.first.value)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper on the top-level data object, so it is the entry point for the
   * whole chain of invoke readers.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader ->
    PostFeedQuery.Data.invoke(responseReader)
  }

  /**
   * Both ByteString overloads wrap the bytes in a Buffer and come here, and the overloads without
   * adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Same body as the no-argument overload, except that the caller picks the scalar adapters.
   * Persisted queries are off and the full document text is always included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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
   * Lets the caller turn on automatic persisted queries and leave out the document text, so the
   * request can name the query by operationId() alone.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped result type in the Query signature, so no wrapping is
   * needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val postFeed: PostFeed?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], postFeed?.marshaller())
    }

    companion object {
      /**
       * Mirrors the postFeed call in QUERY_DOCUMENT: each key is a field argument and each
       * variableName is the operation variable it takes, so the argument timeInterval reads the
       * variable time_interval.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("postFeed", "postFeed", mapOf<String, Any>(
          "type" to mapOf<String, Any>("kind" to "Variable", "variableName" to 
              "type"), 
          "timeInterval" to mapOf<String, Any>("kind" to "Variable", "variableName" to 
              "time_interval"), 
          "first" to mapOf<String, Any>("kind" to "Variable", "variableName" to 
              "first"), 
          "after" to mapOf<String, Any>("kind" to "Variable", "variableName" to 
              "after"), 
          "category_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to 
              "category_id")
        ), true, null))

      /**
       * readObject runs the block only when postFeed is a non-null object. A null postFeed becomes
       * null here rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val postFeed = reader.readObject<PostFeed>(RESPONSE_FIELDS[0]) { reader ->
          PostFeed.invoke(reader)
        }

        return Data(
          postFeed = postFeed
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  /**
   * The default __typename only applies when building by hand. Parsing always replaces it with the
   * value from the response.
   */
  data class Post(
    val __typename: String = "PostFeedPost",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment's fields into the same writer, giving one flat object
     * just like the one received.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is read first, then the same reader goes to Fragments.invoke, which reads the
       * fragment fields from that same JSON object. The !! throws if __typename is missing or
       * null.
       */
      operator fun invoke(reader: ResponseReader): Post {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Post(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper<Post> { responseReader ->
        Post.invoke(responseReader)
      }
    }

    /**
     * Holds the fragment data parsed from the parent's own JSON object, not from a nested one.
     */
    data class Fragments(
      val postFeedPostFragment: PostFeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postFeedPostFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment into a NullPointerException, so one unreadable post fails
          // the whole parse.
          val postFeedPostFragment = reader.readFragment<PostFeedPostFragment>(RESPONSE_FIELDS[0]) {
              reader -> PostFeedPostFragment.invoke(reader) }

          return Fragments(
            postFeedPostFragment = postFeedPostFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper<Fragments> { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }
  }

  data class PageInfo(
    val __typename: String = "PostPaginationInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads in the same order as Post.invoke: __typename first, then the pagination fragment
       * from the same object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper<PageInfo> { responseReader
          ->
        PageInfo.invoke(responseReader)
      }
    }

    data class Fragments(
      val postPaginationInfoFragment: PostPaginationInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postPaginationInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with posts, the !! makes a null pagination fragment fail the whole parse.
          val postPaginationInfoFragment =
              reader.readFragment<PostPaginationInfoFragment>(RESPONSE_FIELDS[0]) {
              reader -> PostPaginationInfoFragment.invoke(reader) }

          return Fragments(
            postPaginationInfoFragment = postPaginationInfoFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper<Fragments> { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }
  }

  /**
   * posts and pageInfo may be null, but __typename must be present in every response.
   */
  data class PostFeed(
    val posts: List<Post>?,
    val pageInfo: PageInfo?,
    val __typename: String = "PostFeed"
  ) {
    /**
     * A null posts list is written as null. Otherwise each post writes its own object in list
     * order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // The indexes 0, 1 and 2 must stay in step with RESPONSE_FIELDS in both this marshaller and
      // invoke.
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("posts", "posts", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): PostFeed {
        // A null list stays null and an empty list gives an empty list. A list such as [post,
        // null] throws at it!!, so no null can reach the posts list.
        val posts = reader.readList<Post>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Post> { reader ->
            Post.invoke(reader)
          }
        }?.map { it!! }

        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo.invoke(reader)
        }

        // A missing or null __typename throws here, after posts and pageInfo have already been
        // read.
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return PostFeed(
          posts = posts,
          pageInfo = pageInfo,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<PostFeed> = ResponseFieldMapper<PostFeed> { responseReader
          ->
        PostFeed.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7afb65adeba2df9706eb0f3791ab1bebf2a6b54b965b3cc656a724ca941e64f0"

    /**
     * The ${'$'} produces a literal dollar sign, which would otherwise start a Kotlin template.
     * trimMargin strips each line up to its bar, and minify then shortens the text. Only type and
     * time_interval are declared non-null (!), matching the two required constructor parameters.
     * The two fragment names must match what Post.Fragments and PageInfo.Fragments parse.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query PostFeed(${'$'}type: PostFeedType!, ${'$'}time_interval: TimeIntervalType!, ${'$'}after: PostCursorInput, ${'$'}category_id: String, ${'$'}first: Int) {
        |  postFeed(type: ${'$'}type, timeInterval: ${'$'}time_interval, first: ${'$'}first, after: ${'$'}after, category_id: ${'$'}category_id) {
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
     * Shared by every instance and returned by name(). The value PostFeed is the same as the
     * operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostFeed"
    }
  }
}
