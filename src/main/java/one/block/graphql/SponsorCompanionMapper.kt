/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Sponsor as a ResponseFieldMapper, so sponsor
 * data is mapped through Apollo's interface.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SponsorCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Sponsor> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Sponsor.invoke(responseReader)
}
