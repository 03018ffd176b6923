/*
 * Room queries for the category table: one bulk insert, plus reads as a list, as LiveData, by id
 * and by name.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import one.block.voice_android_data.diskDataSource.entities.Category

@Dao
interface CategoryDao {
    /**
     * ABORT makes any key clash fail the whole batch, and the returned array holds the new row
     * ids.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addCategories(categories: List<Category>): Array<Long>

    @Query("select * from Category")
    fun getCategories(): List<Category>

    /**
     * The LiveData re-emits the list whenever the category table changes.
     */
    @Query("Select * from category")
    fun getCategoriesLiveData(): LiveData<List<Category>>

    @Query("Select * from category where id = :selectedCategoryId")
    fun getCategoryById(selectedCategoryId: String): LiveData<Category>

    /**
     * Returns null when no category has that name.
     */
    @Query("Select * from category where category_name = :selectedCategoryName")
    fun getCategoryByName(selectedCategoryName: String): Category?
}
