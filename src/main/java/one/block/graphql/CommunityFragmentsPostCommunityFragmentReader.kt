/*
 * A function object that turns a ResponseReader into a PostCommunityFragment; it only passes the
 * reader to PostCommunityFragment's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import one.block.graphql.fragment.PostCommunityFragment

internal object CommunityFragmentsPostCommunityFragmentReader : (ResponseReader) -> PostCommunityFragment {
    override fun invoke(reader: ResponseReader) = PostCommunityFragment.invoke(reader)
}
