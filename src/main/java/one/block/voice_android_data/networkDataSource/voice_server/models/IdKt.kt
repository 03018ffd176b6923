/*
 * Parses the "time-seq" text made by Id.toString back into an Id.
 */
@file:JvmName("IdKt")

package one.block.voice_android_data.networkDataSource.voice_server.models

fun String.toEntityId(): Id? {
    val entityIdTuple = this.split("-")
    // Only two parts are accepted, so "-5-3" splits into three and yields null; non-numeric parts
    // throw NumberFormatException.
    return if (entityIdTuple.size == 2) {
        val time = entityIdTuple[0].toLong()
        val seq = entityIdTuple[1].toInt()
        Id(time, seq)
    } else {
        null
    }
}
