/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Data as a ResponseFieldMapper, so the query's
 * Data object is built from a ResponseReader.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Data> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Data.invoke(responseReader)
}
