/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Profile as a ResponseFieldMapper, so profile
 * data can be mapped through Apollo's interface.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProfileCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Profile> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Profile.invoke(responseReader)
}
