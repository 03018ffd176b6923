/*
 * Stateless singleton that turns a ResponseReader into an Author1 by delegating to Author1.invoke,
 * usable wherever a reader function is expected.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryCommentCompanionAuthor : Lambda<
    PostWithCommentsQuery.Author1>(1), (ResponseReader) -> PostWithCommentsQuery.Author1 {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Author1.invoke(reader)
}
