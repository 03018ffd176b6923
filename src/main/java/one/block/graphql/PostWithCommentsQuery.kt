/*
 * Defines an Apollo GraphQL query that fetches one post and its comment list in a single request,
 * and converts between the JSON response and typed Kotlin data classes. The four constructor
 * values feed both the variables object sent with the request and the argument maps of the two
 * root response fields; includeMuted only toggles the muted field inside profileFragment. Response
 * bytes pass through the parse overloads into SimpleOperationResponseParser, which builds Data by
 * calling each nested companion invoke with a ResponseReader; each marshaller walks the same tree
 * back out to a writer. Every nested type keeps a private RESPONSE_FIELDS array whose index order
 * must match both its invoke and its marshaller.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.PostCommunityFragment
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.CustomType

/**
 * <Content> Query to GraphQL API to return a post with all associated comments
 * <Input>: Username, account name, post id and whether to include the muted state of profiles
 * <Return>: Post with comments or error
 */
data class PostWithCommentsQuery(
  val username: String,
  val account: String,
  val post_id: String,
  val includeMuted: Boolean
) : Query<PostWithCommentsQuery.Data, PostWithCommentsQuery.Data, Operation.Variables> {
  /**
   * Built once per instance and captures the enclosing query, so it always reports that instance's
   * four values. It is declared outside the primary constructor, so it takes no part in equals,
   * hashCode, toString or copy, and copy() builds a fresh variables object for the new values. The
   * Transient annotation marks the backing field transient, so JVM serialization skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on every call, keyed by the exact variable names declared in the query
    // document: username, account, post_id and includeMuted. A renamed key would leave the
    // matching document variable unset.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["username"] = this@PostWithCommentsQuery.username
      this["account"] = this@PostWithCommentsQuery.account
      this["post_id"] = this@PostWithCommentsQuery.post_id
      // includeMuted is sent even though no root field takes it as an argument; the document uses
      // it only in the @include directive on muted in profileFragment.
      this["includeMuted"] = this@PostWithCommentsQuery.includeMuted
    }

    // Writes the same four values as valueMap, but through typed writer calls used when the
    // variables are serialized into the request. Each key and writer method here must agree with
    // the declared variable types: three String! and one Boolean!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("username", this@PostWithCommentsQuery.username)
      writer.writeString("account", this@PostWithCommentsQuery.account)
      writer.writeString("post_id", this@PostWithCommentsQuery.post_id)
      // Written as a JSON boolean, not a string; when it is false, the include directive drops
      // muted from every profileFragment selection in the response.
      writer.writeBoolean("includeMuted", this@PostWithCommentsQuery.includeMuted)
    }
  }

  /**
   * Returns the constant identifier from the companion. It is the same for every instance whatever
   * the variable values, since it names the query text rather than one request.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified document held by the companion; the minifying happens once, when the
   * companion is initialized, not on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object built with this instance, so repeated calls share it.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Exposes the operation name, which matches the name after the query keyword in the document.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Supplies the mapper for the root data object; it delegates to Data's companion invoke, the
   * same path as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * All four parse overloads end here: the ByteString forms wrap their bytes in a Buffer, and the
   * forms without adapters supply ScalarTypeAdapters.DEFAULT. Passing this operation lets the
   * parser reach responseFieldMapper, and the adapters decide how the DATE custom scalars become
   * the Any? values in Post and Comment.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource, then
   * delegates to the source overload.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, so the DATE fields get whatever representation those
   * defaults produce.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Goes through the ByteString overload, which wraps the bytes and reaches the BufferedSource
   * parser, a chain of three calls.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Builds a request body that embeds the full query document and does not request automatic
   * persisted queries. The caller's adapters are passed through to variable serialization.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Produces the same body as the adapter-taking overload, but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Forwards both flags unchanged, so a caller can leave out the document text or request
   * persisted-query handling. The two fixed overloads above correspond to autoPersistQueries =
   * false and withQueryDocument = true.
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

  /**
   * Identity: the operation's data type and its wrapped type are both Data, so nothing needs
   * unwrapping, and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree. Both fields are nullable, so a null post does not prevent the
   * comments from being read, and a null comments field does not prevent the post from being read.
   */
  data class Data(
    val post: Post?,
    val commentsForPostV2: CommentsForPostV2?
  ) : Operation.Data {
    /**
     * Writes the two root objects in RESPONSE_FIELDS order. A null child gives a null marshaller,
     * so the field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], post?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], commentsForPostV2?.marshaller())
    }

    companion object {
      /**
       * The argument maps bind each root field to document variables by name; kind Variable means
       * the value is taken from the operation's variables rather than given literally. post takes
       * username and post_id, while commentsForPostV2 takes account and post_id. The same post_id
       * therefore drives both fields, and account affects only the comments. Index 0 is post and
       * index 1 is the comments, the order that invoke and the marshaller use.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("post", "post", mapOf<String, Any>(
          "username" to mapOf(
          "kind" to "Variable",
          "variableName" to "username"
          ),
          "post_id" to mapOf(
          "kind" to "Variable",
          "variableName" to "post_id"
          )), true, null),
          ResponseField.forObject("commentsForPostV2", "commentsForPostV2", mapOf<String, Any>(
          "account" to mapOf(
          "kind" to "Variable",
          "variableName" to "account"
          ),
          "post_id" to mapOf(
          "kind" to "Variable",
          "variableName" to "post_id"
          )), true, null)
      )

      /**
       * Reads post, then the comments, with the shared reader. readObject calls the nested factory
       * only when the field is present and not null; otherwise the property becomes null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          post = readObject<Post>(RESPONSE_FIELDS[0]) { reader ->
            Post(reader)
          },
          commentsForPostV2 = readObject<CommentsForPostV2>(RESPONSE_FIELDS[1]) { reader ->
            CommentsForPostV2(reader)
          }
        )
      }

      /**
       * Returns a mapper equivalent to the query's responseFieldMapper, for callers that need the
       * root mapper without a query instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  /**
   * The details of a post for which there may be comments associated.
   */
  data class Post(
    val __typename: String = "Post",
    /**
     * Specifies the author of the post.
     */
    val author: Author?,
    /**
     * Specifies the post ID for the post.
     */
    val post_id: String,
    /**
     * Specifies the category of the post.
     */
    val category: String?,
    /**
     * Specifies the title of the post.
     */
    val title: String?,
    /**
     * Specifies the content of the post.
     */
    val content: String?,
    /**
     * Specifies the hash of the image attachment, if included.
     */
    val image_hash: String?,
    /**
     * Specifies the reading time of the post.
     */
    val read_time: Double?,
    /**
     * Specifies the number of comments associated with this post.
     */
    val comment_count: Int?,
    /**
     * Specifies the number of likes associated with this post.
     */
    val like_count: Int?,
    /**
     * Specifies the slug of the post.
     */
    val slug: String?,
    /**
     * Specifies the short title of the post.
     */
    val short_title: String?,
    /**
     * Specifies the short content of the post.
     */
    val short_content: String?,
    /**
     * Specifies the sponsor of the post and the amount paid by the sponsor.
     */
    val sponsor: Sponsor?,
    /**
     * Specifies the date/time that the post was created.
     */
    val created_at: Any?,
    /**
     * Specifies the date/time that the post was updated.
     */
    val updated_at: Any?,
    /**
     * Specifies whether the post has been liked by the authenticated user, if available.
     */
    val liked_by_me: Boolean?,
    /**
     * Specifies the date/time the voice game began.
     */
    val voice_game_begin: Any?,
    /**
     * Specifies the date/time when the game ended.
     */
    val voice_game_end: Any?,
    /**
     * Specifies whether the voice game has expired.
     */
    val voice_game_expired: Boolean?,
    /**
     * Specifies the next bid amount of the voice game.
     */
    val voice_game_next_bid: Double?,
    /**
     * Specifies whether the post has been deleted.
     */
    val deleted: Boolean?,
    /**
     * Specifies whether the post has been moderated.
     */
    val moderated: Boolean?,
    /**
     * Specifies whether this post was deemed inappropriate and blurred for all users.
     */
    val moderator_blurred: Boolean?,
    /**
     * The URL used to address the post.
     */
    val url: String?,
    /**
     * Specifies whether this post has been reported by the authenticated user.
     */
    val has_been_reported: Boolean?,
    /**
     * Specifies any community associated with this post.
     */
    val community: Community?
  ) {
    /**
     * Writes all 27 fields by index, in the same order as RESPONSE_FIELDS and invoke. Indexes 14,
     * 15, 17 and 18 are DATE custom scalars and are cast to CustomTypeField so the writer can
     * apply the scalar adapter. Inserting a field means shifting every later index in all three
     * places.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], author?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], post_id)
      writer.writeString(RESPONSE_FIELDS[3], category)
      writer.writeString(RESPONSE_FIELDS[4], title)
      writer.writeString(RESPONSE_FIELDS[5], content)
      writer.writeString(RESPONSE_FIELDS[6], image_hash)
      writer.writeDouble(RESPONSE_FIELDS[7], read_time)
      writer.writeInt(RESPONSE_FIELDS[8], comment_count)
      writer.writeInt(RESPONSE_FIELDS[9], like_count)
      writer.writeString(RESPONSE_FIELDS[10], slug)
      writer.writeString(RESPONSE_FIELDS[11], short_title)
      writer.writeString(RESPONSE_FIELDS[12], short_content)
      writer.writeObject(RESPONSE_FIELDS[13], sponsor?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, created_at)
      writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, updated_at)
      writer.writeBoolean(RESPONSE_FIELDS[16], liked_by_me)
      writer.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, voice_game_begin)
      writer.writeCustom(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField, voice_game_end)
      writer.writeBoolean(RESPONSE_FIELDS[19], voice_game_expired)
      writer.writeDouble(RESPONSE_FIELDS[20], voice_game_next_bid)
      writer.writeBoolean(RESPONSE_FIELDS[21], deleted)
      writer.writeBoolean(RESPONSE_FIELDS[22], moderated)
      writer.writeBoolean(RESPONSE_FIELDS[23], moderator_blurred)
      writer.writeString(RESPONSE_FIELDS[24], url)
      writer.writeBoolean(RESPONSE_FIELDS[25], has_been_reported)
      // community is written last, at index 26. Like author and sponsor, it delegates to its own
      // marshaller, and a null value is written as a null field.
      writer.writeObject(RESPONSE_FIELDS[26], community?.marshaller())
    }

    companion object {
      /**
       * Only __typename and post_id have the optional flag set to false; every other entry allows
       * null, matching the nullable Kotlin properties. None of these fields takes arguments, so
       * every argument map is null.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("author", "author", null, true, null),
          ResponseField.forString("post_id", "post_id", null, false, null),
          ResponseField.forString("category", "category", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("content", "content", null, true, null),
          ResponseField.forString("image_hash", "image_hash", null, true, null),
          ResponseField.forDouble("read_time", "read_time", null, true, null),
          ResponseField.forInt("comment_count", "comment_count", null, true, null),
          ResponseField.forInt("like_count", "like_count", null, true, null),
          ResponseField.forString("slug", "slug", null, true, null),
          ResponseField.forString("short_title", "short_title", null, true, null),
          ResponseField.forString("short_content", "short_content", null, true, null),
          ResponseField.forObject("sponsor", "sponsor", null, true, null),
          ResponseField.forCustomType("created_at", "created_at", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forCustomType("updated_at", "updated_at", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forBoolean("liked_by_me", "liked_by_me", null, true, null),
          ResponseField.forCustomType("voice_game_begin", "voice_game_begin", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forCustomType("voice_game_end", "voice_game_end", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forBoolean("voice_game_expired", "voice_game_expired", null, true, null),
          ResponseField.forDouble("voice_game_next_bid", "voice_game_next_bid", null, true, null),
          ResponseField.forBoolean("deleted", "deleted", null, true, null),
          ResponseField.forBoolean("moderated", "moderated", null, true, null),
          ResponseField.forBoolean("moderator_blurred", "moderator_blurred", null, true, null),
          ResponseField.forString("url", "url", null, true, null),
          ResponseField.forBoolean("has_been_reported", "has_been_reported", null, true, null),
          ResponseField.forObject("community", "community", null, true, null)
      )

      /**
       * Reads each field by index into the constructor. The !! on __typename and post_id throws
       * NullPointerException if the response carries null for either, which aborts parsing of the
       * whole Post. The DATE fields come back from readCustomType as Any?, shaped by the active
       * scalar adapters.
       */
      operator fun invoke(reader: ResponseReader): Post = reader.run {
        Post(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          author = readObject<Author>(RESPONSE_FIELDS[1]) { reader ->
            Author(reader)
          },
          post_id = readString(RESPONSE_FIELDS[2])!!,
          category = readString(RESPONSE_FIELDS[3]),
          title = readString(RESPONSE_FIELDS[4]),
          content = readString(RESPONSE_FIELDS[5]),
          image_hash = readString(RESPONSE_FIELDS[6]),
          read_time = readDouble(RESPONSE_FIELDS[7]),
          comment_count = readInt(RESPONSE_FIELDS[8]),
          like_count = readInt(RESPONSE_FIELDS[9]),
          slug = readString(RESPONSE_FIELDS[10]),
          short_title = readString(RESPONSE_FIELDS[11]),
          short_content = readString(RESPONSE_FIELDS[12]),
          sponsor = readObject<Sponsor>(RESPONSE_FIELDS[13]) { reader ->
            Sponsor(reader)
          },
          created_at = readCustomType<Any>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField),
          updated_at = readCustomType<Any>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField),
          liked_by_me = readBoolean(RESPONSE_FIELDS[16]),
          voice_game_begin = readCustomType<Any>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField),
          voice_game_end = readCustomType<Any>(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField),
          voice_game_expired = readBoolean(RESPONSE_FIELDS[19]),
          voice_game_next_bid = readDouble(RESPONSE_FIELDS[20]),
          deleted = readBoolean(RESPONSE_FIELDS[21]),
          moderated = readBoolean(RESPONSE_FIELDS[22]),
          moderator_blurred = readBoolean(RESPONSE_FIELDS[23]),
          url = readString(RESPONSE_FIELDS[24]),
          has_been_reported = readBoolean(RESPONSE_FIELDS[25]),
          community = readObject<Community>(RESPONSE_FIELDS[26]) { reader ->
            Community(reader)
          }
        )
      }

      /**
       * Mapper form of invoke, for code that takes a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper { reader ->
        Post(reader)
      }
    }
  }

  /**
   * The Profile of a user.
   */
  data class Author(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer. The
     * profile fields therefore land flat beside __typename instead of in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the ProfileFragment parsed from the same JSON object as the author. The fragment's own
     * fields, including the conditional muted, belong to ProfileFragment.
     */
    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      /**
       * writeFragment adds the fragment's fields to the current object instead of nesting them
       * under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(profileFragment.marshaller())
      }

      companion object {
        /**
         * A fragment entry under the __typename key with no conditions attached, so nothing here
         * restricts when the fragment is read.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment reads from the same object as the parent, not from a child. The !! turns a
         * null result into a NullPointerException, so every non-null author must yield a
         * ProfileFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            profileFragment = readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
              ProfileFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      /**
       * Index 0 is the non-optional __typename that invoke reads with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then hands the same reader to Fragments, which reads the profile
       * fields from that same JSON object.
       */
      operator fun invoke(reader: ResponseReader): Author = reader.run {
        Author(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Author> = ResponseFieldMapper { reader ->
        Author(reader)
      }
    }
  }

  /**
   * The Profile of a user.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    /**
     * Same shape and behaviour as Author, but a separate type used for the sponsor's profile; the
     * two are not interchangeable, even though both wrap a ProfileFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(profileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As with the author, a null fragment result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            profileFragment = readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
              ProfileFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the sponsor profile's __typename with !!, then the fragment from the same object.
       */
      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        Profile(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { reader ->
        Profile(reader)
      }
    }
  }

  /**
   * Defines the sponsor details, and the amount paid to place their vote.
   */
  data class Sponsor(
    val __typename: String = "Sponsor",
    /**
     * Specifies the account of the sponsor.
     */
    val account: String?,
    /**
     * Specifies the amount paid by the sponsor to place their vote.
     */
    val amount: Double?,
    /**
     * Specifies the index of the sponsor's amount.
     */
    val amountIndex: Int?,
    /**
     * The comment identifier associated with this sponsor.
     */
    val comment_id: String?,
    /**
     * The Profile of a user.
     */
    val profile: Profile?
  ) {
    /**
     * Writes six fields in RESPONSE_FIELDS order. Only __typename must be non-null, and profile is
     * written either through Profile's marshaller or as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], account)
      writer.writeDouble(RESPONSE_FIELDS[2], amount)
      writer.writeInt(RESPONSE_FIELDS[3], amountIndex)
      writer.writeString(RESPONSE_FIELDS[4], comment_id)
      writer.writeObject(RESPONSE_FIELDS[5], profile?.marshaller())
    }

    companion object {
      /**
       * __typename is the only non-optional entry; account, amount, amountIndex, comment_id and
       * profile may all be null.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("account", "account", null, true, null),
          ResponseField.forDouble("amount", "amount", null, true, null),
          ResponseField.forInt("amountIndex", "amountIndex", null, true, null),
          ResponseField.forString("comment_id", "comment_id", null, true, null),
          ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * A sponsor with a null profile still parses, because readObject returns null instead of
       * calling Profile's factory. Only a null __typename fails, through !!.
       */
      operator fun invoke(reader: ResponseReader): Sponsor = reader.run {
        Sponsor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          account = readString(RESPONSE_FIELDS[1]),
          amount = readDouble(RESPONSE_FIELDS[2]),
          amountIndex = readInt(RESPONSE_FIELDS[3]),
          comment_id = readString(RESPONSE_FIELDS[4]),
          profile = readObject<Profile>(RESPONSE_FIELDS[5]) { reader ->
            Profile(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Sponsor> = ResponseFieldMapper { reader ->
        Sponsor(reader)
      }
    }
  }

  /**
   * The details of a community and the community ID.
   */
  data class Community(
    val __typename: String = "PostCommunity",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the PostCommunityFragment fields into the same object, as Author
     * does for ProfileFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wraps the fragment whose fields, communityId, communityName and communitySlug in the
     * document, sit on the community object itself.
     */
    data class Fragments(
      val postCommunityFragment: PostCommunityFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postCommunityFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! requires a PostCommunityFragment result for every community that reaches this
         * point. A null community never gets here, because Post reads it with readObject.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            postCommunityFragment = readFragment<PostCommunityFragment>(RESPONSE_FIELDS[0]) { reader ->
              PostCommunityFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename with !!, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Community = reader.run {
        Community(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { reader ->
        Community(reader)
      }
    }
  }

  /**
   * The Profile of a user.
   */
  data class Author1(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    /**
     * Identical in structure to Author, but used for comment authors. Comment.author is typed
     * Author1, so code that handles both post authors and comment authors sees two different
     * classes.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(profileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As with Author, a null fragment result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            profileFragment = readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
              ProfileFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Author1 = reader.run {
        Author1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Author1> = ResponseFieldMapper { reader ->
        Author1(reader)
      }
    }
  }

  /**
   * The details of a comment.
   */
  data class Comment(
    /**
     * The Profile of a user.
     */
    val author: Author1?,
    /**
     * The unique identifier for this comment.
     */
    val comment_id: String?,
    /**
     * The original author that is being replied to.
     */
    val reply_to_author: String?,
    /**
     * Specifies whether the response is directed toward the post *author's* post or a *comment* in the thread.
     */
    val reply_to_type: String?,
    /**
     * The id of the post or comment being replied to. Depending on the *reply_to_type*, this is either the [comment_id] or [post_id].
     */
    val reply_to_id: String?,
    /**
     * The author of the parent post.
     */
    val parent_post_author: String?,
    /**
     * The id of the parent post.
     */
    val parent_post_id: String?,
    /**
     * The date the comment was created.
     */
    val created_at: Any?,
    /**
     * The date that any attribute of the comment was updated.
     */
    val updated_at: Any?,
    /**
     * Specifies whether a comment has been liked by the authenticated user.
     */
    val liked_by_me: Boolean,
    /**
     * Specifies the number of likes.
     */
    val like_count: Int?,
    /**
     * The content of the comment.
     */
    val content: String?,
    /**
     * Specifies the last bid amount of the comment.
     */
    @Deprecated(message = "This is no longer in use since posts are voiced instead of comments now.")
    val last_bid_amount: Double?,
    val moderated: Boolean?,
    /**
     * Specifies whether this comment was deemed inappropriate and blurred for all users.
     */
    val moderator_blurred: Boolean?,
    val deleted: Boolean?,
    /**
     * Specifies whether this comment has been reported by the authenticated user.
     */
    val has_been_reported: Boolean?,
    val __typename: String = "Comment"
  ) {
    /**
     * Writes 18 fields by index. Unlike the other types, __typename comes last, at index 17,
     * matching its position in the comments selection of the document. liked_by_me is a non-null
     * Boolean here, while the other scalars may be null, and the DATE fields at indexes 7 and 8
     * need the CustomTypeField cast.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], author?.marshaller())
      writer.writeString(RESPONSE_FIELDS[1], comment_id)
      writer.writeString(RESPONSE_FIELDS[2], reply_to_author)
      writer.writeString(RESPONSE_FIELDS[3], reply_to_type)
      writer.writeString(RESPONSE_FIELDS[4], reply_to_id)
      writer.writeString(RESPONSE_FIELDS[5], parent_post_author)
      writer.writeString(RESPONSE_FIELDS[6], parent_post_id)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, created_at)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, updated_at)
      writer.writeBoolean(RESPONSE_FIELDS[9], liked_by_me)
      writer.writeInt(RESPONSE_FIELDS[10], like_count)
      writer.writeString(RESPONSE_FIELDS[11], content)
      // last_bid_amount is deprecated but still part of the selection, so it is written and read
      // like any other field.
      writer.writeDouble(RESPONSE_FIELDS[12], last_bid_amount)
      writer.writeBoolean(RESPONSE_FIELDS[13], moderated)
      writer.writeBoolean(RESPONSE_FIELDS[14], moderator_blurred)
      writer.writeBoolean(RESPONSE_FIELDS[15], deleted)
      writer.writeBoolean(RESPONSE_FIELDS[16], has_been_reported)
      writer.writeString(RESPONSE_FIELDS[17], __typename)
    }

    companion object {
      /**
       * liked_by_me and __typename are the two non-optional entries; all the rest are optional.
       * The order here fixes the indexes that invoke and the marshaller use.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("author", "author", null, true, null),
          ResponseField.forString("comment_id", "comment_id", null, true, null),
          ResponseField.forString("reply_to_author", "reply_to_author", null, true, null),
          ResponseField.forString("reply_to_type", "reply_to_type", null, true, null),
          ResponseField.forString("reply_to_id", "reply_to_id", null, true, null),
          ResponseField.forString("parent_post_author", "parent_post_author", null, true, null),
          ResponseField.forString("parent_post_id", "parent_post_id", null, true, null),
          ResponseField.forCustomType("created_at", "created_at", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forCustomType("updated_at", "updated_at", null, true,
              CustomType.DATE as ScalarType, null),
          ResponseField.forBoolean("liked_by_me", "liked_by_me", null, false, null),
          ResponseField.forInt("like_count", "like_count", null, true, null),
          ResponseField.forString("content", "content", null, true, null),
          ResponseField.forDouble("last_bid_amount", "last_bid_amount", null, true, null),
          ResponseField.forBoolean("moderated", "moderated", null, true, null),
          ResponseField.forBoolean("moderator_blurred", "moderator_blurred", null, true, null),
          ResponseField.forBoolean("deleted", "deleted", null, true, null),
          ResponseField.forBoolean("has_been_reported", "has_been_reported", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds a Comment in document order. liked_by_me and __typename are read with !!, so a
       * comment with either one null throws NullPointerException, and the exception propagates out
       * of the enclosing list read in CommentsForPostV2.
       */
      operator fun invoke(reader: ResponseReader): Comment = reader.run {
        Comment(
          author = readObject<Author1>(RESPONSE_FIELDS[0]) { reader ->
            Author1(reader)
          },
          comment_id = readString(RESPONSE_FIELDS[1]),
          reply_to_author = readString(RESPONSE_FIELDS[2]),
          reply_to_type = readString(RESPONSE_FIELDS[3]),
          reply_to_id = readString(RESPONSE_FIELDS[4]),
          parent_post_author = readString(RESPONSE_FIELDS[5]),
          parent_post_id = readString(RESPONSE_FIELDS[6]),
          created_at = readCustomType<Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
          updated_at = readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
          liked_by_me = readBoolean(RESPONSE_FIELDS[9])!!,
          like_count = readInt(RESPONSE_FIELDS[10]),
          content = readString(RESPONSE_FIELDS[11]),
          last_bid_amount = readDouble(RESPONSE_FIELDS[12]),
          moderated = readBoolean(RESPONSE_FIELDS[13]),
          moderator_blurred = readBoolean(RESPONSE_FIELDS[14]),
          deleted = readBoolean(RESPONSE_FIELDS[15]),
          has_been_reported = readBoolean(RESPONSE_FIELDS[16]),
          __typename = readString(RESPONSE_FIELDS[17])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Comment> = ResponseFieldMapper { reader ->
        Comment(reader)
      }
    }
  }

  /**
   * Holds the comment list. comments is non-null and contains no nulls, which invoke enforces,
   * while an empty JSON array gives an empty list.
   */
  data class CommentsForPostV2(
    val __typename: String = "CommentsForPostResponse",
    /**
     * Specifies the details of the comments associated to the post.
     */
    val comments: List<Comment>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each comment as an object inside the list, in list order. The lambda receives the
      // list as nullable, and a null value would write no items.
      writer.writeList(RESPONSE_FIELDS[1], comments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * comments has the optional flag false, matching the non-null List property.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("comments", "comments", null, false, null)
      )

      /**
       * readList calls the item lambda once per array element, and each call reads one Comment
       * object; a three-element array, for example, yields three Comment(reader) calls. The first
       * !! throws if the list itself is null, and map { it!! } throws on any null element, so the
       * result is a List<Comment> with no nulls.
       */
      operator fun invoke(reader: ResponseReader): CommentsForPostV2 = reader.run {
        CommentsForPostV2(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          comments = readList<Comment>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Comment> { reader ->
              Comment(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<CommentsForPostV2> = ResponseFieldMapper { reader ->
        CommentsForPostV2(reader)
      }
    }
  }

  /**
   * Holds values shared by all instances: the minified document, the operation identifier and the
   * operation name. They are created once, when the companion is first used.
   */
  companion object {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query PostWithComments($username: String!, $account: String!, $post_id: String!, $includeMuted: Boolean!) {
     *   post(username: $username, post_id: $post_id) {
     *     __typename
     *     author {
     *       __typename
     *       ...profileFragment
     *     }
     *     post_id
     *     category
     *     title
     *     content
     *     image_hash
     *     read_time
     *     comment_count
     *     like_count
     *     slug
     *     short_title
     *     short_content
     *     sponsor {
     *       __typename
     *       account
     *       amount
     *       amountIndex
     *       comment_id
     *       profile {
     *         __typename
     *         ...profileFragment
     *       }
     *     }
     *     created_at
     *     updated_at
     *     liked_by_me
     *     voice_game_begin
     *     voice_game_end
     *     voice_game_expired
     *     voice_game_next_bid
     *     deleted
     *     moderated
     *     moderator_blurred
     *     url
     *     has_been_reported
     *     community {
     *       __typename
     *       ...postCommunityFragment
     *     }
     *   }
     *   commentsForPostV2(account: $account, post_id: $post_id) {
     *     __typename
     *     comments {
     *       author {
     *         __typename
     *         ...profileFragment
     *       }
     *       comment_id
     *       reply_to_author
     *       reply_to_type
     *       reply_to_id
     *       parent_post_author
     *       parent_post_id
     *       created_at
     *       updated_at
     *       liked_by_me
     *       like_count
     *       content
     *       last_bid_amount
     *       moderated
     *       moderator_blurred
     *       deleted
     *       has_been_reported
     *       __typename
     *     }
     *   }
     * }
     * fragment profileFragment on Profile {
     *   __typename
     *   account
     *   name
     *   followersCount
     *   followingCount
     *   hasCommunities
     *   pictureHash
     *   country
     *   username
     *   balance
     *   pendingRewards {
     *     __typename
     *     total
     *     daily
     *     outVoiced
     *     likeCount
     *     likes
     *     postVoiced
     *     signup
     *   }
     *   verifications {
     *     __typename
     *     liveness
     *   }
     *   dateJoined
     *   referrer {
     *     __typename
     *     account
     *     username
     *   }
     *   bio
     *   muted @include(if: $includeMuted)
     * }
     * fragment postCommunityFragment on PostCommunity {
     *   __typename
     *   communityId
     *   communityName
     *   communitySlug
     * }
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("query PostWithComments(\$username: String!, \$account: String!, \$post_id: String!, \$includeMuted: Boolean!) {\n  post(username: \$username, post_id: \$post_id) {\n    __typename\n    author {\n      __typename\n      ...profileFragment\n    }\n    post_id\n    category\n    title\n    content\n    image_hash\n    read_time\n    comment_count\n    like_count\n    slug\n    short_title\n    short_content\n    sponsor {\n      __typename\n      account\n      amount\n      amountIndex\n      comment_id\n      profile {\n        __typename\n        ...profileFragment\n      }\n    }\n    created_at\n    updated_at\n    liked_by_me\n    voice_game_begin\n    voice_game_end\n    voice_game_expired\n    voice_game_next_bid\n    deleted\n    moderated\n    moderator_blurred\n    url\n    has_been_reported\n    community {\n      __typename\n      ...postCommunityFragment\n    }\n  }\n  commentsForPostV2(account: \$account, post_id: \$post_id) {\n    __typename\n    comments {\n      author {\n        __typename\n        ...profileFragment\n      }\n      comment_id\n      reply_to_author\n      reply_to_type\n      reply_to_id\n      parent_post_author\n      parent_post_id\n      created_at\n      updated_at\n      liked_by_me\n      like_count\n      content\n      last_bid_amount\n      moderated\n      moderator_blurred\n      deleted\n      has_been_reported\n      __typename\n    }\n  }\n}\nfragment profileFragment on Profile {\n  __typename\n  account\n  name\n  followersCount\n  followingCount\n  hasCommunities\n  pictureHash\n  country\n  username\n  balance\n  pendingRewards {\n    __typename\n    total\n    daily\n    outVoiced\n    likeCount\n    likes\n    postVoiced\n    signup\n  }\n  verifications {\n    __typename\n    liveness\n  }\n  dateJoined\n  referrer {\n    __typename\n    account\n    username\n  }\n  bio\n  muted @include(if: \$includeMuted)\n}\nfragment postCommunityFragment on PostCommunity {\n  __typename\n  communityId\n  communityName\n  communitySlug\n}")

    /**
     * The GraphQL query identifier executed on the server.
     */
    const val OPERATION_ID: String =
        "c1e63618ba582c9768e047f54288ba8e6df196a79aa84b7b774bb260d8e7046b"

    /**
     * An anonymous OperationName whose name() returns the fixed string. Every instance's name()
     * returns this same object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostWithComments"
    }
  }
}
