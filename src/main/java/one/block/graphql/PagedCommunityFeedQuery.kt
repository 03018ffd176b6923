/*
 * Describes one paged GraphQL query for a community feed, built from three optional inputs (a
 * username, an offset page window and an access role), and turns its JSON response into typed
 * objects. Requests go out through the variables object and the composeRequestBody overloads,
 * which send QUERY_DOCUMENT with only the inputs that are defined. Responses come in through the
 * parse overloads, which all end in SimpleOperationResponseParser; that parser drives
 * responseFieldMapper, so reading runs from Data to CommunityFeed, then to each Community and the
 * optional PageInfo, which pass their fields on to DiscoverCommunityFragment or PageInfoFragment.
 * Each nested type's marshaller writes the same RESPONSE_FIELDS, in the same index order, that its
 * invoke reads.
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

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import one.block.graphql.fragment.DiscoverCommunityFragment
import one.block.graphql.fragment.PageInfoFragment
import one.block.graphql.type.CommunityAccessRole
import one.block.graphql.type.OffsetPageInfoInput

/**
 * Each input defaults to Input.absent(), so a bare PagedCommunityFeedQuery() sends no variables.
 * Equality and copy cover only these three constructor properties, not the variables field below.
 */
data class PagedCommunityFeedQuery(
  val username: Input<String?> = Input.absent(),
  val pageInfo: Input<OffsetPageInfoInput?> = Input.absent(),
  val communityAccessRole: Input<CommunityAccessRole?> = Input.absent()
) : Query<PagedCommunityFeedQuery.Data, PagedCommunityFeedQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object. It reads the three inputs
   * from the enclosing query on every call, so it keeps no copy of them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds only defined inputs. Input.absent() leaves the key out, while a defined Input whose
    // value is null stores an explicit null. For example, username defined as "u1" with the other
    // two absent gives a one-entry map {username=u1}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (username.defined) {
        result["username"] = username.value
      }
      if (pageInfo.defined) {
        result["pageInfo"] = pageInfo.value
      }
      if (communityAccessRole.defined) {
        result["communityAccessRole"] = communityAccessRole.value
      }
      return result 
    }

    // Writes the same defined-only inputs for the request body. pageInfo is written as a nested
    // object through its own marshaller and the role as its rawValue string, so a defined null
    // reaches the writer as null.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (username.defined) {
          writer.writeString("username", username.value)
        }
        if (pageInfo.defined) {
          writer.writeObject("pageInfo", pageInfo.value?.marshaller())
        }
        if (communityAccessRole.defined) {
          writer.writeString("communityAccessRole", communityAccessRole.value?.rawValue)
        }
      }
    }
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * This is where response reading starts: SimpleOperationResponseParser calls this mapper, which
   * hands the reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  /**
   * Wraps the bytes in a fresh okio Buffer, so all four parse overloads end in the BufferedSource
   * version above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * These overloads differ only in their defaults. Unless the caller says otherwise, the body
   * carries the full QUERY_DOCUMENT and does not use automatic persisted queries; only the third
   * overload lets the caller change these.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Shows the three inputs, which fully determine the variables.
   */
  override fun toString(): String {
    return "PagedCommunityFeedQuery(username=$username, pageInfo=$pageInfo, communityAccessRole=$communityAccessRole)"
  }

  /**
   * Data is both the parsed type and the returned type of this Query, so the value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * One entry of the feed: its __typename plus the community fields, which are read through
   * DiscoverCommunityFragment rather than held here.
   */
  data class Community(
    val __typename: String = "DiscoverCommunity",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same object right after __typename, not under a key
        // of their own.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val discoverCommunityFragment: DiscoverCommunityFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(discoverCommunityFragment.marshaller())
        }
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment from the reader it was given, which is positioned on the community
         * object. The two !! make a missing fragment throw a NullPointerException instead of
         * yielding a partial entry.
         */
        @Suppress("NAME_SHADOWING")
        operator fun invoke(reader: ResponseReader): Fragments {
          val discoverCommunityFragment =
              reader.readFragment<DiscoverCommunityFragment>(RESPONSE_FIELDS[0]) { reader ->
            DiscoverCommunityFragment.invoke(reader)!! }!!
          return Fragments(discoverCommunityFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments {
              return Fragments.invoke(responseReader)
            }
          }
        }
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      operator fun invoke(reader: ResponseReader): Community {
        // __typename is required, so a null in the response throws here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so fragment parsing continues at the community object's
        // level.
        val fragments = Fragments.invoke(reader)
        return Community(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Community> {
        return object : ResponseFieldMapper<Community> {
          override fun map(responseReader: ResponseReader): Community {
            return Community.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Same shape as Community, with the offset window read through PageInfoFragment.
   */
  data class PageInfo(
    val __typename: String = "OffsetPageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(pageInfoFragment.marshaller())
        }
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        operator fun invoke(reader: ResponseReader): Fragments {
          // As in Community.Fragments, a missing fragment throws through the !! instead of
          // producing a PageInfo without its window.
          val pageInfoFragment =
              reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment.invoke(reader)!! }!!
          return Fragments(pageInfoFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments {
              return Fragments.invoke(responseReader)
            }
          }
        }
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> {
        return object : ResponseFieldMapper<PageInfo> {
          override fun map(responseReader: ResponseReader): PageInfo {
            return PageInfo.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * One page of results: the listed communities, whether more pages exist, and the window that was
   * used, which may be null.
   */
  data class CommunityFeed(
    val __typename: String = "CommunityFeed",
    val communities: List<Community>,
    val hasNextPage: Boolean,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each Community writes itself through its own marshaller, in list order.
        writer.writeList(RESPONSE_FIELDS[1], communities) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
        // pageInfo is the only nullable field of the feed, so a null is passed to the writer as a
        // null object.
        writer.writeObject(RESPONSE_FIELDS[3], pageInfo?.marshaller())
      }
    }

    companion object {
      /**
       * marshaller and invoke both use these by index: 0 is __typename, 1 communities, 2
       * hasNextPage and 3 pageInfo. Inserting a field means renumbering both.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("communities", "communities", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      @Suppress("NAME_SHADOWING")
      operator fun invoke(reader: ResponseReader): CommunityFeed {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The outer !! throws if the communities list itself is null, and map { it!! } throws on
        // any null element. A returned feed therefore always has a non-null list of non-null
        // entries; an empty list passes through.
        val communities = reader.readList<Community>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Community> { reader ->
            Community.invoke(reader)!! } }!!.map { it!! }
        // hasNextPage is required; a missing or null value throws instead of defaulting to false.
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // No !! follows readObject here, which matches the nullable pageInfo field: a null in the
        // response gives a null PageInfo.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
          PageInfo.invoke(reader)!! }
        return CommunityFeed(__typename, communities, hasNextPage, pageInfo)
      }

      fun Mapper(): ResponseFieldMapper<CommunityFeed> {
        return object : ResponseFieldMapper<CommunityFeed> {
          override fun map(responseReader: ResponseReader): CommunityFeed {
            return CommunityFeed.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Root of the response, holding the required communityFeed field.
   */
  data class Data(
    val communityFeed: CommunityFeed
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], communityFeed.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map binds each field argument to a variable by name. The argument
       * defaultAccessRole takes the variable communityAccessRole, as in QUERY_DOCUMENT, so
       * renaming either one means changing both places.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "communityFeed", "communityFeed",
          mapOf<String, Any?>(
            "username" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "username"
            ),
            "pageInfo" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "pageInfo"
            ),
            "defaultAccessRole" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "communityAccessRole"
            )
          ), false, null)
      )

      @Suppress("NAME_SHADOWING")
      operator fun invoke(reader: ResponseReader): Data {
        // A null communityFeed throws here, so every parsed Data has a feed.
        val communityFeed = reader.readObject<CommunityFeed>(RESPONSE_FIELDS[0]) { reader ->
          CommunityFeed.invoke(reader)!! }!!
        return Data(communityFeed)
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It is a fixed string, so it does not change when QUERY_DOCUMENT
     * is edited.
     */
    const val OPERATION_ID: String =
        "8c5387c07247d7a18c28ec52eb0256e3b3b06048285db08a0cca396df4a37269"

    /**
     * Minified once, when the companion loads. ${'$'} puts a literal dollar sign into the raw
     * string, so the GraphQL variable names are not read as Kotlin templates, and trimMargin
     * removes everything up to each | before minifying. The fragment definitions stay in this text
     * because the readers above expect their fields.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PagedCommunityFeed(${'$'}username: String, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}communityAccessRole: CommunityAccessRole) {
          |  communityFeed(username: ${'$'}username, pageInfo: ${'$'}pageInfo, defaultAccessRole: ${'$'}communityAccessRole) {
          |    __typename
          |    communities {
          |      __typename
          |      ...discoverCommunityFragment
          |    }
          |    hasNextPage
          |    pageInfo {
          |      __typename
          |      ...pageInfoFragment
          |    }
          |  }
          |}
          |fragment discoverCommunityFragment on DiscoverCommunity {
          |  __typename
          |  communityId
          |  communityName
          |  createdAt
          |  pictureHash
          |  numberOfMembers
          |  communitySlug
          |  isLoggedInUserAMember
          |}
          |fragment pageInfoFragment on OffsetPageInfo {
          |  offset
          |  limit
          |  __typename
          |}
          """.trimMargin()
        )  

    /**
     * Matches the operation name PagedCommunityFeed declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "PagedCommunityFeed"
      }
    }
  }
}
