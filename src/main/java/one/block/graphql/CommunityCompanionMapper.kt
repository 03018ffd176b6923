/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Community as a ResponseFieldMapper, so
 * community data can be mapped through Apollo's interface.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Community> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Community.invoke(responseReader)
}
