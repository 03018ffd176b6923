/*
 * Implements CommentDao on a Room database. Writes go through one insert adapter and five reusable
 * SQL statements, and reads turn comment rows into CommentWithProfile objects. Each read runs its
 * main comment query, gathers the distinct author accounts and comment ids from the rows, then
 * runs two batched IN queries before building results in a second pass over the same cursor. One
 * batched query loads Profile rows by account; the other loads the comments whose replyToCommentId
 * matches. Paged and LiveData reads watch both the profile and comment tables, so a change to
 * either one recomputes them.
 */
package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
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
import one.block.voice_android_data.diskDataSource.entities.Comment;
import one.block.voice_android_data.diskDataSource.entities.CommentReplyToType;
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile;
import one.block.voice_android_data.diskDataSource.entities.Profile;

/**
 * One instance is built per RoomDatabase, and every statement and adapter below is created once in
 * the constructor. Because these are shared, concurrent callers use them only through acquire and
 * release, or through the adapter's own insert calls, rather than holding them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  // Database handle used for transactions, queries and invalidation tracking. Every method here
  // funnels its work through it, so all reads and writes see the same connection pool and
  // observers.
  private final RoomDatabase __db;

  // Binds a Comment into the 21-placeholder INSERT OR REPLACE statement; both insert overloads
  // route through it.
  private final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

  // Converts CommentReplyToType to and from its stored string and Date to and from a Long. It is
  // used on the write path by the adapter and on the read path by every row mapper, so a stored
  // value round-trips through the same pair of methods.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Each SharedSQLiteStatement compiles its SQL once and hands the compiled statement out through
  // acquire; callers must release it in a finally block so the next caller can reuse it instead of
  // compiling a new copy.
  private final SharedSQLiteStatement __preparedStmtOfRemoveCommentByCommentIdPostIdAndAuthor;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCommentsByPost;

  // Backs updateCommentLike: its three placeholders are liked flag, like count and commentId, in
  // that order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentLike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentReported;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentProcessingComplete;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's createQuery and bind must agree column for column: position 1 is id and
    // position 21 is isProcessing. Adding a column to one without the other would shift every
    // later value into the wrong column.
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a uniqueness constraint, INSERT OR REPLACE deletes the existing row and
        // writes the new one. Re-inserting a comment that is already stored therefore overwrites
        // it instead of failing.
        return "INSERT OR REPLACE INTO `comment` (`id`,`commentId`,`commentAuthorAccount`,`replyToAuthorAccount`,`replyToType`,`replyToPostId`,`replyToCommentId`,`parentPostAuthorAccount`,`parentPostId`,`createdAt`,`updatedAt`,`likedByMe`,`likeCount`,`content`,`lastBidAmount`,`moderated`,`deleted`,`isTopComment`,`moderatorBlurred`,`hasBeenReported`,`isProcessing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        // Nullable object fields are bound as SQL NULL rather than skipped, because every one of
        // the 21 positions must receive a value before the statement runs.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentId());
        }
        if (value.getCommentAuthorAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommentAuthorAccount());
        }
        if (value.getReplyToAuthorAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReplyToAuthorAccount());
        }
        // The enum is stored through the converter's string form. A null from the converter
        // becomes SQL NULL, which the read queries never match against the literal 'POST'.
        final String _tmp = __typeConverters.fromCommentReplyToType(value.getReplyToType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getReplyToPostId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReplyToPostId());
        }
        if (value.getReplyToCommentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReplyToCommentId());
        }
        if (value.getParentPostAuthorAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentPostAuthorAccount());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentPostId());
        }
        // Both timestamps pass through the same Date-to-Long converter, and a null result is
        // stored as NULL. The read side checks isNull before getLong, so a missing date comes back
        // as null rather than as a number.
        final Long _tmp_1 = __typeConverters.fromDate(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.fromDate(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0. For example, a liked
        // comment writes likedByMe = 1, and the readers treat any nonzero value as true.
        final int _tmp_3 = value.getLikedByMe() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // likeCount and lastBidAmount are primitives on the entity, so they are bound directly
        // with no null branch.
        stmt.bindLong(13, value.getLikeCount());
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getLastBidAmount());
        final int _tmp_4 = value.getModerated() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6 = value.isTopComment() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7 = value.getModeratorBlurred() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8 = value.getHasBeenReported() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9 = value.isProcessing() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
      }
    };
    // Deletes a row only when commentId, parentPostId and commentAuthorAccount all match, so a
    // wrong author or post leaves the row in place.
    this.__preparedStmtOfRemoveCommentByCommentIdPostIdAndAuthor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM comment WHERE commentId = ? and parentPostId = ? and commentAuthorAccount = ?";
        return _query;
      }
    };
    // Removes every comment of a post by parentPostId, whatever it replies to.
    this.__preparedStmtOfRemoveCommentsByPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM comment WHERE parentPostId = ?";
        return _query;
      }
    };
    // Writes the liked flag and the count in one statement, so the two columns are always updated
    // together for the matching commentId.
    this.__preparedStmtOfUpdateCommentLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE comment SET likedByMe = ? ,  likeCount = ?   WHERE commentId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentReported = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the reported flag to 1 with no argument for it, so this statement can only mark a
        // comment as reported; nothing here clears the flag.
        final String _query = "UPDATE comment SET hasBeenReported = 1 WHERE commentId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentProcessingComplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears isProcessing for the given commentId and has no way to set it back to 1.
        final String _query = "UPDATE comment SET isProcessing = 0 WHERE commentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Comment> comments) {
    // Guards against running this blocking write on a thread that is inside a suspending
    // transaction, then wraps the whole batch in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element. Because this runs inside the open
      // transaction, a failure on any element rolls back the earlier ones too when endTransaction
      // runs without success being set.
      __insertionAdapterOfComment.insert(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row version of the batch insert, with the same transaction and replace-on-conflict
  // behaviour.
  @Override
  public void insert(final Comment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComment.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCommentByPost(final String postId, final List<Comment> comments) {
    // Opens a transaction around the interface's default body, so the steps it performs through
    // this DAO commit together or not at all.
    __db.beginTransaction();
    try {
      // The call passes this instance, so the default body's own calls reach the transactional
      // methods here; those nest inside the transaction opened above.
      CommentDao.DefaultImpls.replaceCommentByPost(CommentDao_Impl.this, postId, comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeCommentByCommentIdPostIdAndAuthor(final String commentId, final String postId,
      final String accountName) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; the compiled statement stays held until
    // the finally block releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCommentByCommentIdPostIdAndAuthor.acquire();
    // SQL "= NULL" is never true, so passing a null for any of the three arguments makes the
    // delete match no rows at all.
    if (commentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, commentId);
    }
    if (postId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, postId);
    }
    if (accountName == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, accountName);
    }
    // The delete runs in its own transaction, so the invalidation tracker learns about it when the
    // transaction ends and LiveData or paged readers of the comment table refresh.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is returned for
      // reuse even if the delete throws.
      __preparedStmtOfRemoveCommentByCommentIdPostIdAndAuthor.release(_stmt);
    }
  }

  @Override
  public void removeCommentsByPost(final String postId) {
    // Deletes all comments for one post. A null postId binds NULL, which matches nothing, so no
    // rows are removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCommentsByPost.acquire();
    if (postId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveCommentsByPost.release(_stmt);
    }
  }

  @Override
  public void updateCommentLike(final String commentId, final boolean liked, final int likes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentLike.acquire();
    // Positions follow the SQL text: 1 is likedByMe, 2 is likeCount and 3 is commentId. For
    // example, updateCommentLike("c1", true, 5) sets likedByMe = 1 and likeCount = 5 on rows whose
    // commentId is "c1".
    int _argIndex = 1;
    final int _tmp = liked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The int count is widened to a long for binding, so any int value fits.
    _stmt.bindLong(_argIndex, likes);
    _argIndex = 3;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentLike.release(_stmt);
    }
  }

  @Override
  public void updateCommentReported(final String commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentReported.acquire();
    if (commentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentReported.release(_stmt);
    }
  }

  @Override
  public void updateCommentProcessingComplete(final String commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentProcessingComplete.acquire();
    if (commentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentProcessingComplete.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, CommentWithProfile> getCommentsForPost(final String postId) {
    // Both conditions apply, so replies to other comments on the same post, whose replyToType
    // differs from 'POST', are left out here. They appear instead in each result's conversations
    // list.
    final String _sql = "SELECT * FROM comment WHERE replyToPostId = ? and replyToType = 'POST'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return new DataSource.Factory<Integer, CommentWithProfile>() {
      @Override
      public LimitOffsetDataSource<CommentWithProfile> create() {
        // The paging source wraps this query with LIMIT and OFFSET per page. Passing "profile" and
        // "comment" makes a change to either table invalidate the source, so the factory builds a
        // fresh one with current data.
        return new LimitOffsetDataSource<CommentWithProfile>(__db, _statement, false, "profile","comment") {
          @Override
          protected List<CommentWithProfile> convertRows(final Cursor cursor) {
            // These lookups throw if a column is absent, because SELECT * on the comment table
            // must return every mapped column. The relation helpers further down use the tolerant
            // getColumnIndex instead.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(cursor, "commentId");
            final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "commentAuthorAccount");
            final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "replyToAuthorAccount");
            final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndexOrThrow(cursor, "replyToType");
            final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndexOrThrow(cursor, "replyToPostId");
            final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndexOrThrow(cursor, "replyToCommentId");
            final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostAuthorAccount");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(cursor, "likedByMe");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndexOrThrow(cursor, "lastBidAmount");
            final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(cursor, "moderated");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndexOrThrow(cursor, "isTopComment");
            final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(cursor, "moderatorBlurred");
            final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(cursor, "hasBeenReported");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "isProcessing");
            // Keys are author accounts, and values start as null placeholders until the profile
            // helper fills them. Keys in the second map are comment ids, mapped to the list of
            // replies to that comment.
            final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, ArrayList<Comment>> _collectionConversations = new ArrayMap<String, ArrayList<Comment>>();
            // First pass: only collect keys. Ten comments by three authors yield three profile
            // keys, so the helper later runs one IN query with three placeholders instead of ten
            // lookups.
            while(cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfCommentAuthorAccount);
              // Putting a null value just registers the account. A duplicate account overwrites
              // the same key, and a null author becomes a null key that the IN query cannot match,
              // so its profile stays null.
              _collectionProfile.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfCommentId);
              // Get-or-create keeps one list per comment id, so two rows with the same commentId
              // share a single reply list.
              ArrayList<Comment> _tmpConversationsCollection = _collectionConversations.get(_tmpKey_1);
              if (_tmpConversationsCollection == null) {
                _tmpConversationsCollection = new ArrayList<Comment>();
                _collectionConversations.put(_tmpKey_1, _tmpConversationsCollection);
              }
            }
            // Rewinds to before the first row so the second while loop, which starts with
            // moveToNext, visits row one again. Without it the cursor would sit past the end and
            // the result would be empty.
            cursor.moveToPosition(-1);
            // Profiles must be loaded before the second pass, because that pass reads them out of
            // the map. Replies are loaded next for the same reason.
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
            __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_collectionConversations);
            // Sized to the page's row count, since each cursor row yields exactly one
            // CommentWithProfile.
            final List<CommentWithProfile> _result = new ArrayList<CommentWithProfile>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Comment _item;
              // The comment is built unless all 21 columns are NULL at once. In that case the item
              // is null, but the wrapper is still added with whatever profile and replies its keys
              // find.
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfCommentId) && cursor.isNull(_cursorIndexOfCommentAuthorAccount) && cursor.isNull(_cursorIndexOfReplyToAuthorAccount) && cursor.isNull(_cursorIndexOfReplyToType) && cursor.isNull(_cursorIndexOfReplyToPostId) && cursor.isNull(_cursorIndexOfReplyToCommentId) && cursor.isNull(_cursorIndexOfParentPostAuthorAccount) && cursor.isNull(_cursorIndexOfParentPostId) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfLikedByMe) && cursor.isNull(_cursorIndexOfLikeCount) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfLastBidAmount) && cursor.isNull(_cursorIndexOfModerated) && cursor.isNull(_cursorIndexOfDeleted) && cursor.isNull(_cursorIndexOfIsTopComment) && cursor.isNull(_cursorIndexOfModeratorBlurred) && cursor.isNull(_cursorIndexOfHasBeenReported) && cursor.isNull(_cursorIndexOfIsProcessing))) {
                final String _tmpCommentId;
                _tmpCommentId = cursor.getString(_cursorIndexOfCommentId);
                final String _tmpCommentAuthorAccount;
                _tmpCommentAuthorAccount = cursor.getString(_cursorIndexOfCommentAuthorAccount);
                final String _tmpReplyToAuthorAccount;
                _tmpReplyToAuthorAccount = cursor.getString(_cursorIndexOfReplyToAuthorAccount);
                final CommentReplyToType _tmpReplyToType;
                final String _tmp;
                _tmp = cursor.getString(_cursorIndexOfReplyToType);
                // The stored string goes back through the converter, mirroring how the adapter
                // wrote it.
                _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
                final String _tmpReplyToPostId;
                _tmpReplyToPostId = cursor.getString(_cursorIndexOfReplyToPostId);
                final String _tmpReplyToCommentId;
                _tmpReplyToCommentId = cursor.getString(_cursorIndexOfReplyToCommentId);
                final String _tmpParentPostAuthorAccount;
                _tmpParentPostAuthorAccount = cursor.getString(_cursorIndexOfParentPostAuthorAccount);
                final String _tmpParentPostId;
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
                final Date _tmpCreatedAt;
                final Long _tmp_1;
                // Checks isNull before reading, so a NULL date becomes a null Date rather than a
                // number passed to the converter.
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
                final Date _tmpUpdatedAt;
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
                final boolean _tmpLikedByMe;
                final int _tmp_3;
                // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives
                // false.
                _tmp_3 = cursor.getInt(_cursorIndexOfLikedByMe);
                _tmpLikedByMe = _tmp_3 != 0;
                final long _tmpLikeCount;
                _tmpLikeCount = cursor.getLong(_cursorIndexOfLikeCount);
                final String _tmpContent;
                _tmpContent = cursor.getString(_cursorIndexOfContent);
                final long _tmpLastBidAmount;
                _tmpLastBidAmount = cursor.getLong(_cursorIndexOfLastBidAmount);
                final boolean _tmpModerated;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfModerated);
                _tmpModerated = _tmp_4 != 0;
                final boolean _tmpDeleted;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_5 != 0;
                final boolean _tmpIsTopComment;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsTopComment);
                _tmpIsTopComment = _tmp_6 != 0;
                final boolean _tmpModeratorBlurred;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfModeratorBlurred);
                _tmpModeratorBlurred = _tmp_7 != 0;
                final boolean _tmpHasBeenReported;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfHasBeenReported);
                _tmpHasBeenReported = _tmp_8 != 0;
                final boolean _tmpIsProcessing;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_9 != 0;
                // The constructor does not take the row id, so it is applied afterwards with
                // setId. A NULL id column stays null.
                _item = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
                final Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
              } else  {
                _item = null;
              }
              // Looks up the author's profile in the map filled earlier. It is null when no
              // profile row has that account.
              final Profile _tmpProfile;
              final String _tmpKey_2;
              _tmpKey_2 = cursor.getString(_cursorIndexOfCommentAuthorAccount);
              _tmpProfile = _collectionProfile.get(_tmpKey_2);
              final ArrayList<Comment> _tmpConversationsCollection_1;
              final String _tmpKey_3;
              _tmpKey_3 = cursor.getString(_cursorIndexOfCommentId);
              _tmpConversationsCollection_1 = _collectionConversations.get(_tmpKey_3);
              final ArrayList<Comment> _tmpConversations;
              // Falls back to a new empty list, so the wrapper never receives null replies even if
              // a comment id is missing from the map.
              if (_tmpConversationsCollection_1 != null) {
                _tmpConversations = _tmpConversationsCollection_1;
              } else {
                _tmpConversations = new ArrayList<Comment>();
              }
              final CommentWithProfile _item_1;
              // Pairs the comment with its author profile and its direct replies, meaning the rows
              // whose replyToCommentId equals this commentId.
              _item_1 = new CommentWithProfile(_item,_tmpProfile,_tmpConversations);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public CommentWithProfile getCommentById(final String commentId) {
    final String _sql = "SELECT * FROM comment WHERE commentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    // Checked before querying so this blocking read is not run from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, outside any explicit transaction; the cursor is closed and the
    // statement released in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAuthorAccount");
      final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToAuthorAccount");
      final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToType");
      final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToPostId");
      final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToCommentId");
      final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostAuthorAccount");
      final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBidAmount");
      final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopComment");
      final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
      final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
      final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
      final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
      final ArrayMap<String, ArrayList<Comment>> _collectionConversations = new ArrayMap<String, ArrayList<Comment>>();
      // Collects keys from every matching row, even though only the first row becomes the result,
      // so the relation lookups include all of them.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
        _collectionProfile.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCommentId);
        ArrayList<Comment> _tmpConversationsCollection = _collectionConversations.get(_tmpKey_1);
        if (_tmpConversationsCollection == null) {
          _tmpConversationsCollection = new ArrayList<Comment>();
          _collectionConversations.put(_tmpKey_1, _tmpConversationsCollection);
        }
      }
      // Rewinds after the key pass; moveToFirst below would also reposition, but the rewind keeps
      // this body aligned with the paged mappers.
      _cursor.moveToPosition(-1);
      __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
      __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_collectionConversations);
      final CommentWithProfile _result;
      // An empty cursor skips mapping and yields null. If several rows share the commentId, only
      // the first one becomes the result.
      if (_cursor.moveToFirst()) {
        final Comment _item;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToType) && _cursor.isNull(_cursorIndexOfReplyToPostId) && _cursor.isNull(_cursorIndexOfReplyToCommentId) && _cursor.isNull(_cursorIndexOfParentPostAuthorAccount) && _cursor.isNull(_cursorIndexOfParentPostId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfLastBidAmount) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfIsTopComment) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfIsProcessing))) {
          final String _tmpCommentId;
          _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
          final String _tmpCommentAuthorAccount;
          _tmpCommentAuthorAccount = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
          final String _tmpReplyToAuthorAccount;
          _tmpReplyToAuthorAccount = _cursor.getString(_cursorIndexOfReplyToAuthorAccount);
          final CommentReplyToType _tmpReplyToType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfReplyToType);
          _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
          final String _tmpReplyToPostId;
          _tmpReplyToPostId = _cursor.getString(_cursorIndexOfReplyToPostId);
          final String _tmpReplyToCommentId;
          _tmpReplyToCommentId = _cursor.getString(_cursorIndexOfReplyToCommentId);
          final String _tmpParentPostAuthorAccount;
          _tmpParentPostAuthorAccount = _cursor.getString(_cursorIndexOfParentPostAuthorAccount);
          final String _tmpParentPostId;
          _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
          final Date _tmpCreatedAt;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
          final Date _tmpUpdatedAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
          final boolean _tmpLikedByMe;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
          _tmpLikedByMe = _tmp_3 != 0;
          final long _tmpLikeCount;
          _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          final long _tmpLastBidAmount;
          _tmpLastBidAmount = _cursor.getLong(_cursorIndexOfLastBidAmount);
          final boolean _tmpModerated;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfModerated);
          _tmpModerated = _tmp_4 != 0;
          final boolean _tmpDeleted;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_5 != 0;
          final boolean _tmpIsTopComment;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsTopComment);
          _tmpIsTopComment = _tmp_6 != 0;
          final boolean _tmpModeratorBlurred;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
          _tmpModeratorBlurred = _tmp_7 != 0;
          final boolean _tmpHasBeenReported;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
          _tmpHasBeenReported = _tmp_8 != 0;
          final boolean _tmpIsProcessing;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsProcessing);
          _tmpIsProcessing = _tmp_9 != 0;
          _item = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
        } else  {
          _item = null;
        }
        final Profile _tmpProfile;
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
        _tmpProfile = _collectionProfile.get(_tmpKey_2);
        final ArrayList<Comment> _tmpConversationsCollection_1;
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfCommentId);
        _tmpConversationsCollection_1 = _collectionConversations.get(_tmpKey_3);
        final ArrayList<Comment> _tmpConversations;
        if (_tmpConversationsCollection_1 != null) {
          _tmpConversations = _tmpConversationsCollection_1;
        } else {
          _tmpConversations = new ArrayList<Comment>();
        }
        _result = new CommentWithProfile(_item,_tmpProfile,_tmpConversations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement was acquired for this one call, so it is released here along with the cursor
      // once mapping ends or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, CommentWithProfile> getChildCommentsForParentComment(
      final String commentId) {
    // Filters only on replyToCommentId, with no replyToType condition, so it returns every row
    // that names this comment as its parent.
    final String _sql = "SELECT * FROM comment  WHERE replyToCommentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    return new DataSource.Factory<Integer, CommentWithProfile>() {
      @Override
      public LimitOffsetDataSource<CommentWithProfile> create() {
        // Invalidated by changes to either the profile or the comment table, like the post-level
        // factory above.
        return new LimitOffsetDataSource<CommentWithProfile>(__db, _statement, false, "profile","comment") {
          @Override
          protected List<CommentWithProfile> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(cursor, "commentId");
            final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "commentAuthorAccount");
            final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "replyToAuthorAccount");
            final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndexOrThrow(cursor, "replyToType");
            final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndexOrThrow(cursor, "replyToPostId");
            final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndexOrThrow(cursor, "replyToCommentId");
            final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostAuthorAccount");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(cursor, "likedByMe");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndexOrThrow(cursor, "lastBidAmount");
            final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(cursor, "moderated");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndexOrThrow(cursor, "isTopComment");
            final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(cursor, "moderatorBlurred");
            final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(cursor, "hasBeenReported");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "isProcessing");
            final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, ArrayList<Comment>> _collectionConversations = new ArrayMap<String, ArrayList<Comment>>();
            while(cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfCommentAuthorAccount);
              _collectionProfile.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfCommentId);
              ArrayList<Comment> _tmpConversationsCollection = _collectionConversations.get(_tmpKey_1);
              if (_tmpConversationsCollection == null) {
                _tmpConversationsCollection = new ArrayList<Comment>();
                _collectionConversations.put(_tmpKey_1, _tmpConversationsCollection);
              }
            }
            // Rewind between the key pass and the mapping pass; without it the second loop would
            // find no rows.
            cursor.moveToPosition(-1);
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
            __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_collectionConversations);
            final List<CommentWithProfile> _result = new ArrayList<CommentWithProfile>(cursor.getCount());
            // Second pass over the page, building one wrapper per row in cursor order.
            while(cursor.moveToNext()) {
              final Comment _item;
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfCommentId) && cursor.isNull(_cursorIndexOfCommentAuthorAccount) && cursor.isNull(_cursorIndexOfReplyToAuthorAccount) && cursor.isNull(_cursorIndexOfReplyToType) && cursor.isNull(_cursorIndexOfReplyToPostId) && cursor.isNull(_cursorIndexOfReplyToCommentId) && cursor.isNull(_cursorIndexOfParentPostAuthorAccount) && cursor.isNull(_cursorIndexOfParentPostId) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfLikedByMe) && cursor.isNull(_cursorIndexOfLikeCount) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfLastBidAmount) && cursor.isNull(_cursorIndexOfModerated) && cursor.isNull(_cursorIndexOfDeleted) && cursor.isNull(_cursorIndexOfIsTopComment) && cursor.isNull(_cursorIndexOfModeratorBlurred) && cursor.isNull(_cursorIndexOfHasBeenReported) && cursor.isNull(_cursorIndexOfIsProcessing))) {
                final String _tmpCommentId;
                _tmpCommentId = cursor.getString(_cursorIndexOfCommentId);
                final String _tmpCommentAuthorAccount;
                _tmpCommentAuthorAccount = cursor.getString(_cursorIndexOfCommentAuthorAccount);
                final String _tmpReplyToAuthorAccount;
                _tmpReplyToAuthorAccount = cursor.getString(_cursorIndexOfReplyToAuthorAccount);
                final CommentReplyToType _tmpReplyToType;
                final String _tmp;
                _tmp = cursor.getString(_cursorIndexOfReplyToType);
                _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
                final String _tmpReplyToPostId;
                _tmpReplyToPostId = cursor.getString(_cursorIndexOfReplyToPostId);
                final String _tmpReplyToCommentId;
                _tmpReplyToCommentId = cursor.getString(_cursorIndexOfReplyToCommentId);
                final String _tmpParentPostAuthorAccount;
                _tmpParentPostAuthorAccount = cursor.getString(_cursorIndexOfParentPostAuthorAccount);
                final String _tmpParentPostId;
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
                final Date _tmpCreatedAt;
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
                final Date _tmpUpdatedAt;
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
                final boolean _tmpLikedByMe;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfLikedByMe);
                _tmpLikedByMe = _tmp_3 != 0;
                final long _tmpLikeCount;
                _tmpLikeCount = cursor.getLong(_cursorIndexOfLikeCount);
                final String _tmpContent;
                _tmpContent = cursor.getString(_cursorIndexOfContent);
                final long _tmpLastBidAmount;
                _tmpLastBidAmount = cursor.getLong(_cursorIndexOfLastBidAmount);
                final boolean _tmpModerated;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfModerated);
                _tmpModerated = _tmp_4 != 0;
                final boolean _tmpDeleted;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_5 != 0;
                final boolean _tmpIsTopComment;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsTopComment);
                _tmpIsTopComment = _tmp_6 != 0;
                final boolean _tmpModeratorBlurred;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfModeratorBlurred);
                _tmpModeratorBlurred = _tmp_7 != 0;
                final boolean _tmpHasBeenReported;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfHasBeenReported);
                _tmpHasBeenReported = _tmp_8 != 0;
                final boolean _tmpIsProcessing;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_9 != 0;
                _item = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
                final Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
              } else  {
                _item = null;
              }
              final Profile _tmpProfile;
              final String _tmpKey_2;
              // Author profile lookup for this reply; it is null if no profile row has the
              // account.
              _tmpKey_2 = cursor.getString(_cursorIndexOfCommentAuthorAccount);
              _tmpProfile = _collectionProfile.get(_tmpKey_2);
              final ArrayList<Comment> _tmpConversationsCollection_1;
              final String _tmpKey_3;
              _tmpKey_3 = cursor.getString(_cursorIndexOfCommentId);
              _tmpConversationsCollection_1 = _collectionConversations.get(_tmpKey_3);
              final ArrayList<Comment> _tmpConversations;
              if (_tmpConversationsCollection_1 != null) {
                _tmpConversations = _tmpConversationsCollection_1;
              } else {
                _tmpConversations = new ArrayList<Comment>();
              }
              final CommentWithProfile _item_1;
              _item_1 = new CommentWithProfile(_item,_tmpProfile,_tmpConversations);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<CommentWithProfile> getCommentByIdLiveData(final String commentId) {
    final String _sql = "SELECT * FROM comment WHERE commentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    // Passing false runs each recomputation outside a transaction. Listing both tables means a
    // profile edit also pushes a new value for the comment.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile","comment"}, false, new Callable<CommentWithProfile>() {
      @Override
      public CommentWithProfile call() throws Exception {
        // The query runs inside call, so each invalidation opens and closes a new cursor while
        // reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAuthorAccount");
          final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToAuthorAccount");
          final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToType");
          final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToPostId");
          final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToCommentId");
          final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostAuthorAccount");
          final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBidAmount");
          final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopComment");
          final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
          final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
          final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
          final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
          final ArrayMap<String, ArrayList<Comment>> _collectionConversations = new ArrayMap<String, ArrayList<Comment>>();
          // Key pass over all matching rows, as in the blocking lookup.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
            _collectionProfile.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCommentId);
            ArrayList<Comment> _tmpConversationsCollection = _collectionConversations.get(_tmpKey_1);
            if (_tmpConversationsCollection == null) {
              _tmpConversationsCollection = new ArrayList<Comment>();
              _collectionConversations.put(_tmpKey_1, _tmpConversationsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
          __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_collectionConversations);
          final CommentWithProfile _result;
          // Emits null when the comment no longer exists, for example after one of the delete
          // methods removes it.
          if (_cursor.moveToFirst()) {
            final Comment _item;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToType) && _cursor.isNull(_cursorIndexOfReplyToPostId) && _cursor.isNull(_cursorIndexOfReplyToCommentId) && _cursor.isNull(_cursorIndexOfParentPostAuthorAccount) && _cursor.isNull(_cursorIndexOfParentPostId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfLastBidAmount) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfIsTopComment) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfIsProcessing))) {
              final String _tmpCommentId;
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
              final String _tmpCommentAuthorAccount;
              _tmpCommentAuthorAccount = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
              final String _tmpReplyToAuthorAccount;
              _tmpReplyToAuthorAccount = _cursor.getString(_cursorIndexOfReplyToAuthorAccount);
              final CommentReplyToType _tmpReplyToType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfReplyToType);
              _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
              final String _tmpReplyToPostId;
              _tmpReplyToPostId = _cursor.getString(_cursorIndexOfReplyToPostId);
              final String _tmpReplyToCommentId;
              _tmpReplyToCommentId = _cursor.getString(_cursorIndexOfReplyToCommentId);
              final String _tmpParentPostAuthorAccount;
              _tmpParentPostAuthorAccount = _cursor.getString(_cursorIndexOfParentPostAuthorAccount);
              final String _tmpParentPostId;
              _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
              final Date _tmpCreatedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
              final Date _tmpUpdatedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
              final boolean _tmpLikedByMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_3 != 0;
              final long _tmpLikeCount;
              _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpLastBidAmount;
              _tmpLastBidAmount = _cursor.getLong(_cursorIndexOfLastBidAmount);
              final boolean _tmpModerated;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfModerated);
              _tmpModerated = _tmp_4 != 0;
              final boolean _tmpDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_5 != 0;
              final boolean _tmpIsTopComment;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsTopComment);
              _tmpIsTopComment = _tmp_6 != 0;
              final boolean _tmpModeratorBlurred;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
              _tmpModeratorBlurred = _tmp_7 != 0;
              final boolean _tmpHasBeenReported;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
              _tmpHasBeenReported = _tmp_8 != 0;
              final boolean _tmpIsProcessing;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsProcessing);
              _tmpIsProcessing = _tmp_9 != 0;
              _item = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
            } else  {
              _item = null;
            }
            final Profile _tmpProfile;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
            _tmpProfile = _collectionProfile.get(_tmpKey_2);
            final ArrayList<Comment> _tmpConversationsCollection_1;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfCommentId);
            _tmpConversationsCollection_1 = _collectionConversations.get(_tmpKey_3);
            final ArrayList<Comment> _tmpConversations;
            if (_tmpConversationsCollection_1 != null) {
              _tmpConversations = _tmpConversationsCollection_1;
            } else {
              _tmpConversations = new ArrayList<Comment>();
            }
            _result = new CommentWithProfile(_item,_tmpProfile,_tmpConversations);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must outlive this call because the
          // LiveData can invoke call again on the next invalidation.
          _cursor.close();
        }
      }

      // The shared statement is returned to Room's pool only when this callable is finalized,
      // after the LiveData and its query are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CommentWithProfile>> getCommentsByIdsLiveData(final List<String> commentIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM comment WHERE commentId in (");
    // The list is read immediately, so a null list throws here before any query is built.
    final int _inputSize = commentIds.size();
    // Writes one comma-separated placeholder per id. For three ids the SQL ends with "in (?,?,?)"
    // and three values are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order to positions 1..n. A null id binds NULL, which matches no row;
    // duplicate ids still match each row once.
    for (String _item : commentIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The bound statement is fixed now, so a LiveData created for one id list never picks up ids
    // added later; callers need a new call for a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile","comment"}, false, new Callable<List<CommentWithProfile>>() {
      @Override
      public List<CommentWithProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAuthorAccount");
          final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToAuthorAccount");
          final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToType");
          final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToPostId");
          final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToCommentId");
          final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostAuthorAccount");
          final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBidAmount");
          final int _cursorIndexOfModerated = CursorUtil.getColumnIndexOrThrow(_cursor, "moderated");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopComment");
          final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndexOrThrow(_cursor, "moderatorBlurred");
          final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenReported");
          final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
          final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
          final ArrayMap<String, ArrayList<Comment>> _collectionConversations = new ArrayMap<String, ArrayList<Comment>>();
          // Key pass over every returned row before any relation query runs.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
            _collectionProfile.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCommentId);
            ArrayList<Comment> _tmpConversationsCollection = _collectionConversations.get(_tmpKey_1);
            if (_tmpConversationsCollection == null) {
              _tmpConversationsCollection = new ArrayList<Comment>();
              _collectionConversations.put(_tmpKey_1, _tmpConversationsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
          __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_collectionConversations);
          // One wrapper per returned row; the list is empty when none of the ids exist.
          final List<CommentWithProfile> _result = new ArrayList<CommentWithProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Comment _item_1;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToAuthorAccount) && _cursor.isNull(_cursorIndexOfReplyToType) && _cursor.isNull(_cursorIndexOfReplyToPostId) && _cursor.isNull(_cursorIndexOfReplyToCommentId) && _cursor.isNull(_cursorIndexOfParentPostAuthorAccount) && _cursor.isNull(_cursorIndexOfParentPostId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLikedByMe) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfLastBidAmount) && _cursor.isNull(_cursorIndexOfModerated) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfIsTopComment) && _cursor.isNull(_cursorIndexOfModeratorBlurred) && _cursor.isNull(_cursorIndexOfHasBeenReported) && _cursor.isNull(_cursorIndexOfIsProcessing))) {
              final String _tmpCommentId;
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
              final String _tmpCommentAuthorAccount;
              _tmpCommentAuthorAccount = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
              final String _tmpReplyToAuthorAccount;
              _tmpReplyToAuthorAccount = _cursor.getString(_cursorIndexOfReplyToAuthorAccount);
              final CommentReplyToType _tmpReplyToType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfReplyToType);
              _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
              final String _tmpReplyToPostId;
              _tmpReplyToPostId = _cursor.getString(_cursorIndexOfReplyToPostId);
              final String _tmpReplyToCommentId;
              _tmpReplyToCommentId = _cursor.getString(_cursorIndexOfReplyToCommentId);
              final String _tmpParentPostAuthorAccount;
              _tmpParentPostAuthorAccount = _cursor.getString(_cursorIndexOfParentPostAuthorAccount);
              final String _tmpParentPostId;
              _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
              final Date _tmpCreatedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
              final Date _tmpUpdatedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
              final boolean _tmpLikedByMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_3 != 0;
              final long _tmpLikeCount;
              _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpLastBidAmount;
              _tmpLastBidAmount = _cursor.getLong(_cursorIndexOfLastBidAmount);
              final boolean _tmpModerated;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfModerated);
              _tmpModerated = _tmp_4 != 0;
              final boolean _tmpDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_5 != 0;
              final boolean _tmpIsTopComment;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsTopComment);
              _tmpIsTopComment = _tmp_6 != 0;
              final boolean _tmpModeratorBlurred;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
              _tmpModeratorBlurred = _tmp_7 != 0;
              final boolean _tmpHasBeenReported;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
              _tmpHasBeenReported = _tmp_8 != 0;
              final boolean _tmpIsProcessing;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsProcessing);
              _tmpIsProcessing = _tmp_9 != 0;
              _item_1 = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _item_1.setId(_tmpId);
            } else  {
              _item_1 = null;
            }
            final Profile _tmpProfile;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
            _tmpProfile = _collectionProfile.get(_tmpKey_2);
            final ArrayList<Comment> _tmpConversationsCollection_1;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfCommentId);
            _tmpConversationsCollection_1 = _collectionConversations.get(_tmpKey_3);
            final ArrayList<Comment> _tmpConversations;
            if (_tmpConversationsCollection_1 != null) {
              _tmpConversations = _tmpConversationsCollection_1;
            } else {
              _tmpConversations = new ArrayList<Comment>();
            }
            final CommentWithProfile _item_2;
            // Each wrapper holds the comment, the author profile if present, and its direct
            // replies.
            _item_2 = new CommentWithProfile(_item_1,_tmpProfile,_tmpConversations);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement is kept for later invalidations and
          // released when the callable is finalized.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound statement to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  private void __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(
      final ArrayMap<String, Profile> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and building "IN ()" is avoided.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Splits large key sets into sub-maps of at most 999 keys and recurses on each. Recursion
      // ends because every sub-map has at most 999 keys, so it takes the direct query path below.
      final ArrayMap<String, Profile> _tmpInnerMap = new ArrayMap<String, Profile>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map gets the same null placeholder values, so the recursive call fills it
        // exactly as it would fill a small outer map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // For 2,500 keys, chunks of 999 and 999 are flushed here when the counter reaches 999, and
        // the remaining 502 are handled after the loop.
        if (_tmpIndex == 999) {
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
          // The recursive call filled the inner map, not the outer one, so its entries are copied
          // back; without this the caller's map would keep only nulls.
          _map.putAll((Map<String, Profile>) _tmpInnerMap);
          // Clearing lets the same inner map hold the next chunk, after its profiles have already
          // been copied out.
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk; it is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
        _map.putAll((Map<String, Profile>) _tmpInnerMap);
      }
      // Returns so the large map is not also sent through the single-query path below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 16 profile columns explicitly, restricted to accounts in the key set.
    _stringBuilder.append("SELECT `username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted` FROM `profile` WHERE `account` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per distinct key; this count is at most 999 here because larger maps were
    // chunked above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null account binds NULL; "IN (NULL)" matches no row, so that key stays null in the map.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block below, whichever return path is taken.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the account column no row can be matched to a key, so the helper returns and every
      // placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The tolerant lookup returns -1 for an absent column, and each field below then takes a
      // default: null for objects, 0 or 0.0 for numbers, false for flags.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndex(_cursor, "account");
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are matched back through their account value. If two rows carried the same account,
        // the later one would overwrite the earlier in the map.
        if (_map.containsKey(_tmpKey)) {
          final Profile _item_1;
          final String _tmpUsername;
          if (_cursorIndexOfUsername == -1) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpAccount;
          if (_cursorIndexOfAccount == -1) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // A missing balance column reads as 0.0 rather than null, because the field is a
          // primitive double.
          final double _tmpBalance;
          if (_cursorIndexOfBalance == -1) {
            _tmpBalance = 0.0;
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
          // liveness is a nullable Boolean with three states: a missing column or a NULL value
          // gives null, 0 gives false and any other value gives true.
          final Boolean _tmpLiveness;
          final Integer _tmp_1;
          if (_cursorIndexOfLiveness == -1) {
            _tmp_1 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfLiveness)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLiveness);
            }
          }
          if (_tmp_1 == null) {
            _tmpLiveness = null;
          } else {
            _tmpLiveness = _tmp_1 != 0;
          }
          // dateJoined uses the same Long-to-Date converter as the comment timestamps, with NULL
          // mapping to null.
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
          // muted defaults to false when its column is absent, and otherwise any nonzero value is
          // true.
          final boolean _tmpMuted;
          if (_cursorIndexOfMuted == -1) {
            _tmpMuted = false;
          } else {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMuted);
            _tmpMuted = _tmp_3 != 0;
          }
          // Argument order must follow Profile's constructor exactly, because adjacent parameters
          // share types and a swap would still compile.
          _item_1 = new Profile(_tmpUsername,_tmpAccount,_tmpName,_tmpBalance,_tmpListenersCount,_tmpListeningCount,_tmpHasCommunities,_tmpPictureHash,_tmpCountry,_tmpCommentId,_tmpLiveness,_tmpDateJoined,_tmpReferrerAccountName,_tmpReferrerUsername,_tmpBio,_tmpMuted);
          // Replaces the null placeholder for this account, so callers see the loaded profile
          // under the same key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(
      final ArrayMap<String, ArrayList<Comment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no parent ids to search for, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Unlike the profile helper, each chunk holds the same list objects as the outer map.
      // Replies added during the recursive call therefore land directly in the caller's lists, and
      // no copy-back step is needed.
      final ArrayMap<String, ArrayList<Comment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Comment>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value is the caller's own list, taken by index, and not a fresh one.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Same 999-key chunking as the profile helper: 2,500 parent ids run as queries of 999, 999
        // and 502 ids.
        if (_tmpIndex == 999) {
          __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        // Handles the leftover chunk below 999 ids; it is skipped when nothing remains.
        __fetchRelationshipcommentAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesComment(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Searches by replyToCommentId with no replyToType filter and no ORDER BY, so the replies
    // appear in whatever order SQLite returns them.
    _stringBuilder.append("SELECT `id`,`commentId`,`commentAuthorAccount`,`replyToAuthorAccount`,`replyToType`,`replyToPostId`,`replyToCommentId`,`parentPostAuthorAccount`,`parentPostId`,`createdAt`,`updatedAt`,`likedByMe`,`likeCount`,`content`,`lastBidAmount`,`moderated`,`deleted`,`isTopComment`,`moderatorBlurred`,`hasBeenReported`,`isProcessing` FROM `comment` WHERE `replyToCommentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Parent ids are bound in key-set order; a null key binds NULL and matches nothing.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If replyToCommentId is missing from the result, rows cannot be attached to a parent, so
      // every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "replyToCommentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Tolerant lookups: an absent column gives the field a default instead of throwing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndex(_cursor, "commentId");
      final int _cursorIndexOfCommentAuthorAccount = CursorUtil.getColumnIndex(_cursor, "commentAuthorAccount");
      final int _cursorIndexOfReplyToAuthorAccount = CursorUtil.getColumnIndex(_cursor, "replyToAuthorAccount");
      final int _cursorIndexOfReplyToType = CursorUtil.getColumnIndex(_cursor, "replyToType");
      final int _cursorIndexOfReplyToPostId = CursorUtil.getColumnIndex(_cursor, "replyToPostId");
      final int _cursorIndexOfReplyToCommentId = CursorUtil.getColumnIndex(_cursor, "replyToCommentId");
      final int _cursorIndexOfParentPostAuthorAccount = CursorUtil.getColumnIndex(_cursor, "parentPostAuthorAccount");
      final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndex(_cursor, "parentPostId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
      final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndex(_cursor, "likedByMe");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "likeCount");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfLastBidAmount = CursorUtil.getColumnIndex(_cursor, "lastBidAmount");
      final int _cursorIndexOfModerated = CursorUtil.getColumnIndex(_cursor, "moderated");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfIsTopComment = CursorUtil.getColumnIndex(_cursor, "isTopComment");
      final int _cursorIndexOfModeratorBlurred = CursorUtil.getColumnIndex(_cursor, "moderatorBlurred");
      final int _cursorIndexOfHasBeenReported = CursorUtil.getColumnIndex(_cursor, "hasBeenReported");
      final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndex(_cursor, "isProcessing");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Finds the list for this reply's parent. A row whose parent id is not a key is skipped by
        // the null check below.
        final ArrayList<Comment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Comment _item_1;
          final String _tmpCommentId;
          if (_cursorIndexOfCommentId == -1) {
            _tmpCommentId = null;
          } else {
            _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
          }
          final String _tmpCommentAuthorAccount;
          if (_cursorIndexOfCommentAuthorAccount == -1) {
            _tmpCommentAuthorAccount = null;
          } else {
            _tmpCommentAuthorAccount = _cursor.getString(_cursorIndexOfCommentAuthorAccount);
          }
          final String _tmpReplyToAuthorAccount;
          if (_cursorIndexOfReplyToAuthorAccount == -1) {
            _tmpReplyToAuthorAccount = null;
          } else {
            _tmpReplyToAuthorAccount = _cursor.getString(_cursorIndexOfReplyToAuthorAccount);
          }
          // A missing column gives a null reply type; otherwise the string goes through the same
          // converter used elsewhere.
          final CommentReplyToType _tmpReplyToType;
          if (_cursorIndexOfReplyToType == -1) {
            _tmpReplyToType = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReplyToType);
            _tmpReplyToType = __typeConverters.toCommentReplyToType(_tmp);
          }
          final String _tmpReplyToPostId;
          if (_cursorIndexOfReplyToPostId == -1) {
            _tmpReplyToPostId = null;
          } else {
            _tmpReplyToPostId = _cursor.getString(_cursorIndexOfReplyToPostId);
          }
          final String _tmpReplyToCommentId;
          if (_cursorIndexOfReplyToCommentId == -1) {
            _tmpReplyToCommentId = null;
          } else {
            _tmpReplyToCommentId = _cursor.getString(_cursorIndexOfReplyToCommentId);
          }
          final String _tmpParentPostAuthorAccount;
          if (_cursorIndexOfParentPostAuthorAccount == -1) {
            _tmpParentPostAuthorAccount = null;
          } else {
            _tmpParentPostAuthorAccount = _cursor.getString(_cursorIndexOfParentPostAuthorAccount);
          }
          final String _tmpParentPostId;
          if (_cursorIndexOfParentPostId == -1) {
            _tmpParentPostId = null;
          } else {
            _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
          }
          // Timestamps become null either when the column is absent or when the stored value is
          // NULL.
          final Date _tmpCreatedAt;
          if (_cursorIndexOfCreatedAt == -1) {
            _tmpCreatedAt = null;
          } else {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
          }
          final Date _tmpUpdatedAt;
          if (_cursorIndexOfUpdatedAt == -1) {
            _tmpUpdatedAt = null;
          } else {
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __typeConverters.toDate(_tmp_2);
          }
          // Boolean and count fields fall back to false or 0 when their column is absent, matching
          // the primitive types of the constructor parameters.
          final boolean _tmpLikedByMe;
          if (_cursorIndexOfLikedByMe == -1) {
            _tmpLikedByMe = false;
          } else {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
            _tmpLikedByMe = _tmp_3 != 0;
          }
          final long _tmpLikeCount;
          if (_cursorIndexOfLikeCount == -1) {
            _tmpLikeCount = 0;
          } else {
            _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
          }
          final String _tmpContent;
          if (_cursorIndexOfContent == -1) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpLastBidAmount;
          if (_cursorIndexOfLastBidAmount == -1) {
            _tmpLastBidAmount = 0;
          } else {
            _tmpLastBidAmount = _cursor.getLong(_cursorIndexOfLastBidAmount);
          }
          final boolean _tmpModerated;
          if (_cursorIndexOfModerated == -1) {
            _tmpModerated = false;
          } else {
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfModerated);
            _tmpModerated = _tmp_4 != 0;
          }
          final boolean _tmpDeleted;
          if (_cursorIndexOfDeleted == -1) {
            _tmpDeleted = false;
          } else {
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
          }
          final boolean _tmpIsTopComment;
          if (_cursorIndexOfIsTopComment == -1) {
            _tmpIsTopComment = false;
          } else {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTopComment);
            _tmpIsTopComment = _tmp_6 != 0;
          }
          final boolean _tmpModeratorBlurred;
          if (_cursorIndexOfModeratorBlurred == -1) {
            _tmpModeratorBlurred = false;
          } else {
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfModeratorBlurred);
            _tmpModeratorBlurred = _tmp_7 != 0;
          }
          final boolean _tmpHasBeenReported;
          if (_cursorIndexOfHasBeenReported == -1) {
            _tmpHasBeenReported = false;
          } else {
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenReported);
            _tmpHasBeenReported = _tmp_8 != 0;
          }
          final boolean _tmpIsProcessing;
          if (_cursorIndexOfIsProcessing == -1) {
            _tmpIsProcessing = false;
          } else {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsProcessing);
            _tmpIsProcessing = _tmp_9 != 0;
          }
          // Argument order must match the Comment constructor used by the main mappers, since many
          // adjacent parameters are Strings or booleans.
          _item_1 = new Comment(_tmpCommentId,_tmpCommentAuthorAccount,_tmpReplyToAuthorAccount,_tmpReplyToType,_tmpReplyToPostId,_tmpReplyToCommentId,_tmpParentPostAuthorAccount,_tmpParentPostId,_tmpCreatedAt,_tmpUpdatedAt,_tmpLikedByMe,_tmpLikeCount,_tmpContent,_tmpLastBidAmount,_tmpModerated,_tmpDeleted,_tmpIsTopComment,_tmpModeratorBlurred,_tmpHasBeenReported,_tmpIsProcessing);
          // The id is set only when the column exists. Otherwise it is left as the constructor set
          // it, unlike the main mappers, which always call setId.
          if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
          }
          // Appends in cursor order, so a parent's replies keep the order SQLite returned them
          // within this query.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the cursor even when mapping throws partway, leaving the lists
      // filled up to that row.
      _cursor.close();
    }
  }
}
