/*
 * Converts a transaction-data GraphQL fragment between Apollo's response reader and writer and an
 * immutable data class with a nested Error object. Reading goes through the companion's invoke, or
 * through Mapper, which pulls each field by position from RESPONSE_FIELDS and builds the instance.
 * The marshaller writes the same fields back in the same order. Both directions index one private
 * field array, so the array order, read order and write order must stay aligned with each other
 * and with FRAGMENT_DEFINITION.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import one.block.graphql.type.CustomType

data class TransactFragment(
  val __typename: String = "TransactionData",
  val blockNumber: Int?,
  val hash: String?,
  val timestamp: Any?,
  val error: Error?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], blockNumber)
    writer.writeString(RESPONSE_FIELDS[2], hash)
    // writeCustom needs a CustomTypeField, so this cast holds only while index 3 remains the
    // forCustomType entry.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, timestamp)
    // A missing error makes error?.marshaller() null, so the object field is written as null.
    writer.writeObject(RESPONSE_FIELDS[4], error?.marshaller())
  }

  data class Error(
    val __typename: String = "TransactionErrorData",
    val code: Int?,
    val name: String?,
    val message: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], code)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], message)
    }

    companion object {
      /**
       * Error keeps its own field array, separate from the outer one, and indices 0 to 3 here
       * serve both its marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("code", "code",
            null, true, null),
        ResponseField.forString("name", "name",
            null, true, null),
        ResponseField.forString("message", "message",
            null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Error = reader.run {
        // __typename is declared non-optional, so a null from the reader fails here with a
        // NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val code = readInt(RESPONSE_FIELDS[1])
        val name = readString(RESPONSE_FIELDS[2])
        val message = readString(RESPONSE_FIELDS[3])
        Error(
          __typename = __typename,
          code = code,
          name = name,
          message = message
        )
      }

      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("blockNumber", "blockNumber",
          null, true, null),
      ResponseField.forString("hash", "hash",
          null, true, null),
      ResponseField.forCustomType("timestamp", "timestamp",
          null, true, CustomType.DATE, null),
      ResponseField.forObject("error", "error", null, true, null)
    )

    val FRAGMENT_DEFINITION: String =
        "fragment transactFragment on TransactionData {\n  __typename\n  blockNumber\n  hash\n  timestamp\n  error {\n    __typename\n    code\n    name\n    message\n  }\n}"

    operator fun invoke(reader: ResponseReader): TransactFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val blockNumber = readInt(RESPONSE_FIELDS[1])
      val hash = readString(RESPONSE_FIELDS[2])
      // The timestamp is read through the CustomType.DATE field, and its Kotlin type is left as
      // Any.
      val timestamp = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      // readObject hands the nested error object's reader to this lambda, where Error(reader)
      // resolves to Error's companion invoke.
      val error = readObject<Error>(RESPONSE_FIELDS[4]) { reader ->
        Error(reader)
      }
      TransactFragment(
        __typename = __typename,
        blockNumber = blockNumber,
        hash = hash,
        timestamp = timestamp,
        error = error
      )
    }

    /**
     * Wraps invoke so the fragment can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<TransactFragment> = ResponseFieldMapper { invoke(it) }
  }
}
