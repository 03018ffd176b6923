/*
 * Wraps one GraphQL mutation that sends four string arguments and reads back a typename and a
 * completed flag, in the shape the Apollo runtime expects. The constructor values feed both the
 * variables map and the input marshaller. The request composer sends these together with the
 * minified query document. SimpleOperationResponseParser calls responseFieldMapper to build Data,
 * which reads the nested HumanSignupComplete object through its own field table.
 */
package one.block.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

data class CompleteHumanSignUpMutation(

  val reference: String,
  val username: String,
  val publicKeyActive: String,
  val publicKeyOwner: String
) : Mutation<CompleteHumanSignUpMutation.Data, CompleteHumanSignUpMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map keyed by the variable names declared in QUERY_DOCUMENT; a key that does
    // not match a declared $-name exactly leaves that variable unbound on the server.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result.put("reference", reference)
      result.put("username", username)
      result.put("publicKeyActive", publicKeyActive)
      result.put("publicKeyOwner", publicKeyOwner)
      return result
    }

    // Writes the same four values, in the same order as valueMap, so both must change together
    // when a variable is added.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("reference", reference)
      it.writeString("username", username)
      it.writeString("publicKeyActive", publicKeyActive)
      it.writeString("publicKeyOwner", publicKeyOwner)
    }
  }

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call builds Data through the companion invoke operator, reading from the supplied reader.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(responseReader = it)
  }

  /**
   * The ByteString overload and the default-adapter overloads all funnel into this one, so custom
   * scalar handling only needs to be passed here.
   */
  public override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always include the full query document with
   * persisted-query mode off; only the three-argument overload lets a caller change either.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  public override fun composeRequestBody(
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
   * Returns the fixed OPERATION_ID constant rather than computing one from the document.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * Returns Data unchanged, since the mutation's data type and its wrapped type are the same
   * class.
   */
  public override fun wrapData(data: Data?): Data? = data

  data class Data(
    val humanSignupComplete: HumanSignupComplete
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], humanSignupComplete.marshaller())
    }

    companion object {
      /**
       * The single entry describes the root field and binds each argument to the variable of the
       * same name; invoke and marshaller both use it, so reading and writing share one field
       * description.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          fieldName = "humanSignupComplete",
          responseName = "humanSignupComplete",
          arguments = mapOf<String, Any?>("reference" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "reference"), "username" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "username"), "publicKeyActive" to mapOf<String, Any?>("kind" to
          "Variable", "variableName" to "publicKeyActive"), "publicKeyOwner" to mapOf<String,
          Any?>("kind" to "Variable", "variableName" to "publicKeyOwner")),
          optional = false,
          conditions = null
          )
      )

      operator fun invoke(responseReader: ResponseReader): Data = responseReader.run {
        // The field is declared non-optional, so a missing or null humanSignupComplete throws
        // NullPointerException here instead of producing a partial Data.
        val humanSignupComplete = readObject<HumanSignupComplete>(RESPONSE_FIELDS[0]) {
          reader ->
          HumanSignupComplete(reader)
        }!!
        Data(
            humanSignupComplete = humanSignupComplete
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only to direct construction; invoke always sets it from the
   * value read in the response.
   */
  data class HumanSignupComplete(
    val __typename: String = "HumanSignupCompleteResponse",
    val completed: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], completed)
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is completed; marshaller and invoke both depend on these
       * positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("completed", "completed", null, false, null)
      )

      operator fun invoke(responseReader: ResponseReader): HumanSignupComplete =
          responseReader.run {
        // Both assertions throw if the server omits either field or sends null, so a response with
        // completed: null fails here.
        HumanSignupComplete(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            completed = readBoolean(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<HumanSignupComplete> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c9209b175206ee1e9686bc9fa43f1f770cd3bf8392bdd3b0d46e7c9f262f923b"

    /**
     * Minified once when the companion loads; ${'$'} inserts a literal dollar sign so the GraphQL
     * variable markers are not read as Kotlin string templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation CompleteHumanSignUp(${'$'}reference: String!, ${'$'}username: String!, ${'$'}publicKeyActive: String!, ${'$'}publicKeyOwner: String!) {\n" +
          "  humanSignupComplete(reference: ${'$'}reference, username: ${'$'}username, publicKeyActive: ${'$'}publicKeyActive, publicKeyOwner: ${'$'}publicKeyOwner) {\n" +
          "    __typename\n" +
          "    completed\n" +
          "  }\n" +
          "}"
        )

    /**
     * Reports "CompleteHumanSignUp", the same name declared after the mutation keyword in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CompleteHumanSignUp"
    }
  }
}
