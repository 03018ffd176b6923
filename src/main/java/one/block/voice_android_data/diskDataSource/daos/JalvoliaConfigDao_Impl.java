package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import one.block.voice_android_data.diskDataSource.entities.JalvoLiaConfig;

/**
 * Implements JalvoliaConfigDao on Room over the single-row `jalvoliaConfig` table. The entity's
 * licenseKey is stored in the licenseText column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalvoliaConfigDao_Impl implements JalvoliaConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JalvoLiaConfig> __insertionAdapterOfJalvoLiaConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JalvoliaConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJalvoLiaConfig = new EntityInsertionAdapter<JalvoLiaConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `jalvoliaConfig` (`id`,`deviceKey`,`licenseText`,`encryptionKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JalvoLiaConfig value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeviceKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceKey());
        }
        if (value.getLicenseKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseKey());
        }
        if (value.getEncryptionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEncryptionKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jalvoliaConfig";
        return _query;
      }
    };
  }

  @Override
  public void insert(final JalvoLiaConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJalvoLiaConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addOrReplace(final JalvoLiaConfig config) {
    // Runs the interface's default body, delete then insert, in one transaction.
    __db.beginTransaction();
    try {
      JalvoliaConfigDao.DefaultImpls.addOrReplace(JalvoliaConfigDao_Impl.this, config);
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
  public JalvoLiaConfig get() {
    final String _sql = "SELECT * FROM jalvoliaConfig LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceKey");
      final int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseText");
      final int _cursorIndexOfEncryptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionKey");
      final JalvoLiaConfig _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceKey;
        _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        final String _tmpLicenseKey;
        _tmpLicenseKey = _cursor.getString(_cursorIndexOfLicenseKey);
        final String _tmpEncryptionKey;
        _tmpEncryptionKey = _cursor.getString(_cursorIndexOfEncryptionKey);
        _result = new JalvoLiaConfig(_tmpDeviceKey,_tmpLicenseKey,_tmpEncryptionKey);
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
