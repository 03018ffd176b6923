/*
 * Serializes the arguments of a push transaction call. Each of the three fields is written only
 * when its Input is defined, so absent fields are left out of the request entirely.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The arguments for a push transaction call
 */
data class PushTransactionInput(
  /**
   * List of signatures
   */
  val signatures: Input<List<String>?> = Input.absent(),
  /**
   * The serialized transaction data
   */
  val serializedTransaction: Input<String?> = Input.absent(),
  /**
   * The serialized context-free data
   */
  val serializedContextFreeData: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer1 ->
    if (signatures.defined) {
      val signatures = signatures.value
      // A defined null list is passed to the writer as a null ListWriter. Otherwise each signature
      // is written as one string item, in list order.
      writer1.writeList("signatures", signatures?.let {
        InputFieldWriter.ListWriter { listItemWriter ->
          for (`value` in it) {
            listItemWriter.writeString(`value`)
          }
        }
      })
    }
    if (serializedTransaction.defined) {
      // A defined null string is still handed to the writer as null, while an absent one is not
      // written at all.
      writer1.writeString("serializedTransaction", serializedTransaction.value)
    }
    if (serializedContextFreeData.defined) {
      writer1.writeString("serializedContextFreeData", serializedContextFreeData.value)
    }
  }
}
