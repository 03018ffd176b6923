/*
 * Adds a Mapper() to CommentsForPostV2's companion whose ResponseFieldMapper passes the reader to
 * CommentsForPostV2.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.CommentsForPostV2.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.CommentsForPostV2> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.CommentsForPostV2.invoke(it)
}
