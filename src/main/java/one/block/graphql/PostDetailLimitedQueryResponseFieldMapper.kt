/*
 * A second ResponseFieldMapper for PostDetailLimitedQuery.Data; it calls the same Data invoke
 * builder as DataCompanionMapper, so both map a reader in the same way.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PostDetailLimitedQueryResponseFieldMapper :
    ResponseFieldMapper<PostDetailLimitedQuery.Data> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Data.invoke(responseReader)
}
