/*
 * Room access to comments. Reads come as paged factories, LiveData or single rows, and each
 * returns CommentWithProfile under @Transaction, so every result is read in one transaction.
 * Writes replace on conflict. replaceCommentByPost clears a post's comments and then inserts the
 * new list, both in one transaction.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.Comment
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile

@Dao
interface CommentDao {

    /**
     * Top-level comments of a post are listed newest first.
     */
    @Transaction
    @Query("Select * from comment WHERE post_id = :postId ORDER BY timestamp DESC")
    fun getCommentsForPost(postId: String): DataSource.Factory<Int, CommentWithProfile>

    /**
     * Replies to a comment are listed oldest first, the reverse of a post's comment listing.
     */
    @Transaction
    @Query("Select * from comment WHERE parent_comment_id = :parentCommentId ORDER BY timestamp ASC")
    fun getChildCommentsForParentComment(parentCommentId: String): DataSource.Factory<Int, CommentWithProfile>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comment: Comment)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comments: List<Comment>)

    /**
     * All three keys must match, so a call with a different author leaves the row in place.
     */
    @Query("DELETE from comment where id = :commentId AND post_id = :postId AND author = :author")
    fun removeCommentByCommentIdPostIdAndAuthor(
        commentId: String,
        postId: String,
        author: String
    )

    @Query("DELETE from comment WHERE post_id = :postId")
    fun removeCommentsByPost(postId: String)

    /**
     * Delete and insert share one transaction, so a failing insert rolls the delete back. An empty
     * list leaves the post with no comments.
     */
    @Transaction
    fun replaceCommentByPost(postId: String, comments: List<Comment>) {
        removeCommentsByPost(postId)
        insert(comments)
    }

    @Transaction
    @Query("Select * from comment WHERE id = :commentId")
    fun getCommentById(commentId: String): CommentWithProfile?

    @Transaction
    @Query("Select * from comment WHERE id = :commentId")
    fun getCommentByIdLiveData(commentId: String): LiveData<CommentWithProfile>

    @Transaction
    @Query("Select * from comment WHERE id IN (:ids)")
    fun getCommentsByIdsLiveData(ids: List<String>): LiveData<List<CommentWithProfile>>

    /**
     * Stores the flag and count exactly as given; nothing is incremented here.
     */
    @Transaction
    @Query("update comment set like_by_me = :likeByMe, like_count = :likeCount where id = :commentId")
    fun updateCommentLike(commentId: String, likeByMe: Boolean, likeCount: Int)

    /**
     * Writing 0 clears the processing flag for that comment only.
     */
    @Query("update comment set is_processing = 0 where id = :commentId")
    fun updateCommentProcessingComplete(commentId: String)


    /**
     * Marks the comment as reported by setting the flag to 1.
     */
    @Query("update comment set reported = 1 where id = :commentId")
    fun updateCommentReported(commentId: String)
}
