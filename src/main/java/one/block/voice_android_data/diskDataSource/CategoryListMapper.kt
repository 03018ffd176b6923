package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.Category
import one.block.voice_domain.entities.Category as DomainCategory

internal object CategoryListMapper : Function<List<Category>, List<DomainCategory>> {
    /**
     * Maps every element and keeps list order; an empty list gives an empty list.
     */
    override fun apply(from: List<Category>) =
        from.toDomainObjects()
}
