/*
 * Wraps the invoke builder of PostDetailLimitedQuery.Post as a ResponseFieldMapper; map only
 * passes the reader on and returns the Post that was built.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PostCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Post> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Post.invoke(responseReader)
}
