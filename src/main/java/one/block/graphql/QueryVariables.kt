/*
 * Supplies the query's four variables to Apollo, reading them from the wrapped query each time
 * they are asked for.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class QueryVariables(private val query: PostWithCommentsQuery) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()

  result["username"] = query.username
    result["account"] = query.account
    result["post_id"] = query.post_id
    result["includeMuted"] = query.includeMuted
  
    return result
  }

  /**
   * Writes the same four keys that valueMap returns, three as strings and one as a boolean, so
   * both methods must keep matching names.
   */
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      it.writeString("username", query.username)
    it.writeString("account", query.account)
    it.writeString("post_id", query.post_id)
    it.writeBoolean("includeMuted", query.includeMuted)
    }
  }
}
