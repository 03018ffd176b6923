/*
 * A function object that turns a ResponseReader into a ProfileFragment by handing the reader to
 * ProfileFragment's invoke.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import one.block.graphql.fragment.ProfileFragment

internal object AuthorFragmentsProfileFragmentReader : (ResponseReader) -> ProfileFragment {
    override fun invoke(reader: ResponseReader) = ProfileFragment.invoke(reader)
}
