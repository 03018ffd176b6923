/*
 * Offers a single leak-report setup call that performs no work.
 */
package one.block.voiceandroid.logger.leak

object LeakUtils {

    fun setUpLeakReport() {}
}
