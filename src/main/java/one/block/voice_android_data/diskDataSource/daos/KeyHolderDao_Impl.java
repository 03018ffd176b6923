package one.block.voice_android_data.diskDataSource.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.KeyHolder;

/**
 * Implements KeyHolderDao on Room over the `keyholder` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyHolderDao_Impl implements KeyHolderDao {
  private final RoomDatabase __db;

  private final TypeConverters __typeConverters = new TypeConverters();

  private final EntityInsertionAdapter<KeyHolder> __insertionAdapterOfKeyHolder;

  public KeyHolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyHolder = new EntityInsertionAdapter<KeyHolder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `keyholder` (`uuid`,`sessiontoken`,`friendlyname`,`type`,`datecreated`,`status`,`username`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyHolder value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionToken());
        }
        if (value.getFriendlyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendlyName());
        }
        final String _tmp;
        _tmp = __typeConverters.fromKeyHolderType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getDateCreated());
        final String _tmp_1;
        _tmp_1 = __typeConverters.fromKeyHolderStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getVoiceAccountName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVoiceAccountName());
        }
      }
    };
  }

  @Override
  public Object insertKeyHolder(final KeyHolder keyHolder, final Continuation<? super Unit> p1) {
    // The suspending insert runs in its own transaction on Room's transaction executor, so a
    // caller on the main thread is not blocked.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfKeyHolder.insert(keyHolder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
