/*
 * Adds a Mapper() to Profile's companion that passes each response reader to Profile.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Profile.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Profile> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Profile.invoke(it)
}
