/*
 * Adds a Mapper() to Author1's companion that passes each response reader to Author1.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Author1.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Author1> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Author1.invoke(it)
}
