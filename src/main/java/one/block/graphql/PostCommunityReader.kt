/*
 * A function object that builds a PostDetailLimitedQuery.Community from a ResponseReader through
 * Community's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PostCommunityReader : (ResponseReader) -> PostDetailLimitedQuery.Community {
    override fun invoke(reader: ResponseReader) = PostDetailLimitedQuery.Community.invoke(reader)
}
