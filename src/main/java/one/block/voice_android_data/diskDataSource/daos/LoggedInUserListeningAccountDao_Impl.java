/*
 * Stores, deletes and observes rows of the accountListening table, looked up by their
 * listenedAccount string, on the RoomDatabase passed to the constructor. Inserts and deletes run
 * synchronously, each in its own transaction, through a reusable adapter and a shared delete
 * statement. get returns LiveData that reruns its query whenever the accountListening table is
 * invalidated.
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

import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount;

public final class LoggedInUserListeningAccountDao_Impl implements LoggedInUserListeningAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoggedInUserListeningAccount> __insertionAdapterOfLoggedInUserListeningAccount;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LoggedInUserListeningAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoggedInUserListeningAccount = new EntityInsertionAdapter<LoggedInUserListeningAccount>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that conflicts with an existing key. An existing
        // entry is therefore overwritten with the new values.
        return "INSERT OR REPLACE INTO `accountListening` (`id`,`listenedAccount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedInUserListeningAccount value) {
        // Binds id, then listenedAccount, to match the column order of the INSERT; a getter that
        // returns null binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getListenedAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListenedAccount());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accountListening WHERE listenedAccount = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LoggedInUserListeningAccount loggedInUserListeningAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single insert runs in its own transaction and is rolled back if it throws before
      // setTransactionSuccessful.
      __insertionAdapterOfLoggedInUserListeningAccount.insert(loggedInUserListeningAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String listenedAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null listenedAccount binds NULL. Because `= NULL` never matches, no row is deleted.
    if (listenedAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listenedAccount);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in finally, so the shared statement is returned for reuse
      // even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<LoggedInUserListeningAccount> get(final String account) {
    // At most one row is read. There is no ORDER BY, so if several rows share the listenedAccount,
    // SQLite chooses which one comes back.
    final String _sql = "SELECT * FROM accountListening WHERE listenedAccount = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // The query runs each time accountListening is invalidated while the LiveData is observed, not
    // at this call. The false flag keeps it out of a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"accountListening"}, false, new Callable<LoggedInUserListeningAccount>() {
      @Override
      protected void finalize() {
        // The bound query is kept for every rerun and is released only when this callable is
        // garbage-collected.
        _statement.release();
      }

      @Override
      public LoggedInUserListeningAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfListenedAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedAccount");
          final LoggedInUserListeningAccount _result;
          if(_cursor.moveToFirst()) {
            final String _tmpListenedAccount;
            _tmpListenedAccount = _cursor.getString(_cursorIndexOfListenedAccount);
            _result = new LoggedInUserListeningAccount(_tmpListenedAccount);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
          } else {
            // With no matching row, the LiveData's value becomes null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
