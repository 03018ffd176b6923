/*
 * Implements the PostDao interface on a Room database. It writes Post rows into the `post` table,
 * deletes them or updates chosen columns with fixed SQL statements, and reads them back either as
 * plain Post lists or as ProfilePostFeed objects that pair each Post with its author and sponsor
 * Profile. Every write follows one pattern: bind the arguments, begin a transaction, execute, mark
 * it successful, and end it in a finally block. Readers that return ProfilePostFeed walk their
 * cursor twice, first collecting author and sponsor account names and then calling one shared
 * helper that loads the matching profile rows in bulk before the objects are built. The LiveData
 * and paging results keep their bound query and run it again when Room reports a change to the
 * `post` or `profile` table.
 */
package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.Post;
import one.block.voice_android_data.diskDataSource.entities.Profile;
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed;
import one.block.voice_domain.entities.PostType;

/**
 * Every field is final and assigned once in the constructor. The objects kept across calls are the
 * two adapters, the six shared statements and the converter; the statements are handed out through
 * acquire and release on each call, so this class keeps no state between calls.
 */
public final class PostDao_Impl implements PostDao {
  /**
   * The database that every statement here runs against. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls wrap each write, and its invalidation
   * tracker drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Post objects with the INSERT OR REPLACE statement built in the constructor; only
   * insert(List) uses it.
   */
  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  /**
   * Rewrites every column of an existing row, found by its id, with the UPDATE OR ABORT statement
   * built in the constructor; only update(List) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;

  /**
   * Reusable DELETE FROM post statement. Both deleteAll and deleteAllPost acquire this same
   * object, so the two methods clear the table in exactly the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes every row for one postAccountName and postType pair; deleteAllByAuthorAndType binds
   * and runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByAuthorAndType;

  /**
   * Deletes the rows that match a postAccountName, postType and postId together;
   * deletePostByAuthorPostTypeAndPostId uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostByAuthorPostTypeAndPostId;

  /**
   * Deletes by postType and postId only, whatever the postAccountName, so one call can remove
   * several rows that differ only in that column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostByPostTypeAndPostId;

  /**
   * Changes ten display and counter columns on every row that has the given postId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayedFieldsAllPostsById;

  /**
   * Changes the sponsor column and the two voice game columns on the rows that match postId,
   * postAccountName and postType.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePostDetailFieldsById;

  /**
   * One converter instance used in both directions: Date to Long and PostType to String when
   * binding, and back again when reading post and profile rows.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Builds the insert and update adapters and the six shared statements for the given database. No
   * SQL runs here; each createQuery body is asked for its text only when its statement is first
   * acquired.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns in a fixed order. The bind method below fills placeholder n with the
        // value for the nth column listed here, so adding or moving a column means changing both
        // together. OR REPLACE makes a new row that clashes with an existing row on a key or
        // unique constraint replace that row instead of failing.
        return "INSERT OR REPLACE INTO `post` (`id`,`postId`,`categoryId`,`authorProfileAccountName`,`sponsorProfileAccountName`,`title`,`content`,`shortContent`,`readTime`,`imageHash`,`commentCount`,`likeCount`,`slug`,`createdOn`,`updatedOn`,`trendingScore`,`postType`,`postAccountName`,`likedByMe`,`url`,`voiceGameExpired`,`voiceGameNextBid`,`deleted`,`moderated`,`currentSponsorAmount`,`moderatorBlurred`,`hasBeenReported`,`communityId`,`communityName`,`communitySlug`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all thirty placeholders for one Post. Nullable reference fields bind SQL NULL when
      // they are absent, primitive fields are bound directly, booleans become 1 or 0, and Date and
      // PostType values pass through the converter first.
      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // The id is a nullable Long. A null id is written as NULL into the id column instead of
        // being left unbound, so every placeholder always carries a value taken from this Post.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getAuthorProfileAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorProfileAccountName());
        }
        if (value.getSponsorProfileAccountName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSponsorProfileAccountName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getShortContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortContent());
        }
        // readTime is bound as a double with no null branch because its getter returns a
        // primitive; a float such as 2.5 widens exactly to 2.5.
        stmt.bindDouble(9, value.getReadTime());
        if (value.getImageHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageHash());
        }
        // The comment and like counts are primitives bound as longs; an int of 42 becomes the
        // integer 42 in the column.
        stmt.bindLong(11, value.getCommentCount());
        stmt.bindLong(12, value.getLikeCount());
        if (value.getSlug() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlug());
        }
        // createdOn and updatedOn go through TypeConverters.fromDate. When the converter gives
        // null, the column gets NULL instead of a number.
        final Long _tmp;
        _tmp = __typeConverters.fromDate(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __typeConverters.fromDate(value.getUpdatedOn());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        // trendingScore is bound as a double straight from its getter, with no null branch.
        stmt.bindDouble(16, value.getTrendingScore());
        final String _tmp_2;
        // PostType is stored as the String the converter produces. A null result is stored as
        // NULL, and such a row is never matched by the `postType = ?` filters used below, because
        // a comparison with NULL is never true.
        _tmp_2 = __typeConverters.fromPostType(value.getPostType());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // The getter named getAuthorProfilePostAccountName fills column 18, `postAccountName`.
        // That is the column the account filters in the queries and deletes below compare against,
        // not `authorProfileAccountName`.
        if (value.getAuthorProfilePostAccountName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorProfilePostAccountName());
        }
        // Booleans are stored as integers: likedByMe true binds 1 and false binds 0. The readers
        // turn any non-zero value back into true.
        final int _tmp_3;
        _tmp_3 = value.getLikedByMe() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl());
        }
        // voiceGameExpired follows the same 1-or-0 rule, while voiceGameNextBid on the next line
        // is a primitive double bound without a null branch.
        final int _tmp_4;
        _tmp_4 = value.getVoiceGameExpired() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindDouble(22, value.getVoiceGameNextBid());
        // deleted and moderated are both stored as 1 or 0, in columns 23 and 24.
        final int _tmp_5;
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getModerated() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        // currentSponsorAmount is a primitive double; moderatorBlurred and hasBeenReported then
        // take the 1-or-0 form in columns 26 and 27.
        stmt.bindDouble(25, value.getCurrentSponsorAmount());
        final int _tmp_7;
        _tmp_7 = value.getModeratorBlurred() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasBeenReported() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        // The three community columns end the list at positions 28, 29 and 30, and each may be
        // NULL.
        if (value.getCommunityId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommunityId());
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommunityName());
        }
        if (value.getCommunitySlug() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCommunitySlug());
        }
      }
    };
    // Update adapter: binds the same thirty values in the same order as the insert adapter, then
    // one more value for the WHERE clause.
    this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets every column, id included, on the row whose id equals placeholder
        // 31. A constraint clash aborts the statement instead of replacing rows, and a Post whose
        // id matches no row changes nothing.
        return "UPDATE OR ABORT `post` SET `id` = ?,`postId` = ?,`categoryId` = ?,`authorProfileAccountName` = ?,`sponsorProfileAccountName` = ?,`title` = ?,`content` = ?,`shortContent` = ?,`readTime` = ?,`imageHash` = ?,`commentCount` = ?,`likeCount` = ?,`slug` = ?,`createdOn` = ?,`updatedOn` = ?,`trendingScore` = ?,`postType` = ?,`postAccountName` = ?,`likedByMe` = ?,`url` = ?,`voiceGameExpired` = ?,`voiceGameNextBid` = ?,`deleted` = ?,`moderated` = ?,`currentSponsorAmount` = ?,`moderatorBlurred` = ?,`hasBeenReported` = ?,`communityId` = ?,`communityName` = ?,`communitySlug` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Placeholders 1 to 30 follow the insert adapter's bind order exactly; keep both in step
        // with the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getAuthorProfileAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorProfileAccountName());
        }
        if (value.getSponsorProfileAccountName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSponsorProfileAccountName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getShortContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortContent());
        }
        stmt.bindDouble(9, value.getReadTime());
        if (value.getImageHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageHash());
        }
        stmt.bindLong(11, value.getCommentCount());
        stmt.bindLong(12, value.getLikeCount());
        if (value.getSlug() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlug());
        }
        final Long _tmp;
        _tmp = __typeConverters.fromDate(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __typeConverters.fromDate(value.getUpdatedOn());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        stmt.bindDouble(16, value.getTrendingScore());
        final String _tmp_2;
        _tmp_2 = __typeConverters.fromPostType(value.getPostType());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (value.getAuthorProfilePostAccountName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorProfilePostAccountName());
        }
        final int _tmp_3;
        _tmp_3 = value.getLikedByMe() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl());
        }
        final int _tmp_4;
        _tmp_4 = value.getVoiceGameExpired() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindDouble(22, value.getVoiceGameNextBid());
        final int _tmp_5;
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getModerated() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        stmt.bindDouble(25, value.getCurrentSponsorAmount());
        final int _tmp_7;
        _tmp_7 = value.getModeratorBlurred() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasBeenReported() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        if (value.getCommunityId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommunityId());
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommunityName());
        }
        if (value.getCommunitySlug() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCommunitySlug());
        }
        // Placeholder 31 is the WHERE `id` key. A null id binds NULL, and `id = NULL` is never
        // true in SQL, so such a Post updates no row.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getId());
        }
      }
    };
    // The shared statements below hold only SQL text; each calling method binds its own arguments
    // after acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post";
        return _query;
      }
    };
    // Filters on both postAccountName and postType. The doubled spaces inside the SQL have no
    // effect on matching.
    this.__preparedStmtOfDeleteAllByAuthorAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post WHERE postAccountName = ?  AND postType = ? ";
        return _query;
      }
    };
    // Placeholder order is postAccountName, postType, postId. This differs from the Java parameter
    // order of deletePostByAuthorPostTypeAndPostId, which starts with postId.
    this.__preparedStmtOfDeletePostByAuthorPostTypeAndPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post WHERE postAccountName = ?  AND postType = ?  AND postId = ?";
        return _query;
      }
    };
    // Placeholder 1 is postType and placeholder 2 is postId, the reverse of the method's parameter
    // order.
    this.__preparedStmtOfDeletePostByPostTypeAndPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post WHERE postType = ?  AND postId = ?";
        return _query;
      }
    };
    // Ten SET placeholders plus the postId in the WHERE clause make eleven arguments. The WHERE
    // clause uses postId alone, so rows for every account and type with that id are changed.
    this.__preparedStmtOfUpdateDisplayedFieldsAllPostsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE post SET readTime = ? ,title = ? ,imageHash = ? ,commentCount = ? ,likeCount = ? ,slug = ? ,likedByMe = ?, deleted = ?, moderated = ?, currentSponsorAmount = ?  WHERE postId = ?";
        return _query;
      }
    };
    // Three SET placeholders, then postId, postAccountName and postType in the WHERE clause, six
    // arguments in all.
    this.__preparedStmtOfUpdatePostDetailFieldsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE post SET sponsorProfileAccountName = ? ,voiceGameExpired = ? ,voiceGameNextBid = ?  WHERE postId = ? AND  postAccountName = ?  AND postType = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list inside one transaction, so either every Post is stored or, if any insert
   * throws, none is. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final List<Post> posts) {
    // Fails at once if the current thread is inside a suspending, coroutine-based Room
    // transaction, which this blocking code must not join.
    __db.assertNotSuspendingTransaction();
    // If this thread already has a transaction open, this one nests inside it. Nothing is
    // committed until the outermost endTransaction, and a failure here rolls back the whole outer
    // transaction.
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT OR REPLACE once per Post, reusing one prepared
      // statement for the whole list.
      __insertionAdapterOfPost.insert(posts);
      // Reached only when every insert succeeded. endTransaction in the finally block then
      // commits; without this mark it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each post's row by id inside one transaction. Posts whose id matches no row are left
   * out by SQL; they are not inserted.
   */
  @Override
  public void update(final List<Post> posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per Post. The count of changed rows it
      // returns is not used here.
      __updateAdapterOfPost.handleMultiple(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's own default body inside one transaction, so everything that body does
   * through this DAO commits together or rolls back together. Passing PostDao_Impl.this lets the
   * body call back into the methods of this class.
   */
  @Override
  public void replaceAllPostByAuthorAccountNameAndType(final String accountName,
      final PostType postType, final List<Post> posts) {
    // The methods of this class that the default body calls open their own transactions. Those
    // nest inside this one, so only the endTransaction below decides whether the work commits.
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful on the next line is skipped and
      // endTransaction rolls back every write the body made.
      PostDao.DefaultImpls.replaceAllPostByAuthorAccountNameAndType(PostDao_Impl.this, accountName, postType, posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapper around the default insertAndBroadCastUpdateAllType body.
   */
  @Override
  public void insertAndBroadCastUpdateAllType(final List<Post> posts) {
    __db.beginTransaction();
    try {
      // The posts list is passed through unchanged; any exception from the default body leaves the
      // transaction unmarked, so it rolls back.
      PostDao.DefaultImpls.insertAndBroadCastUpdateAllType(PostDao_Impl.this, posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapper again, this time for updateByTypeAndBroadCastUpdateAllType.
   */
  @Override
  public void updateByTypeAndBroadCastUpdateAllType(final List<Post> posts,
      final PostType postType, final String accountName) {
    __db.beginTransaction();
    try {
      // The arguments reach the default body in its declared order: posts, then postType, then
      // accountName.
      PostDao.DefaultImpls.updateByTypeAndBroadCastUpdateAllType(PostDao_Impl.this, posts, postType, accountName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row from `post` inside one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared prepared statement, or a new one if another caller is using it
    // at that moment. It is taken before the transaction starts and given back last.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the shared statement is freed
      // for the next caller even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes every row whose postAccountName and postType both match. A null accountName binds
   * NULL, which the `=` test never matches, so nothing is deleted.
   */
  @Override
  public void deleteAllByAuthorAndType(final String accountName, final PostType postType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByAuthorAndType.acquire();
    int _argIndex = 1;
    if (accountName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    // The PostType is turned into its stored String before binding. If the converter returns null,
    // NULL is bound and again no row matches.
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both happen in finally so that
      // a failed delete still frees the statement.
      __db.endTransaction();
      __preparedStmtOfDeleteAllByAuthorAndType.release(_stmt);
    }
  }

  /**
   * Deletes only the rows that match all three keys. Rows for the same post under another account
   * or type are left in place.
   */
  @Override
  public void deletePostByAuthorPostTypeAndPostId(final String postId, final String accountName,
      final PostType postType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostByAuthorPostTypeAndPostId.acquire();
    // Binding follows the SQL placeholders, not the parameter list: accountName goes to 1,
    // postType to 2 and postId to 3. Swapping these indexes would quietly match the wrong columns.
    int _argIndex = 1;
    if (accountName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostByAuthorPostTypeAndPostId.release(_stmt);
    }
  }

  /**
   * Deletes a post of one type for every postAccountName that holds it.
   */
  @Override
  public void deletePostByPostTypeAndPostId(final String postId, final PostType postType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostByPostTypeAndPostId.acquire();
    // postType fills placeholder 1 and postId placeholder 2, following the SQL and not the
    // parameter order.
    int _argIndex = 1;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostByPostTypeAndPostId.release(_stmt);
    }
  }

  /**
   * Sets ten display columns on every row with this postId, whatever its postAccountName or
   * postType. Afterwards all stored rows for one post share the same counts, flags and sponsor
   * amount, while columns not named in the SQL, such as content or createdOn, keep their values.
   */
  @Override
  public void updateDisplayedFieldsAllPostsById(final String postId, final float readTime,
      final String title, final String imageHash, final int commentCount, final int likeCount,
      final String slug, final boolean likedByMe, final boolean deleted, final boolean moderated,
      final double currentSponsorAmount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayedFieldsAllPostsById.acquire();
    // Arguments 1 to 10 follow the SET list in the SQL, and postId is bound last at 11.
    int _argIndex = 1;
    // readTime arrives as a float and is widened to double for binding.
    _stmt.bindDouble(_argIndex, readTime);
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    if (imageHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageHash);
    }
    _argIndex = 4;
    // The counts are bound as longs; an int such as 7 stays 7.
    _stmt.bindLong(_argIndex, commentCount);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, likeCount);
    _argIndex = 6;
    if (slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slug);
    }
    _argIndex = 7;
    // likedByMe, deleted and moderated become 1 or 0 at placeholders 7, 8 and 9;
    // currentSponsorAmount then takes placeholder 10 as a double.
    final int _tmp;
    _tmp = likedByMe ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 8;
    final int _tmp_1;
    _tmp_1 = deleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 9;
    final int _tmp_2;
    _tmp_2 = moderated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, currentSponsorAmount);
    _argIndex = 11;
    // A null postId binds NULL and updates no row, because `postId = NULL` is never true.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisplayedFieldsAllPostsById.release(_stmt);
    }
  }

  /**
   * Changes the sponsor account and the two voice game columns on the rows that match one postId,
   * postAccountName and postType.
   */
  @Override
  public void updatePostDetailFieldsById(final String postId, final PostType postType,
      final String postAccountName, final String sponsorProfileAccountName,
      final boolean voiceGameExpired, final double voiceGameNextBid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostDetailFieldsById.acquire();
    // Placeholders 1 to 3 are the SET values and 4 to 6 are the WHERE keys in the order postId,
    // postAccountName, postType. The Java parameter order is different, so these indexes must
    // follow the SQL.
    int _argIndex = 1;
    if (sponsorProfileAccountName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sponsorProfileAccountName);
    }
    _argIndex = 2;
    final int _tmp;
    // voiceGameExpired is stored as 1 or 0, and voiceGameNextBid is bound next as a double.
    _tmp = voiceGameExpired ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, voiceGameNextBid);
    _argIndex = 4;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    _argIndex = 5;
    if (postAccountName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postAccountName);
    }
    _argIndex = 6;
    final String _tmp_1;
    // If the converted PostType is null, NULL is bound and every row is left unchanged.
    _tmp_1 = __typeConverters.fromPostType(postType);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePostDetailFieldsById.release(_stmt);
    }
  }

  /**
   * Runs the same shared DELETE FROM post statement as deleteAll, with the same transaction and
   * release steps.
   */
  @Override
  public void deleteAllPost() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a paging factory over one account's posts of one type, ordered by id, each item joined
   * with its author and sponsor profiles. No query runs here; rows are read page by page when the
   * paging library asks for them.
   */
  @Override
  public DataSource.Factory<Integer, ProfilePostFeed> getPostFeedByAccountAndType(
      final String accountName, final PostType postType) {
    // ORDER BY id gives each row a fixed position in the result, which LimitOffsetDataSource needs
    // because it cuts pages with LIMIT and OFFSET.
    final String _sql = "SELECT * FROM post WHERE postAccountName = ?  AND postType = ?  ORDER BY id";
    // The pooled query is bound once here and then shared by every data source this factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Each create() builds a new LimitOffsetDataSource over the same bound query. When a data
    // source is invalidated by a table change, paging asks the factory for a fresh one.
    return new DataSource.Factory<Integer, ProfilePostFeed>() {
      @Override
      public LimitOffsetDataSource<ProfilePostFeed> create() {
        // false means pages are not read inside a transaction. The listed tables, profile and
        // post, are watched, so a write to either invalidates the data source and the list
        // reloads.
        return new LimitOffsetDataSource<ProfilePostFeed>(__db, _statement, false, "profile","post") {
          @Override
          protected List<ProfilePostFeed> convertRows(Cursor _cursor) {
            // convertRows turns one page of rows into ProfilePostFeed items. Column indexes are
            // found by name because the query is SELECT *; a missing column throws here instead of
            // reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
            final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
            final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
            final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
            // The index for the Post field authorProfilePostAccountName comes from the
            // `postAccountName` column, the same column the insert adapter writes it to.
            final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
            final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
            final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
            final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
            final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
            final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
            final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
            final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
            // The ArrayMap keys act as a set of account names to look up, with values starting as
            // null until the relation helper fills them. Two posts by the same author add one key,
            // so each profile is fetched once per page.
            final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
            final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
            // First pass: collect the author and sponsor account names of every row on the page
            // before any object is built.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
              _collectionAuthor.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
              _collectionSponsor.put(_tmpKey_1, null);
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // one; without it the second loop would find no rows.
            _cursor.moveToPosition(-1);
            // Loads the author profiles into _collectionAuthor and the sponsor profiles into
            // _collectionSponsor. A key with no profile row stays mapped to null.
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
            // Sized to the page's row count so the list does not have to grow while it is filled.
            final List<ProfilePostFeed> _result = new ArrayList<ProfilePostFeed>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProfilePostFeed _item;
              final Post _tmpPost;
              // The Post part is null only when all thirty columns of the row are NULL; otherwise
              // it is built even when most values are missing. The author and sponsor lookups
              // further down run in both cases.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
                final String _tmpPostId;
                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpAuthorProfileAccountName;
                _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
                final String _tmpSponsorProfileAccountName;
                _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpShortContent;
                _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
                final float _tmpReadTime;
                // Only id, createdOn and updatedOn are checked for NULL before reading, since they
                // map to nullable types. Primitive fields such as readTime take whatever the
                // cursor returns for the column.
                _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
                final String _tmpImageHash;
                _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                final int _tmpLikeCount;
                _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                final Date _tmpCreatedOn;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
                }
                _tmpCreatedOn = __typeConverters.toDate(_tmp);
                final Date _tmpUpdatedOn;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedOn);
                }
                _tmpUpdatedOn = __typeConverters.toDate(_tmp_1);
                final float _tmpTrendingScore;
                _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
                final PostType _tmpPostType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPostType);
                // The stored String is turned back into a PostType by the same converter that
                // produced it on write.
                _tmpPostType = __typeConverters.toPostType(_tmp_2);
                final String _tmpAuthorProfilePostAccountName;
                _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
                final boolean _tmpLikedByMe;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
                // Any non-zero integer reads as true, so a stored 1 or 2 both give likedByMe true
                // and only 0 gives false.
                _tmpLikedByMe = _tmp_3 != 0;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final boolean _tmpVoiceGameExpired;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
                _tmpVoiceGameExpired = _tmp_4 != 0;
                final double _tmpVoiceGameNextBid;
                _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
                final boolean _tmpDeleted;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_5 != 0;
                final boolean _tmpModerated;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfModerated);
                _tmpModerated = _tmp_6 != 0;
                final double _tmpCurrentSponsorAmount;
                _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
                final boolean _tmpModeratorBlurred;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
                _tmpModeratorBlurred = _tmp_7 != 0;
                final boolean _tmpHasBeenReported;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
                _tmpHasBeenReported = _tmp_8 != 0;
                final String _tmpCommunityId;
                _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                final String _tmpCommunityName;
                _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
                final String _tmpCommunitySlug;
                _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
                // The argument order must match Post's constructor, which takes twenty-nine
                // values. The id is not one of them and is set on the next lines.
                _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // setId runs after construction; a NULL id column leaves the Post with a null id.
                _tmpPost.setId(_tmpId);
              }  else  {
                _tmpPost = null;
              }
              final Profile _tmpAuthor;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
              // The author key is read from the cursor row, not from the Post, so profiles are
              // attached even when the Post is null. A name with no profile row, or a null name,
              // gives a null author.
              _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
              final Profile _tmpSponsor;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
              _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
              // Each item pairs the Post, which may be null, with its author and sponsor, each of
              // which may also be null. Every row on the page adds exactly one item.
              _item = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the first row that matches postId, accountName and postType as a ProfilePostFeed, or
   * null when no row matches. It runs at once on the calling thread.
   */
  @Override
  public ProfilePostFeed getPostByIdAccountNameAndType(final String postId,
      final String accountName, final PostType postType) {
    // All three WHERE keys are compared with `=`, so a null argument binds NULL and the method
    // returns null.
    final String _sql = "SELECT * FROM post WHERE postId = ? AND  postAccountName = ?  AND postType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    _argIndex = 2;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Checked just before the query runs; the binding above only touches the in-memory statement.
    __db.assertNotSuspendingTransaction();
    // Passing true lets DBUtil copy a large windowed cursor into memory. This method walks the
    // rows twice, once for profile keys and once to build the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
      final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
      final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
      final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
      final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
      final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
      final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
      final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
      final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
      // Only the first row becomes the result, but keys are collected from every matching row, so
      // profiles for later rows are fetched as well.
      final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
      final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
        _collectionAuthor.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
        _collectionSponsor.put(_tmpKey_1, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
      __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
      final ProfilePostFeed _result;
      // moveToFirst takes the first row SQLite returns. With no ORDER BY, this query does not fix
      // which of several matches that is.
      if(_cursor.moveToFirst()) {
        final Post _tmpPost;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
          final String _tmpPostId;
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpAuthorProfileAccountName;
          _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
          final String _tmpSponsorProfileAccountName;
          _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          final String _tmpShortContent;
          _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
          final float _tmpReadTime;
          _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
          final String _tmpImageHash;
          _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
          final int _tmpCommentCount;
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          final Date _tmpCreatedOn;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
          }
          _tmpCreatedOn = __typeConverters.toDate(_tmp_1);
          final Date _tmpUpdatedOn;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
          }
          _tmpUpdatedOn = __typeConverters.toDate(_tmp_2);
          final float _tmpTrendingScore;
          _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
          final PostType _tmpPostType;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfPostType);
          _tmpPostType = __typeConverters.toPostType(_tmp_3);
          final String _tmpAuthorProfilePostAccountName;
          _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
          final boolean _tmpLikedByMe;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfLikedByMe);
          _tmpLikedByMe = _tmp_4 != 0;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final boolean _tmpVoiceGameExpired;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
          _tmpVoiceGameExpired = _tmp_5 != 0;
          final double _tmpVoiceGameNextBid;
          _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
          final boolean _tmpDeleted;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_6 != 0;
          final boolean _tmpModerated;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfModerated);
          _tmpModerated = _tmp_7 != 0;
          final double _tmpCurrentSponsorAmount;
          _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
          final boolean _tmpModeratorBlurred;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
          _tmpModeratorBlurred = _tmp_8 != 0;
          final boolean _tmpHasBeenReported;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfHasBeenReported);
          _tmpHasBeenReported = _tmp_9 != 0;
          final String _tmpCommunityId;
          _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          final String _tmpCommunityName;
          _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
          final String _tmpCommunitySlug;
          _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
          _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _tmpPost.setId(_tmpId);
        }  else  {
          _tmpPost = null;
        }
        // As in the paged reader, the profile keys come from the row itself, so a null Post still
        // gets its author and sponsor.
        final Profile _tmpAuthor;
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
        _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
        final Profile _tmpSponsor;
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
        _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
        _result = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
      } else {
        // No matching row gives null, not an empty ProfilePostFeed.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so the statement goes back
      // to the pool even when a read throws; it must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData for the post with this postId, joined with its profiles. Unlike the
   * account-scoped lookups it filters on postId alone, so any row with that postId can be the one
   * emitted.
   */
  @Override
  public LiveData<ProfilePostFeed> getPostByIdLiveData(final String postId) {
    final String _sql = "SELECT * FROM post WHERE postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    // The callable runs again whenever Room reports a change to the profile or post table while
    // the LiveData is active, and the LiveData then holds the new result. false means each run is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profile","post"}, false, new Callable<ProfilePostFeed>() {
      @Override
      public ProfilePostFeed call() throws Exception {
        // Runs on Room's query executor, not on the caller's thread, reusing the statement bound
        // above on every run. true again allows a cursor copy, since the rows are walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
          final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
          final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
          final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
          final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
          final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
          final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
          final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
          final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
          final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
          final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _collectionAuthor.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _collectionSponsor.put(_tmpKey_1, null);
          }
          // Same two-pass pattern as the paged reader: collect keys, rewind, load profiles, then
          // build.
          _cursor.moveToPosition(-1);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
          final ProfilePostFeed _result;
          // Only the first returned row becomes the value; null is emitted when no row has this
          // postId.
          if(_cursor.moveToFirst()) {
            final Post _tmpPost;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
              final String _tmpPostId;
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
              final String _tmpCategoryId;
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpAuthorProfileAccountName;
              _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
              final String _tmpSponsorProfileAccountName;
              _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpShortContent;
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
              final float _tmpReadTime;
              _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
              final String _tmpImageHash;
              _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final String _tmpSlug;
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              final Date _tmpCreatedOn;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
              }
              _tmpCreatedOn = __typeConverters.toDate(_tmp_1);
              final Date _tmpUpdatedOn;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
              }
              _tmpUpdatedOn = __typeConverters.toDate(_tmp_2);
              final float _tmpTrendingScore;
              _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
              final PostType _tmpPostType;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfPostType);
              _tmpPostType = __typeConverters.toPostType(_tmp_3);
              final String _tmpAuthorProfilePostAccountName;
              _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
              final boolean _tmpLikedByMe;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_4 != 0;
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final boolean _tmpVoiceGameExpired;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
              _tmpVoiceGameExpired = _tmp_5 != 0;
              final double _tmpVoiceGameNextBid;
              _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
              final boolean _tmpDeleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_6 != 0;
              final boolean _tmpModerated;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfModerated);
              _tmpModerated = _tmp_7 != 0;
              final double _tmpCurrentSponsorAmount;
              _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
              final boolean _tmpModeratorBlurred;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
              _tmpModeratorBlurred = _tmp_8 != 0;
              final boolean _tmpHasBeenReported;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfHasBeenReported);
              _tmpHasBeenReported = _tmp_9 != 0;
              final String _tmpCommunityId;
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
              final String _tmpCommunityName;
              _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
              final String _tmpCommunitySlug;
              _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
              _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpPost.setId(_tmpId);
            }  else  {
              _tmpPost = null;
            }
            final Profile _tmpAuthor;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
            final Profile _tmpSponsor;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
            _result = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      // The pooled query is released when this callable is garbage collected, not after each run,
      // because every later run needs the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData form of getPostByIdAccountNameAndType: the same three-key query, run again when
   * profile or post changes.
   */
  @Override
  public LiveData<ProfilePostFeed> getPostByIdAccountNameAndTypeLiveData(final String postId,
      final String accountName, final PostType postType) {
    // A null in any of the three arguments binds NULL, so the LiveData then emits null on every
    // run.
    final String _sql = "SELECT * FROM post WHERE postId = ? AND  postAccountName = ?  AND postType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    _argIndex = 2;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The three bound arguments are fixed for the life of this LiveData; to watch another post,
    // call the method again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profile","post"}, false, new Callable<ProfilePostFeed>() {
      @Override
      public ProfilePostFeed call() throws Exception {
        // true allows DBUtil to copy the cursor, since it is read once for profile keys and again
        // for the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
          final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
          final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
          final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
          final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
          final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
          final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
          final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
          final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
          final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
          final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _collectionAuthor.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _collectionSponsor.put(_tmpKey_1, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
          final ProfilePostFeed _result;
          // First matching row only; the value is null when nothing matches.
          if(_cursor.moveToFirst()) {
            final Post _tmpPost;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
              final String _tmpPostId;
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
              final String _tmpCategoryId;
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpAuthorProfileAccountName;
              _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
              final String _tmpSponsorProfileAccountName;
              _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpShortContent;
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
              final float _tmpReadTime;
              _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
              final String _tmpImageHash;
              _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final String _tmpSlug;
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              final Date _tmpCreatedOn;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
              }
              _tmpCreatedOn = __typeConverters.toDate(_tmp_1);
              final Date _tmpUpdatedOn;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
              }
              _tmpUpdatedOn = __typeConverters.toDate(_tmp_2);
              final float _tmpTrendingScore;
              _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
              final PostType _tmpPostType;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfPostType);
              _tmpPostType = __typeConverters.toPostType(_tmp_3);
              final String _tmpAuthorProfilePostAccountName;
              _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
              final boolean _tmpLikedByMe;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_4 != 0;
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final boolean _tmpVoiceGameExpired;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
              _tmpVoiceGameExpired = _tmp_5 != 0;
              final double _tmpVoiceGameNextBid;
              _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
              final boolean _tmpDeleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_6 != 0;
              final boolean _tmpModerated;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfModerated);
              _tmpModerated = _tmp_7 != 0;
              final double _tmpCurrentSponsorAmount;
              _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
              final boolean _tmpModeratorBlurred;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
              _tmpModeratorBlurred = _tmp_8 != 0;
              final boolean _tmpHasBeenReported;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfHasBeenReported);
              _tmpHasBeenReported = _tmp_9 != 0;
              final String _tmpCommunityId;
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
              final String _tmpCommunityName;
              _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
              final String _tmpCommunitySlug;
              _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
              _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpPost.setId(_tmpId);
            }  else  {
              _tmpPost = null;
            }
            final Profile _tmpAuthor;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
            final Profile _tmpSponsor;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
            _result = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected, as in getPostByIdLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns bare Post rows for one account and type with no profile lookup, so the cursor is read
   * in a single pass.
   */
  @Override
  public List<Post> getPostsByTypeAndAccount(final String accountName, final PostType postType) {
    // There is no ORDER BY, so the list keeps whatever order SQLite returns.
    final String _sql = "SELECT * FROM post WHERE  postAccountName = ?  AND postType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // false: no cursor copy is asked for, because the rows are read only once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
      final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
      final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
      final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
      final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
      final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
      final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
      final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
      final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
      // An empty result gives an empty list, never null.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      // Unlike the ProfilePostFeed readers there is no all-NULL check here; every row becomes a
      // Post.
      while(_cursor.moveToNext()) {
        final Post _item;
        final String _tmpPostId;
        _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpAuthorProfileAccountName;
        _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
        final String _tmpSponsorProfileAccountName;
        _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpShortContent;
        _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
        final float _tmpReadTime;
        _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
        final String _tmpImageHash;
        _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Date _tmpCreatedOn;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = __typeConverters.toDate(_tmp_1);
        final Date _tmpUpdatedOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
        }
        _tmpUpdatedOn = __typeConverters.toDate(_tmp_2);
        final float _tmpTrendingScore;
        _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
        final PostType _tmpPostType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPostType);
        _tmpPostType = __typeConverters.toPostType(_tmp_3);
        final String _tmpAuthorProfilePostAccountName;
        _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
        final boolean _tmpLikedByMe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLikedByMe);
        _tmpLikedByMe = _tmp_4 != 0;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpVoiceGameExpired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
        _tmpVoiceGameExpired = _tmp_5 != 0;
        final double _tmpVoiceGameNextBid;
        _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        final boolean _tmpModerated;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfModerated);
        _tmpModerated = _tmp_7 != 0;
        final double _tmpCurrentSponsorAmount;
        _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
        final boolean _tmpModeratorBlurred;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
        _tmpModeratorBlurred = _tmp_8 != 0;
        final boolean _tmpHasBeenReported;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasBeenReported);
        _tmpHasBeenReported = _tmp_9 != 0;
        final String _tmpCommunityId;
        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
        final String _tmpCommunityName;
        _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
        final String _tmpCommunitySlug;
        _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
        _item = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The id is applied after construction, as in the other readers.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, whether or not reading
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows for one account and type.
   */
  @Override
  public int getPostCountByAuthorAndType(final String accountName, final PostType postType) {
    // COUNT(*) always yields one row, so the zero branch below only covers a cursor with no rows.
    // With null arguments no row matches and the count is 0.
    final String _sql = "SELECT COUNT(*) FROM post WHERE postAccountName = ?  AND postType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count is in column 0 of that single row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the post of one type with the largest stored updatedOn, joined with its profiles, or
   * null when there is none.
   */
  @Override
  public ProfilePostFeed getMostRecentPostByAuthorAndPostType(final String accountName,
      final PostType postType) {
    // Unlike the other lookups, this one filters on authorProfileAccountName, the author column,
    // and not on postAccountName. SQLite sorts NULL last under DESC, so a row with no updatedOn is
    // picked only when no row with a value matches.
    final String _sql = "SELECT * FROM post WHERE  authorProfileAccountName = ?  AND postType = ?  ORDER BY updatedOn DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // true allows a cursor copy, though LIMIT 1 keeps the result to at most one row.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
      final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
      final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
      final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
      final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
      final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
      final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
      final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
      final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
      final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
      final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
      // With LIMIT 1 each collection gets at most one key, so the helper sends at most one profile
      // query each for author and sponsor.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
        _collectionAuthor.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
        _collectionSponsor.put(_tmpKey_1, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
      __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
      final ProfilePostFeed _result;
      // No row means no match and the method returns null.
      if(_cursor.moveToFirst()) {
        final Post _tmpPost;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
          final String _tmpPostId;
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpAuthorProfileAccountName;
          _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
          final String _tmpSponsorProfileAccountName;
          _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          final String _tmpShortContent;
          _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
          final float _tmpReadTime;
          _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
          final String _tmpImageHash;
          _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
          final int _tmpCommentCount;
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          final Date _tmpCreatedOn;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
          }
          _tmpCreatedOn = __typeConverters.toDate(_tmp_1);
          final Date _tmpUpdatedOn;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
          }
          _tmpUpdatedOn = __typeConverters.toDate(_tmp_2);
          final float _tmpTrendingScore;
          _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
          final PostType _tmpPostType;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfPostType);
          _tmpPostType = __typeConverters.toPostType(_tmp_3);
          final String _tmpAuthorProfilePostAccountName;
          _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
          final boolean _tmpLikedByMe;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfLikedByMe);
          _tmpLikedByMe = _tmp_4 != 0;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final boolean _tmpVoiceGameExpired;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
          _tmpVoiceGameExpired = _tmp_5 != 0;
          final double _tmpVoiceGameNextBid;
          _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
          final boolean _tmpDeleted;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_6 != 0;
          final boolean _tmpModerated;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfModerated);
          _tmpModerated = _tmp_7 != 0;
          final double _tmpCurrentSponsorAmount;
          _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
          final boolean _tmpModeratorBlurred;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
          _tmpModeratorBlurred = _tmp_8 != 0;
          final boolean _tmpHasBeenReported;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfHasBeenReported);
          _tmpHasBeenReported = _tmp_9 != 0;
          final String _tmpCommunityId;
          _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          final String _tmpCommunityName;
          _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
          final String _tmpCommunitySlug;
          _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
          _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _tmpPost.setId(_tmpId);
        }  else  {
          _tmpPost = null;
        }
        // The author is taken from the map by the row's author column, the same column this query
        // filtered on.
        final Profile _tmpAuthor;
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
        _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
        final Profile _tmpSponsor;
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
        _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
        _result = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of the posts whose postId is in the list and which belong to one account and
   * type, each joined with its profiles.
   */
  @Override
  public LiveData<List<ProfilePostFeed>> getPostsByPostIds(final List<String> postIdsList,
      final String accountName, final PostType postType) {
    // The SQL is built on each call because the number of postId placeholders depends on the list
    // size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM post WHERE postId in (");
    // postIdsList must not be null, since size() is called on it directly. An empty list gives
    // `postId in ()`, which SQLite accepts and which matches nothing, so the LiveData emits an
    // empty list.
    final int _inputSize = postIdsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND  postAccountName = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND  postType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per id plus one each for postAccountName and postType. For three ids the SQL
    // reads `postId in (?,?,?)`, ids go to 1 to 3, accountName to 4 and postType to 5, so
    // _argCount is 1 + 3 + 1 = 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order. A null entry binds NULL and matches no row, and a duplicate id
    // only repeats a placeholder without duplicating results.
    for (String _item : postIdsList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The account slot is 1 + _inputSize, right after the last id.
    _argIndex = 1 + _inputSize;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    // postType takes the final slot, 1 + _inputSize + 1.
    _argIndex = 1 + _inputSize + 1;
    final String _tmp;
    _tmp = __typeConverters.fromPostType(postType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The ids were bound into the statement above, so changing postIdsList after this call does
    // not change what the LiveData queries. Changes to profile or post make it run again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profile","post"}, false, new Callable<List<ProfilePostFeed>>() {
      @Override
      public List<ProfilePostFeed> call() throws Exception {
        // true allows DBUtil to copy the cursor, since the rows are walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfAuthorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfileAccountName");
          final int _cursorIndexOfSponsorProfileAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorProfileAccountName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
          final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfTrendingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "trendingScore");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
          final int _cursorIndexOfAuthorProfilePostAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "postAccountName");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVoiceGameExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameExpired");
          final int _cursorIndexOfVoiceGameNextBid = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceGameNextBid");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
          final int _cursorIndexOfCurrentSponsorAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSponsorAmount");
          final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
          final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
          final int _cursorIndexOfCommunitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "communitySlug");
          final ArrayMap<String, Profile> _collectionAuthor = new ArrayMap<String, Profile>();
          final ArrayMap<String, Profile> _collectionSponsor = new ArrayMap<String, Profile>();
          // Collects every author and sponsor key across all matched posts, so the helper resolves
          // them in as few queries as the bind limit allows.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _collectionAuthor.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _collectionSponsor.put(_tmpKey_1, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionAuthor);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionSponsor);
          // With no ORDER BY in the SQL, the list order is not tied to the order of postIdsList.
          final List<ProfilePostFeed> _result = new ArrayList<ProfilePostFeed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfilePostFeed _item_1;
            final Post _tmpPost;
            // As in the other feed readers, a row whose thirty columns are all NULL gives a null
            // Post but still adds a list entry with its profiles.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfAuthorProfileAccountName) && _cursor.isNull(_cursorIndexOfSponsorProfileAccountName) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfReadTime) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfUpdatedOn) && _cursor.isNull(_cursorIndexOfTrendingScore) && _cursor.isNull(_cursorIndexOfPostType) && _cursor.isNull(_cursorIndexOfAuthorProfilePostAccountName) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVoiceGameExpired) && _cursor.isNull(_cursorIndexOfVoiceGameNextBid) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfCurrentSponsorAmount) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfCommunityId) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfCommunitySlug))) {
              final String _tmpPostId;
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
              final String _tmpCategoryId;
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpAuthorProfileAccountName;
              _tmpAuthorProfileAccountName = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
              final String _tmpSponsorProfileAccountName;
              _tmpSponsorProfileAccountName = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpShortContent;
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
              final float _tmpReadTime;
              _tmpReadTime = _cursor.getFloat(_cursorIndexOfReadTime);
              final String _tmpImageHash;
              _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
              final int _tmpCommentCount;
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final String _tmpSlug;
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              final Date _tmpCreatedOn;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
              }
              _tmpCreatedOn = __typeConverters.toDate(_tmp);
              final Date _tmpUpdatedOn;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedOn);
              }
              _tmpUpdatedOn = __typeConverters.toDate(_tmp_1);
              final float _tmpTrendingScore;
              _tmpTrendingScore = _cursor.getFloat(_cursorIndexOfTrendingScore);
              final PostType _tmpPostType;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfPostType);
              _tmpPostType = __typeConverters.toPostType(_tmp_2);
              final String _tmpAuthorProfilePostAccountName;
              _tmpAuthorProfilePostAccountName = _cursor.getString(_cursorIndexOfAuthorProfilePostAccountName);
              final boolean _tmpLikedByMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_3 != 0;
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final boolean _tmpVoiceGameExpired;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceGameExpired);
              _tmpVoiceGameExpired = _tmp_4 != 0;
              final double _tmpVoiceGameNextBid;
              _tmpVoiceGameNextBid = _cursor.getDouble(_cursorIndexOfVoiceGameNextBid);
              final boolean _tmpDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_5 != 0;
              final boolean _tmpModerated;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfModerated);
              _tmpModerated = _tmp_6 != 0;
              final double _tmpCurrentSponsorAmount;
              _tmpCurrentSponsorAmount = _cursor.getDouble(_cursorIndexOfCurrentSponsorAmount);
              final boolean _tmpModeratorBlurred;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
              _tmpModeratorBlurred = _tmp_7 != 0;
              final boolean _tmpHasBeenReported;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
              _tmpHasBeenReported = _tmp_8 != 0;
              final String _tmpCommunityId;
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
              final String _tmpCommunityName;
              _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
              final String _tmpCommunitySlug;
              _tmpCommunitySlug = _cursor.getString(_cursorIndexOfCommunitySlug);
              _tmpPost = new Post(_tmpPostId,_tmpCategoryId,_tmpAuthorProfileAccountName,_tmpSponsorProfileAccountName,_tmpTitle,_tmpContent,_tmpShortContent,_tmpReadTime,_tmpImageHash,_tmpCommentCount,_tmpLikeCount,_tmpSlug,_tmpCreatedOn,_tmpUpdatedOn,_tmpTrendingScore,_tmpPostType,_tmpAuthorProfilePostAccountName,_tmpLikedByMe,_tmpUrl,_tmpVoiceGameExpired,_tmpVoiceGameNextBid,_tmpDeleted,_tmpModerated,_tmpCurrentSponsorAmount,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpCommunityId,_tmpCommunityName,_tmpCommunitySlug);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpPost.setId(_tmpId);
            }  else  {
              _tmpPost = null;
            }
            final Profile _tmpAuthor;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorProfileAccountName);
            _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
            final Profile _tmpSponsor;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfSponsorProfileAccountName);
            _tmpSponsor = _collectionSponsor.get(_tmpKey_3);
            // Each row adds exactly one item, so the list size equals the number of matching rows.
            _item_1 = new ProfilePostFeed(_tmpPost,_tmpAuthor,_tmpSponsor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query, with its bound ids, is released only when this callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills the given map in place: for each account-name key it loads the `profile` row whose
   * `account` equals it and stores that Profile as the key's value. Keys with no row keep their
   * null value. The readers above use it to resolve author and sponsor profiles with one query per
   * set of names instead of one per post.
   */
  private void __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(
      final ArrayMap<String, Profile> _map) {
    // An empty key set returns at once, so no query is built for it.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With a bind limit of L and a map of 2L + 5 keys, this loop builds three inner maps of L, L
      // and 5 keys. Each recursive call then holds at most L keys, skips this branch and runs a
      // single IN query.
      ArrayMap<String, Profile> _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // _mapIndex walks the outer map, while _tmpIndex counts keys in the current chunk and goes
      // back to 0 after each chunk is sent.
      while (_mapIndex < _limit) {
        // keyAt walks the outer map by index, so keys are copied in the map's own order.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When the inner map reaches exactly the limit it is sent and replaced by a new one, so no
        // single query binds more than the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
          // putAll copies the inner map's values back, replacing the outer null values with found
          // profiles; keys without a row stay null.
          _map.putAll((Map<? extends String, ? extends Profile>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the keys left over that did not fill a whole chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends Profile>)_tmpInnerMap);
      }
      // The chunked path has already filled _map, so the single-query code below must not run as
      // well.
      return;
    }
    // Single-query path: here the map holds no more keys than the bind limit.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sixteen profile columns are named explicitly, and each is later found by name, so their
    // order in the SELECT does not matter for reading.
    _stringBuilder.append("SELECT `username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted` FROM `profile` WHERE `account` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one `?` per key, separated by commas.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key and no other arguments; two keys give `IN (?,?)` and two bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key binds NULL, and `account IN (NULL)` matches nothing, so that key stays null.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false: this cursor is read once, so no copy is asked for.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex;
      // getColumnIndex returns -1 instead of throwing, which is why every column read below has a
      // fallback.
      _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account");
      // Without an account column no row can be matched back to a key, so the map is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The account column is found twice: once above as the matching key and once here as the
      // Profile's own account value.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      final int _cursorIndexOfProfileAccount = CursorUtil.getColumnIndex(_cursor, "account");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndex(_cursor, "balance");
      final int _cursorIndexOfListenersCount = CursorUtil.getColumnIndex(_cursor, "listenersCount");
      final int _cursorIndexOfListeningCount = CursorUtil.getColumnIndex(_cursor, "listeningCount");
      final int _cursorIndexOfHasCommunities = CursorUtil.getColumnIndex(_cursor, "hasCommunities");
      final int _cursorIndexOfPictureHash = CursorUtil.getColumnIndex(_cursor, "pictureHash");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndex(_cursor, "commentId");
      final int _cursorIndexOfLiveness = CursorUtil.getColumnIndex(_cursor, "liveness");
      final int _cursorIndexOfDateJoined = CursorUtil.getColumnIndex(_cursor, "dateJoined");
      final int _cursorIndexOfReferrerAccountName = CursorUtil.getColumnIndex(_cursor, "referrerAccountName");
      final int _cursorIndexOfReferrerUsername = CursorUtil.getColumnIndex(_cursor, "referrerUsername");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndex(_cursor, "bio");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndex(_cursor, "muted");
      // Each profile row is matched back to its key by its account value.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only requested keys are filled; a row for an account that was not asked for is skipped.
        // If two rows share an account, the later one read replaces the earlier.
        if (_map.containsKey(_tmpKey)) {
          final Profile _item_1;
          final String _tmpUsername;
          // Every column falls back when its index is -1: null for strings and dates, 0 for
          // balance and counts, false for the two boolean flags and null for liveness.
          if (_cursorIndexOfUsername == -1) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpProfileAccount;
          if (_cursorIndexOfProfileAccount == -1) {
            _tmpProfileAccount = null;
          } else {
            _tmpProfileAccount = _cursor.getString(_cursorIndexOfProfileAccount);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // balance is a double, and listenersCount and listeningCount are longs; each falls back
          // to 0 when its column is absent.
          final double _tmpBalance;
          if (_cursorIndexOfBalance == -1) {
            _tmpBalance = 0;
          } else {
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          }
          final long _tmpListenersCount;
          if (_cursorIndexOfListenersCount == -1) {
            _tmpListenersCount = 0;
          } else {
            _tmpListenersCount = _cursor.getLong(_cursorIndexOfListenersCount);
          }
          final long _tmpListeningCount;
          if (_cursorIndexOfListeningCount == -1) {
            _tmpListeningCount = 0;
          } else {
            _tmpListeningCount = _cursor.getLong(_cursorIndexOfListeningCount);
          }
          // hasCommunities and muted are primitive booleans, so a stored non-zero value gives true
          // and 0 or an absent column gives false.
          final boolean _tmpHasCommunities;
          if (_cursorIndexOfHasCommunities == -1) {
            _tmpHasCommunities = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasCommunities);
            _tmpHasCommunities = _tmp != 0;
          }
          final String _tmpPictureHash;
          if (_cursorIndexOfPictureHash == -1) {
            _tmpPictureHash = null;
          } else {
            _tmpPictureHash = _cursor.getString(_cursorIndexOfPictureHash);
          }
          final String _tmpCountry;
          if (_cursorIndexOfCountry == -1) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final String _tmpCommentId;
          if (_cursorIndexOfCommentId == -1) {
            _tmpCommentId = null;
          } else {
            _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
          }
          // liveness is a nullable Boolean: a NULL column gives null, 0 gives false, and any other
          // integer, such as 1, gives true.
          final Boolean _tmpLiveness;
          if (_cursorIndexOfLiveness == -1) {
            _tmpLiveness = null;
          } else {
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLiveness)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLiveness);
            }
            _tmpLiveness = _tmp_1 == null ? null : _tmp_1 != 0;
          }
          // dateJoined passes through the same toDate converter used for the post dates; a NULL
          // column reaches it as a null Long.
          final Date _tmpDateJoined;
          if (_cursorIndexOfDateJoined == -1) {
            _tmpDateJoined = null;
          } else {
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateJoined)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateJoined);
            }
            _tmpDateJoined = __typeConverters.toDate(_tmp_2);
          }
          final String _tmpReferrerAccountName;
          if (_cursorIndexOfReferrerAccountName == -1) {
            _tmpReferrerAccountName = null;
          } else {
            _tmpReferrerAccountName = _cursor.getString(_cursorIndexOfReferrerAccountName);
          }
          final String _tmpReferrerUsername;
          if (_cursorIndexOfReferrerUsername == -1) {
            _tmpReferrerUsername = null;
          } else {
            _tmpReferrerUsername = _cursor.getString(_cursorIndexOfReferrerUsername);
          }
          final String _tmpBio;
          if (_cursorIndexOfBio == -1) {
            _tmpBio = null;
          } else {
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
          }
          final boolean _tmpMuted;
          if (_cursorIndexOfMuted == -1) {
            _tmpMuted = false;
          } else {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMuted);
            _tmpMuted = _tmp_3 != 0;
          }
          // The argument order follows Profile's sixteen-value constructor.
          _item_1 = new Profile(_tmpUsername,_tmpProfileAccount,_tmpName,_tmpBalance,_tmpListenersCount,_tmpListeningCount,_tmpHasCommunities,_tmpPictureHash,_tmpCountry,_tmpCommentId,_tmpLiveness,_tmpDateJoined,_tmpReferrerAccountName,_tmpReferrerUsername,_tmpBio,_tmpMuted);
          // Replaces the key's null value with the loaded Profile; the reader that passed this map
          // in then looks it up by the same account name.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so it does not stay open if building a Profile throws.
      _cursor.close();
    }
  }
}
