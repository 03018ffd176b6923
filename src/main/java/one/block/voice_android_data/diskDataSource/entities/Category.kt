/*
 * Pairs a category identifier with its name.
 */
package one.block.voice_android_data.diskDataSource.entities

data class Category(
    val categoryId: String,
    val name: String
)
