/*
 * Adds a Mapper() to Post's companion that hands readers to Post.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Post.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Post> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Post.invoke(it)
}
