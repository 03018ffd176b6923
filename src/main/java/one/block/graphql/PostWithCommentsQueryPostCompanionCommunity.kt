/*
 * Stateless singleton reader function that builds a Community by delegating the ResponseReader to
 * Community.invoke, keeping no state.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryPostCompanionCommunity : Lambda<
    PostWithCommentsQuery.Community>(1), (ResponseReader) -> PostWithCommentsQuery.Community {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Community.invoke(reader)
}
