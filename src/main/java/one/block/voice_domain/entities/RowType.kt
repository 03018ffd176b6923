/*
 * Lists three kinds of row: a user, a header, or an empty row.
 */
package one.block.voice_domain.entities

enum class RowType {
  User,
  Header,
  Empty
}
