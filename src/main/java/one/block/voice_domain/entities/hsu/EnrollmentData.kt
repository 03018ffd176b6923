/*
 * Records whether enrollment succeeded and whether it may be a duplicate, both false by default.
 */
package one.block.voice_domain.entities.hsu

data class EnrollmentData(
  val enrolled: Boolean = false,
  val possibleDuplicate: Boolean = false
)
