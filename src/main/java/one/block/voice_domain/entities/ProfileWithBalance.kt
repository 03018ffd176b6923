/*
 * Pairs a user profile with its separate Balance record.
 */
package one.block.voice_domain.entities

data class ProfileWithBalance(
  val profile: Profile,
  val balance: Balance
) {
}
