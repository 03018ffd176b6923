/*
 * Writes each Comment of a list as an object through that comment's own marshaller, in list order.
 * A null or empty list writes no items at all.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.internal.Lambda

internal object PostWithCommentsQueryCommentsForPostV2Marshaller :
    Lambda<Unit>(2),
    Function2<List<PostWithCommentsQuery.Comment>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<PostWithCommentsQuery.Comment>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
