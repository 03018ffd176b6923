/*
 * Stateless singleton reader function that builds a Post by delegating the ResponseReader to
 * Post.invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryDataCompanionPost : Lambda<
    PostWithCommentsQuery.Post>(1), (ResponseReader) -> PostWithCommentsQuery.Post {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Post.invoke(reader)
}
