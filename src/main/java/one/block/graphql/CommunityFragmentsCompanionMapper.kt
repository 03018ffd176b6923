/*
 * Exposes the invoke builder of PostDetailLimitedQuery.Community.Fragments as a
 * ResponseFieldMapper; map only passes the reader on and returns that builder's result.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityFragmentsCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Community.Fragments> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Community.Fragments.invoke(responseReader)
}
