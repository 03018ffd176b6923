/*
 * Exposes the invoke builder of PostDetailLimitedQuery.Profile.Fragments as a ResponseFieldMapper;
 * map only passes the reader on and returns that builder's result.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProfileFragmentsCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Profile.Fragments> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Profile.Fragments.invoke(responseReader)
}
