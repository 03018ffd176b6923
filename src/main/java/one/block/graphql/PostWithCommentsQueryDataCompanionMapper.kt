/*
 * Adds a Mapper() to Data's companion that hands readers to Data.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Data.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Data> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Data.invoke(it)
}
