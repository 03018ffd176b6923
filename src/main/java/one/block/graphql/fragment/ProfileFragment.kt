/*
 * Holds the profile data that the profileFragment selection returns in an Apollo GraphQL response,
 * with three nested object types for pending rewards, verifications and the referrer. Reading goes
 * through the companion invoke (or Mapper), which pulls each field from a ResponseReader and hands
 * nested objects to the child types' own invoke. Writing goes through marshaller, which emits the
 * same fields to a ResponseWriter. Reader and writer in each class index one shared
 * RESPONSE_FIELDS array by position, so the indexes, the property order and the query text must
 * stay in step.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import one.block.graphql.type.CustomType

/**
 * Non-null properties match fields declared non-optional in RESPONSE_FIELDS, and nullable ones
 * match optional fields; changing one side without the other makes invoke throw or drop data.
 */
data class ProfileFragment(
  val __typename: String = "Profile",
  val account: String,
  val name: String,
  val followersCount: Int,
  val followingCount: Int,
  val hasCommunities: Boolean,
  val pictureHash: String?,
  val country: String?,
  val username: String,
  val balance: Double,
  val pendingRewards: PendingRewards?,
  val verifications: Verifications,
  val dateJoined: Any?,
  val referrer: Referrer?,
  val bio: String?,
  val muted: Boolean?
) : GraphqlFragment {
  /**
   * Writes every property back in RESPONSE_FIELDS index order, so each index here must name the
   * same field as the matching read in invoke.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], account)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeInt(RESPONSE_FIELDS[3], followersCount)
    writer.writeInt(RESPONSE_FIELDS[4], followingCount)
    writer.writeBoolean(RESPONSE_FIELDS[5], hasCommunities)
    writer.writeString(RESPONSE_FIELDS[6], pictureHash)
    writer.writeString(RESPONSE_FIELDS[7], country)
    writer.writeString(RESPONSE_FIELDS[8], username)
    writer.writeDouble(RESPONSE_FIELDS[9], balance)
    // A null pendingRewards passes a null marshaller, so the optional object is written as null
    // instead of being skipped.
    writer.writeObject(RESPONSE_FIELDS[10], pendingRewards?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], verifications.marshaller())
    // The cast is needed because writeCustom takes a CustomTypeField. It only holds while index 12
    // is built with forCustomType; reordering the array would throw ClassCastException here.
    writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, dateJoined)
    writer.writeObject(RESPONSE_FIELDS[13], referrer?.marshaller())
    writer.writeString(RESPONSE_FIELDS[14], bio)
    // muted is under the includeMuted condition, so it is null whenever the query variable left it
    // out, and null is written as is.
    writer.writeBoolean(RESPONSE_FIELDS[15], muted)
  }

  /**
   * Every reward value is nullable, so a partly filled rewards object still parses; only
   * __typename is required.
   */
  data class PendingRewards(
    val __typename: String = "PendingRewards",
    val total: Double?,
    val daily: Double?,
    val outVoiced: Double?,
    val likeCount: Int?,
    val likes: Double?,
    val postVoiced: Double?,
    val signup: Double?
  ) {
    /**
     * Uses this class's own RESPONSE_FIELDS, not the parent's, so index 1 here is total, not
     * account.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], total)
      writer.writeDouble(RESPONSE_FIELDS[2], daily)
      writer.writeDouble(RESPONSE_FIELDS[3], outVoiced)
      writer.writeInt(RESPONSE_FIELDS[4], likeCount)
      writer.writeDouble(RESPONSE_FIELDS[5], likes)
      writer.writeDouble(RESPONSE_FIELDS[6], postVoiced)
      writer.writeDouble(RESPONSE_FIELDS[7], signup)
    }

    companion object {
      /**
       * Only __typename is forced with !!; each other value is kept even when the response gives
       * null.
       */
      operator fun invoke(reader: ResponseReader): PendingRewards {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val total = reader.readDouble(RESPONSE_FIELDS[1])
        val daily = reader.readDouble(RESPONSE_FIELDS[2])
        val outVoiced = reader.readDouble(RESPONSE_FIELDS[3])
        val likeCount = reader.readInt(RESPONSE_FIELDS[4])
        val likes = reader.readDouble(RESPONSE_FIELDS[5])
        val postVoiced = reader.readDouble(RESPONSE_FIELDS[6])
        val signup = reader.readDouble(RESPONSE_FIELDS[7])
        return PendingRewards(
            __typename = __typename!!,
            total = total,
            daily = daily,
            outVoiced = outVoiced,
            likeCount = likeCount,
            likes = likes,
            postVoiced = postVoiced,
            signup = signup
        )
      }

      /**
       * Every field but __typename is marked optional (true), matching the nullable properties
       * above.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("total", "total", null, true, null),
          ResponseField.forDouble("daily", "daily", null, true, null),
          ResponseField.forDouble("outVoiced", "outVoiced", null, true, null),
          ResponseField.forInt("likeCount", "likeCount", null, true, null),
          ResponseField.forDouble("likes", "likes", null, true, null),
          ResponseField.forDouble("postVoiced", "postVoiced", null, true, null),
          ResponseField.forDouble("signup", "signup", null, true, null)
      )

      /**
       * Wraps invoke so Apollo can take it as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<PendingRewards> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both fields are required, so a response without liveness cannot build this object.
   */
  data class Verifications(
    val __typename: String = "Verifications",
    val liveness: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], liveness)
    }

    companion object {
      /**
       * Both reads are forced with !!, so a null __typename or liveness throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Verifications {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val liveness = reader.readBoolean(RESPONSE_FIELDS[1])
        return Verifications(
            __typename = __typename!!,
            liveness = liveness!!
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("liveness", "liveness", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Verifications> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both referrer fields are nullable; only __typename must be present.
   */
  data class Referrer(
    val __typename: String = "Referrer",
    val account: String?,
    val username: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], account)
      writer.writeString(RESPONSE_FIELDS[2], username)
    }

    companion object {
      /**
       * Reads the three fields in index order and forces only __typename non-null.
       */
      operator fun invoke(reader: ResponseReader): Referrer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val account = reader.readString(RESPONSE_FIELDS[1])
        val username = reader.readString(RESPONSE_FIELDS[2])
        return Referrer(
            __typename = __typename!!,
            account = account,
            username = username
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("account", "account", null, true, null),
          ResponseField.forString("username", "username", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Referrer> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * trimMargin strips everything up to each leading pipe. ${'$'} puts a literal dollar sign into
     * the text, so the query gets the variable $includeMuted instead of a Kotlin string template.
     * The selection order matches RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment profileFragment on Profile {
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
        |  verifications {
        |    __typename
        |    liveness
        |  }
        |  dateJoined
        |  referrer {
        |    __typename
        |    account
        |    username
        |  }
        |  bio
        |  muted @include(if: ${'$'}includeMuted)
        |}""".trimMargin()

    /**
     * Reads the fields in index order and sends nested objects to the child types' invoke. It
     * forces required values with !! and passes optional ones through. A null in any required
     * field, such as name or balance, throws NullPointerException instead of returning a partial
     * object.
     */
    operator fun invoke(reader: ResponseReader): ProfileFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      val account = reader.readString(RESPONSE_FIELDS[1])
      val name = reader.readString(RESPONSE_FIELDS[2])
      val followersCount = reader.readInt(RESPONSE_FIELDS[3])
      val followingCount = reader.readInt(RESPONSE_FIELDS[4])
      val hasCommunities = reader.readBoolean(RESPONSE_FIELDS[5])
      val pictureHash = reader.readString(RESPONSE_FIELDS[6])
      val country = reader.readString(RESPONSE_FIELDS[7])
      val username = reader.readString(RESPONSE_FIELDS[8])
      val balance = reader.readDouble(RESPONSE_FIELDS[9])
      // The lambda parameter shadows the outer reader. The inner reader covers only the nested
      // object, so the child's indexes refer to its own RESPONSE_FIELDS.
      val pendingRewards = reader.readObject<PendingRewards>(RESPONSE_FIELDS[10]) { reader ->
        PendingRewards(reader)
      }
      val verifications = reader.readObject<Verifications>(RESPONSE_FIELDS[11]) { reader ->
        Verifications(reader)
      }
      // dateJoined is read as Any through CustomType.DATE. Its runtime type depends on the custom
      // type adapter the Apollo client has registered for that scalar.
      val dateJoined = reader.readCustomType<Any>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
      val referrer = reader.readObject<Referrer>(RESPONSE_FIELDS[13]) { reader ->
        Referrer(reader)
      }
      val bio = reader.readString(RESPONSE_FIELDS[14])
      // Comes back null when includeMuted was false, because the field was never selected.
      val muted = reader.readBoolean(RESPONSE_FIELDS[15])
      return ProfileFragment(
          __typename = __typename!!,
          account = account!!,
          name = name!!,
          followersCount = followersCount!!,
          followingCount = followingCount!!,
          hasCommunities = hasCommunities!!,
          pictureHash = pictureHash,
          country = country,
          username = username!!,
          balance = balance!!,
          pendingRewards = pendingRewards,
          verifications = verifications!!,
          dateJoined = dateJoined,
          referrer = referrer,
          bio = bio,
          muted = muted
      )
    }

    /**
     * Each entry gives the response name, field name, arguments (none here), whether the field may
     * be null, and its conditions. Positions are fixed: invoke and marshaller refer to them by
     * number.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forInt("followersCount", "followersCount", null, false, null),
        ResponseField.forInt("followingCount", "followingCount", null, false, null),
        ResponseField.forBoolean("hasCommunities", "hasCommunities", null, false, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forString("country", "country", null, true, null),
        ResponseField.forString("username", "username", null, false, null),
        ResponseField.forDouble("balance", "balance", null, false, null),
        ResponseField.forObject("pendingRewards", "pendingRewards", null, true, null),
        ResponseField.forObject("verifications", "verifications", null, false, null),
        ResponseField.forCustomType("dateJoined", "dateJoined", null, true, CustomType.DATE, null),
        ResponseField.forObject("referrer", "referrer", null, true, null),
        ResponseField.forString("bio", "bio", null, true, null),
        ResponseField.forBoolean("muted", "muted", null, true, listOf(ResponseField.Condition.booleanCondition("includeMuted",
            false)))
    )

    /**
     * Gives Apollo a ResponseFieldMapper that builds this fragment by calling invoke on each
     * reader.
     */
    fun Mapper(): ResponseFieldMapper<ProfileFragment> = ResponseFieldMapper { invoke(it) }
  }
}
