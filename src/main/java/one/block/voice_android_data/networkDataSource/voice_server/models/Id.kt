/*
 * Gson identifier made of a seconds timestamp and a sequence number, with helpers to generate or
 * blank one and a "time-seq" text form.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.random.Random

data class Id(
    @SerializedName("time")
    val time: Long? = null,
    @SerializedName("seq")
    val seq: Int? = null
) {
    companion object {
        fun generateId(): Id {
            // Current time in seconds, shifted back by 360 seconds
            val timeSeconds =
                (Math.ceil(Date().time / 1000.toDouble()) - 360).toLong()
            // nextInt's upper bound is exclusive, so seq falls in 1 to Int.MAX_VALUE minus 1 and
            // is never zero.
            val randomSeq = Random.nextInt(1, Integer.MAX_VALUE)
            return Id(timeSeconds, randomSeq)
        }

        fun empty(): Id {
            return Id(0, 0)
        }
    }

    /**
     * Produces "time-seq", for example Id(641, 7) gives "641-7"; null fields print as "null".
     */
    override fun toString(): String {
        return "$time-${seq}"
    }
}
