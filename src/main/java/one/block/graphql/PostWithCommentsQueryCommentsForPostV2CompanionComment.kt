/*
 * Stateless reader function that builds one Comment through Comment.invoke.
 * PostWithCommentsQueryCommentsForPostV2CompanionComments passes it to readObject for each list
 * element.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryCommentsForPostV2CompanionComment : Lambda<
    PostWithCommentsQuery.Comment>(1), (ResponseReader) -> PostWithCommentsQuery.Comment {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Comment.invoke(reader)
}
