/*
 * Defines an Apollo GraphQL query that looks up one profile by account name and asks for its muted
 * flag only when the caller requests it. The two constructor values flow out through the variables
 * object into the request body built by composeRequestBody, along with the minified query document
 * and the operation id. The reply flows back through parse, which hands the JSON to
 * SimpleOperationResponseParser, and responseFieldMapper then builds the nested chain from Data to
 * Profile to Fragments to ProfileFragment. Each of these types also has a marshaller that writes
 * the same fields back out. The companion constants are shared by every instance, and only the
 * variables differ between queries.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.ProfileFragment

/**
 * Being a data class, two queries with the same account and includeMuted compare equal. Both type
 * arguments are Data, so the parsed and wrapped result types are the same.
 */
data class ProfileQuery(val account: String, val includeMuted: Boolean) :
    Query<ProfileQuery.Data, ProfileQuery.Data, Operation.Variables> {
    companion object {
        /**
         * This constant identifier is returned as-is by operationId() and sent in request bodies
         * built by OperationRequestBodyComposer.
         */
        const val OPERATION_ID: String =
            "e1098b3971f4be5be22ddd48c19a81a91750a9200bdd2ee4873233328de478ea"

        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                "query Profile(${"$"}account: String!, ${"$"}includeMuted: Boolean!) {\n"
                        + "  profile(account: ${"$"}account) {\n"
                        + "    __typename\n"
                        + "    ...profileFragment\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment profileFragment on Profile {\n"
                        + "  __typename\n"
                        + "  account\n"
                        + "  name\n"
                        + "  followersCount\n"
                        + "  followingCount\n"
                        + "  hasCommunities\n"
                        + "  pictureHash\n"
                        + "  country\n"
                        + "  username\n"
                        + "  balance\n"
                        + "  pendingRewards {\n"
                        + "    __typename\n"
                        + "    total\n"
                        + "    daily\n"
                        + "    outVoiced\n"
                        + "    likeCount\n"
                        + "    likes\n"
                        + "    postVoiced\n"
                        + "    signup\n"
                        + "  }\n"
                        + "  verifications {\n"
                        + "    __typename\n"
                        + "    liveness\n"
                        + "  }\n"
                        + "  dateJoined\n"
                        + "  referrer {\n"
                        + "    __typename\n"
                        + "    account\n"
                        + "    username\n"
                        + "  }\n"
                        + "  bio\n"
                        + "  muted @include(if: ${"$"}includeMuted)\n"
                        + "}"
            )

        /**
         * The name must match the operation name, Profile, written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Profile"
            }
        }
    }

    /**
     * This object holds no copy of the values: both methods read account and includeMuted from the
     * enclosing query each time they are called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps insertion order, so account comes before includeMuted, the same
            // order the marshaller writes them in.
            val valueMap =
                LinkedHashMap<String, Any>()
            valueMap["account"] = account
            valueMap["includeMuted"] = includeMuted
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            // The typed writers send account as a String and includeMuted as a Boolean, matching
            // the String! and Boolean! types declared in the document.
            return InputFieldMarshaller { writer ->
                writer.writeString("account", account)
                writer.writeBoolean("includeMuted", includeMuted)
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

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> {
        // Every other parse overload ends up here, and the parser maps the JSON through
        // responseFieldMapper into Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> {
        // The bytes are copied into an okio Buffer so they can go through the BufferedSource
        // overload.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * These defaults always send the full query document and never use automatic persisted
     * queries.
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

    /**
     * For example, passing autoPersistQueries true and withQueryDocument false lets the body carry
     * only the operation id and variables.
     */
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
     * No wrapping is applied: the parsed Data is returned unchanged, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Profile(
        val __typename: String = "Profile",
        val fragments: Fragments
    ) {
        /**
         * The marshaller writes __typename and then the fields of the fragment, reversing what
         * invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only index 0 is read or written by the code here.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! throws a NullPointerException if the reply has no __typename or it is null.
             */
            operator fun invoke(reader: ResponseReader) = Profile(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )

            fun Mapper() = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }

        data class Fragments(
            val profileFragment: ProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this.profileFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader) = Fragments(
                    profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) {
                        ProfileFragment(it)
                    }!!
                )

                fun Mapper() = ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }
        }
    }

    /**
     * profile is nullable because the field is declared optional in RESPONSE_FIELDS below.
     */
    data class Data(
        val profile: Profile?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.profile?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "profile",
                    "profile",
                    mapOf(Pair("account", mapOf(Pair("kind", "Variable"), Pair("variableName", "account")))),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader) = Data(
                profile = reader.readObject(RESPONSE_FIELDS[0]) {
                    Profile(it)
                }
            )

            fun Mapper() = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }
    }
}
