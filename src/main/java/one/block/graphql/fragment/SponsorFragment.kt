/*
 * Converts a GraphQL sponsor selection between Apollo response readers and writers and immutable
 * Kotlin values. SponsorFragment.invoke reads six fields in RESPONSE_FIELDS order and hands the
 * nested profile object to Profile.invoke. Profile.invoke reads its __typename, then passes the
 * same reader to Fragments, which reads the spread PostProfileFragment. Each marshaller writes
 * fields by the same indices its reader uses and calls the nested marshallers, so the arrays,
 * constructors and writers must stay aligned.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class SponsorFragment (
        val account: String?,
        val amount: Double?,
        val amountIndex: Int?,
        val comment_id: String?,
        val profile: Profile?,
        val __typename: String = "Sponsor"
) : GraphqlFragment {
    /**
     * Writes in the same index order that invoke reads; a null profile is written as a null object
     * rather than skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], account)
            writer.writeDouble(RESPONSE_FIELDS[1], amount)
            writer.writeInt(RESPONSE_FIELDS[2], amountIndex)
            writer.writeString(RESPONSE_FIELDS[3], comment_id)
            writer.writeObject(RESPONSE_FIELDS[4], profile?.marshaller())
            writer.writeString(RESPONSE_FIELDS[5], __typename)
        }
    }

    companion object {
        /**
         * The query text spreads postProfileFragment, so GraphQL requires that fragment's
         * definition to be sent in the same document as this one.
         */
        val FRAGMENT_DEFINITION: String = "fragment sponsorFragment on Sponsor {\n" +
                "  account\n" +
                "  amount\n" +
                "  amountIndex\n" +
                "  comment_id\n" +
                "  profile {\n" +
                "    __typename\n" +
                "    ...postProfileFragment\n" +
                "  }\n" +
                "  __typename\n" +
                "}"

        /**
         * Array positions are shared by invoke and marshaller, so reordering one entry shifts
         * both. Only __typename is declared non-optional (the false argument).
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("account", "account", null, true, null),
                ResponseField.forDouble("amount", "amount", null, true, null),
                ResponseField.forInt("amountIndex", "amountIndex", null, true, null),
                ResponseField.forString("comment_id", "comment_id", null, true, null),
                ResponseField.forObject("profile", "profile", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun Mapper(): ResponseFieldMapper<SponsorFragment> = ResponseFieldMapper { reader ->
            invoke(reader)
        }

        /**
         * Arguments follow constructor order. The !! on __typename means a response without it
         * throws a NullPointerException rather than taking the "Sponsor" default. The profile
         * object gets its own nested reader, which goes to Profile.invoke.
         */
        operator fun invoke(reader: ResponseReader): SponsorFragment {
            return SponsorFragment(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readDouble(RESPONSE_FIELDS[1]),
                    reader.readInt(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readObject<Profile>(RESPONSE_FIELDS[4]) { Profile.invoke(it) },
                    reader.readString(RESPONSE_FIELDS[5])!!
            )
        }
    }

    data class Profile (
            val __typename: String = "Profile",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into this same writer, so they sit flat beside __typename in
                // the profile object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            /**
             * Fragments.invoke is given this reader, not a nested one, because the spread fields
             * belong to the profile object itself.
             */
            operator fun invoke(reader: ResponseReader): Profile {
                return Profile(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        Fragments.invoke(reader)
                )
            }
        }

        data class Fragments (
                val postProfileFragment: PostProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(postProfileFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment is read through a field keyed on __typename. The !! in invoke makes
                 * a null fragment result throw.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }

                operator fun invoke(reader: ResponseReader): Fragments {

                    return Fragments(
                            reader.readFragment<PostProfileFragment>(RESPONSE_FIELDS[0]) {
                                PostProfileFragment.invoke(it)
                            }!!
                    )
                }
            }
        }
    }
}
