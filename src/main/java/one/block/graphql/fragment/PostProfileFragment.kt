/*
 * Maps a Profile selection from a GraphQL response to and from a typed Kotlin value using the
 * Apollo runtime. Reading goes through the companion invoke, which pulls each field from a
 * ResponseReader by its ResponseField descriptor and descends into the nested PendingRewards
 * object. Writing goes the other way through marshaller, which hands each property to a
 * ResponseWriter with the same descriptor. Both directions index one shared RESPONSE_FIELDS array
 * per class, so that array, the reader calls and the writer calls must stay in the same order.
 * FRAGMENT_DEFINITION holds the query text whose selection those descriptors mirror.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Properties typed non-null here match descriptors marked non-optional, and invoke asserts them.
 * The nullable ones may be absent from a response, and muted is also null when the includeMuted
 * condition leaves it out.
 */
data class PostProfileFragment(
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
    val bio: String?,
    val muted: Boolean?
) : GraphqlFragment {
    /**
     * Holds the pendingRewards selection; every field except __typename is nullable, so a rewards
     * object with missing amounts still parses.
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
         * Writes the fields in descriptor order and passes nulls straight to the writer, since
         * every descriptor after the type name is marked optional.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeDouble(RESPONSE_FIELDS[1], total)
                writer.writeDouble(RESPONSE_FIELDS[2], daily)
                writer.writeDouble(RESPONSE_FIELDS[3], outVoiced)
                writer.writeInt(RESPONSE_FIELDS[4], likeCount)
                writer.writeDouble(RESPONSE_FIELDS[5], likes)
                writer.writeDouble(RESPONSE_FIELDS[6], postVoiced)
                writer.writeDouble(RESPONSE_FIELDS[7], signup)
            }
        }

        companion object {
            /**
             * Index i here must describe the same field as position i in invoke and marshaller.
             * Reordering one without the others swaps values: if likes moved to index 4,
             * readInt(RESPONSE_FIELDS[4]) would read the likes field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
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
             * Only __typename is asserted with !!, so a missing type name throws
             * NullPointerException, while any missing reward value simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): PendingRewards {
                return PendingRewards(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    total = reader.readDouble(RESPONSE_FIELDS[1]),
                    daily = reader.readDouble(RESPONSE_FIELDS[2]),
                    outVoiced = reader.readDouble(RESPONSE_FIELDS[3]),
                    likeCount = reader.readInt(RESPONSE_FIELDS[4]),
                    likes = reader.readDouble(RESPONSE_FIELDS[5]),
                    postVoiced = reader.readDouble(RESPONSE_FIELDS[6]),
                    signup = reader.readDouble(RESPONSE_FIELDS[7])
                )
            }

            /**
             * Adapts invoke to the ResponseFieldMapper interface, so this class can be passed
             * wherever Apollo expects a mapper.
             */
            fun Mapper(): ResponseFieldMapper<PendingRewards> = ResponseFieldMapper.invoke {
                PendingRewards(it)
            }
        }
    }

    /**
     * When pendingRewards is null, the safe call passes null to writeObject, so no nested
     * marshaller runs for it.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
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
            writer.writeObject(RESPONSE_FIELDS[10], pendingRewards?.marshaller())
            writer.writeString(RESPONSE_FIELDS[11], bio)
            writer.writeBoolean(RESPONSE_FIELDS[12], muted)
        }
    }

    companion object {
        /**
         * The backslash before includeMuted stops Kotlin from treating it as a string template, so
         * the text keeps the GraphQL variable reference that the muted field depends on.
         */
        val FRAGMENT_DEFINITION: String = "fragment postProfileFragment on Profile {\n" +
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
            "  muted @include(if: \$includeMuted)\n" +
            "}"

        /**
         * Each descriptor takes a response name, a field name, arguments, an optional flag and
         * conditions. The muted descriptor carries a boolean condition on includeMuted with
         * inverted set to false, so it is selected only when that variable is true.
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
            ResponseField.forString("bio", "bio", null, true, null),
            ResponseField.forBoolean(
                "muted",
                "muted",
                null,
                true,
                listOf(
                    ResponseField.Condition
                        .booleanCondition("includeMuted", false)
                )
            )
        )

        /**
         * Non-optional fields are asserted with !!, so a response lacking account, balance or
         * another required field throws NullPointerException. pendingRewards is read through
         * readObject, whose lambda receives a nested reader and builds the value with
         * PendingRewards.invoke.
         */
        operator fun invoke(reader: ResponseReader): PostProfileFragment {
            return PostProfileFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                account = reader.readString(RESPONSE_FIELDS[1])!!,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                followersCount = reader.readInt(RESPONSE_FIELDS[3])!!,
                followingCount = reader.readInt(RESPONSE_FIELDS[4])!!,
                hasCommunities = reader.readBoolean(RESPONSE_FIELDS[5])!!,
                pictureHash = reader.readString(RESPONSE_FIELDS[6]),
                country = reader.readString(RESPONSE_FIELDS[7]),
                username = reader.readString(RESPONSE_FIELDS[8])!!,
                balance = reader.readDouble(RESPONSE_FIELDS[9])!!,
                pendingRewards = reader
                    .readObject<PendingRewards>(RESPONSE_FIELDS[10]) { reader: ResponseReader ->
                        PendingRewards(reader)
                    },
                bio = reader.readString(RESPONSE_FIELDS[11]),
                muted = reader.readBoolean(RESPONSE_FIELDS[12])
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper, so callers that take a mapper can build this
         * fragment from a reader.
         */
        fun Mapper(): ResponseFieldMapper<PostProfileFragment> = ResponseFieldMapper.invoke {
            PostProfileFragment(it)
        }
    }
}
