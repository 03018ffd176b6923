/*
 * Holds per-category reward amounts and a total field as a value record.
 */
package one.block.voice_android_data.diskDataSource.entities

data class PendingRewards(val daily: Double,
                          val likes: Double,
                          val likeCount: Double,
                          val outVoiced: Double,
                          val postVoiced: Double,
                          val signUp: Double,
                          val total: Double,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it stays null until set.
     */
    var id: Long? = null
}
