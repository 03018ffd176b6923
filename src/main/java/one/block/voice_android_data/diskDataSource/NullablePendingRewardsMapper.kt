package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.PendingRewards
import one.block.voice_domain.entities.PendingRewards as DomainPendingRewards

internal object NullablePendingRewardsMapper : Function<PendingRewards?, DomainPendingRewards?> {
    override fun apply(input: PendingRewards?): DomainPendingRewards? {
        // Null input gives null output; only a present row is converted to the domain type.
        return input?.let {
            it.toDomainObject()
        }
    }
}
