/*
 * Adds a Mapper() to Author.Fragments' companion whose ResponseFieldMapper passes the reader to
 * Fragments.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper

public fun PostWithCommentsQuery.Author.Fragments.Companion.Mapper(): ResponseFieldMapper<PostWithCommentsQuery.Author.Fragments> =
    ResponseFieldMapper.invoke {
  PostWithCommentsQuery.Author.Fragments.invoke(it)
}
