/*
 * Describes the GraphQL "Me" query: it supplies the query text, its single Boolean variable and
 * its name, composes request bodies from them, and turns response JSON into a Data object. Parsing
 * runs through SimpleOperationResponseParser, which calls responseFieldMapper, so Data.invoke
 * reads the nullable "me" object. Me.invoke then reads __typename and hands the same reader to
 * Fragments.invoke, which builds a ProfileFragment. Each marshaller walks the same tree in reverse
 * to write the objects back out.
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

data class MeQuery(
  val includeMuted: Boolean
) : Query<MeQuery.Data, MeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call; its only key matches the $includeMuted variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["includeMuted"] = includeMuted

      return result
    }

    // Writes the same name and value as valueMap, so the request body and the map agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeBoolean("includeMuted", includeMuted)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here at the root Data object; nested objects are built by the invoke functions
   * further down.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<MeQuery.Data> = ResponseFieldMapper {
        responseReader -> MeQuery.Data.invoke(responseReader)
  }

  override
  fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<MeQuery.Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer so the BufferedSource overload can parse them.
   */
  override
  fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<MeQuery.Data>
      =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override
  fun parse(source: BufferedSource): Response<MeQuery.Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<MeQuery.Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override
  /**
   * Sends the full query text with persisted queries turned off, so the server needs no stored
   * copy of the query.
   */
  fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override
  fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the argument unchanged, because the query uses Data for both its data type and its
   * wrapped type.
   */
  override fun wrapData(data: MeQuery.Data?): MeQuery.Data? = data

  data class Me(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same writer, so the output is one
     * flat object and not a nested "fragments" entry.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer -> writer.writeString(RESPONSE_FIELDS[0], this@Me.__typename)
          this@Me.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws a NullPointerException if __typename is missing. The fragment fields are
       * read from this same reader, not from a child object.
       */
      operator fun invoke(reader: ResponseReader): MeQuery.Me = MeQuery.Me(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = MeQuery.Me.Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<MeQuery.Me> = ResponseFieldMapper { responseReader ->
            MeQuery.Me.invoke(responseReader)
      }
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeFragment(this@Fragments.profileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the Profile fields through a fragment field; if the reader returns null, for
         * example because the type does not match, !! throws.
         */
        operator fun invoke(reader: ResponseReader): MeQuery.Me.Fragments = MeQuery.Me.Fragments(
            profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileFragment.invoke(reader) }!!
        )

        fun Mapper(): ResponseFieldMapper<MeQuery.Me.Fragments> = ResponseFieldMapper { responseReader ->
              MeQuery.Me.Fragments.invoke(responseReader)
        }
      }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    /**
     * When me is null, a null marshaller is passed, so the "me" field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer -> writer.writeObject(RESPONSE_FIELDS[0], this@Data.me?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("me", "me", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): MeQuery.Data = MeQuery.Data(
          me = reader.readObject<MeQuery.Me>(RESPONSE_FIELDS[0]) { reader ->
          MeQuery.Me.invoke(reader) }
      )

      fun Mapper(): ResponseFieldMapper<MeQuery.Data> = ResponseFieldMapper { responseReader ->
            MeQuery.Data.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a544e9437ed6dc994130758eb5bf66fc4cb56b3365583e006a5095553d13686e"

    /**
     * trimMargin strips the "|" margins and ${'$'} produces a literal dollar sign. The minifier
     * then shortens the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query Me(${'$'}includeMuted: Boolean!) {
          |  me {
          |    __typename
          |    ...profileFragment
          |  }
          |}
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
          |}
          """.trimMargin()
      )

    /**
     * The name returned here matches the "query Me" name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "Me"
    }
  }
}
