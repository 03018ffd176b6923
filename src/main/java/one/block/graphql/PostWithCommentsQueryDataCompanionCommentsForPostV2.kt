/*
 * Stateless singleton reader function that builds a CommentsForPostV2 by passing the
 * ResponseReader unchanged to CommentsForPostV2.invoke. It keeps nothing between calls.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryDataCompanionCommentsForPostV2 : Lambda<
    PostWithCommentsQuery.CommentsForPostV2>(1),
    (ResponseReader) -> PostWithCommentsQuery.CommentsForPostV2 {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.CommentsForPostV2.invoke(reader)
}
