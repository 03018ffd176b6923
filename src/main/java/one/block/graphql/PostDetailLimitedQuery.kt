/*
 * Defines a GraphQL query that fetches one post by username and post id, along with its author,
 * sponsor and community, and maps the JSON reply into nested data classes. A client takes
 * queryDocument, operationId and variables from the query object to build the request body. It
 * then passes the reply to one of the parse overloads, which all lead to
 * SimpleOperationResponseParser and from there to Data.invoke. Each nested type keeps a private
 * RESPONSE_FIELDS array: its invoke reads fields by index from a ResponseReader, and its
 * marshaller writes them back in the same order, so both must stay in step with the array. Author,
 * Profile and Community carry their fields through fragment objects that read from the same reader
 * as their parent.
 */
package one.block.graphql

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

import one.block.graphql.fragment.PostCommunityFragment
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.CustomType

/**
 * The three constructor values are the query's variables. Because the variables object is a body
 * property and not a constructor parameter, two queries with equal username, post_id and
 * includeMuted compare and hash equal as data classes.
 */
data class PostDetailLimitedQuery (
        val username: String,
        val post_id: String,
        val includeMuted: Boolean
) : Query<PostDetailLimitedQuery.Data, PostDetailLimitedQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call. The keys match the $username, $post_id and $includeMuted
        // declarations in QUERY_DOCUMENT; renaming a key here without changing the document would
        // leave that variable unbound.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["username"] = this@PostDetailLimitedQuery.username
            this["post_id"] = this@PostDetailLimitedQuery.post_id
            this["includeMuted"] = this@PostDetailLimitedQuery.includeMuted
        }

        // Writes the variables into the request body. Their types follow the document's
        // declarations String!, String! and Boolean!, and all three Kotlin properties are
        // non-null, so no variable is written as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("username", this@PostDetailLimitedQuery.username)
            writer.writeString("post_id", this@PostDetailLimitedQuery.post_id)
            // includeMuted is not an argument of post. The document uses it only in the @include
            // on muted inside profileFragment, so false drops muted from both the author profile
            // and the sponsor profile.
            writer.writeBoolean("includeMuted", this@PostDetailLimitedQuery.includeMuted)
        }
    }

    /**
     * Returns the minified text built once in the companion, not the indented source written
     * there.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Root mapper: the parser calls it with a reader for the reply's data object, and Data.invoke
     * walks down from there into Post and its nested types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<PostDetailLimitedQuery.Data>
        = ResponseFieldMapper.invoke { PostDetailLimitedQuery.Data.invoke(it) }


    /**
     * Every parse overload ends here. SimpleOperationResponseParser reads the JSON reply, uses
     * responseFieldMapper for the data part, and returns both data and errors in the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser
            .parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them. For
     * example, parse(bytes) goes to parse(bytes, DEFAULT), then here, then to the source parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT in place of caller-supplied adapters. This matters only for
     * the four DATE fields of Post, which go through the adapter for CustomType.DATE.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short overloads pass autoPersistQueries false and withQueryDocument true, so the body
     * carries the full document text together with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString 
        = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose the flags. With withQueryDocument false the body omits the document
     * text, and the operation is identified by operationId instead.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns the companion constant OPERATION_ID, the identifier that stands for the document
     * when the text is left out of the request.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the raw and the wrapped data type of this Query, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    /**
     * Root of the reply. post is null when the server returns null for the post field, which
     * RESPONSE_FIELDS marks as optional.
     */
    data class Data(
            val post: PostDetailLimitedQuery.Post?
    ) : Operation.Data {
        /**
         * When post is null, post?.marshaller() yields null, so an explicit null object is written
         * for the post field.
         */
        override fun marshaller(): ResponseFieldMarshaller  = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0],post?.marshaller())
        }

        companion object {

            /**
             * The arguments map records that post is called with the username and post_id
             * variables, the same binding the document uses. includeMuted is absent because post
             * does not take it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("post", "post",
                    mapOf("username" to mapOf("kind" to "Variable", "variableName" to "username"),
                    "post_id" to mapOf("kind" to "Variable", "variableName" to "post_id")),
                    true, null)
            )

            /**
             * Reads the single post field. readObject calls the lambda only for a non-null object
             * and gives it a reader for that nested object.
             */
            fun  invoke(reader: ResponseReader) = Data(
                    reader.readObject<PostDetailLimitedQuery.Post>(PostDetailLimitedQuery.Data.Companion.RESPONSE_FIELDS[0]) { reader ->
                        Post.Companion.invoke(reader)
                    }
            )


            /**
             * Wraps invoke for callers that need a ResponseFieldMapper instead of a plain
             * function.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
        }
    }



    /**
     * Properties follow the order of RESPONSE_FIELDS and of the document's selection set. Only
     * __typename and post_id are non-null; every other value may be missing from the reply.
     */
    data class Post(
            val __typename: String = "Post",
            val author: PostDetailLimitedQuery.Author?,
            val post_id: String,
            val category: String?,
            val title: String?,
            val image_hash: String?,
            val read_time: Double?,
            val comment_count: Int?,
            val like_count: Int?,
            val slug: String?,
            val short_title: String?,
            val short_content: String?,
            val sponsor: PostDetailLimitedQuery.Sponsor?,
            val created_at: Any?,
            val updated_at: Any?,
            val liked_by_me: Boolean?,
            val voice_game_begin: Any?,
            val voice_game_end: Any?,
            val voice_game_expired: Boolean?,
            val voice_game_next_bid: Double?,
            val deleted: Boolean?,
            val moderated: Boolean?,
            val moderator_blurred: Boolean?,
            val url: String?,
            val has_been_reported: Boolean?,
            val community: PostDetailLimitedQuery.Community?
    ) {
        /**
         * Writes each property with the entry at the same index; for example, index 7 is
         * comment_count, written as an Int. Adding a field means appending it in step to
         * RESPONSE_FIELDS, the constructor, invoke and this list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], author?.marshaller())
            it.writeString(RESPONSE_FIELDS[2], post_id)
            it.writeString(RESPONSE_FIELDS[3], category)
            it.writeString(RESPONSE_FIELDS[4], title)
            it.writeString(RESPONSE_FIELDS[5], image_hash)
            it.writeDouble(RESPONSE_FIELDS[6], read_time)
            it.writeInt(RESPONSE_FIELDS[7], comment_count)
            it.writeInt(RESPONSE_FIELDS[8], like_count)
            it.writeString(RESPONSE_FIELDS[9], slug)
            it.writeString(RESPONSE_FIELDS[10], short_title)
            it.writeString(RESPONSE_FIELDS[11], short_content)
            it.writeObject(RESPONSE_FIELDS[12], sponsor?.marshaller())
            // These casts succeed because entries 13, 14, 16 and 17 are built with forCustomType.
            // Putting any other entry at one of those indices would throw ClassCastException here
            // and in invoke.
            it.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, created_at)
            it.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, updated_at)
            it.writeBoolean(RESPONSE_FIELDS[15], liked_by_me)
            it.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, voice_game_begin)
            it.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, voice_game_end)
            it.writeBoolean(RESPONSE_FIELDS[18], voice_game_expired)
            it.writeDouble(RESPONSE_FIELDS[19], voice_game_next_bid)
            it.writeBoolean(RESPONSE_FIELDS[20], deleted)
            it.writeBoolean(RESPONSE_FIELDS[21], moderated)
            it.writeBoolean(RESPONSE_FIELDS[22], moderator_blurred)
            it.writeString(RESPONSE_FIELDS[23], url)
            it.writeBoolean(RESPONSE_FIELDS[24], has_been_reported)
            // community is written through its own marshaller, which puts __typename and the
            // fragment's fields into the community object.
            it.writeObject(RESPONSE_FIELDS[25], community?.marshaller())

        }

        companion object {
            /**
             * Each entry gives the response name, field name, arguments (none here), an optional
             * flag and conditions. The flag is false only for __typename and post_id, which
             * matches the !! in invoke: a reply missing either value throws NullPointerException
             * there.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("author", "author", null, true, null),
                    ResponseField.forString("post_id", "post_id", null, false, null),
                    ResponseField.forString("category", "category", null, true, null),
                    ResponseField.forString("title", "title", null, true, null),
                    ResponseField.forString("image_hash", "image_hash", null, true, null),
                    ResponseField.forDouble("read_time", "read_time", null, true, null),
                    ResponseField.forInt("comment_count", "comment_count", null, true, null),
                    ResponseField.forInt("like_count", "like_count", null, true, null),
                    ResponseField.forString("slug", "slug", null, true, null),
                    ResponseField.forString("short_title", "short_title", null, true, null),
                    ResponseField.forString("short_content", "short_content", null, true, null),
                    ResponseField.forObject("sponsor", "sponsor", null, true, null),
                    ResponseField.forCustomType("created_at", "created_at", null, true, CustomType.DATE, null),
                    ResponseField.forCustomType("updated_at", "updated_at", null, true, CustomType.DATE, null),
                    ResponseField.forBoolean("liked_by_me", "liked_by_me", null, true, null),
                    ResponseField.forCustomType("voice_game_begin", "voice_game_begin", null, true, CustomType.DATE, null),
                    ResponseField.forCustomType("voice_game_end", "voice_game_end", null, true, CustomType.DATE, null),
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
             * Reads fields positionally in constructor order, so the arguments run through
             * RESPONSE_FIELDS 0 to 25 without names. Swapping two lines of the same type would
             * compile but put values into the wrong properties.
             */
            fun  invoke(reader: ResponseReader): Post = Post(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<PostDetailLimitedQuery.Author>(RESPONSE_FIELDS[1]) { reader ->
                        Author.Companion.invoke(reader)
                    },
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readDouble(RESPONSE_FIELDS[6]),
                    reader.readInt(RESPONSE_FIELDS[7]),
                    reader.readInt(RESPONSE_FIELDS[8]),
                    reader.readString(RESPONSE_FIELDS[9]),
                    reader.readString(RESPONSE_FIELDS[10]),
                    reader.readString(RESPONSE_FIELDS[11]),
                    reader.readObject<PostDetailLimitedQuery.Sponsor>(RESPONSE_FIELDS[12]) { reader ->
                        Sponsor.Companion.invoke(reader)
                    },
                    reader.readCustomType<Any>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField),
                    reader.readCustomType<Any>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField),
                    reader.readBoolean(RESPONSE_FIELDS[15]),
                    reader.readCustomType<Any>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField),
                    reader.readCustomType<Any>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField),
                    reader.readBoolean(RESPONSE_FIELDS[18]),
                    reader.readDouble(RESPONSE_FIELDS[19]),
                    reader.readBoolean(RESPONSE_FIELDS[20]),
                    reader.readBoolean(RESPONSE_FIELDS[21]),
                    reader.readBoolean(RESPONSE_FIELDS[22]),
                    reader.readString(RESPONSE_FIELDS[23]),
                    reader.readBoolean(RESPONSE_FIELDS[24]),
                    reader.readObject<PostDetailLimitedQuery.Community>(RESPONSE_FIELDS[25]) { reader ->
                        Community.Companion.invoke(reader)
                    }

            )

            /**
             * Same as Data.Mapper: it exposes invoke as a ResponseFieldMapper for Post.
             */
            fun Mapper(): ResponseFieldMapper<Post> = ResponseFieldMapper.invoke { Post.invoke(it) }
        }
    }

    /**
     * Author reads only __typename itself; all of the profile's fields come through the
     * profileFragment held in fragments.
     */
    data class Author(
            val __typename: String = "Profile",
            val fragments: PostDetailLimitedQuery.Author.Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its fields into the same writer,
         * so they go into the author object instead of a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)


        }

        /**
         * Holds the one fragment spread in the author selection.
         */
        data class Fragments(
                val profileFragment: ProfileFragment
        ) {


            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(profileFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename, so the reader checks that value
                 * before building the fragment from the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Passes the parent's reader on, so ProfileFragment reads its fields from the
                 * author object itself. The !! turns a null fragment result into a
                 * NullPointerException.
                 */
                fun invoke(reader: ResponseReader): PostDetailLimitedQuery.Author.Fragments = Fragments(
                        reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                            ProfileFragment.Companion.invoke(reader)
                        }!!

                )

                fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Author.Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then hands the same reader to Fragments.invoke. Both reads
             * target the author object; only entry 0 of RESPONSE_FIELDS is read here.
             */
            fun  invoke(reader: ResponseReader): PostDetailLimitedQuery.Author {
                return Author(
                        reader.readString(PostDetailLimitedQuery.Author.Companion.RESPONSE_FIELDS[0])!!,
                        PostDetailLimitedQuery.Author.Fragments.invoke(reader))
            }
            /**
             * Exposes invoke as a ResponseFieldMapper for Author.
             */
            fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Author> = ResponseFieldMapper.invoke { Author.invoke(it) }
        }
    }

    /**
     * Sponsor has plain fields plus a profile that is read through the same profileFragment as the
     * author.
     */
    data class Sponsor(
            val __typename: String = "Sponsor",
            val account: String?,
            val amount: Double?,
            val amountIndex: Int?,
            val comment_id: String?,
            val profile: PostDetailLimitedQuery.Profile?
    ) {
        /**
         * Writes the properties in RESPONSE_FIELDS order; a null profile writes an explicit null
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], account)
            it.writeDouble(RESPONSE_FIELDS[2], amount)
            it.writeInt(RESPONSE_FIELDS[3], amountIndex)
            it.writeString(RESPONSE_FIELDS[4], comment_id)
            it.writeObject(RESPONSE_FIELDS[5], profile?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("account", "account", null, true, null),
                    ResponseField.forDouble("amount", "amount", null, true, null),
                    ResponseField.forInt("amountIndex", "amountIndex", null, true, null),
                    ResponseField.forString("comment_id", "comment_id", null, true, null),
                    ResponseField.forObject("profile", "profile", null, true, null)
            )

            /**
             * Only __typename is required. The other values are nullable, and profile is null when
             * the sponsor object has no profile.
             */
            fun  invoke(reader: ResponseReader): PostDetailLimitedQuery.Sponsor {
                return Sponsor(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readDouble(RESPONSE_FIELDS[2]),
                        reader.readInt(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readObject<PostDetailLimitedQuery.Profile>(RESPONSE_FIELDS[5]) { reader ->
                            Profile.Companion.invoke(reader)
                        })
            }

            fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Sponsor> = ResponseFieldMapper.invoke { Sponsor.invoke(it) }
        }
    }

    /**
     * Same shape as Author, but reached through Sponsor.profile instead of Post.author.
     */
    data class Profile(
            val __typename: String = "Profile",
            val fragments: PostDetailLimitedQuery.Profile.Fragments
    ) {
        /**
         * Writes __typename, then the fragment's fields into the same profile object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)


        }

        /**
         * Holds the profileFragment spread in the sponsor's profile selection.
         */
        data class Fragments(
                val profileFragment: ProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(profileFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Reads the fragment from the profile object's own reader; as in Author, the !!
                 * throws NullPointerException if the fragment comes back null.
                 */
                fun invoke(reader: ResponseReader): PostDetailLimitedQuery.Profile.Fragments = Fragments(
                        reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                            ProfileFragment.Companion.invoke(reader)
                        }!!
                )

                fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Profile.Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun  invoke(reader: ResponseReader): PostDetailLimitedQuery.Profile {
                // Reads __typename with !!, then the fragments from the same reader, as
                // Author.invoke does.
                return Profile(reader.readString(RESPONSE_FIELDS[0])!!, PostDetailLimitedQuery.Profile.Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Profile> = ResponseFieldMapper.invoke { Profile.invoke(it) }
        }
    }

    /**
     * Community reads only __typename itself; fields such as communityId and communityName come
     * through postCommunityFragment.
     */
    data class Community(
            val __typename: String = "PostCommunity",
            val fragments: PostDetailLimitedQuery.Community.Fragments
    ) {
        /**
         * Writes __typename, then the fragment's fields into the same community object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)


        }

        data class Fragments(
                val postCommunityFragment: PostCommunityFragment
        ) {

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // Delegates all community fields to PostCommunityFragment's marshaller.
                it.writeFragment(postCommunityFragment.marshaller())
            }

            companion object {

                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null community never reaches this method, because the readObject call in
                 * Post.invoke skips the lambda. A community whose fragment reads as null stops
                 * parsing with a NullPointerException from !!.
                 */
                fun  invoke(reader: ResponseReader): Fragments = Fragments(
                        reader.readFragment<PostCommunityFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PostCommunityFragment.Companion.invoke(reader)
                        }!!
                )


                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(

                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename with !! and then builds the fragments from the same reader, in the
             * same order the marshaller writes them.
             */
            fun  invoke(reader: ResponseReader): PostDetailLimitedQuery.Community
            {
                return  Community(
                        reader.readString(PostDetailLimitedQuery.Community.Companion.RESPONSE_FIELDS[0])!!,
                        PostDetailLimitedQuery.Community.Fragments.Companion.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<PostDetailLimitedQuery.Community> = ResponseFieldMapper.invoke { Community.invoke(it) }
        }
    }

    companion object
    {
        // Fixed identifier returned by operationId(). It is a compile-time constant, so references
        // to it are inlined.
        const val OPERATION_ID: String = "37c3c1c5b12407e938a3eebffd11863d04f24e273f8e1deb5c46d19b5c26b0cc"
        // Minified once when the companion is initialized. The \$ escapes keep Kotlin from
        // treating $username and the other variables as string templates. Both fragment
        // definitions follow the query, so the document sent to the server is complete on its own.
        val QUERY_DOCUMENT: String=QueryDocumentMinifier.minify(
            "query PostDetailLimited(\$username: String!, \$post_id: String!, \$includeMuted: Boolean!) {\n  post(username: \$username, post_id: \$post_id) {\n    __typename\n    author {\n      __typename\n      ...profileFragment\n    }\n    post_id\n    category\n    title\n    image_hash\n    read_time\n    comment_count\n    like_count\n    slug\n    short_title\n    short_content\n    sponsor {\n      __typename\n      account\n      amount\n      amountIndex\n      comment_id\n      profile {\n        __typename\n        ...profileFragment\n      }\n    }\n    created_at\n    updated_at\n    liked_by_me\n    voice_game_begin\n    voice_game_end\n    voice_game_expired\n    voice_game_next_bid\n    deleted\n    moderated\n    moderator_blurred\n    url\n    has_been_reported\n    community {\n      __typename\n      ...postCommunityFragment\n    }\n  }\n}\nfragment profileFragment on Profile {\n  __typename\n  account\n  name\n  followersCount\n  followingCount\n  hasCommunities\n  pictureHash\n  country\n  username\n  balance\n  pendingRewards {\n    __typename\n    total\n    daily\n    outVoiced\n    likeCount\n    likes\n    postVoiced\n    signup\n  }\n  verifications {\n    __typename\n    liveness\n  }\n  dateJoined\n  referrer {\n    __typename\n    account\n    username\n  }\n  bio\n  muted @include(if: \$includeMuted)\n}\nfragment postCommunityFragment on PostCommunity {\n  __typename\n  communityId\n  communityName\n  communitySlug\n}"
        )
        // Returns PostDetailLimited, the same name the query carries in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostDetailLimited"

        }
    }
}
