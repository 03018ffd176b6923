/*
 * Stateless singleton reader function that builds an Author by delegating the ResponseReader to
 * Author.invoke, keeping no state.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryPostCompanionAuthor : Lambda<
    PostWithCommentsQuery.Author>(1), (ResponseReader) -> PostWithCommentsQuery.Author {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Author.invoke(reader)
}
