/*
 * Maps each custom GraphQL scalar name to the class its values use; OffsetPageInfoInput writes its
 * limit through PAGINATIONAMOUNT.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATE {
    override fun typeName(): String = "Date"

    override fun className(): String = "kotlin.Any"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  PAGINATIONAMOUNT {
    override fun typeName(): String = "PaginationAmount"

    override fun className(): String = "java.lang.Integer"
  }
}
