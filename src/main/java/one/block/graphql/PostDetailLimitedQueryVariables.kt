/*
 * Gives the query's variables in two forms, both read from one PostDetailLimitedQuery: valueMap
 * for lookup by key, and a VariablesMarshaller for writing them out.
 */
package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class PostDetailLimitedQueryVariables internal constructor(
    internal val query: PostDetailLimitedQuery
) : Operation.Variables() {
    /**
     * These key names must match the ones VariablesMarshaller writes, and a null value still gets
     * an entry under its key.
     */
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("username", query.username)
        put("post_id", query.post_id)
        put("includeMuted", query.includeMuted)
    }

    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this)
}
