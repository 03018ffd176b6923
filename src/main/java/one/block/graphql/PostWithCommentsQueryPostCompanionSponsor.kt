/*
 * Stateless singleton reader function that builds a Sponsor by delegating the ResponseReader to
 * Sponsor.invoke, keeping no state.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryPostCompanionSponsor : Lambda<
    PostWithCommentsQuery.Sponsor>(1), (ResponseReader) -> PostWithCommentsQuery.Sponsor {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Sponsor.invoke(reader)
}
