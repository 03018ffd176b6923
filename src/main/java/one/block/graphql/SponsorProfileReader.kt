/*
 * A function object that builds a PostDetailLimitedQuery.Profile from a ResponseReader through
 * Profile's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SponsorProfileReader : (ResponseReader) -> PostDetailLimitedQuery.Profile {
    override fun invoke(reader: ResponseReader) = PostDetailLimitedQuery.Profile.invoke(reader)
}
