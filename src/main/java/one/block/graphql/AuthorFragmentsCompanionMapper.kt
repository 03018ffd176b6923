/*
 * Exposes the invoke builder of PostDetailLimitedQuery.Author.Fragments as a ResponseFieldMapper;
 * map only passes the reader on and returns that builder's result.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AuthorFragmentsCompanionMapper : ResponseFieldMapper<PostDetailLimitedQuery.Author.Fragments> {
    override fun map(responseReader: ResponseReader) = PostDetailLimitedQuery.Author.Fragments.invoke(responseReader)
}
