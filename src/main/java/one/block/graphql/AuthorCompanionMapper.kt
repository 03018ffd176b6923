/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Author as a ResponseFieldMapper, so author
 * data can be mapped through Apollo's interface.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AuthorCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Author> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Author.invoke(responseReader)
}
