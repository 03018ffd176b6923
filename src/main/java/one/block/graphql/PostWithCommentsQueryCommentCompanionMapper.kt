/*
 * Adds a Mapper() to Comment's companion that passes each response reader to Comment.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Comment.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Comment> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Comment.invoke(it)
}
