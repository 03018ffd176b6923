/*
 * Stores and reads rows of the listener table, each linking an account to a listener account,
 * through Room on SQLite. Writes run in transactions: a batch insert that replaces conflicting
 * rows, two deletes that reuse shared compiled statements, and a replace that hands its work to
 * the interface default inside one transaction. Reads return either a row count or a paging
 * factory. Paged rows are joined in memory to profile and accountListening rows, which are fetched
 * by key with IN queries split so that no query exceeds Room's bind parameter limit. Every method
 * works through the single RoomDatabase given to the constructor.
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
import one.block.voice_android_data.diskDataSource.entities.ListenerProfile;
import one.block.voice_android_data.diskDataSource.entities.ListenerProfileAllFields;
import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount;
import one.block.voice_android_data.diskDataSource.entities.Profile;

/**
 * The unchecked warning covers the casts in the batched relation fetches, where a batch map is
 * merged back into the caller's map with putAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListenerDao_Impl implements ListenerDao {
  // Every statement, transaction and cursor in this class goes through this database.
  private final RoomDatabase __db;

  // Built once per instance and reused for every insert call, so the INSERT statement is compiled
  // per call rather than per row.
  private final EntityInsertionAdapter<ListenerProfile> __insertionAdapterOfListenerProfile;

  // A SharedSQLiteStatement hands out one compiled statement for reuse; each acquire must be
  // matched by a release, or later calls compile a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAListenerOutOfAccount;

  // Used only to turn the stored dateJoined number into a Date when profiles are loaded.
  private final TypeConverters __typeConverters = new TypeConverters();

  public ListenerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListenerProfile = new EntityInsertionAdapter<ListenerProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // deletes the old row first. Reinserting the same listener therefore overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `listener` (`id`,`account`,`listenerAccount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListenerProfile value) {
        // The placeholders are 1-based and follow the column order of the INSERT. A null field is
        // bound as SQL NULL, because the bindLong and bindString overloads take non-null values.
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
        if (value.getListenerAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getListenerAccount());
        }
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM listener WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAListenerOutOfAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM listener WHERE account = ? AND listenerAccount = ?";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction, so a failure partway rolls back every row of the
  // batch. An empty list commits an empty transaction.
  @Override
  public void insert(List<ListenerProfile> listeners) {
    // Throws if the calling thread is inside a suspending transaction. A blocking transaction
    // started there could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListenerProfile.insert(listeners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default replace inside one transaction, so all of its steps commit
  // together or none do. Transactions nest on the same thread, so the insert and delete calls it
  // may make join this one.
  @Override
  public void replace(final String account, final List<ListenerProfile> listeners) {
    __db.beginTransaction();
    try {
      ListenerDao.DefaultImpls.replace(ListenerDao_Impl.this, account, listeners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null account binds NULL. In SQL, account = NULL matches no row, so nothing is deleted.
  @Override
  public void deleteByAccount(String account) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in the finally block.
    // Releasing it only after endTransaction keeps it from being handed to another caller while
    // still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteByAccount.release(_stmt);
    }
  }

  // Returns the number of rows deleted: 0 when the pair is absent, and more than 1 only if the
  // table holds duplicate pairs.
  @Override
  public int removeAListenerOutOfAccount(String account, String listenerAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAListenerOutOfAccount.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    // Placeholder order follows the WHERE clause, so account is 1 and listenerAccount is 2.
    _argIndex = 2;
    if (listenerAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listenerAccount);
    }
    __db.beginTransaction();
    try {
      // The count is captured before the commit, and the finally block still ends the transaction
      // and releases the statement after the return.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAListenerOutOfAccount.release(_stmt);
    }
  }

  // The query is bound here, once. Each data source the factory creates reuses the same bound
  // statement, so the account is fixed for the factory's life.
  @Override
  public DataSource.Factory<Integer, ListenerProfileAllFields> getListenerListByAccount(
      String account) {
    // Ordering by id gives the limit and offset pages a stable order, so rows are not skipped or
    // repeated between pages.
    final String _sql = "SELECT * FROM listener WHERE account = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    return new DataSource.Factory<Integer, ListenerProfileAllFields>() {
      @Override
      public LimitOffsetDataSource<ListenerProfileAllFields> create() {
        // Registers the profile, accountListening and listener tables for observation. A change to
        // any of them invalidates the data source, and paging then asks the factory for a new one.
        // The false flag means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<ListenerProfileAllFields>(__db, _statement, false, "profile", "accountListening", "listener") {
          @Override
          protected List<ListenerProfileAllFields> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfListenerAccount = CursorUtil.getColumnIndexOrThrow(cursor, "listenerAccount");
            // The first profile map is keyed by the row's owner account. The second profile map
            // and the listening map are keyed by listenerAccount. Keys are collected first so that
            // each relation is loaded with a few batched queries instead of one query per row.
            final ArrayMap<String, Profile> _collectionProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, Profile> _collectionProfile_1 = new ArrayMap<String, Profile>();
            final ArrayMap<String, LoggedInUserListeningAccount> _collectionAccountListening = new ArrayMap<String, LoggedInUserListeningAccount>();
            // ArrayMap keys remove duplicates. For example, five rows for one owner account add a
            // single key to the first map, so that profile is queried once.
            while (cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfAccount);
              _collectionProfile.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfListenerAccount);
              _collectionProfile_1.put(_tmpKey_1, null);
              final String _tmpKey_2 = cursor.getString(_cursorIndexOfListenerAccount);
              _collectionAccountListening.put(_tmpKey_2, null);
            }
            // Rewinds to before the first row. Without this the second loop would start at the end
            // of the page and return an empty list.
            cursor.moveToPosition(-1);
            // Each fetch fills the map values in place. A key with no matching row keeps its null
            // value.
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile);
            __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_collectionProfile_1);
            __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(_collectionAccountListening);
            // Sized to the page's row count, because the second pass adds exactly one item per
            // cursor row.
            final List<ListenerProfileAllFields> _result = new ArrayList<ListenerProfileAllFields>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ListenerProfileAllFields _item;
              final ListenerProfile _tmpListener;
              // The embedded listener is null only when all of its columns are NULL
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfAccount) && cursor.isNull(_cursorIndexOfListenerAccount))) {
                final String _tmpAccount;
                _tmpAccount = cursor.getString(_cursorIndexOfAccount);
                final String _tmpListenerAccount;
                _tmpListenerAccount = cursor.getString(_cursorIndexOfListenerAccount);
                _tmpListener = new ListenerProfile(_tmpAccount,_tmpListenerAccount);
                final Long _tmpId;
                if (_cursorIndexOfId == -1) {
                  _tmpId = null;
                } else {
                  if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                  }
                }
                _tmpListener.setId(_tmpId);
              }  else  {
                _tmpListener = null;
              }
              // Looks up the owner's profile by account and the listener's profile by
              // listenerAccount. Either lookup yields null when that account has no profile row.
              final Profile _tmpProfile;
              final String _tmpKey_3 = cursor.getString(_cursorIndexOfAccount);
              _tmpProfile = _collectionProfile.get(_tmpKey_3);
              final Profile _tmpProfile_1;
              final String _tmpKey_4 = cursor.getString(_cursorIndexOfListenerAccount);
              _tmpProfile_1 = _collectionProfile_1.get(_tmpKey_4);
              final LoggedInUserListeningAccount _tmpAccountListening;
              final String _tmpKey_5 = cursor.getString(_cursorIndexOfListenerAccount);
              _tmpAccountListening = _collectionAccountListening.get(_tmpKey_5);
              // The listener, the two profiles and the listening record are passed in that order.
              // The listening record is matched on listenerAccount against the accountListening
              // table's listenedAccount column.
              _item = new ListenerProfileAllFields(_tmpListener,_tmpProfile,_tmpProfile_1,_tmpAccountListening);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // A null account binds NULL, which matches no row, so the count is 0.
  @Override
  public int getListenerCountByAccount(String account) {
    final String _sql = "SELECT COUNT(*) FROM listener WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread without a transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row. The 0 fallback only covers a cursor that returns no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released even if reading the count throws.
      _statement.release();
    }
  }

  // Fills each key's value with the profile row whose account equals the key. Keys with no
  // matching row stay null. The map is changed in place and nothing is returned.
  private void __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(
      final ArrayMap<String, Profile> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce an invalid IN () clause, so the method returns before
    // building any SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys would exceed SQLite's bind parameter limit. The keys are split into batches of
    // at most the limit, and each batch goes through this same method. With a limit of 999, for
    // example, 2,100 keys run as batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, Profile> _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Keys are taken by index, and putAll only overwrites values of keys already present, so the
      // map's size stays at _limit throughout the loop.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
          // Copies the batch's loaded profiles back into the caller's map before a new batch map
          // replaces this one.
          _map.putAll((Map<String, Profile>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder that did not fill a full batch. It is skipped when the key count is an
      // exact multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipprofileAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesProfile(_tmpInnerMap);
        _map.putAll((Map<String, Profile>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per key. A null key is bound as NULL, and IN never matches NULL, so
    // that key keeps a null profile.
    _stringBuilder.append("SELECT `username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted` FROM `profile` WHERE `account` IN (");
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
      _argIndex ++;
    }
    // Not run in its own transaction. Called from convertRows, it reads during the paged load.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing, the method returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account");
      if (_itemKeyIndex == -1) {
        return;
      }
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
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // The containsKey check skips profile rows whose account is not a requested key.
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
          // Numeric and boolean fields fall back to 0 or false when their column is missing.
          // String fields fall back to null.
          final double _tmpBalance;
          if (_cursorIndexOfBalance == -1) {
            _tmpBalance = 0.0;
          } else {
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          }
          final long _tmpListenersCount;
          if (_cursorIndexOfListenersCount == -1) {
            _tmpListenersCount = 0L;
          } else {
            _tmpListenersCount = _cursor.getLong(_cursorIndexOfListenersCount);
          }
          final long _tmpListeningCount;
          if (_cursorIndexOfListeningCount == -1) {
            _tmpListeningCount = 0L;
          } else {
            _tmpListeningCount = _cursor.getLong(_cursorIndexOfListeningCount);
          }
          // Booleans are stored as integers: 0 reads as false, and any other value reads as true.
          final boolean _tmpHasCommunities;
          final int _tmp;
          if (_cursorIndexOfHasCommunities == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasCommunities);
          }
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
          // Liveness has three states. A missing column or NULL gives null, 0 gives false, and any
          // other value gives true.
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
          if(_tmp_1 == null) {
            _tmpLiveness = null;
          } else {
            _tmpLiveness = _tmp_1 != 0;
          }
          final Date _tmpDateJoined;
          final Long _tmp_2;
          if (_cursorIndexOfDateJoined == -1) {
            _tmp_2 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfDateJoined)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateJoined);
            }
          }
          // A missing or NULL dateJoined column passes null to the converter.
          _tmpDateJoined = __typeConverters.toDate(_tmp_2);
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
          _tmpMuted = _tmp_3 != 0;
          // Replaces the null placeholder for this key. If two rows share an account, the later
          // row wins.
          _item_1 = new Profile(_tmpUsername,_tmpAccount,_tmpName,_tmpBalance,_tmpListenersCount,_tmpListeningCount,_tmpHasCommunities,_tmpPictureHash,_tmpCountry,_tmpCommentId,_tmpLiveness,_tmpDateJoined,_tmpReferrerAccountName,_tmpReferrerUsername,_tmpBio,_tmpMuted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like the profile fetch. Each key is matched against the listenedAccount column, and a
  // value stays null when no accountListening row matches.
  private void __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(
      final ArrayMap<String, LoggedInUserListeningAccount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Uses the same batching as the profile fetch, so no single IN query binds more than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LoggedInUserListeningAccount> _tmpInnerMap = new ArrayMap<String, LoggedInUserListeningAccount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipaccountListeningAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesLoggedInUserListeningAccount(_tmpInnerMap);
          _map.putAll((Map<String, LoggedInUserListeningAccount>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LoggedInUserListeningAccount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing, the method returns and leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "listenedAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfListenedAccount = CursorUtil.getColumnIndex(_cursor, "listenedAccount");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose listenedAccount was requested are built. Other rows in the result are
        // skipped.
        if (_map.containsKey(_tmpKey)) {
          final LoggedInUserListeningAccount _item_1;
          final String _tmpListenedAccount;
          if (_cursorIndexOfListenedAccount == -1) {
            _tmpListenedAccount = null;
          } else {
            _tmpListenedAccount = _cursor.getString(_cursorIndexOfListenedAccount);
          }
          _item_1 = new LoggedInUserListeningAccount(_tmpListenedAccount);
          // The id is set after construction rather than passed in. When the id column is missing,
          // setId is not called.
          if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
          }
          // If several rows share a listenedAccount, the last row read is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
