/*
 * Adds a Mapper() to Profile.Fragments' companion whose ResponseFieldMapper passes the reader to
 * Fragments.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Profile.Fragments.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Profile.Fragments> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Profile.Fragments.invoke(it)
}
