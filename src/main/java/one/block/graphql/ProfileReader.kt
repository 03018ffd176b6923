/*
 * Exposes Profile.invoke as a private function object that takes a ResponseReader.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader

private object ProfileReader: (ResponseReader) -> PostWithCommentsQuery.Profile {
  override fun invoke(reader: ResponseReader) = PostWithCommentsQuery.Profile.invoke(reader)
}
