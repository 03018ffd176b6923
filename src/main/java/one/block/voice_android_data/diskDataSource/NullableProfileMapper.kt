package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.Profile
import one.block.voice_domain.entities.Profile as DomainProfile

internal object NullableProfileMapper : Function<Profile?, DomainProfile?> {
    /**
     * Returns null when the profile row is absent, otherwise its domain form.
     */
    override fun apply(profile: Profile?) = profile?.toDomainObject()
}
