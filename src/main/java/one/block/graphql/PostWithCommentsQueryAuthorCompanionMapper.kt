/*
 * Adds a Mapper() to Author's companion that passes each response reader to Author.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Author.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Author> = ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Author.invoke(it)
}
