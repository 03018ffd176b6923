/*
 * Defines a GraphQL query operation for the Apollo client that sends one optional search-criteria
 * variable and turns the JSON reply into nested Data, ProfileList and Profile objects. The parse
 * overloads hand the bytes to SimpleOperationResponseParser, which calls responseFieldMapper, and
 * that builds Data, then ProfileList, then each Profile from the same reader. The marshaller
 * methods walk the same tree in the other direction. Each level keeps its own RESPONSE_FIELDS
 * array, and the read and write code address its entries by index.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.ProfileSearchCriteriaInput

/**
 * The input defaults to Input.absent(), so a query built with no arguments sends no "input"
 * variable at all, rather than sending one set to null.
 */
data class ProfileSearchQuery(
  val input: Input<ProfileSearchCriteriaInput> = Input.absent()
) : Query<ProfileSearchQuery.Data, ProfileSearchQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An input that is not defined leaves the map empty. A defined input with a null value still
      // adds the key, mapped to null.
      if (input.defined) {
        result["input"] = input.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (input.defined) {
          // A defined but null input passes a null marshaller for "input", so the key is still
          // written.
          writer.writeObject("input", input.value?.marshaller())
        }
      }
    }
  }

  /**
   * parse uses this mapper to build the root Data object from the response reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
  }

  /**
   * The operation itself is passed in, so the parser can reach responseFieldMapper and produce
   * Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and parses them through the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always puts the full query text in the body and never uses automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      this.composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose between persisted-query mode and omitting the query text.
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

  data class Data(
    val profileList: ProfileList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], profileList.marshaller())
      }

    companion object {
      /**
       * The response key "profileList" is an alias for the server field "profiles". Its "criteria"
       * argument is bound to the variable named "input", matching the alias in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profileList", "profiles",
              mapOf<String, Any?>("criteria" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
                  "input")), false, null)
          )

      /**
       * The field is declared non-null, so a missing or null profileList makes the !! below throw
       * a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val profileList = readObject<ProfileList>(RESPONSE_FIELDS[0]) { reader ->
        ProfileList(reader)
        }
        Data(
            profileList = profileList!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
              Data(responseReader)
           }
        }
    }

    data class ProfileList(
      val __typename: String = "ProfileList",
      val totalCount: Int,
      val profiles: List<Profile>
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            // A null list writes no items. Each Profile writes itself through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[2], profiles) { items, listItemWriter ->
              items?.forEach { listItem ->
                listItemWriter.writeObject(listItem.marshaller())
              }
            }
        }

      companion object {
        /**
         * marshaller and invoke both use these entries by position (0 is __typename, 1 is
         * totalCount, 2 is profiles), so reordering the array breaks both.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("totalCount", "totalCount", null, false, null),
            ResponseField.forList("profiles", "profiles", null, false, null)
            )

        operator fun invoke(reader: ResponseReader): ProfileList = reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])
          val totalCount = reader.readInt(RESPONSE_FIELDS[1])
          // Each list element is read as a Profile object. The map { it!! } that follows throws if
          // any element, or the list itself, is null.
          val profiles = reader.readList<Profile>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<Profile> { reader ->
          Profile(reader)
          }
          }
          ProfileList(
              __typename = __typename!!,
              totalCount = totalCount!!,
              profiles = profiles!!.map { it!! }
          )
        }

        fun Mapper(): ResponseFieldMapper<ProfileList> = ResponseFieldMapper { responseReader ->
                ProfileList(responseReader)
             }
          }
      }

      data class Profile(
        val __typename: String = "Profile",
        val account: String,
        val name: String,
        val pictureHash: String?,
        val username: String
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], account)
              writer.writeString(RESPONSE_FIELDS[2], name)
              writer.writeString(RESPONSE_FIELDS[3], pictureHash)
              writer.writeString(RESPONSE_FIELDS[4], username)
          }

        companion object {
          /**
           * pictureHash is the only entry marked nullable (the true flag). That is why invoke
           * passes it through without !!, while every other field throws when absent.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("account", "account", null, false, null),
              ResponseField.forString("name", "name", null, false, null),
              ResponseField.forString("pictureHash", "pictureHash", null, true, null),
              ResponseField.forString("username", "username", null, false, null)
              )

          operator fun invoke(reader: ResponseReader): Profile = reader.run {
            val __typename = reader.readString(RESPONSE_FIELDS[0])
            val account = reader.readString(RESPONSE_FIELDS[1])
            val name = reader.readString(RESPONSE_FIELDS[2])
            val pictureHash = reader.readString(RESPONSE_FIELDS[3])
            val username = reader.readString(RESPONSE_FIELDS[4])
            Profile(
                __typename = __typename!!,
                account = account!!,
                name = name!!,
                pictureHash = pictureHash,
                username = username!!
            )
          }

          fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { responseReader ->
              Profile(responseReader)
                  }
                }
            }

    companion object {
      const val OPERATION_ID: String =
          "75ad240c808804266986d19f761dc8cbb3476c1cd418806f28f40dac86a2afad"

      /**
       * The query text is minified once, when the companion object loads. ${'$'} puts a literal
       * dollar sign into the raw string, giving the $input variable. The field selection must stay
       * in step with the three RESPONSE_FIELDS arrays, or reads will fail.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ProfileSearch(${'$'}input: ProfileSearchCriteriaInput) {
        |  profileList: profiles(criteria: ${'$'}input) {
        |    __typename
        |    totalCount
        |    profiles {
        |      __typename
        |      account
        |      name
        |      pictureHash
        |      username
        |    }
        |  }
        |}
        """.trimMargin()
      )

      /**
       * Returns "ProfileSearch", the same name the query declares in QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "ProfileSearch"
      }
    }
  }
