/*
 * Serializes any object to a JSON string with a new Gson instance, passed through New Relic's Gson
 * instrumentation.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

fun Any.toJSONString(): String {
    val gson = Gson()
    return (if (gson is Gson) GsonInstrumentation.toJson(gson, this) else gson.toJson(this))!!
}
