/*
 * Reads and writes rows of the listening table, each pairing an account with an account it listens
 * to, on the RoomDatabase passed to the constructor. Writes go through a reusable insert adapter
 * and two shared delete statements, and each write runs in its own transaction. The paged query
 * reads the listening rows for one account. For each page it fetches, in bulk, the profile rows
 * for both sides of every pair and the accountListening row for the listened account, then joins
 * them into ListeningProfileAllFields. The count query reads a single aggregate from the same
 * table.
 */
package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.ListeningProfile;
import one.block.voice_android_data.diskDataSource.entities.ListeningProfileAllFields;
import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount;
import one.block.voice_android_data.diskDataSource.entities.Profile;

public final class ListeningDao_Impl implements ListeningDao {
  /**
   * Database that every statement and transaction in this class runs on; the adapter and the
   * shared statements are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ListeningProfile> __insertionAdapterOfListeningProfile;

  /**
   * Turns the stored dateJoined number into a Date when profile rows are read by the fetch helper.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Compiled once and reused. Each use must acquire the statement, bind it, execute it and then
   * release it in a finally block so the next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAListeningOutOfAccount;

  public ListeningDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the three placeholders in the column order of the INSERT text, and binds SQL NULL for
    // any getter that returns null. Changing the column list means changing these indexes too.
    this.__insertionAdapterOfListeningProfile = new EntityInsertionAdapter<ListeningProfile>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing key is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `listening` (`id`,`account`,`listeningAccount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListeningProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getListeningAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getListeningAccount());
        }
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM listening WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAListeningOutOfAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM listening WHERE account = ? AND listeningAccount = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ListeningProfile> list) {
    // Throws if called inside a suspending transaction, where this blocking transaction may not be
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list is written in one transaction. If any element fails, setTransactionSuccessful
    // is skipped, endTransaction rolls back, and none of the list is kept.
    try {
      __insertionAdapterOfListeningProfile.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final String account, final List<ListeningProfile> list) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default replace. Any database work it does on this thread
      // joins the transaction opened above, so all of it commits together or not at all.
      ListeningDao.DefaultImpls.replace(ListeningDao_Impl.this, account, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAccount(final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
    int _argIndex = 1;
    // A null account binds NULL. Since `= NULL` is never true in SQL, no row is deleted.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when execution threw.
      __preparedStmtOfDeleteByAccount.release(_stmt);
    }
  }

  @Override
  public int removeAListeningOutOfAccount(final String myAccount, final String listeningAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAListeningOutOfAccount.acquire();
    int _argIndex = 1;
    if (myAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myAccount);
    }
    _argIndex = 2;
    if (listeningAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listeningAccount);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAListeningOutOfAccount.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, ListeningProfileAllFields> getListeningListByAccount(
      final String account) {
    // Ordering by id keeps row positions stable between loads, which the limit/offset paging below
    // relies on.
    final String _sql = "SELECT * FROM listening WHERE account = ? ORDER BY id";
    // This bound query is built once per call and shared by every data source the returned factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    return new DataSource.Factory<Integer, ListeningProfileAllFields>() {
      @Override
      public LimitOffsetDataSource<ListeningProfileAllFields> create() {
        // Listing the profile, accountListening and listening tables invalidates the data source
        // when any of them changes, so pages reload after writes to the joined tables too. The
        // false flag means the page query does not run inside a transaction.
        return new LimitOffsetDataSource<ListeningProfileAllFields>(__db, _statement, false, new String[]{"profile","accountListening","listening"}) {
          @Override
          protected List<ListeningProfileAllFields> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfListeningAccount = CursorUtil.getColumnIndexOrThrow(cursor, "listeningAccount");
            // Keys start with null values. A helper replaces a value only when it finds a row for
            // that key, so an unmatched key stays null and the item gets a null relation.
            final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, Profile> _collectionListeningProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, LoggedInUserListeningAccount> _collectionAccountListening = new ArrayMap<String, LoggedInUserListeningAccount>();
            while(cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfAccount);
              // Repeated keys collapse into one map entry, so each distinct account is queried
              // only once.
              _collectionProfile.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfListeningAccount);
              _collectionListeningProfile.put(_tmpKey_1, null);
              final String _tmpKey_2 = cursor.getString(_cursorIndexOfListeningAccount);
              _collectionAccountListening.put(_tmpKey_2, null);
            }
            // Rewinds to before the first row so the second loop starts at row one; without this,
            // moveToNext would return false and the page would be empty.
            cursor.moveToPosition(-1);
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionListeningProfile);
            __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(_collectionAccountListening);
            final List<ListeningProfileAllFields> _result = new ArrayList<ListeningProfileAllFields>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ListeningProfileAllFields _item;
              final ListeningProfile _tmpListening;
              // The listening part is null only when id, account and listeningAccount are all
              // NULL.
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfAccount) && cursor.isNull(_cursorIndexOfListeningAccount))) {
                final String _tmpAccount;
                _tmpAccount = cursor.getString(_cursorIndexOfAccount);
                final String _tmpListeningAccount;
                _tmpListeningAccount = cursor.getString(_cursorIndexOfListeningAccount);
                _tmpListening = new ListeningProfile(_tmpAccount,_tmpListeningAccount);
                final Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getLong(_cursorIndexOfId);
                }
                // id is set after construction because the constructor takes only the two account
                // columns; a NULL id stays null.
                _tmpListening.setId(_tmpId);
              }  else  {
                _tmpListening = null;
              }
              final Profile _tmpProfile;
              final String _tmpKey_3 = cursor.getString(_cursorIndexOfAccount);
              // get returns null when the bulk fetch found no profile for this account.
              _tmpProfile = _collectionProfile.get(_tmpKey_3);
              final Profile _tmpListeningProfile;
              final String _tmpKey_4 = cursor.getString(_cursorIndexOfListeningAccount);
              // The listened profile and the accountListening entry are both keyed on the
              // listeningAccount column.
              _tmpListeningProfile = _collectionListeningProfile.get(_tmpKey_4);
              final LoggedInUserListeningAccount _tmpAccountListening;
              final String _tmpKey_5 = cursor.getString(_cursorIndexOfListeningAccount);
              _tmpAccountListening = _collectionAccountListening.get(_tmpKey_5);
              _item = new ListeningProfileAllFields(_tmpListening,_tmpProfile,_tmpListeningProfile,_tmpAccountListening);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public int getListeningCountByAccount(final String account) {
    final String _sql = "SELECT COUNT(*) FROM listening WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even if
      // reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each key of the map, in place, with the Profile whose account equals that key. Keys
   * without a matching row are left null.
   */
  private void __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(
      final ArrayMap<String, Profile> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 to stay within SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Example: 2,500 keys run as three recursive calls with 999, 999 and 502 keys. Each batch
      // has at most 999 keys, so it takes the single-query path below, and putAll copies the
      // filled values back into the caller's map.
      ArrayMap<String, Profile> _tmpInnerMap = new ArrayMap<String, Profile>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
          _map.putAll((Map<String, Profile>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Profile>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
        _map.putAll((Map<String, Profile>) _tmpInnerMap);
      }
      // Every key was already handled by one of the batches, so nothing is left to query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted` FROM `profile` WHERE `account` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so a set of 3 keys gives IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order, one argument per key. A null key binds NULL,
    // which never matches under IN, so its entry stays null.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account");
      // Without an account column no row can be matched to a key, so every entry is left null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indexes may be -1. A missing column then gives null for objects, 0 for
      // numbers and false for flags, as the branches below show.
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
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose account is not in this map are skipped. If two rows share an account, the
        // later one overwrites the earlier.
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
          final boolean _tmpHasCommunities;
          final int _tmp;
          if (_cursorIndexOfHasCommunities == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasCommunities);
          }
          // Stored as an integer: 1 reads as true and 0 as false, and any other nonzero value also
          // reads as true.
          _tmpHasCommunities = _tmp != 0;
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
          // liveness keeps three states: a NULL value or missing column gives null, 0 gives false,
          // and any other number gives true.
          if (_tmp_1 == null) {
            _tmpLiveness = null;
          } else {
            _tmpLiveness = _tmp_1 != 0;
          }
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
            // The stored number, or null when the column is NULL, is handed to toDate to build the
            // Date.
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
          final int _tmp_3;
          if (_cursorIndexOfMuted == -1) {
            _tmp_3 = 0;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfMuted);
          }
          // Same rule as hasCommunities; a missing column reads as not muted.
          _tmpMuted = _tmp_3 != 0;
          _item_1 = new Profile(_tmpUsername,_tmpAccount,_tmpName,_tmpBalance,_tmpListenersCount,_tmpListeningCount,_tmpHasCommunities,_tmpPictureHash,_tmpCountry,_tmpCommentId,_tmpLiveness,_tmpDateJoined,_tmpReferrerAccountName,_tmpReferrerUsername,_tmpBio,_tmpMuted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same fill-in-place scheme as the profile helper, but reads accountListening rows
   * matched on listenedAccount. Keys without a row stay null.
   */
  private void __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(
      final ArrayMap<String, LoggedInUserListeningAccount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 to stay within SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Batches exactly as the profile helper does; for example, 1,000 keys become one call with
      // 999 keys and one call with 1.
      ArrayMap<String, LoggedInUserListeningAccount> _tmpInnerMap = new ArrayMap<String, LoggedInUserListeningAccount>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(_tmpInnerMap);
          _map.putAll((Map<String, LoggedInUserListeningAccount>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LoggedInUserListeningAccount>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(_tmpInnerMap);
        _map.putAll((Map<String, LoggedInUserListeningAccount>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`listenedAccount` FROM `accountListening` WHERE `listenedAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "listenedAccount");
      // Without a listenedAccount column no row can be matched, so all entries stay null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfListenedAccount = CursorUtil.getColumnIndex(_cursor, "listenedAccount");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final LoggedInUserListeningAccount _item_1;
          final String _tmpListenedAccount;
          if (_cursorIndexOfListenedAccount == -1) {
            _tmpListenedAccount = null;
          } else {
            _tmpListenedAccount = _cursor.getString(_cursorIndexOfListenedAccount);
          }
          _item_1 = new LoggedInUserListeningAccount(_tmpListenedAccount);
          // id is applied only when the column exists; otherwise the object keeps the id it was
          // constructed with.
          if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
          }
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
