/*
 * Writes the query's variables, reached through PostDetailLimitedQueryVariables, to an
 * InputFieldWriter. Username and post_id are written as strings and includeMuted as a boolean,
 * under the same names that valueMap uses.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesMarshaller(
    private val variables: PostDetailLimitedQueryVariables
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("username", variables.query.username)
        writer.writeString("post_id", variables.query.post_id)
        writer.writeBoolean("includeMuted", variables.query.includeMuted)
    }
}
