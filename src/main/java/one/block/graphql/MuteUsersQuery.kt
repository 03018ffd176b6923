/*
 * Defines a GraphQL query with no variables that fetches the muted-user list, along with the
 * response models that read and write each level of the result. When a response is parsed,
 * SimpleOperationResponseParser uses responseFieldMapper to build Data. Data reads MutedUsers,
 * which reads each MutedUser, and each MutedUser reads its Fragments from the same reader. Each
 * model's marshaller writes fields in the order its RESPONSE_FIELDS array lists them, so reading
 * and writing stay symmetric. Request bodies come from OperationRequestBodyComposer, using the
 * fixed id, the minified document and the name held in the companion object.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.fragment.MutedUserFragment

class MuteUsersQuery : Query<MuteUsersQuery.Data, MuteUsersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns its input unchanged because this query uses Data both as its response data type and as
   * its wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * All four parse overloads end here. The ByteString forms first wrap the bytes in an okio
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads pass autoPersistQueries as false and withQueryDocument as true, so the
   * composed body carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val mutedUsers: MutedUsers
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], mutedUsers.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("mutedUsers", "mutedUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared with optional set to false, so a null mutedUsers object in the
        // response fails here with a NullPointerException instead of building a partial Data.
        val mutedUsers = reader.readObject<MutedUsers>(RESPONSE_FIELDS[0]) { reader ->
          MutedUsers(reader)
        }!!
        return Data(
              mutedUsers = mutedUsers
            )
        }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class MutedUsers(
    val __typename: String = "MutedUsersResponse",
    val mutedUsers: List<MutedUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list writes no items. Otherwise each element writes itself through its own
      // marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[1], mutedUsers) { value, listItemWriter -> value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("mutedUsers", "mutedUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MutedUsers {
        // A missing __typename throws here, so every MutedUsers built by this reader has a
        // non-null type name.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Any null element fails the map with a NullPointerException, so the resulting list never
        // holds nulls. An empty JSON array yields an empty list.
        val mutedUsers = reader.readList<MutedUser>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<MutedUser> { reader ->
            MutedUser(reader)
          }
        }!!.map { it!! }
        return MutedUsers(
              __typename = __typename,
              mutedUsers = mutedUsers
            )
        }

      fun Mapper(): ResponseFieldMapper<MutedUsers> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class MutedUser(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer, flattened beside __typename. This
      // mirrors how Fragments is read from the same reader rather than from a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val mutedUserFragment: MutedUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(mutedUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The double-bang makes a fragment that could not be read fail the whole MutedUser,
          // rather than leaving mutedUserFragment null.
          val mutedUserFragment = reader.readFragment<MutedUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            MutedUserFragment(reader)
          }!!
          return Fragments(
                mutedUserFragment = mutedUserFragment
              )
          }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MutedUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the current reader because the fragment's fields sit on the same
        // JSON object as __typename, not under a separate key.
        val fragments = Fragments(reader)
        return MutedUser(
              __typename = __typename,
              fragments = fragments
            )
        }

      fun Mapper(): ResponseFieldMapper<MutedUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). As a constant, every instance of this query reports the same id.
     */
    const val OPERATION_ID: String =
        "5ba8b67744edfd53c41b70ab4b7167d1714bd9e8fb867e4ad6e5bae3053e4d6d"

    /**
     * trimMargin strips the leading margin bars, and minify runs once when the companion is
     * initialised. The fragment definition must travel in this document because the query spreads
     * MutedUserFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MuteUsers {
          |  mutedUsers {
          |    __typename
          |    mutedUsers {
          |      __typename
          |      ...MutedUserFragment
          |    }
          |  }
          |}
          |fragment MutedUserFragment on Profile {
          |  __typename
          |  account
          |  name
          |  pictureHash
          |  username
          |  muted
          |}
          """.trimMargin()
        )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MuteUsers"
    }
  }
}
