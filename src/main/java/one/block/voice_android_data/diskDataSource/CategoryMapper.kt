package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.Category
import one.block.voice_domain.entities.Category as DomainCategory

internal object CategoryMapper : Function<Category, DomainCategory> {
    /**
     * Converts a single non-null Category row to its domain form.
     */
    override fun apply(from: Category): DomainCategory = from.toDomainObject()
}
