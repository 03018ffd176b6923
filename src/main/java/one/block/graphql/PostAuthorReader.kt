/*
 * A function object that builds a PostDetailLimitedQuery.Author from a ResponseReader through
 * Author's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PostAuthorReader : (ResponseReader) -> PostDetailLimitedQuery.Author {
    override fun invoke(reader: ResponseReader) = PostDetailLimitedQuery.Author.invoke(reader)
}
