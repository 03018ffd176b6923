package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import one.block.voice_android_data.diskDataSource.entities.PushNotificationSettings;

/**
 * Implements PushNotificationSettingDao on Room over the single-row `pushNotificationSettings`
 * table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushNotificationSettingDao_Impl implements PushNotificationSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushNotificationSettings> __insertionAdapterOfPushNotificationSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PushNotificationSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushNotificationSettings = new EntityInsertionAdapter<PushNotificationSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pushNotificationSettings` (`id`,`disabledTypes`,`allowNotifications`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushNotificationSettings value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDisabledTypes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisabledTypes());
        }
        final int _tmp;
        _tmp = value.getAllowNotifications() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushNotificationSettings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PushNotificationSettings pushNotificationSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushNotificationSettings.insert(pushNotificationSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addOrReplace(final PushNotificationSettings pushNotificationSettings) {
    // Runs the interface's default body, delete then insert, in one transaction.
    __db.beginTransaction();
    try {
      PushNotificationSettingDao.DefaultImpls.addOrReplace(PushNotificationSettingDao_Impl.this, pushNotificationSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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

  @Override
  public PushNotificationSettings getPushNotificationSettings() {
    final String _sql = "SELECT * FROM pushNotificationSettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisabledTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTypes");
      final int _cursorIndexOfAllowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNotifications");
      final PushNotificationSettings _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDisabledTypes;
        _tmpDisabledTypes = _cursor.getString(_cursorIndexOfDisabledTypes);
        final boolean _tmpAllowNotifications;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowNotifications);
        _tmpAllowNotifications = _tmp != 0;
        _result = new PushNotificationSettings(_tmpDisabledTypes,_tmpAllowNotifications);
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
