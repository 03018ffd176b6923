/*
 * Adds a Mapper() to Community's companion that passes each response reader to Community.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Community.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Community> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Community.invoke(it)
}
