package one.block.voice_android_data.diskDataSource.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import one.block.voice_android_data.diskDataSource.entities.BlockChainAccount;

/**
 * Implements BlockChainAccountDao on Room over the `blockchainaccount` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockChainAccountDao_Impl implements BlockChainAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlockChainAccount> __insertionAdapterOfBlockChainAccount;

  public BlockChainAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockChainAccount = new EntityInsertionAdapter<BlockChainAccount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `blockchainaccount` (`blockchainaccountname`,`created`,`username`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockChainAccount value) {
        if (value.getAccountName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountName());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated());
        }
        if (value.getVoiceAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVoiceAccountName());
        }
      }
    };
  }

  @Override
  public Object addNewBlockChainAccount(final BlockChainAccount blockChainAccount,
      final Continuation<? super Unit> p1) {
    // The suspending insert runs in its own transaction on Room's transaction executor, so a
    // caller on the main thread is not blocked.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlockChainAccount.insert(blockChainAccount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
