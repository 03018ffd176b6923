/*
 * Describes one GraphQL query that asks for the accounts followed by a given account, together
 * with a follow flag and profile data for each entry, a hasNextPage flag and offset paging data.
 * The constructor values become the request variables, and composeRequestBody turns them, plus the
 * minified document, into a JSON request body. A response is parsed by
 * SimpleOperationResponseParser. It calls responseFieldMapper, and the nested companion invoke
 * functions read Data, then Following, then each FollowsWithStatus and its Profile, and PageInfo.
 * Each nested marshaller writes those objects back out in the same field order as its reader.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.PageInfoFragment
import one.block.graphql.fragment.PostProfileFragment
import one.block.graphql.type.OffsetPageInfoInput
import java.io.IOException

/**
 * The four constructor values are the query's variables. pageInfo is optional and defaults to
 * absent. includeMuted does not filter the list; the document uses it only to decide whether the
 * muted field is requested inside the profile fragment.
 */
data class FollowingQuery(
        val account: String,
        val followCheck: String,
        val pageInfo: Input<OffsetPageInfoInput> = Input.absent(),
        val includeMuted: Boolean
): Query<FollowingQuery.Data, FollowingQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier for the document. composeRequestBody uses it only when it is
     * called with autoPersistQueries set to true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("account", account)
            put("followCheck", followCheck)
            // With Input.absent(), defined is false and the "pageInfo" key is left out entirely.
            // With Input.optional(null), defined is true, so the key is kept with a null value and
            // is sent as an explicit null.
            if (pageInfo.defined) {
                put("pageInfo", pageInfo.value)
            }
            put("includeMuted", includeMuted)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeString("account", account)
            writer.writeString("followCheck", followCheck)
            if (pageInfo.defined) {
                // When pageInfo is defined but holds null, the safe call passes null, and
                // writeObject records pageInfo as null.
                writer.writeObject("pageInfo", pageInfo.value?.marshaller())
            }
            writer.writeBoolean("includeMuted", includeMuted)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this with a reader positioned on the response's data object. It builds the
     * root object through the Data companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both of these overloads fix autoPersistQueries to false and withQueryDocument to true, so
     * the full query text is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * The query's data and its wrapped form are the same Data type, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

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

    data class Data(
            val following: Following?
    ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeObject(RESPONSE_FIELDS[0], following?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("following", "following", mapOf("account"
                            to mapOf("kind" to "Variable", "variableName" to "account"), "followCheck"
                            to mapOf("kind" to "Variable", "variableName" to "followCheck"), "pageInfo"
                            to mapOf("kind" to "Variable", "variableName" to "pageInfo")), true, null)
            )

            /**
             * readObject yields null when the response has following as null, and the nested
             * Following invoke is then skipped.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(following = reader.readObject<Following>(RESPONSE_FIELDS[0]) { Following(it) })

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Following(
            val followsWithStatus: List<FollowsWithStatus>?,
            val hasNextPage: Boolean?,
            val pageInfo: PageInfo?,
            val __typename: String = "FollowingFeed"
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeList(RESPONSE_FIELDS[0], followsWithStatus) {
                value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
            writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
            writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], __typename)
        }

        companion object {
            /**
             * The array index is shared by invoke and marshaller: 0 is followsWithStatus, 1 is
             * hasNextPage, 2 is pageInfo, 3 is __typename. Only __typename is non-nullable,
             * because its flag is false.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("followsWithStatus", "followsWithStatus", null, true, null), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null), ResponseField.forObject("pageInfo", "pageInfo", null, true, null), ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): Following {
                // readList yields a list of nullable items, and map { it!! } turns it into
                // non-null items. A null entry in the array therefore throws NullPointerException,
                // and so does a missing __typename.
                return Following(followsWithStatus = reader.readList<FollowsWithStatus>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<FollowsWithStatus> {
                        FollowsWithStatus(it)
                    }
                }?.map { it!! }, hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1]), pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { PageInfo(it) }, __typename = reader.readString(RESPONSE_FIELDS[3])!!)
            }

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    data class PageInfo(
            val __typename: String = "OffsetPageInfo",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer right after __typename, so they
            // land in the same JSON object rather than in a nested one.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both entries describe __typename; invoke reads only index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): PageInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Fragments is built from the same reader, so pageInfoFragment is read from this
                // same pageInfo object.
                return PageInfo(__typename = __typename!!, fragments = Fragments(reader))
            }

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
                val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeFragment(pageInfoFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * readFragment is keyed on __typename. The !! makes a null fragment result throw
                 * instead of producing Fragments with a missing value.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { PageInfoFragment(it) }!!)

                fun Mapper() = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * One entry of the followed list. isFollowing and profile may each be null, while __typename
     * must be present.
     */
    data class FollowsWithStatus(
            val __typename: String = "Following",
            val isFollowing: Boolean?,
            val profile: Profile?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isFollowing)
            writer.writeObject(RESPONSE_FIELDS[2], profile?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("isFollowing", "isFollowing", null, true, null), ResponseField.forObject("profile", "profile", null, true, null))

            /**
             * Fields are read in array order: __typename, then isFollowing, then profile. The
             * profile object is built only when it is non-null.
             */
            operator fun invoke(reader: ResponseReader): FollowsWithStatus = FollowsWithStatus(__typename = reader.readString(RESPONSE_FIELDS[0])!!, isFollowing = reader.readBoolean(RESPONSE_FIELDS[1]), profile = reader.readObject<Profile>(RESPONSE_FIELDS[2]) { Profile(it) })

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Profile(
            val __typename: String = "Profile",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // As with PageInfo, the postProfileFragment fields are merged into the profile object
            // after its __typename.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * The fragment is read from the same reader as __typename. A missing __typename or a
             * null fragment result throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Profile = Profile(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
                val postProfileFragment: PostProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeFragment(postProfileFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * A null PostProfileFragment result throws here, for the same reason as in
                 * PageInfo.Fragments.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(postProfileFragment = reader.readFragment<PostProfileFragment>(RESPONSE_FIELDS[0]) { PostProfileFragment(it) }!!)

                fun Mapper() = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "f137f0754f3f4f396bdec63d1ff80686c1a0e77c3cedcc2905f0f58762213f31"

        /**
         * Both fragment definitions are included in the document text. muted is selected only when
         * $includeMuted is true, so with false the server omits it from each profile. ${'$'} puts
         * a literal dollar sign into the Kotlin string, and minify collapses the whitespace before
         * the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Following(${'$'}account: String!, ${'$'}followCheck: String!, ${'$'}pageInfo: OffsetPageInfoInput, ${'$'}includeMuted: Boolean!) {\n  following(account: ${'$'}account, followCheck: ${'$'}followCheck, pageInfo: ${'$'}pageInfo) {\n    followsWithStatus {\n      __typename\n      isFollowing\n      profile {\n        __typename\n        ...postProfileFragment\n      }\n    }\n    hasNextPage\n    pageInfo {\n      __typename\n      ...pageInfoFragment\n    }\n    __typename\n  }\n}\nfragment pageInfoFragment on OffsetPageInfo {\n  offset\n  limit\n  __typename\n}\nfragment postProfileFragment on Profile {\n  __typename\n  account\n  name\n  followersCount\n  followingCount\n  hasCommunities\n  pictureHash\n  country\n  username\n  balance\n  pendingRewards {\n    __typename\n    total\n    daily\n    outVoiced\n    likeCount\n    likes\n    postVoiced\n    signup\n  }\n  bio\n  muted @include(if: ${'$'}includeMuted)\n}")

        /**
         * "Following" matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Following"
        }
    }
}
