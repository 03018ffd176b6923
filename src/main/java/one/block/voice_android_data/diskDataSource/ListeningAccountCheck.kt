/*
 * Reports true exactly when a LoggedInUserListeningAccount row is present, turning a nullable
 * lookup result into a Boolean.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount

internal object ListeningAccountCheck : Function<LoggedInUserListeningAccount?, Boolean> {
    override fun apply(input: LoggedInUserListeningAccount?): Boolean {
        return input != null
    }
}
