/*
 * A function object that builds a PostDetailLimitedQuery.Sponsor from a ResponseReader through
 * Sponsor's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PostSponsorReader : (ResponseReader) -> PostDetailLimitedQuery.Sponsor {
    override fun invoke(reader: ResponseReader) = PostDetailLimitedQuery.Sponsor.invoke(reader)
}
