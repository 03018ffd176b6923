package one.block.voiceandroidpresentation.utils

/**
 * Built on toSecondsInMillis. For example, 2 gives 2 × 60 × 1000 = 120000 ms.
 */
fun Int.toMinutesInMillis(): Long = this * 60 * 1.toSecondsInMillis()

fun Int.toHoursInMillis(): Long = this * 60 * 1.toMinutesInMillis()

/**
 * For example, 1 gives 24 × 60 × 60 × 1000 = 86400000 ms.
 */
fun Int.toDaysInMillies(): Long = this * 24 * 1.toHoursInMillis()

fun Int.toSecondsInMillis(): Long = (this * 1000).toLong()
