/*
 * Maps one feed post, as selected by a GraphQL fragment, to and from an immutable Kotlin value
 * using Apollo's reader and writer interfaces. Parsing starts at the companion's invoke or Mapper,
 * which reads each field by its index in RESPONSE_FIELDS. It hands the nested author and community
 * objects to the Author and Community readers, which work the same way over their own field
 * arrays. marshaller runs the reverse path with the same indices, so the reader, the writer and
 * each RESPONSE_FIELDS array must stay in the same order. FRAGMENT_DEFINITION carries the
 * selection text that these fields answer.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import one.block.graphql.type.CustomType

/**
 * Only post_id and __typename are non-null, matching the two fields that RESPONSE_FIELDS marks as
 * not optional. The "PostFeedPost" default applies only when a caller omits __typename, because
 * invoke always passes the value it reads.
 */
data class PostFeedPostFragment(
    val post_id: String,
    val category: String?,
    val slug: String?,
    val comment_count: Int?,
    val like_count: Int?,
    val short_title: String?,
    val short_content: String?,
    val image_hash: String?,
    val read_time: Double?,
    val created_at: Any?,
    val updated_at: Any?,
    val author: Author?,
    val liked_by_me: Boolean?,
    val current_sponsor_amount: Double?,
    val __typename: String = "PostFeedPost",
    val deleted: Boolean?,
    val moderated: Boolean?,
    val moderator_blurred: Boolean?,
    val community: Community?
) : GraphqlFragment {
  /**
   * Writes every field back in RESPONSE_FIELDS index order, so the output can be read again by
   * invoke. Null properties are passed straight through to the writer.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], post_id)
    writer.writeString(RESPONSE_FIELDS[1], category)
    writer.writeString(RESPONSE_FIELDS[2], slug)
    writer.writeInt(RESPONSE_FIELDS[3], comment_count)
    writer.writeInt(RESPONSE_FIELDS[4], like_count)
    writer.writeString(RESPONSE_FIELDS[5], short_title)
    writer.writeString(RESPONSE_FIELDS[6], short_content)
    writer.writeString(RESPONSE_FIELDS[7], image_hash)
    writer.writeDouble(RESPONSE_FIELDS[8], read_time)
    // The cast holds only while indices 9 and 10 are built with forCustomType. Moving another
    // entry into either slot would throw ClassCastException here and in invoke.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, created_at)
    writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, updated_at)
    // A null author gives writeObject a null marshaller instead of a nested object.
    writer.writeObject(RESPONSE_FIELDS[11], author?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[12], liked_by_me)
    writer.writeDouble(RESPONSE_FIELDS[13], current_sponsor_amount)
    writer.writeString(RESPONSE_FIELDS[14], __typename)
    writer.writeBoolean(RESPONSE_FIELDS[15], deleted)
    writer.writeBoolean(RESPONSE_FIELDS[16], moderated)
    writer.writeBoolean(RESPONSE_FIELDS[17], moderator_blurred)
    writer.writeObject(RESPONSE_FIELDS[18], community?.marshaller())
  }

  /**
   * Nested author selection, read from and written with its own field array rather than the outer
   * one.
   */
  data class Author(
    val __typename: String = "Profile",
    val account: String,
    val username: String,
    val name: String,
    val pictureHash: String?,
    val country: String?
  ) {
    /**
     * Uses Author's own RESPONSE_FIELDS, not the outer fragment's, because the name resolves to
     * the nearest companion.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], account)
      writer.writeString(RESPONSE_FIELDS[2], username)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], pictureHash)
      writer.writeString(RESPONSE_FIELDS[5], country)
    }

    companion object {
      /**
       * The four !! reads throw NullPointerException if the response lacks __typename, account,
       * username or name. They line up with the entries whose optional flag is false.
       */
      operator fun invoke(reader: ResponseReader): Author = Author(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          account = reader.readString(RESPONSE_FIELDS[1])!!,
          username = reader.readString(RESPONSE_FIELDS[2])!!,
          name = reader.readString(RESPONSE_FIELDS[3])!!,
          pictureHash = reader.readString(RESPONSE_FIELDS[4]),
          country = reader.readString(RESPONSE_FIELDS[5])
      )

      /**
       * In forString the fourth argument is the optional flag: false for the four required fields
       * and true for pictureHash and country.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("account", "account", null,
          false, null), ResponseField.forString("username", "username", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("pictureHash", "pictureHash", null, true, null),
          ResponseField.forString("country", "country", null, true, null))

      /**
       * Wraps invoke so Apollo can build an Author wherever it expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Author> = ResponseFieldMapper { reader ->
        Author(reader)
      }
    }
  }

  /**
   * Nested community selection, where only communitySlug may be null.
   */
  data class Community(
    val __typename: String = "PostCommunity",
    val communityId: String,
    val communityName: String,
    val communitySlug: String?
  ) {
    /**
     * Writes the four community fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], communityId)
      writer.writeString(RESPONSE_FIELDS[2], communityName)
      writer.writeString(RESPONSE_FIELDS[3], communitySlug)
    }

    companion object {
      /**
       * A missing __typename, communityId or communityName throws NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): Community = Community(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          communityId = reader.readString(RESPONSE_FIELDS[1])!!,
          communityName = reader.readString(RESPONSE_FIELDS[2])!!,
          communitySlug = reader.readString(RESPONSE_FIELDS[3])
      )

      /**
       * Four entries at indices 0 to 3, of which only communitySlug is marked optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("communityId", "communityId",
          null, false, null), ResponseField.forString("communityName", "communityName", null, false,
          null), ResponseField.forString("communitySlug", "communitySlug", null, true, null))

      /**
       * Mapper entry point for reading a Community on its own.
       */
      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { reader ->
        Community(reader)
      }
    }
  }

  companion object {
    /**
     * Reads all 19 fields by index. Only post_id and __typename use !!, so a null in either
     * throws. For example, a response with post_id null fails here even if every other field is
     * present. The author and community lambdas run only for non-null objects; otherwise
     * readObject yields null.
     */
    operator fun invoke(reader: ResponseReader): PostFeedPostFragment = PostFeedPostFragment(
        post_id = reader.readString(RESPONSE_FIELDS[0])!!,
        category = reader.readString(RESPONSE_FIELDS[1]),
        slug = reader.readString(RESPONSE_FIELDS[2]),
        comment_count = reader.readInt(RESPONSE_FIELDS[3]),
        like_count = reader.readInt(RESPONSE_FIELDS[4]),
        short_title = reader.readString(RESPONSE_FIELDS[5]),
        short_content = reader.readString(RESPONSE_FIELDS[6]),
        image_hash = reader.readString(RESPONSE_FIELDS[7]),
        read_time = reader.readDouble(RESPONSE_FIELDS[8]),
        created_at = reader.readCustomType(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
        updated_at = reader.readCustomType(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
        author = reader.readObject(RESPONSE_FIELDS[11]) { reader ->
          Author(reader)
        },
        liked_by_me = reader.readBoolean(RESPONSE_FIELDS[12]),
        current_sponsor_amount = reader.readDouble(RESPONSE_FIELDS[13]),
        __typename = reader.readString(RESPONSE_FIELDS[14])!!,
        deleted = reader.readBoolean(RESPONSE_FIELDS[15]),
        moderated = reader.readBoolean(RESPONSE_FIELDS[16]),
        moderator_blurred = reader.readBoolean(RESPONSE_FIELDS[17]),
        community = reader.readObject(RESPONSE_FIELDS[18]) { reader ->
          Community(reader)
        }
    )

    /**
     * Nineteen entries, indices 0 to 18, in the order invoke reads them and marshaller writes
     * them. Inserting an entry shifts every later index in both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("post_id",
        "post_id", null, false, null), ResponseField.forString("category", "category", null, true,
        null), ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forInt("comment_count", "comment_count", null, true, null),
        ResponseField.forInt("like_count", "like_count", null, true, null),
        ResponseField.forString("short_title", "short_title", null, true, null),
        ResponseField.forString("short_content", "short_content", null, true, null),
        ResponseField.forString("image_hash", "image_hash", null, true, null),
        ResponseField.forDouble("read_time", "read_time", null, true, null),
        ResponseField.forCustomType("created_at", "created_at", null, true, CustomType.DATE, null),
        ResponseField.forCustomType("updated_at", "updated_at", null, true, CustomType.DATE, null),
        ResponseField.forObject("author", "author", null, true, null),
        ResponseField.forBoolean("liked_by_me", "liked_by_me", null, true, null),
        ResponseField.forDouble("current_sponsor_amount", "current_sponsor_amount", null, true,
        null), ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("deleted", "deleted", null, true, null),
        ResponseField.forBoolean("moderated", "moderated", null, true, null),
        ResponseField.forBoolean("moderator_blurred", "moderator_blurred", null, true, null),
        ResponseField.forObject("community", "community", null, true, null))

    /**
     * Lists the same fields in the same order as RESPONSE_FIELDS. Each nested selection asks for
     * __typename first, matching index 0 of the Author and Community arrays.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment postFeedPostFragment on PostFeedPost {\n  post_id\n  category\n  slug\n  comment_count\n  like_count\n  short_title\n  short_content\n  image_hash\n  read_time\n  created_at\n  updated_at\n  author {\n    __typename\n    account\n    username\n    name\n    pictureHash\n    country\n  }\n  liked_by_me\n  current_sponsor_amount\n  __typename\n  deleted\n  moderated\n  moderator_blurred\n  community {\n    __typename\n    communityId\n    communityName\n    communitySlug\n  }\n}"

    /**
     * Outer mapper that Apollo calls to turn a response reader into a PostFeedPostFragment through
     * invoke.
     */
    fun Mapper(): ResponseFieldMapper<PostFeedPostFragment> = ResponseFieldMapper { reader ->
      PostFeedPostFragment(reader)
    }
  }
}
