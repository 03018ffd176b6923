/*
 * Plugs into Timber as a tree that keeps no output at all.
 */
package one.block.voiceandroid.framework

import timber.log.Timber

class TimberCrashReportTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Discards every log entry.
    }
}
