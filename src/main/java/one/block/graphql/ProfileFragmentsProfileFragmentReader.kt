/*
 * A function object that turns a ResponseReader into a ProfileFragment through ProfileFragment's
 * invoke, just as AuthorFragmentsProfileFragmentReader does.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import one.block.graphql.fragment.ProfileFragment

internal object ProfileFragmentsProfileFragmentReader : (ResponseReader) -> ProfileFragment {
    override fun invoke(reader: ResponseReader) = ProfileFragment.invoke(reader)
}
