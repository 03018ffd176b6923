/*
 * Defines a GraphQL query that asks the server for a page of feed posts, selected by feed type and
 * time interval and optionally narrowed by category, page size and cursor. The constructor values
 * become the operation's variables, and any Input left absent is left out of both the variable map
 * and the written request. composeRequestBody turns the operation into a request body that carries
 * the full query text. The parse overloads turn a response into Data, which reads myPostFeed, then
 * its posts list and pageInfo; each of those hands its remaining fields to a shared fragment
 * class. The marshaller methods walk the same tree in the other direction to write a Data back
 * out.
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
 * type and time_interval are required, while the three Input parameters default to absent, so a
 * caller wraps only the ones that should be sent.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class MyPostFeedQuery(
    val type: PostFeedType,
    val time_interval: TimeIntervalType,
    val category_id: Input<String> = Input.absent(),
    val first: Input<Int> = Input.absent(),
    val after: Input<PostCursorInput> = Input.absent()
) : Query<MyPostFeedQuery.Data, MyPostFeedQuery.Data, Operation.Variables>  {
  /**
   * Built once per instance from the constructor values. It is not a constructor parameter, so it
   * takes no part in the data-class equals or copy, and Transient keeps it out of Java
   * serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    
    // Required variables are always present. Each optional one appears only when its Input is
    // defined, so a defined Input holding null gives a key mapped to null, while an absent one
    // gives no key. For example, first defined as 10 with the other two absent yields a map
    // holding only type, time_interval and first.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["type"] = type
      result["time_interval"] = time_interval
      if (category_id.defined) {
        result["category_id"] = category_id.value
      }
      if (first.defined) {
        result["first"] = first.value
      }
      if (after.defined) {
        result["after"] = after.value
      }
      return result
    }
    
    // Writes the same variables into the request, using the same defined checks as valueMap so the
    // two views agree. Enums are sent as their rawValue strings, and after is written through the
    // cursor input's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("type", type.rawValue)
      writer.writeString("time_interval", time_interval.rawValue)
      if (category_id.defined) {
        writer.writeString("category_id", category_id.value)
      }
      if (first.defined) {
        writer.writeInt("first", first.value)
      }
      if (after.defined) {
        writer.writeObject("after", after.value?.marshaller())
      }
    }  }
  
  /**
   * Returned for persisted-query requests; the short composeRequestBody forms below send the full
   * query text instead.
   */
  override fun operationId(): String = OPERATION_ID
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * Used by the client to build Data from a reader positioned at the response data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader -> Data(responseReader) }
  
  /**
   * Every other parse overload ends up here. The ByteString forms wrap the bytes in a Buffer, and
   * the one-argument forms supply the default scalar adapters.
   */
  override fun parse(_source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(_source, this, scalarTypeAdapters)
  
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)
  
  override fun parse(_source: BufferedSource): Response<Data> = parse(_source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * Both short forms send the whole query text and turn automatic persisted queries off; only the
   * three-argument form lets a caller change either setting.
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
  
  /**
   * The raw and wrapped data types are both Data, so no conversion takes place.
   */
  override fun wrapData(data: Data?): Data? = data
  
  /**
   * One feed entry. Apart from __typename, its fields are all read by postFeedPostFragment,
   * matching the query, where posts selects __typename and spreads that fragment.
   */
  data class Post(
    val __typename: String = "PostFeedPost",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields into the same object,
     * mirroring the order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      /**
       * __typename must be present, or the !! throws. The same reader is then handed to Fragments,
       * so the fragment reads its fields from this object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): Post = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Post(__typename, fragments)
      }
    }
    
    data class Fragments(
      val postFeedPostFragment: PostFeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.postFeedPostFragment.marshaller())
      }
      
      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        
        /**
         * The fragment is read under the __typename field. A null result fails the !! and stops
         * parsing of the whole response.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val postFeedPostFragment = reader.readFragment<PostFeedPostFragment>(RESPONSE_FIELDS[0]) { reader ->
            PostFeedPostFragment(reader)
          }!!
          return Fragments(postFeedPostFragment)
        }
      }
    }
  }
  
  /**
   * Paging data for the feed, holding whatever postPaginationInfoFragment selects, which in the
   * query is hasNextPage and an endCursor. It is read and written the same way as Post.
   */
  data class PageInfo(
    val __typename: String = "PostPaginationInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PageInfo(__typename, fragments)
      }
    }
    
    data class Fragments(
      val postPaginationInfoFragment: PostPaginationInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.postPaginationInfoFragment.marshaller())
      }
      
      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        
        operator fun invoke(reader: ResponseReader): Fragments {
          val postPaginationInfoFragment = reader.readFragment<PostPaginationInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PostPaginationInfoFragment(reader)
          }!!
          return Fragments(postPaginationInfoFragment)
        }
      }
    }
  }
  
  /**
   * posts and pageInfo are both nullable, so a response missing either one still parses; only
   * __typename is required.
   */
  data class MyPostFeed(
    val posts: List<Post>?,
    val pageInfo: PageInfo?,
    val __typename: String = "PostFeed"
  ) {
    /**
     * Each post is written as its own object inside the list, and a null posts list or a null
     * pageInfo is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], posts) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this.__typename)
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forList("posts", "posts", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      operator fun invoke(reader: ResponseReader): MyPostFeed = reader.run {
        // The list itself may be null, but each item is forced non-null by the map with !!, so a
        // null entry inside posts throws rather than being kept. For example, a posts array of
        // three objects yields a List of three Post values, each parsed through Post.invoke.
        val posts = readList<Post>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Post> { reader -> Post(reader) }
        }?.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo(reader)
        }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        MyPostFeed(posts, pageInfo, __typename)
      }
    }
  }
  
  /**
   * Root of the response. myPostFeed is nullable, so a null field at the top level parses to
   * Data(null).
   */
  data class Data(
    val myPostFeed: MyPostFeed?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], myPostFeed?.marshaller())
    }
    
    companion object {
      /**
       * The argument map ties each field argument to a query variable by name. The argument
       * timeInterval is fed from the variable time_interval, while the other four argument names
       * match their variables exactly.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forObject("myPostFeed", "myPostFeed",
          mapOf<String, Any>(
              "type" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "type"
              ),
              "first" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "first"
              ),
              "after" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "after"
              ),
              "category_id" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "category_id"
              ),
              "timeInterval" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "time_interval"
              )
              ), true, null)
      )
      
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val myPostFeed = readObject<MyPostFeed>(RESPONSE_FIELDS[0]) { reader ->
          MyPostFeed(reader)
        }
        Data(myPostFeed)
      }
    }
  }
  
  companion object {
    const val OPERATION_ID: String =
        "93a604ae03e2676f8ef2386848796aaaa270bf21c6d526497637d7e25d214858"
    
    /**
     * Built once in the companion. The two fragment definitions are part of the same string
     * because the query spreads them and the server needs their definitions with it. The ${'$'}
     * templates put literal dollar signs for the GraphQL variable names inside the Kotlin raw
     * string, and trimMargin strips each line up to its bar before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyPostFeed(${'$'}type: PostFeedType!, ${'$'}time_interval: TimeIntervalType!, ${'$'}category_id: String, ${'$'}first: Int, ${'$'}after: PostCursorInput) {
          |  myPostFeed(type: ${'$'}type, first: ${'$'}first, after: ${'$'}after, category_id: ${'$'}category_id, timeInterval: ${'$'}time_interval) {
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
          """.trimMargin())
    
    /**
     * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyPostFeed"
    }
  }
}
