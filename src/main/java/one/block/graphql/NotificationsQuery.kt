/*
 * Defines a GraphQL query for a notifications list. Its only variable, includeMuted, decides
 * whether the shared profile fragment asks for the muted field. The query object gives the Apollo
 * runtime its text, variables, name and id, builds request bodies through
 * OperationRequestBodyComposer, and parses response bytes through SimpleOperationResponseParser,
 * which calls back into responseFieldMapper. Parsing goes from Data into each NotificationsV3 and
 * then into its three profile wrappers; each wrapper reads __typename and passes the same reader
 * to a Fragments holder that builds a ProfileFragment. Each marshaller walks the same tree the
 * other way, writing fields in the order its RESPONSE_FIELDS array lists them.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.CustomType
import one.block.graphql.type.EntityType
import one.block.graphql.type.NotificationTypeV3

/**
 * includeMuted is the only constructor value, so two queries are equal, and hash alike, exactly
 * when their flags match; for example NotificationsQuery(true) equals NotificationsQuery(true) but
 * not NotificationsQuery(false).
 */
data class NotificationsQuery(val includeMuted: Boolean) : Query<NotificationsQuery.Data,
    NotificationsQuery.Data, Operation.Variables> {
        @Transient
        private val variables: Operation.Variables =
                object : Operation.Variables() {
                    // Builds a new map on every call with one entry; includeMuted = false gives
                    // {"includeMuted": false}.
                    override fun valueMap(): Map<String, Any> {
                        val result = mutableMapOf<String, Any>()
                        result["includeMuted"] = includeMuted
                        return result
                    }

                    // Writes the same boolean under the key "includeMuted", which must match the
                    // $includeMuted variable declared in QUERY_DOCUMENT, because the @include
                    // directive on muted reads its value from there.
                    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
                        writer.writeBoolean("includeMuted", this@NotificationsQuery.includeMuted)
                    }
                }

        /**
         * Returns the text minified once in the companion object, so repeated calls do no string
         * work.
         */
        override fun queryDocument(): String = QUERY_DOCUMENT

        /**
         * Hands out the single Variables object created in the field above rather than building a
         * new one.
         */
        override fun variables(): Operation.Variables = variables

        override fun name(): OperationName = OPERATION_NAME

        /**
         * The parser calls this mapper with a reader positioned on the response's data object, and
         * Data.invoke then reads the whole tree from it.
         */
        override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }

        /**
         * Every other parse overload ends here; the parser uses this query's mapper and the given
         * adapters to turn custom scalars such as id and created_at into values.
         */
        override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

        /**
         * Wraps the bytes in a new okio Buffer so byte input takes the same BufferedSource path as
         * streamed input.
         */
        override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

        /**
         * Same as the two-argument form but with ScalarTypeAdapters.DEFAULT for custom scalars.
         */
        override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

        /**
         * ByteString input with default adapters; it goes through the ByteString overload and then
         * the BufferedSource one.
         */
        override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

        /**
         * Always sends the full query text and turns off automatic persisted queries; only the
         * scalar adapters vary.
         */
        override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

        /**
         * Same body as the one-argument overload but with ScalarTypeAdapters.DEFAULT.
         */
        override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

        /**
         * The only overload where the caller picks both flags; with withQueryDocument false the
         * body leaves out QUERY_DOCUMENT.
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
         * Returns the fixed constant; nothing here computes it from QUERY_DOCUMENT, so editing the
         * query text does not change this value.
         */
        override fun operationId(): String = OPERATION_ID

	/**
	 * Returns its input unchanged, because the wrapped and raw data types of this query are both
	 * Data.
	 */
	override fun wrapData(data: Data?): Data? = data
	/**
	 * Root of the response; notificationsV3 is null when the field is absent or null in the
	 * response.
	 */
	data class Data(
                val notificationsV3: List<NotificationsV3>?
        ) : Operation.Data {
                /**
                 * Writes the list under RESPONSE_FIELDS[0], emitting each notification as an
                 * object through its own marshaller in list order; a null list gives the lambda
                 * nothing to iterate.
                 */
                override fun marshaller(): ResponseFieldMarshaller =
                    ResponseFieldMarshaller { writer ->
                        writer.writeList(RESPONSE_FIELDS[0], notificationsV3) { value, listItemWriter
                            ->
                            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        }
                    }

                companion object {
                    /**
                     * One entry: the notificationsV3 list, declared optional (true), which matches
                     * the nullable property.
                     */
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forList("notificationsV3", "notificationsV3", null, true, null)
                    )

                    /**
                     * readList returns null for a missing list, and each element is read as an
                     * object through NotificationsV3.invoke; the map with !! makes every element
                     * non-null, so a null inside the list, as in [obj, null], throws
                     * NullPointerException during parsing.
                     */
                    operator fun invoke(reader: ResponseReader): Data {
                        return Data(
                            reader.readList(RESPONSE_FIELDS[0]) { reader ->
                            reader.readObject { NotificationsV3.invoke(it) }
                        }?.map { it!! }
                        )
                    }

                    /**
                     * Gives the same result as responseFieldMapper, for callers that want a mapper
                     * for Data without holding a query instance.
                     */
                    fun Mapper(): ResponseFieldMapper<Data> =
                        ResponseFieldMapper { responseReader ->
                            Data.invoke(responseReader)
                        }
                }
        }

        /**
         * One notification. The non-null properties (id, receiver, created_at, notification_type,
         * __typename) match the entries declared non-optional (false) in RESPONSE_FIELDS, and
         * created_at is typed Any because the scalar adapters decide its runtime type.
         */
        data class NotificationsV3(
                val id: String,
                val parent_post_profile: Parent_post_profile?,
                val parent_post_id: String?,
                val receiver: String,
                val entity_author_profile: Entity_author_profile?,
                val entity_id: String?,
                val entity_type: EntityType?,
                val reply_id: String?,
                val originator_profile: Originator_profile?,
                val created_at: Any,
                val notification_type: NotificationTypeV3,
                val __typename: String = "NotificationV3"
        ) {
                /**
                 * Writes the fields in array index order, so the indexes here must stay in line
                 * with RESPONSE_FIELDS. id and created_at are cast to CustomTypeField because they
                 * were declared with forCustomType, and both enums are written as their rawValue
                 * strings.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
                        writer.writeObject(RESPONSE_FIELDS[1],
                                parent_post_profile?.marshaller())
                        writer.writeString(RESPONSE_FIELDS[2], parent_post_id)
                        writer.writeString(RESPONSE_FIELDS[3], receiver)
                        writer.writeObject(RESPONSE_FIELDS[4],
                                entity_author_profile?.marshaller())
                        writer.writeString(RESPONSE_FIELDS[5], entity_id)
                        writer.writeString(RESPONSE_FIELDS[6], entity_type?.rawValue)
                        writer.writeString(RESPONSE_FIELDS[7], reply_id)
                        writer.writeObject(RESPONSE_FIELDS[8],
                                originator_profile?.marshaller())
                        writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField,
                                created_at)
                        writer.writeString(RESPONSE_FIELDS[10], notification_type.rawValue)
                        writer.writeString(RESPONSE_FIELDS[11], __typename)
                }

                companion object {
                        /**
                         * This array order sets the indexes used by invoke and marshaller; a new
                         * field must be added here and at the same index in both methods.
                         */
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                ResponseField.forCustomType("id", "id", null, false,
                                CustomType.ID, null),
                                ResponseField.forObject("parent_post_profile", "parent_post_profile",
                                        null, true, null),
                                ResponseField.forString("parent_post_id", "parent_post_id", null,
                                        true, null),
                                ResponseField.forString("receiver", "receiver", null, false, null),
                                ResponseField.forObject("entity_author_profile",
                                        "entity_author_profile", null, true, null),
                                ResponseField.forString("entity_id", "entity_id", null, true, null),
                                ResponseField.forEnum("entity_type", "entity_type", null, true,
                                        null),
                                ResponseField.forString("reply_id", "reply_id", null, true, null),
                                ResponseField.forObject("originator_profile", "originator_profile",
                                        null, true, null),
                                ResponseField.forCustomType("created_at", "created_at", null, false,
                                CustomType.DATE, null),
                                ResponseField.forEnum("notification_type", "notification_type", null,
                                        false, null),
                                ResponseField.forString("__typename", "__typename", null, false,
                                        null)
                        )

                        /**
                         * Reads every field by index. The !! calls make parsing fail with
                         * NullPointerException when id, receiver, created_at, notification_type or
                         * __typename is missing or null. A null entity_type stays null, and only a
                         * present string goes through EntityType.safeValueOf.
                         */
                        operator fun invoke(reader: ResponseReader):
                            NotificationsV3 = NotificationsV3(
                                id = reader.readCustomType<String>(RESPONSE_FIELDS[0]
                        as ResponseField.CustomTypeField)!!,
                                parent_post_profile = reader.readObject<Parent_post_profile>(
                                        RESPONSE_FIELDS[1]) { reader ->
                                        Parent_post_profile.invoke(reader)
                                },
                                parent_post_id = reader.readString(RESPONSE_FIELDS[2]),
                                receiver = reader.readString(RESPONSE_FIELDS[3])!!,
                                entity_author_profile = reader.readObject<Entity_author_profile>(
                                        RESPONSE_FIELDS[4]
                                ) { reader ->
                                        Entity_author_profile.invoke(reader)
                                },
                                entity_id = reader.readString(RESPONSE_FIELDS[5]),
                                entity_type = reader.readString(
                                        RESPONSE_FIELDS[6])?.let { EntityType.safeValueOf(it) },
                                reply_id = reader.readString(RESPONSE_FIELDS[7]),
                                originator_profile = reader.readObject<Originator_profile>(
                                        RESPONSE_FIELDS[8]) { reader ->
                                        Originator_profile.invoke(reader)
                                },
                                created_at = reader.readCustomType<Any>(RESPONSE_FIELDS
                        [9] as ResponseField.
                                CustomTypeField)!!,
                                notification_type = NotificationTypeV3.safeValueOf(reader.readString(
                                        RESPONSE_FIELDS[10])!!),
                                __typename = reader.readString(RESPONSE_FIELDS[11])!!
                        )

                        /**
                         * Mapper form of invoke, for callers that read one notification from their
                         * own reader.
                         */
                        fun Mapper(): ResponseFieldMapper<NotificationsV3> =
                            ResponseFieldMapper { responseReader ->
                                NotificationsV3.invoke(responseReader)
                            }
                }
        }

        /**
         * Profile attached to a notification as originator; its profile data lives in fragments
         * rather than in direct properties.
         */
        data class Originator_profile(
                val __typename: String = "Profile",
                val fragments: Fragments
        ) {
                /**
                 * Writes __typename, then lets the fragment marshaller write into the same writer,
                 * so the profile fields end up beside __typename in one object rather than nested
                 * under another key.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        fragments.marshaller().marshal(writer)
                }

                /**
                 * Holds the ProfileFragment read from the same object as the enclosing profile's
                 * __typename.
                 */
                data class Fragments(
                    val profileFragment: ProfileFragment
                ) {
                        /**
                         * writeFragment hands the writer to ProfileFragment's own marshaller,
                         * which writes its fields in place.
                         */
                        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
                            ->
                                writer.writeFragment(profileFragment.marshaller())
                        }

                        companion object {
                                /**
                                 * The single fragment entry is keyed on __typename with no
                                 * conditions passed, and invoke reads index 0 to get it.
                                 */
                                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                        ResponseField.forFragment("__typename", "__typename", null)
                                )

                                /**
                                 * The !! means a null result from readFragment stops parsing with
                                 * NullPointerException instead of giving a profile with no
                                 * fragment.
                                 */
                                @Suppress("UNCHECKED_CAST")
                                fun invoke(reader: ResponseReader): Fragments {
                                        val profileFragment =
                                                reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                                                        ProfileFragment.invoke(reader)
                                                }!!
                                        return Fragments(
                                            profileFragment = profileFragment
                                        )
                                }

                                fun Mapper(): ResponseFieldMapper<Fragments> =
                                    ResponseFieldMapper { responseReader ->
                                        Fragments.invoke(responseReader)
                                    }
                        }
                }

                companion object {
                        /**
                         * invoke reads only index 0, the required __typename string.
                         */
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                ResponseField.forString("__typename", "__typename", null, false, null),
                                ResponseField.forString("__typename", "__typename", null, false, null)
                        )

                        /**
                         * Reads __typename, then passes the same reader to Fragments.invoke,
                         * because the fragment's fields come from this same response object.
                         */
                        operator fun invoke(reader: ResponseReader):
                            Originator_profile = Originator_profile(
                                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                                fragments = Fragments.invoke(reader)
                        )

                        fun Mapper(): ResponseFieldMapper<Originator_profile> =
                            ResponseFieldMapper { responseReader ->
                                Originator_profile.invoke(responseReader)
                            }
                }
        }

        /**
         * Profile of the entity's author; it has the same shape as Originator_profile and is read
         * from RESPONSE_FIELDS[4] of NotificationsV3.
         */
        data class Entity_author_profile(
                val __typename: String = "Profile",
                val fragments: Fragments
        ) {
                /**
                 * __typename first, then the ProfileFragment fields written into the same writer.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        fragments.marshaller().marshal(writer)
                }

                data class Fragments(
                    val profileFragment: ProfileFragment
                ) {
                        /**
                         * Delegates all writing to ProfileFragment's marshaller.
                         */
                        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
                            ->
                                writer.writeFragment(profileFragment.marshaller())
                        }

                        companion object {
                                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                        ResponseField.forFragment("__typename", "__typename", null)
                                )

                                /**
                                 * Throws NullPointerException if the fragment read yields null.
                                 */
                                @Suppress("UNCHECKED_CAST")
                                fun invoke(reader: ResponseReader): Fragments {
                                        val profileFragment =
                                                reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                                                        ProfileFragment.invoke(reader)
                                                }!!
                                        return Fragments(
                                            profileFragment = profileFragment
                                        )
                                }

                                fun Mapper(): ResponseFieldMapper<Fragments> =
                                    ResponseFieldMapper { responseReader ->
                                        Fragments.invoke(responseReader)
                                    }
                        }
                }

                companion object {
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                ResponseField.forString("__typename", "__typename", null, false, null),
                                ResponseField.forString("__typename", "__typename", null, false, null)
                        )

                        /**
                         * The shared reader flows from __typename into the fragment read, as in
                         * the other profile wrappers.
                         */
                        operator fun invoke(reader: ResponseReader):
                            Entity_author_profile = Entity_author_profile(
                                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                                fragments = Fragments.invoke(reader)
                        )

                        fun Mapper(): ResponseFieldMapper<Entity_author_profile> =
                            ResponseFieldMapper { responseReader ->
                                Entity_author_profile.invoke(responseReader)
                            }
                }
        }

        /**
         * Profile of the parent post, read from RESPONSE_FIELDS[1] of NotificationsV3; nullable
         * there, but once present its __typename and fragment are required.
         */
        data class Parent_post_profile(
                val __typename: String = "Profile",
                val fragments: Fragments
        ) {
                /**
                 * Same order as the other wrappers: __typename, then the fragment fields in place.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        fragments.marshaller().marshal(writer)
                }

                data class Fragments(
                    val profileFragment: ProfileFragment
                ) {
                        /**
                         * All fragment output goes through ProfileFragment's own marshaller.
                         */
                        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
                            ->
                                writer.writeFragment(profileFragment.marshaller())
                        }

                        companion object {
                                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                        ResponseField.forFragment("__typename", "__typename", null)
                                )

                                /**
                                 * The !! turns a missing fragment into a NullPointerException
                                 * during parsing.
                                 */
                                @Suppress("UNCHECKED_CAST")
                                fun invoke(reader: ResponseReader): Fragments {
                                        val profileFragment =
                                                reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                                                        ProfileFragment.invoke(reader)
                                                }!!
                                        return Fragments(
                                            profileFragment = profileFragment
                                        )
                                }

                                fun Mapper(): ResponseFieldMapper<Fragments> =
                                    ResponseFieldMapper { responseReader ->
                                        Fragments.invoke(responseReader)
                                    }
                        }
                }

                companion object {
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                ResponseField.forString("__typename", "__typename", null, false, null),
                                ResponseField.forString("__typename", "__typename", null, false, null)
                        )

                        /**
                         * The same reader serves both __typename and the ProfileFragment fields.
                         */
                        operator fun invoke(reader: ResponseReader):
                            Parent_post_profile = Parent_post_profile(
                                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                                fragments = Fragments.invoke(reader)
                        )

                        fun Mapper(): ResponseFieldMapper<Parent_post_profile> =
                            ResponseFieldMapper { responseReader ->
                                Parent_post_profile.invoke(responseReader)
                            }
                }
        }

        /**
         * Constants shared by every instance of the query.
         */
        companion object {
                /**
                 * Returned by operationId(); kept as a literal string constant.
                 */
                const val OPERATION_ID: String =
        "faabcab0baaf90e2ab3334d0bb2c399e22219bad86269b6230cbbac3e8fbcf6f"
                val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                        """
                query Notifications(${'$'}includeMuted: Boolean!) {
                  notificationsV3 {
                    id
                    parent_post_profile {
                      __typename
                      ...profileFragment
                    }
                    parent_post_id
                    receiver
                    entity_author_profile {
                      __typename
                      ...profileFragment
                    }
                    entity_id
                    entity_type
                    reply_id
                    originator_profile {
                      __typename
                      ...profileFragment
                    }
                    created_at
                    notification_type
                    __typename
                  }
                }
                fragment profileFragment on Profile {
                  __typename
                  account
                  name
                  followersCount
                  followingCount
                  hasCommunities
                  pictureHash
                  country
                  username
                  balance
                  pendingRewards {
                    __typename
                    total
                    daily
                    outVoiced
                    likeCount
                    likes
                    postVoiced
                    signup
                  }
                  verifications {
                    __typename
                    liveness
                  }
                  dateJoined
                  referrer {
                    __typename
                    account
                    username
                  }
                  bio
                  muted @include(if: ${'$'}includeMuted)
                }
                """.trimIndent()
                )

                /**
                 * Returns "Notifications", the same name the query declares in QUERY_DOCUMENT.
                 */
                val OPERATION_NAME: OperationName = object : OperationName {
                        override fun name(): String = "Notifications"
                }
        }
}
