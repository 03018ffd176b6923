/*
 * Stateless singleton reader function that builds a PostCommunityFragment by passing the
 * ResponseReader unchanged to PostCommunityFragment.invoke. It keeps nothing between calls.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda
import one.block.graphql.fragment.PostCommunityFragment

internal object PostWithCommentsQueryCommunityFragmentsCompanionPostCommunityFragment :
    Lambda<PostCommunityFragment>(1), (ResponseReader) ->
    PostCommunityFragment {
  override fun invoke(reader: ResponseReader) = PostCommunityFragment.invoke(reader)
}
