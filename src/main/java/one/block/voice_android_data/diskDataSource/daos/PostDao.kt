/*
 * Room access to posts stored per author account and post type, read as paged feeds, single rows,
 * LiveData or counts through ProfilePostFeed. The same post id can sit in several rows, so the
 * broadcast helpers first push display fields such as title, counts and likes to every row with
 * that id. Only then do they insert or update the given rows.
 * replaceAllPostByAuthorAccountNameAndType clears one author/type slice before that path.
 * updateByTypeAndBroadCastUpdateAllType copies stored row ids onto incoming posts so @Update can
 * match them.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import one.block.voice_android_data.diskDataSource.entities.Post
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed
import one.block.voice_domain.entities.PostType

@Dao
interface PostDao {
    /**
     * Paged feed for a single author and type, newest first.
     */
    @Transaction
    @Query("Select * from post WHERE account_name = :accountName AND post_type = :postType ORDER BY timestamp DESC")
    fun getPostFeedByAccountAndType(
        accountName: String,
        postType: PostType
    ): DataSource.Factory<Int, ProfilePostFeed>

    @Query("Delete from post")
    fun deleteAll()

    /**
     * Removes the post only from the given author and type; copies under other keys stay.
     */
    @Query("Delete from post where post_id = :postId AND account_name = :accountName AND post_type = :postType")
    fun deletePostByAuthorPostTypeAndPostId(postId: String, accountName: String, postType: PostType)

    @Query("Delete from post where  account_name = :accountName AND post_type = :postType")
    fun deleteAllByAuthorAndType(accountName: String, postType: PostType)

    /**
     * Any author matches, so every stored copy of that post with this type is removed.
     */
    @Query("Delete from post where post_type = :postType AND post_id = :postId")
    fun deletePostByPostTypeAndPostId(postId: String, postType: PostType)

    @Query("Delete from post")
    fun deleteAllPost()

    /**
     * Each row clashing with a stored key is swapped, and the rest are added.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(posts: List<Post>)

    /**
     * Updating first refreshes display fields on every stored row sharing each post id, including
     * rows under other authors or types. The insert then adds or replaces the given rows. For
     * example, post P stored under feeds A and B that arrives for A with likeCount 5 leaves both
     * rows at 5.
     */
    @Transaction
    fun insertAndBroadCastUpdateAllType(posts: List<Post>) {
        posts.forEach {
            updateDisplayedFieldsAllPostsById(
                it.postId,
                it.readTime,
                it.title,
                it.imageHash,
                it.commentCount,
                it.likeCount,
                it.slug,
                it.likedByMe,
                it.deleted,
                it.moderated,
                it.currentSponsorAmount
            )
        }
        insert(posts)
    }

    @Transaction
    fun replaceAllPostByAuthorAccountNameAndType(
        accountName: String,
        postType: PostType,
        posts: List<Post>
    ) {
        // Clearing this author's slice first drops posts absent from the new list. Other slices
        // keep their rows but still get the refreshed display fields.
        deleteAllByAuthorAndType(accountName, postType)
        insertAndBroadCastUpdateAllType(posts)
    }

    @Transaction
    @Query(
        "update post set read_time = :readTime," +
                " card_title = :title," +
                " image_hash = :imageHash," +
                " comment_count = :commentCount," +
                " like_count = :likeCount," +
                " slug = :slug," +
                " liked_by_me = :likedByMe," +
                " is_deleted = :deleted," +
                " moderated = :moderated," +
                " current_sponsor_amount = :currentSponsorAmount" +
                " where post_id = :postId"
    )
    /**
     * Overwrites all listed columns on every row with this post id. A post id with no rows changes
     * nothing and reports nothing.
     */
    fun updateDisplayedFieldsAllPostsById(
        postId: String,
        readTime: Float,
        title: String,
        imageHash: String,
        commentCount: Int,
        likeCount: Int,
        slug: String,
        likedByMe: Boolean,
        deleted: Boolean,
        moderated: Boolean,
        currentSponsorAmount: Double
    )

    @Transaction
    @Query(
        "update post set " +
                " parent_post_id = :postId, " +
                " post_type = :postType, " +
                " account_name = :account, " +
                " sponsor_account = :sponsorAccount, " +
                " voice_game_expired = :voiceGameExpired, " +
                " voice_game_next_bid = :voiceGameNextBid" +
                " where parent_post_id = :postId"
    )
    /**
     * Sets type, account, sponsor and game columns on every row whose parent_post_id equals
     * postId.
     */
    fun updatePostDetailFieldsById(
        postId: String,
        postType: PostType,
        account: String,
        sponsorAccount: String,
        voiceGameExpired: Boolean,
        voiceGameNextBid: Double
    )

    /**
     * Rows are matched by primary key, so a post without a stored key changes nothing.
     */
    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(posts: List<Post>)

    @Transaction
    @Query("Select * from post WHERE post_type = :postType AND account_name = :profileAccountName ORDER BY timestamp DESC")
    fun getPostsByTypeAndAccount(profileAccountName: String, postType: PostType): List<Post>

    @Transaction
    @Query(
        "Select * from post " +
                "WHERE post_type = :postType " +
                "AND account_name = :profileAccountName " +
                "ORDER BY timestamp DESC " +
                "Limit 1"
    )
    /**
     * Returns null when the author has no posts of this type.
     */
    fun getMostRecentPostByAuthorAndPostType(
        profileAccountName: String,
        postType: PostType
    ): ProfilePostFeed?

    @Transaction
    @Query(
        "Select * from post " +
                "WHERE post_id = :postId " +
                "AND account_name = :profileAccountName AND post_type = :postType"
    )
    /**
     * Returns null when no row matches all three keys.
     */
    fun getPostByIdAccountNameAndType(
        postId: String,
        profileAccountName: String,
        postType: PostType
    ): ProfilePostFeed?

    @Transaction
    @Query(
        "Select * from post " +
                "WHERE post_id = :postId " +
                "AND account_name = :profileAccountName AND post_type =:postType " +
                "ORDER BY timestamp DESC " +
                "Limit 1"
    )
    fun getPostByIdAccountNameAndTypeLiveData(
        postId: String,
        profileAccountName: String,
        postType: PostType
    ): LiveData<ProfilePostFeed?>

    @Transaction
    @Query(
        "Select * from post " +
                "WHERE post_id = :postId " +
                "ORDER BY timestamp DESC " +
                "Limit 1"
    )
    /**
     * Searches across all authors and types and returns the newest stored copy of the post.
     */
    fun getPostByIdLiveData(postId: String): LiveData<ProfilePostFeed?>

    @Transaction
    @Query(
        "Select * from post WHERE post_id IN (:postIds) " +
                "AND account_name = :profileAccountName AND post_type = :postType " +
                "ORDER BY timestamp DESC"
    )
    /**
     * Room expands the id list into the IN clause, and only rows in the given author/type slice
     * are returned.
     */
    fun getPostsByPostIds(
        postIds: List<String>,
        profileAccountName: String,
        postType: PostType
    ): LiveData<List<ProfilePostFeed>>

    /**
     * Counts the rows in a single author/type slice.
     */
    @Transaction
    @Query("Select count(*) from post WHERE account_name = :profileAccountName AND post_type = :postType ORDER BY timestamp DESC")
    fun getPostCountByAuthorAndType(profileAccountName: String, postType: PostType): Int

    /**
     * Refreshes display fields on every copy of each post. It then gives each incoming post the id
     * of its stored row in this author/type slice and updates by that id. For example, if incoming
     * P matches the stored row with id 7, P.id becomes 7 and that row is overwritten. A post not
     * in the slice gets a null id.
     */
    @Transaction
    fun updateByTypeAndBroadCastUpdateAllType(
        posts: List<Post>,
        postType: PostType,
        account: String
    ) {
        // Loaded before the field refresh and used only to map post ids to stored row ids.
        val postIds = getPostsByTypeAndAccount(account, postType)

        posts.onEach {
            updateDisplayedFieldsAllPostsById(
                it.postId,
                it.readTime,
                it.title,
                it.imageHash,
                it.commentCount,
                it.likeCount,
                it.slug,
                it.likedByMe,
                it.deleted,
                it.moderated,
                it.currentSponsorAmount
            )
        }.forEach { post ->
            val tempDBId = postIds.firstOrNull { dbPost -> dbPost.postId == post.postId }
            // Mutates the caller's post objects. With several matches, the first in newest-first
            // order wins.
            post.id = tempDBId?.id
        }
        update(posts)
    }

}
