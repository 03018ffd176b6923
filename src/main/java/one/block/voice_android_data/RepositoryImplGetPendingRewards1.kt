/*
 * Singleton zero-argument callback; invoking it has no effect.
 */
package one.block.voice_android_data

import kotlin.jvm.internal.Lambda

internal object RepositoryImplGetPendingRewards1 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
    }

}
