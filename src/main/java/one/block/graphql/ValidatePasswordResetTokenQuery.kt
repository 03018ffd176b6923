/*
 * Describes a single GraphQL query that asks whether a password reset token is valid, and turns
 * the server's answer into typed Kotlin objects. The query holds the token as its only variable.
 * It hands the query text, the variables and a request body to Apollo's request machinery. Replies
 * are parsed into Data through the response field mappers, and Data holds one
 * ValidatePasswordResetToken with its valid flag. The field tables in each companion object fix
 * the order in which fields are read and written.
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

/**
 * Holds the token as its only input. Because this is a data class, two queries with the same token
 * are equal.
 */
data class ValidatePasswordResetTokenQuery(
  val resetToken: String
) : Query<ValidatePasswordResetTokenQuery.Data, ValidatePasswordResetTokenQuery.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The key "resetToken" must match the $resetToken variable declared in QUERY_DOCUMENT, or
      // the server will not bind the value.
      override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("resetToken", resetToken)
      }

      // Writes the same value as a string. The Kotlin type is non-null, which matches the String!
      // declared in the query.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeString("resetToken", resetToken)
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables() = variables

  override fun name() = OPERATION_NAME

  /**
   * Builds Data from the root response reader through Data's invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload. The overloads that
   * take no adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text and turns off automatic persisted queries. Only the
   * three-argument overload lets a caller change these choices.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the operation's data type and the wrapped type, so it is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val validatePasswordResetToken: ValidatePasswordResetToken
  ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // Index 0 is the only field. Its marshaller writes the nested __typename and valid
          // fields.
          it.writeObject(RESPONSE_FIELDS[0], validatePasswordResetToken.marshaller())
      }

      companion object {
          /**
           * The argument map refers to the variable by name instead of a literal, so the value
           * comes from the variables at request time. The false marks the field as non-optional.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("validatePasswordResetToken", "validatePasswordResetToken",
              mapOf("resetToken" to mapOf("kind" to "Variable",
                  "variableName" to "resetToken")),
                  false, null)
          )

          /**
           * The !! throws a NullPointerException if the reply has no validatePasswordResetToken
           * object.
           */
          operator fun invoke(reader: ResponseReader): Data {
              return Data(
                  reader.readObject<ValidatePasswordResetToken>(RESPONSE_FIELDS[0]) { reader ->
                      ValidatePasswordResetToken(reader)
                  }!!
              )
          }

          fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
              Data(it)
          }
      }
  }

  data class ValidatePasswordResetToken(
    val __typename: String = "ValidatePasswordResetTokenResult",
    val valid: Boolean
  ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeBoolean(RESPONSE_FIELDS[1], valid)
      }

      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forBoolean("valid", "valid", null, false, null)
          )

          /**
           * Reads the fields in table order, index 0 and then 1. Either !! throws if the server
           * leaves that field out.
           */
          operator fun invoke(reader: ResponseReader): ValidatePasswordResetToken {
              return ValidatePasswordResetToken(
                  reader.readString(RESPONSE_FIELDS[0])!!,
                  reader.readBoolean(RESPONSE_FIELDS[1])!!
              )
          }

          fun Mapper(): ResponseFieldMapper<ValidatePasswordResetToken> = ResponseFieldMapper {
              ValidatePasswordResetToken(it)
          }
      }
  }

  companion object {
      /**
       * Minified once, when the class is first loaded. The ${'$'} form puts a literal $ into the
       * raw string.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query ValidatePasswordResetToken(${'$'}resetToken: String!) {
            validatePasswordResetToken(resetToken: ${'$'}resetToken) {
              __typename
              valid
            }
          }
          """.trimIndent()
      )

      const val OPERATION_ID: String = "ed6a2bdbbd1f6d7d2616548676cfb4efd0738c9dedc5add78d7d072080a57997"

      /**
       * This name must match the operation name written in QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "ValidatePasswordResetToken"
      }
  }
}
