package one.block.voice_android_data.diskDataSource.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.EOSKeyPair;

/**
 * Implements EOSKeyPairDao on Room over the `eoskeypair` table, whose unique index is
 * (publickey, keyholderuuid).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EOSKeyPairDao_Impl implements EOSKeyPairDao {
  private final RoomDatabase __db;

  private final TypeConverters __typeConverters = new TypeConverters();

  private final EntityInsertionAdapter<EOSKeyPair> __insertionAdapterOfEOSKeyPair;

  public EOSKeyPairDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEOSKeyPair = new EntityInsertionAdapter<EOSKeyPair>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eoskeypair` (`id`,`alias`,`keypermission`,`keyweight`,`privatekey`,`publickey`,`keyholderuuid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOSKeyPair value) {
        // A null id is bound as NULL, so the database assigns the next id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        final String _tmp;
        _tmp = __typeConverters.fromKeyPermission(value.getKeyPermission());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getKeyWeight());
        if (value.getPrivateKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrivateKey());
        }
        if (value.getPublicKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublicKey());
        }
        if (value.getKeyHolderUUID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKeyHolderUUID());
        }
      }
    };
  }

  @Override
  public void insertEOSKeyPairs(final List<EOSKeyPair> eosKeyPairs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEOSKeyPair.insert(eosKeyPairs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
