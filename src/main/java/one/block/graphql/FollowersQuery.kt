/*
 * Builds a GraphQL follower-list request for an account and turns the JSON reply into nested
 * Kotlin data classes. The query's constructor values become the variables map and the request
 * body, and QUERY_DOCUMENT is sent in full with every request. On the way back, the parse methods
 * hand the reply to the Apollo parser, which calls Data's reader factory. That factory descends
 * through Followers, Follow, Profile and PageInfo, each reading its own fields. Each class also
 * has a marshaller that writes the same fields back out, so reading and writing share one
 * RESPONSE_FIELDS array per class.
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

import one.block.graphql.fragment.PageInfoFragment
import one.block.graphql.fragment.PostProfileFragment
import one.block.graphql.type.OffsetPageInfoInput

/**
 * pageInfo defaults to Input.absent(), so callers can leave paging out and the key is then missing
 * from the variables altogether. Passing a defined null instead sends an explicit null.
 */
data class FollowersQuery(
  val account: String,
  val followCheck: String,
  val pageInfo: Input<OffsetPageInfoInput> = Input.absent(),
  val includeMuted: Boolean
) : Query<FollowersQuery.Data, FollowersQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant; nothing here computes it from the document, so edits
   * to QUERY_DOCUMENT leave it unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands out the single variables object built at construction; it reads the constructor
   * properties each time it is asked.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the raw and the wrapped result type, so no conversion is needed and a null
   * passes straight through.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each parsed reply enters here, and Data's reader factory then pulls out every nested object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * The other three parse overloads all end here; the ByteString forms first copy the bytes into
   * an okio Buffer, and the no-adapter forms use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both the adapter-only and the no-argument overloads turn automatic persisted queries off and
   * include the full document text.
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

  /**
   * The only overload that lets the caller drop the document text or turn on persisted-query mode.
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

  /**
   * Holds a profile's type name plus the postProfileFragment fields, which sit flat in the same
   * JSON object rather than under a nested key.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes the fragment fields into the same writer right after __typename, which matches
        // the flat shape the reader expects.
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Throws if __typename is missing, because of the non-null assertion.
       */
      operator fun invoke(reader: ResponseReader): Profile = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Gets the same reader, not a child reader, so the fragment's fields are read from the
          // profile object itself.
          val fragments = Fragments(reader)
          Profile(
              __typename = __typename,
              fragments = fragments
          )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { invoke(it) }
    }

    // Wraps the one fragment this selection spreads; its marshaller delegates entirely to the
    // fragment's own marshaller.
    data class Fragments(
      val postProfileFragment: PostProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(postProfileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The forFragment field carries no type conditions, so the fragment is read whatever the
         * type name is; a null result then fails the assertion below.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val postProfileFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              PostProfileFragment(reader)
          }
          return Fragments(
              postProfileFragment = postProfileFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The default __typename is used only when code builds a Follow by hand; the reader always
   * passes the value it read.
   */
  data class Follow(
    val isFollowing: Boolean?,
    val profile: Profile?,
    val __typename: String = "Follower"
  ) {
    /**
     * Writes null for a null profile, because the safe call hands writeObject a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], isFollowing)
        writer.writeObject(RESPONSE_FIELDS[1], profile?.marshaller())
        writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forBoolean("isFollowing", "isFollowing", null, true, null),
          ResponseField.forObject("profile", "profile", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * isFollowing and profile are nullable fields and stay null when absent, but a missing
       * __typename throws.
       */
      operator fun invoke(reader: ResponseReader): Follow = reader.run {
          val isFollowing = readBoolean(RESPONSE_FIELDS[0])
          val profile = readObject<Profile>(RESPONSE_FIELDS[1]) { reader ->
              Profile(reader)
          }
          val __typename = readString(RESPONSE_FIELDS[2])!!
          Follow(
              isFollowing = isFollowing,
              profile = profile,
              __typename = __typename
          )
      }

      fun Mapper(): ResponseFieldMapper<Follow> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PageInfo(
    val __typename: String = "OffsetPageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          PageInfo(
              __typename = __typename,
              fragments = fragments
          )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              PageInfoFragment(reader)
          }
          return Fragments(
              pageInfoFragment = pageInfoFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One page of results; hasNextPage and pageInfo come straight from the server and are not
   * derived from the list size.
   */
  data class Followers(
    val follows: List<Follow>?,
    val hasNextPage: Boolean?,
    val pageInfo: PageInfo?,
    val __typename: String = "FollowersFeed"
  ) {
    /**
     * A null follows list is written as null; otherwise each Follow writes itself as one list
     * element.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], follows) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
            }
        }
        writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
        writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forList("follows", "follows", null, true, null),
          ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Followers = reader.run {
          // Each element is read as a Follow object, and the trailing map throws if any element is
          // null. A list of [f1, null] therefore fails the whole parse rather than being filtered
          // to [f1].
          val follows = readList<Follow>(RESPONSE_FIELDS[0]) { reader ->
              reader.readObject<Follow> { reader ->
                  Follow(reader)
              }
          }?.map { it!! }
          // Stays null when the server omits it, so callers cannot treat a missing flag as false
          // without choosing to.
          val hasNextPage = readBoolean(RESPONSE_FIELDS[1])
          val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
              PageInfo(reader)
          }
          val __typename = readString(RESPONSE_FIELDS[3])!!
          Followers(
              follows = follows,
              hasNextPage = hasNextPage,
              pageInfo = pageInfo,
              __typename = __typename
          )
      }

      fun Mapper(): ResponseFieldMapper<Followers> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Root of the result tree; followers is nullable, so an empty reply still parses to Data(null).
   */
  data class Data(
    val followers: Followers?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], followers?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("followers", "followers", mapOf<String, Any>(
            "account" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "account"
            ),
            "followCheck" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "followCheck"
            ),
            "pageInfo" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "pageInfo"
            )
          ), true, null)
      )

      /**
       * Entry point used by responseFieldMapper; every nested reader is reached through this one
       * call.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val followers = readObject<Followers>(RESPONSE_FIELDS[0]) { reader ->
              Followers(reader)
          }
          Data(
              followers = followers
          )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A LinkedHashMap keeps the insertion order account, followCheck, pageInfo, includeMuted, so
    // the variables come out in a fixed order.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        put("account", account)
        put("followCheck", followCheck)
        // Checks defined rather than null, so Input.absent() leaves out the key while a defined
        // null still puts pageInfo → null.
        if (pageInfo.defined) {
          put("pageInfo", pageInfo.value)
        }
        put("includeMuted", includeMuted)
    }

    // Mirrors valueMap field for field; a variable added to one must be added to the other to keep
    // the two views consistent.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            writer.writeString("account", account)
            writer.writeString("followCheck", followCheck)
            if (pageInfo.defined) {
              // A defined but null pageInfo writes null through the safe call instead of failing.
              writer.writeObject("pageInfo", pageInfo.value?.marshaller())
            }
            // Always sent, even though the server uses it only to decide whether each profile
            // includes muted.
            writer.writeBoolean("includeMuted", includeMuted)
          }
        }
  }

  companion object {
    const val OPERATION_ID: String =
        "8ed063cc003af3029172a2840dc77199838a712a1f5d7204f5b3939173c8a94e"

    /**
     * Minified once when the companion object is created; composeRequestBody embeds this text
     * whenever withQueryDocument is true.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query Followers(${'$'}account: String!, ${'$'}followCheck: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}includeMuted: Boolean!) {\n" +
          "  followers(account: ${'$'}account, followCheck: ${'$'}followCheck, pageInfo: ${'$'}pageInfo) {\n" +
          "    follows {\n" +
          "      isFollowing\n" +
          "      profile {\n" +
          "        __typename\n" +
          "        ...postProfileFragment\n" +
          "      }\n" +
          "      __typename\n" +
          "    }\n" +
          "    hasNextPage\n" +
          "    pageInfo {\n" +
          "      __typename\n" +
          "      ...pageInfoFragment\n" +
          "    }\n" +
          "    __typename\n" +
          "  }\n" +
          "}\n" +
          "fragment pageInfoFragment on OffsetPageInfo {\n" +
          "  offset\n" +
          "  limit\n" +
          "  __typename\n" +
          "}\n" +
          "fragment postProfileFragment on Profile {\n" +
          "  __typename\n" +
          "  account\n" +
          "  name\n" +
          "  followersCount\n" +
          "  followingCount\n" +
          "  hasCommunities\n" +
          "  pictureHash\n" +
          "  country\n" +
          "  username\n" +
          "  balance\n" +
          "  pendingRewards {\n" +
          "    __typename\n" +
          "    total\n" +
          "    daily\n" +
          "    outVoiced\n" +
          "    likeCount\n" +
          "    likes\n" +
          "    postVoiced\n" +
          "    signup\n" +
          "  }\n" +
          "  bio\n" +
          "  muted @include(if: ${'$'}includeMuted)\n" +
          "}"
      )

    /**
     * Supplies the name returned by name(), which matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Followers"
    }
  }
}
