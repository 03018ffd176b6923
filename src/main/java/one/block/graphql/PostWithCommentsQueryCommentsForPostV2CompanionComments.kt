/*
 * Reads one list element as a Comment. It opens the element with readObject and builds it through
 * PostWithCommentsQueryCommentsForPostV2CompanionComment, so the per-item decoding stays in one
 * place.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryCommentsForPostV2CompanionComments :
    Lambda<PostWithCommentsQuery.Comment>(1),
    (ResponseReader.ListItemReader) -> PostWithCommentsQuery.Comment {
  override fun invoke(reader: ResponseReader.ListItemReader) =
      reader.readObject(PostWithCommentsQueryCommentsForPostV2CompanionComment)
}
