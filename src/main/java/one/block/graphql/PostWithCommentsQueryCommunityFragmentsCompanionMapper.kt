/*
 * Adds a Mapper() to Community.Fragments' companion whose ResponseFieldMapper passes the reader to
 * Fragments.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Community.Fragments.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Community.Fragments> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Community.Fragments.invoke(it)
}
