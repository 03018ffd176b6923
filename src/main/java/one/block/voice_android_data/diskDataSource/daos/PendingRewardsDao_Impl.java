package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import one.block.voice_android_data.diskDataSource.entities.PendingRewards;

/**
 * Implements PendingRewardsDao on Room over the single-row `pendingRewards` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingRewardsDao_Impl implements PendingRewardsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PendingRewards> __insertionAdapterOfPendingRewards;

  private final SharedSQLiteStatement __preparedStmtOfCleanPendingRewards;

  public PendingRewardsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingRewards = new EntityInsertionAdapter<PendingRewards>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pendingRewards` (`id`,`daily`,`likes`,`likeCount`,`outVoiced`,`postVoiced`,`signUp`,`total`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingRewards value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindDouble(2, value.getDaily());
        stmt.bindDouble(3, value.getLikes());
        stmt.bindDouble(4, value.getLikeCount());
        stmt.bindDouble(5, value.getOutVoiced());
        stmt.bindDouble(6, value.getPostVoiced());
        stmt.bindDouble(7, value.getSignUp());
        stmt.bindDouble(8, value.getTotal());
      }
    };
    this.__preparedStmtOfCleanPendingRewards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pendingRewards";
        return _query;
      }
    };
  }

  @Override
  public void insertPendingRewards(final PendingRewards pendingRewards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingRewards.insert(pendingRewards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanPendingRewards() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanPendingRewards.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanPendingRewards.release(_stmt);
    }
  }

  @Override
  public PendingRewards getPendingRewardsValue() {
    final String _sql = "SELECT * FROM pendingRewards LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readPendingRewards(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PendingRewards> getPendingRewards() {
    final String _sql = "SELECT * FROM pendingRewards LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever pendingRewards changes and emits null while the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pendingRewards"}, false, new Callable<PendingRewards>() {
      @Override
      public PendingRewards call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readPendingRewards(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the first row of the cursor, or null when it has none.
   */
  private PendingRewards __readPendingRewards(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
    final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
    final int _cursorIndexOfOutVoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "outVoiced");
    final int _cursorIndexOfPostVoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "postVoiced");
    final int _cursorIndexOfSignUp = CursorUtil.getColumnIndexOrThrow(_cursor, "signUp");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
    final PendingRewards _result;
    if(_cursor.moveToFirst()) {
      _result = new PendingRewards(_cursor.getDouble(_cursorIndexOfDaily),_cursor.getDouble(_cursorIndexOfLikes),_cursor.getDouble(_cursorIndexOfLikeCount),_cursor.getDouble(_cursorIndexOfOutVoiced),_cursor.getDouble(_cursorIndexOfPostVoiced),_cursor.getDouble(_cursorIndexOfSignUp),_cursor.getDouble(_cursorIndexOfTotal));
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setId(_tmpId);
    } else {
      _result = null;
    }
    return _result;
  }
}
