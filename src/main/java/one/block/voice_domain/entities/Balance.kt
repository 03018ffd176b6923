/*
 * Pairs a balance amount with pending rewards, which may be null.
 */
package one.block.voice_domain.entities

data class Balance(
    val balance: Double,
    val pendingRewards: PendingRewards?
)
