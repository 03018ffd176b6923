/*
 * Builds the query's Data result from an Apollo response reader by passing the whole reader to
 * Data's constructor.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<PostWithCommentsQuery.Data> {
  override fun map(responseReader: ResponseReader): PostWithCommentsQuery.Data {
    return PostWithCommentsQuery.Data(responseReader)
  }
}
