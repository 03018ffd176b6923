/*
 * Keeps a flag in the Room `notificationStatus` table saying whether the user has a new
 * notification, and exposes it both as a LiveData stream and as a blocking read. Inserts go
 * through one insert-or-replace adapter, deletes through one shared statement, and the update runs
 * the interface default inside a transaction. Both reads take the first row from `LIMIT 1`, return
 * null when the table is empty, and set the id after construction.
 */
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

import one.block.voice_android_data.diskDataSource.entities.NotificationStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationStatusDao_Impl implements NotificationStatusDao {
  private final RoomDatabase __db;

  // Writes the id and the flag; a constraint conflict replaces the existing row instead of
  // failing.
  private final EntityInsertionAdapter<NotificationStatus> __insertionAdapterOfNotificationStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotificationStatus;

  public NotificationStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationStatus = new EntityInsertionAdapter<NotificationStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notificationStatus` (`id`,`userHasNewNotification`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationStatus value) {
        // id is a nullable Long and is bound as NULL when it is unset.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        // The flag is stored as 1 for true and 0 for false.
        _tmp = value.getUserHasNewNotification() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAllNotificationStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notificationStatus";
        return _query;
      }
    };
  }

  @Override
  public void insertNotificationStatus(final NotificationStatus notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationStatus.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface default updateNotificationStatus inside one transaction, so the reads and
  // writes it performs commit or roll back together.
  @Override
  public void updateNotificationStatus(final boolean hasNewNotification) {
    __db.beginTransaction();
    try {
      NotificationStatusDao.DefaultImpls.updateNotificationStatus(this, hasNewNotification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every status row in a transaction; the shared statement is released in finally even
  // when the delete throws.
  @Override
  public void deleteAllNotificationStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotificationStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotificationStatus.release(_stmt);
    }
  }

  // The LiveData reruns the query each time `notificationStatus` is invalidated and emits the
  // first row or null. The same statement serves every rerun, so it is released only when the
  // callable is finalized.
  @Override
  public LiveData<NotificationStatus> getNotificationStatusStream() {
    final String _sql = "SELECT * FROM notificationStatus LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"notificationStatus"}, false, new Callable<NotificationStatus>() {
      @Override
      public NotificationStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserHasNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "userHasNewNotification");
          final NotificationStatus _result;
          // An empty table yields null rather than a default status.
          if(_cursor.moveToFirst()) {
            final boolean _tmpUserHasNewNotification;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserHasNewNotification);
            _tmpUserHasNewNotification = _tmp != 0;
            _result = new NotificationStatus(_tmpUserHasNewNotification);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // id is not a constructor argument, so it is set afterwards; NULL in the column leaves
            // it null.
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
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

  // Blocking read of the same first row. The assert rejects calls from inside a suspending Room
  // transaction, and the statement is released in finally because it is not reused.
  @Override
  public NotificationStatus getNotificationStatus() {
    final String _sql = "SELECT * FROM notificationStatus LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserHasNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "userHasNewNotification");
      final NotificationStatus _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpUserHasNewNotification;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserHasNewNotification);
        _tmpUserHasNewNotification = _tmp != 0;
        _result = new NotificationStatus(_tmpUserHasNewNotification);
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
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
