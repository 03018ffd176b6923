/*
 * Adds a Mapper() to Author1.Fragments' companion whose ResponseFieldMapper passes the reader to
 * Fragments.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Author1.Fragments.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Author1.Fragments> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Author1.Fragments.invoke(it)
}
