/*
 * A function object that builds a PostDetailLimitedQuery.Post from a ResponseReader through Post's
 * invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataPostReader : (ResponseReader) -> PostDetailLimitedQuery.Post {
    override fun invoke(reader: ResponseReader) = PostDetailLimitedQuery.Post.invoke(reader)
}
