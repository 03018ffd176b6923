/*
 * Holds a reward's title, amount and drawable resource ID.
 */
package one.block.voiceandroidpresentation.views.adapter

data class PendingReward(val title: String, val amount: Double, val imageResId: Int)
