/*
 * Converts one post fragment of a GraphQL response between Apollo's reader and writer interfaces
 * and a Kotlin data class. The companion invoke reads twenty fields in RESPONSE_FIELDS order and
 * hands the author, sponsor and community objects to their own invoke. Each of those reads a
 * __typename and then one named fragment through its Fragments holder. The marshaller writes the
 * same fields back by the same indices. RESPONSE_FIELDS is the shared table that ties each
 * property to its field, so reading, writing and the table must change together.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import one.block.graphql.type.CustomType

/**
 * Only post_id and __typename are non-null, matching the two entries whose optional flag is false.
 * __typename defaults to "Post" and sits before community, so positional construction must still
 * supply community last.
 */
data class PostFragment(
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
  val deleted: Boolean?,
  val moderated: Boolean?,
  val moderator_blurred: Boolean?,
  val has_been_reported: Boolean?,
  val author: Author?,
  val sponsor: Sponsor?,
  val liked_by_me: Boolean?,
  val __typename: String = "Post",
  val community: Community?
) : GraphqlFragment {
  /**
   * Index i in each writer call must name the RESPONSE_FIELDS entry for the property being
   * written. For example, index 3 is comment_count, declared with forInt, which matches writeInt.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], post_id)
    writer.writeString(RESPONSE_FIELDS[1], category)
    writer.writeString(RESPONSE_FIELDS[2], slug)
    writer.writeInt(RESPONSE_FIELDS[3], comment_count)
    writer.writeInt(RESPONSE_FIELDS[4], like_count)
    writer.writeString(RESPONSE_FIELDS[5], short_title)
    writer.writeString(RESPONSE_FIELDS[6], short_content)
    writer.writeString(RESPONSE_FIELDS[7], image_hash)
    writer.writeDouble(RESPONSE_FIELDS[8], read_time)
    // The cast works because entries 9 and 10 are built with forCustomType. writeCustom needs that
    // subtype to know the DATE custom type.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, created_at)
    writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, updated_at)
    writer.writeBoolean(RESPONSE_FIELDS[11], deleted)
    writer.writeBoolean(RESPONSE_FIELDS[12], moderated)
    writer.writeBoolean(RESPONSE_FIELDS[13], moderator_blurred)
    writer.writeBoolean(RESPONSE_FIELDS[14], has_been_reported)
    // A null author gives a null marshaller here. The author field is then written as null, not as
    // an empty object.
    writer.writeObject(RESPONSE_FIELDS[15], author?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[16], sponsor?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[17], liked_by_me)
    writer.writeString(RESPONSE_FIELDS[18], __typename)
    writer.writeObject(RESPONSE_FIELDS[19], community?.marshaller())
  }

  /**
   * Holds the author's __typename next to the fields of postProfileFragment, which are read from
   * the same JSON object.
   */
  data class Author(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    /**
     * The fragment marshaller is run on this same writer, not through writeObject. Its fields land
     * in the author object beside __typename rather than in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postProfileFragment: PostProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postProfileFragment.marshaller())
      }

      /**
       * A single fragment entry whose name is "__typename". The reader uses it to get at the
       * fragment's fields on the enclosing object.
       */
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException. A profile that does
          // not yield postProfileFragment fails the whole read instead of producing an Author.
          val postProfileFragment =
              reader.readFragment<PostProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            PostProfileFragment.invoke(reader)
          }!!
          return Fragments(
            postProfileFragment = postProfileFragment
          )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper so Apollo can call it wherever a mapper object is
         * expected.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by Author's own code.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Author {
        // __typename is declared non-optional, so a missing value fails here with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader right after __typename. Both come from the one
        // author object.
        val fragments = Fragments.invoke(reader)
        return Author(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Author> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Same shape as Author: a __typename plus the fields of sponsorFragment, read from the same
   * object.
   */
  data class Sponsor(
    val __typename: String = "Sponsor",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then merges the sponsorFragment fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val sponsorFragment: SponsorFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sponsorFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment throws through !!, so a Sponsor is never built without
          // its fragment.
          val sponsorFragment = reader.readFragment<SponsorFragment>(RESPONSE_FIELDS[0]) { reader ->
            SponsorFragment.invoke(reader)
          }!!
          return Fragments(
            sponsorFragment = sponsorFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sponsor {
        // A missing __typename throws before the fragment is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Sponsor(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Sponsor> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Same shape as Author, carrying postCommunityFragment for the community object.
   */
  data class Community(
    val __typename: String = "PostCommunity",
    val fragments: Fragments
  ) {
    /**
     * As in Author, the fragment's fields go to the same writer as __typename, with no extra
     * nesting level.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postCommunityFragment: PostCommunityFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postCommunityFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result throws here and aborts the community read.
          val postCommunityFragment =
              reader.readFragment<PostCommunityFragment>(RESPONSE_FIELDS[0]) { reader ->
            PostCommunityFragment.invoke(reader)
          }!!
          return Fragments(
            postCommunityFragment = postCommunityFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Community {
        // __typename must be present. Fragments.invoke then reads the fragment's fields from this
        // same reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Community(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Each entry's position is the index used by invoke and by the marshaller. The fourth argument
     * is the optional flag: false only for post_id and __typename, which invoke reads with !!. The
     * forX kind must match the read and write calls. For example, entry 8 is forDouble, used by
     * readDouble and writeDouble.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("post_id", "post_id", null, false, null),
      ResponseField.forString("category", "category", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forInt("comment_count", "comment_count", null, true, null),
      ResponseField.forInt("like_count", "like_count", null, true, null),
      ResponseField.forString("short_title", "short_title", null, true, null),
      ResponseField.forString("short_content", "short_content", null, true, null),
      ResponseField.forString("image_hash", "image_hash", null, true, null),
      ResponseField.forDouble("read_time", "read_time", null, true, null),
      ResponseField.forCustomType("created_at", "created_at", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("updated_at", "updated_at", null, true, CustomType.DATE, null),
      ResponseField.forBoolean("deleted", "deleted", null, true, null),
      ResponseField.forBoolean("moderated", "moderated", null, true, null),
      ResponseField.forBoolean("moderator_blurred", "moderator_blurred", null, true, null),
      ResponseField.forBoolean("has_been_reported", "has_been_reported", null, true, null),
      ResponseField.forObject("author", "author", null, true, null),
      ResponseField.forObject("sponsor", "sponsor", null, true, null),
      ResponseField.forBoolean("liked_by_me", "liked_by_me", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("community", "community", null, true, null)
    )

    /**
     * trimMargin drops each line's leading whitespace up to and including the '|' character. The
     * result is plain GraphQL text that names the three nested fragments spread into author,
     * sponsor and community.
     */
    val FRAGMENT_DEFINITION: String = """fragment postFragment on Post {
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
  |}""".trimMargin()

    /**
     * Reads fields in table order. Non-optional fields use !!, so a null post_id or __typename
     * throws instead of building a partial object.
     */
    operator fun invoke(reader: ResponseReader): PostFragment {
      val post_id = reader.readString(RESPONSE_FIELDS[0])!!
      val category = reader.readString(RESPONSE_FIELDS[1])
      val slug = reader.readString(RESPONSE_FIELDS[2])
      val comment_count = reader.readInt(RESPONSE_FIELDS[3])
      val like_count = reader.readInt(RESPONSE_FIELDS[4])
      val short_title = reader.readString(RESPONSE_FIELDS[5])
      val short_content = reader.readString(RESPONSE_FIELDS[6])
      val image_hash = reader.readString(RESPONSE_FIELDS[7])
      val read_time = reader.readDouble(RESPONSE_FIELDS[8])
      // The cast holds because entry 9 is a CustomTypeField. The value comes back as Any, because
      // this code ties no Kotlin type to CustomType.DATE.
      val created_at = reader.readCustomType<Any>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      val updated_at = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
      val deleted = reader.readBoolean(RESPONSE_FIELDS[11])
      val moderated = reader.readBoolean(RESPONSE_FIELDS[12])
      val moderator_blurred = reader.readBoolean(RESPONSE_FIELDS[13])
      val has_been_reported = reader.readBoolean(RESPONSE_FIELDS[14])
      // The lambda gets a reader scoped to the author object. A null author field yields null here
      // without calling Author.invoke.
      val author = reader.readObject<Author>(RESPONSE_FIELDS[15]) { reader ->
        Author.invoke(reader)
      }
      // Like author: a null sponsor field gives null, otherwise Sponsor.invoke reads __typename
      // and sponsorFragment.
      val sponsor = reader.readObject<Sponsor>(RESPONSE_FIELDS[16]) { reader ->
        Sponsor.invoke(reader)
      }
      val liked_by_me = reader.readBoolean(RESPONSE_FIELDS[17])
      // Read into the constructor argument, so the "Post" default applies only to direct
      // construction, not to values parsed here.
      val __typename = reader.readString(RESPONSE_FIELDS[18])!!
      // Like author and sponsor: a null community field gives null, otherwise Community.invoke
      // reads __typename and postCommunityFragment.
      val community = reader.readObject<Community>(RESPONSE_FIELDS[19]) { reader ->
        Community.invoke(reader)
      }
      // Named arguments keep each value tied to its property even if the constructor's parameter
      // order changes.
      return PostFragment(
        post_id = post_id,
        category = category,
        slug = slug,
        comment_count = comment_count,
        like_count = like_count,
        short_title = short_title,
        short_content = short_content,
        image_hash = image_hash,
        read_time = read_time,
        created_at = created_at,
        updated_at = updated_at,
        deleted = deleted,
        moderated = moderated,
        moderator_blurred = moderator_blurred,
        has_been_reported = has_been_reported,
        author = author,
        sponsor = sponsor,
        liked_by_me = liked_by_me,
        __typename = __typename,
        community = community
      )
    }

    /**
     * Exposes invoke as a ResponseFieldMapper for callers that take a mapper rather than a
     * function.
     */
    fun Mapper(): ResponseFieldMapper<PostFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}
