/*
 * Adds a Mapper() to Sponsor's companion that passes each response reader to Sponsor.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Sponsor.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Sponsor> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Sponsor.invoke(it)
}
