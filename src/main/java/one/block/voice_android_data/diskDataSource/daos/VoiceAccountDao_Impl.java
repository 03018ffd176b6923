/*
 * Stores and reads voice account rows in a Room-backed SQLite database through the VoiceAccountDao
 * contract, and assembles a nested view of the stored account. Writes go through three statements
 * defined once in the constructor: an insert-or-replace, an update matched on username, and a
 * delete of every row. Each write method wraps its work in a transaction. Reads take the first row
 * of voiceaccount. The all-fields read also loads a related blockchainaccount row and a keyholder
 * row, and the keyholder loader in turn loads that holder's eoskeypair rows, each loader
 * collecting parent keys in an ArrayMap, querying children with an IN list and writing results
 * back into that map.
 */
package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.BlockChainAccount;
import one.block.voice_android_data.diskDataSource.entities.EOSKeyPair;
import one.block.voice_android_data.diskDataSource.entities.KeyHolder;
import one.block.voice_android_data.diskDataSource.entities.KeyHolderAllFields;
import one.block.voice_android_data.diskDataSource.entities.VoiceAccount;
import one.block.voice_android_data.diskDataSource.entities.VoiceAccountAllFields;
import one.block.voice_domain.entities.authenticator.KeyHolderStatus;
import one.block.voice_domain.entities.authenticator.KeyHolderType;
import one.block.voice_domain.entities.authenticator.KeyPermission;
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus;

/**
 * Every method reaches SQLite only through __db; the adapters and shared statement below are built
 * once in the constructor and reused on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceAccountDao_Impl implements VoiceAccountDao {
  private final RoomDatabase __db;

  // Converts the enum-typed fields (account status, key permission, key holder type and key holder
  // status) to and from their stored text form; both the write and read paths use this one
  // instance, so a value written here reads back through the same rules.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Writes a whole VoiceAccount with INSERT OR REPLACE, so a row that clashes with a stored row on
  // a key or unique column replaces it instead of failing.
  private final EntityInsertionAdapter<VoiceAccount> __insertionAdapterOfVoiceAccount;

  // Rewrites all six columns of the row whose username equals the entity's own username.
  private final EntityDeletionOrUpdateAdapter<VoiceAccount> __updateAdapterOfVoiceAccount;

  // Reusable DELETE statement; each acquire must be paired with a release after use.
  private final SharedSQLiteStatement __preparedStmtOfRemoveVoiceAccount;

  // Only defines each statement's SQL and binding; no query runs here.
  public VoiceAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceAccount = new EntityInsertionAdapter<VoiceAccount>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders follow this column order, and bind below uses indexes 1 to 6 in the
        // same order.
        return "INSERT OR REPLACE INTO `voiceaccount` (`username`,`account`,`blockchainaccountname`,`friendlyname`,`email`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceAccount value) {
        // A null field binds as SQL NULL instead of passing null to bindString; the same pattern
        // repeats for every string column.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getBlockChainAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlockChainAccountName());
        }
        if (value.getFriendlyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendlyName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        final String _tmp;
        // Status is stored as the converter's text, and a null result from the converter stores
        // NULL.
        _tmp = __typeConverters.fromVoiceAccountStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__updateAdapterOfVoiceAccount = new EntityDeletionOrUpdateAdapter<VoiceAccount>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement; if no row has the given
        // username, nothing changes and no error is raised.
        return "UPDATE OR ABORT `voiceaccount` SET `username` = ?,`account` = ?,`blockchainaccountname` = ?,`friendlyname` = ?,`email` = ?,`status` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceAccount value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getBlockChainAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlockChainAccountName());
        }
        if (value.getFriendlyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendlyName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        final String _tmp;
        _tmp = __typeConverters.fromVoiceAccountStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Index 7 feeds the WHERE clause with the same username bound at index 1, so this update
        // can never change a row's username, only the other five columns.
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfRemoveVoiceAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every voiceaccount row is deleted.
        final String _query = "DELETE FROM voiceaccount";
        return _query;
      }
    };
  }

  // setTransactionSuccessful is reached only if insert returns normally, so a thrown error rolls
  // the transaction back when endTransaction runs in finally.
  @Override
  public void createVoiceAccount(VoiceAccount voiceAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceAccount.insert(voiceAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose username matches no row leaves the table unchanged; a failure rolls back
  // through the same try/finally pattern as the insert.
  @Override
  public void updateVoiceAccount(VoiceAccount voiceAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVoiceAccount.handle(voiceAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body inside one transaction, so if that body calls the other
  // write methods their own transactions nest inside this one and all commit or roll back
  // together.
  @Override
  public void createSingleVoiceAccount(VoiceAccount voiceAccount) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      VoiceAccountDao.DefaultImpls.createSingleVoiceAccount(VoiceAccountDao_Impl.this, voiceAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction.
  @Override
  public void removeVoiceAccount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveVoiceAccount.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, and in finally, so every exit path
      // returns it to the shared pool.
      __preparedStmtOfRemoveVoiceAccount.release(_stmt);
    }
  }

  // Reads at most one row and returns null on an empty table; with several rows, LIMIT 1 without
  // ORDER BY leaves the choice of row to SQLite.
  @Override
  public VoiceAccount getVoiceAccount() {
    final String _sql = "SELECT * FROM voiceaccount LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing instead of reading a wrong
      // index later.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfBlockChainAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchainaccountname");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final VoiceAccount _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpBlockChainAccountName;
        _tmpBlockChainAccountName = _cursor.getString(_cursorIndexOfBlockChainAccountName);
        final String _tmpFriendlyName;
        _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final VoiceAccountStatus _tmpStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        // The stored status text goes through the same converter that wrote it.
        _tmpStatus = __typeConverters.toVoiceAccountStatus(_tmp);
        _result = new VoiceAccount(_tmpUsername,_tmpAccount,_tmpBlockChainAccountName,_tmpFriendlyName,_tmpEmail,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query happen in finally, so they also run when
      // reading throws.
      _statement.release();
    }
  }

  // Builds the account plus its related blockchain account and key holder in three phases: scan
  // the cursor for parent keys, run the relation loaders, then read the first row and attach what
  // the loaders found.
  @Override
  public VoiceAccountAllFields getVoiceAccountAllFields() {
    final String _sql = "SELECT * FROM voiceaccount LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The copy flag is true here; this cursor is walked more than once (key scan, rewind,
    // first-row read).
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfBlockChainAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchainaccountname");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ArrayMap<String, BlockChainAccount> _collectionBlockChainAccount = new ArrayMap<String, BlockChainAccount>();
      final ArrayMap<String, KeyHolderAllFields> _collectionKeyHolder = new ArrayMap<String, KeyHolderAllFields>();
      // Both maps are keyed by the value in the account column with null placeholders; a loader
      // replaces a placeholder only when a child row matches, and with LIMIT 1 the scan sees at
      // most one key.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAccount);
        _collectionBlockChainAccount.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAccount);
        _collectionKeyHolder.put(_tmpKey_1, null);
      }
      // Rewinds the cursor after the key scan so it can be read again.
      _cursor.moveToPosition(-1);
      // After these two calls each map value is the loaded child, or still null when no child row
      // matched.
      __fetchRelationshipblockchainaccountAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesBlockChainAccount(_collectionBlockChainAccount);
      __fetchRelationshipkeyholderAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesKeyHolderAllFields(_collectionKeyHolder);
      final VoiceAccountAllFields _result;
      if(_cursor.moveToFirst()) {
        final VoiceAccount _tmpVoiceAccount;
        // The embedded VoiceAccount is null only when all six columns are NULL; any one non-null
        // column yields an object whose other fields may be null.
        if (! (_cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAccount) && _cursor.isNull(_cursorIndexOfBlockChainAccountName) && _cursor.isNull(_cursorIndexOfFriendlyName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfStatus))) {
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          final String _tmpAccount;
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
          final String _tmpBlockChainAccountName;
          _tmpBlockChainAccountName = _cursor.getString(_cursorIndexOfBlockChainAccountName);
          final String _tmpFriendlyName;
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final VoiceAccountStatus _tmpStatus;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __typeConverters.toVoiceAccountStatus(_tmp);
          _tmpVoiceAccount = new VoiceAccount(_tmpUsername,_tmpAccount,_tmpBlockChainAccountName,_tmpFriendlyName,_tmpEmail,_tmpStatus);
        }  else  {
          _tmpVoiceAccount = null;
        }
        final BlockChainAccount _tmpBlockchainAccount;
        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAccount);
        // Relation lookups reread the same account column used as the map key during the scan.
        _tmpBlockchainAccount = _collectionBlockChainAccount.get(_tmpKey_2);
        final KeyHolderAllFields _tmpKeyholderAllFields;
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAccount);
        _tmpKeyholderAllFields = _collectionKeyHolder.get(_tmpKey_3);
        // A key with no matching child leaves that part of the result null.
        _result = new VoiceAccountAllFields(_tmpVoiceAccount,_tmpBlockchainAccount,_tmpKeyholderAllFields);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each key of _map with the blockchainaccount row whose username equals that key; keys
  // with no row stay null. Key sets larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are split into
  // batches so one IN list never exceeds SQLite's bind parameter limit.
  private void __fetchRelationshipblockchainaccountAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesBlockChainAccount(
      final ArrayMap<String, BlockChainAccount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With a limit of 999 and 2000 keys, the loop builds inner maps of 999, 999 and 2 keys, loads
    // each one recursively and copies its values back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, BlockChainAccount> _tmpInnerMap = new ArrayMap<String, BlockChainAccount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipblockchainaccountAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesBlockChainAccount(_tmpInnerMap);
          // putAll copies the loaded rows back into the caller's map; the inner map holds its own
          // entries, so without this step the batch results would be lost.
          _map.putAll((Map<String, BlockChainAccount>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, BlockChainAccount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial batch, such as the 2 leftover keys in the 2000-key case.
      if(_tmpIndex > 0) {
        __fetchRelationshipblockchainaccountAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesBlockChainAccount(_tmpInnerMap);
        _map.putAll((Map<String, BlockChainAccount>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key comes from appendPlaceholders, so keys are bound as parameters and
    // never spliced into the SQL.
    _stringBuilder.append("SELECT `blockchainaccountname`,`created`,`username` FROM `blockchainaccount` WHERE `username` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, and IN with a NULL value never matches, so a null key always stays
      // unfilled.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no username column no row can be matched, so the method returns leaving
      // every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "username");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBlockchainaccountname = CursorUtil.getColumnIndex(_cursor, "blockchainaccountname");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // When several rows share a username, each put overwrites the last, so the final row the
        // cursor returns is kept.
        if (_map.containsKey(_tmpKey)) {
          final BlockChainAccount _item_1;
          final String _tmpBlockchainaccountname;
          // An absent column yields null for that field rather than an error, unlike the throwing
          // lookups in the public reads.
          if (_cursorIndexOfBlockchainaccountname == -1) {
            _tmpBlockchainaccountname = null;
          } else {
            _tmpBlockchainaccountname = _cursor.getString(_cursorIndexOfBlockchainaccountname);
          }
          final String _tmpCreated;
          if (_cursorIndexOfCreated == -1) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          }
          final String _tmpUsername_1;
          if (_cursorIndexOfUsername == -1) {
            _tmpUsername_1 = null;
          } else {
            _tmpUsername_1 = _cursor.getString(_cursorIndexOfUsername);
          }
          _item_1 = new BlockChainAccount(_tmpBlockchainaccountname,_tmpCreated,_tmpUsername_1);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return above.
      _cursor.close();
    }
  }

  // Appends to each key's list the eoskeypair rows whose keyholderuuid equals the key. The caller
  // must map each key to a non-null list; rows for a key mapped to null are dropped.
  private void __fetchRelationshipeoskeypairAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesEOSKeyPair(
      final ArrayMap<String, ArrayList<EOSKeyPair>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<EOSKeyPair>> _tmpInnerMap = new ArrayMap<String, ArrayList<EOSKeyPair>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Unlike the one-to-one loaders, each batch carries the caller's own list objects, so rows
        // appended during the recursive call land in them directly and no putAll back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipeoskeypairAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesEOSKeyPair(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<EOSKeyPair>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipeoskeypairAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesEOSKeyPair(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`alias`,`keypermission`,`keyweight`,`privatekey`,`publickey`,`keyholderuuid` FROM `eoskeypair` WHERE `keyholderuuid` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "keyholderuuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
      final int _cursorIndexOfKeypermission = CursorUtil.getColumnIndex(_cursor, "keypermission");
      final int _cursorIndexOfKeyweight = CursorUtil.getColumnIndex(_cursor, "keyweight");
      final int _cursorIndexOfPrivatekey = CursorUtil.getColumnIndex(_cursor, "privatekey");
      final int _cursorIndexOfPublickey = CursorUtil.getColumnIndex(_cursor, "publickey");
      final int _cursorIndexOfKeyholderuuid = CursorUtil.getColumnIndex(_cursor, "keyholderuuid");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // The lookup both selects the target list and filters out rows for keys this call was not
        // asked about.
        final ArrayList<EOSKeyPair> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EOSKeyPair _item_1;
          final Long _tmpId;
          // The id is a boxed Long, so both an absent column and an SQL NULL give null rather than
          // 0.
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpAlias;
          if (_cursorIndexOfAlias == -1) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
          }
          final KeyPermission _tmpKeypermission;
          if (_cursorIndexOfKeypermission != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeypermission);
            _tmpKeypermission = __typeConverters.toKeyPermission(_tmp);
          } else {
            _tmpKeypermission = null;
          }
          final int _tmpKeyweight;
          // keyweight is a primitive int, so an absent column falls back to 0.
          if (_cursorIndexOfKeyweight == -1) {
            _tmpKeyweight = 0;
          } else {
            _tmpKeyweight = _cursor.getInt(_cursorIndexOfKeyweight);
          }
          final String _tmpPrivatekey;
          if (_cursorIndexOfPrivatekey == -1) {
            _tmpPrivatekey = null;
          } else {
            _tmpPrivatekey = _cursor.getString(_cursorIndexOfPrivatekey);
          }
          final String _tmpPublickey;
          if (_cursorIndexOfPublickey == -1) {
            _tmpPublickey = null;
          } else {
            _tmpPublickey = _cursor.getString(_cursorIndexOfPublickey);
          }
          final String _tmpKeyholderuuid;
          if (_cursorIndexOfKeyholderuuid == -1) {
            _tmpKeyholderuuid = null;
          } else {
            _tmpKeyholderuuid = _cursor.getString(_cursorIndexOfKeyholderuuid);
          }
          _item_1 = new EOSKeyPair(_tmpId,_tmpAlias,_tmpKeypermission,_tmpKeyweight,_tmpPrivatekey,_tmpPublickey,_tmpKeyholderuuid);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each username key of _map with a KeyHolderAllFields holding the keyholder row for that
  // username and its key pairs; batching mirrors the blockchain loader. The cursor is walked
  // twice: first to collect holder uuids, then to build results once the key pairs are loaded.
  private void __fetchRelationshipkeyholderAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesKeyHolderAllFields(
      final ArrayMap<String, KeyHolderAllFields> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, KeyHolderAllFields> _tmpInnerMap = new ArrayMap<String, KeyHolderAllFields>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipkeyholderAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesKeyHolderAllFields(_tmpInnerMap);
          _map.putAll((Map<String, KeyHolderAllFields>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, KeyHolderAllFields>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipkeyholderAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesKeyHolderAllFields(_tmpInnerMap);
        _map.putAll((Map<String, KeyHolderAllFields>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`sessiontoken`,`friendlyname`,`type`,`datecreated`,`status`,`username` FROM `keyholder` WHERE `username` IN (");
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
    // The copy flag is true because this cursor is rewound and walked a second time.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "username");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfSessiontoken = CursorUtil.getColumnIndex(_cursor, "sessiontoken");
      final int _cursorIndexOfFriendlyname = CursorUtil.getColumnIndex(_cursor, "friendlyname");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfDatecreated = CursorUtil.getColumnIndex(_cursor, "datecreated");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      // One empty list is created per distinct uuid before the key pair loader runs, so that
      // loader has somewhere to append; a uuid seen twice reuses its existing list.
      final ArrayMap<String, ArrayList<EOSKeyPair>> _collectionEosKeypair = new ArrayMap<String, ArrayList<EOSKeyPair>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
        ArrayList<EOSKeyPair> _tmpEosKeypairCollection = _collectionEosKeypair.get(_tmpKey);
        if (_tmpEosKeypairCollection == null) {
          _tmpEosKeypairCollection = new ArrayList<EOSKeyPair>();
          _collectionEosKeypair.put(_tmpKey, _tmpEosKeypairCollection);
        }
      }
      // Rewinds so the second pass sees every row again.
      _cursor.moveToPosition(-1);
      // After this call each list holds its holder's key pairs, or stays empty when none matched.
      __fetchRelationshipeoskeypairAsoneBlockVoiceAndroidDataDiskDataSourceEntitiesEOSKeyPair(_collectionEosKeypair);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final KeyHolderAllFields _item_1;
          final KeyHolder _tmpKeyholder;
          // && binds tighter than ||, so each clause reads as column present and not NULL; the
          // KeyHolder is null only when every column is absent or NULL.
          if (_cursorIndexOfUuid != -1 && !_cursor.isNull(_cursorIndexOfUuid)
              || _cursorIndexOfSessiontoken != -1 && !_cursor.isNull(_cursorIndexOfSessiontoken)
              || _cursorIndexOfFriendlyname != -1 && !_cursor.isNull(_cursorIndexOfFriendlyname)
              || _cursorIndexOfType != -1 && !_cursor.isNull(_cursorIndexOfType)
              || _cursorIndexOfDatecreated != -1 && !_cursor.isNull(_cursorIndexOfDatecreated)
              || _cursorIndexOfStatus != -1 && !_cursor.isNull(_cursorIndexOfStatus)
              || _cursorIndexOfUsername != -1 && !_cursor.isNull(_cursorIndexOfUsername)) {
            final String _tmpUuid;
            if (_cursorIndexOfUuid == -1) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpSessionToken;
            if (_cursorIndexOfSessiontoken == -1) {
              _tmpSessionToken = null;
            } else {
              _tmpSessionToken = _cursor.getString(_cursorIndexOfSessiontoken);
            }
            final String _tmpFriendlyName;
            if (_cursorIndexOfFriendlyname == -1) {
              _tmpFriendlyName = null;
            } else {
              _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyname);
            }
            final KeyHolderType _tmpType;
            if (_cursorIndexOfType != -1) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __typeConverters.toKeyHolderType(_tmp);
            } else {
              _tmpType = null;
            }
            // dateCreated is a primitive long, so an absent column gives 0.
            final long _tmpDateCreated;
            if (_cursorIndexOfDatecreated == -1) {
              _tmpDateCreated = 0;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDatecreated);
            }
            final KeyHolderStatus _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __typeConverters.toKeyHolderStatus(_tmp_1);
            }
            final String _tmpUsername_1;
            if (_cursorIndexOfUsername == -1) {
              _tmpUsername_1 = null;
            } else {
              _tmpUsername_1 = _cursor.getString(_cursorIndexOfUsername);
            }
            _tmpKeyholder = new KeyHolder(_tmpUuid,_tmpSessionToken,_tmpFriendlyName,_tmpType,_tmpDateCreated,_tmpStatus,_tmpUsername_1);
          }  else  {
            _tmpKeyholder = null;
          }
          // Key pairs are found by the row's uuid, and a missing list becomes a new empty one so
          // the result never carries a null list.
          ArrayList<EOSKeyPair> _tmpEosKeypairCollection_1 = _collectionEosKeypair.get(_cursor.getString(_cursorIndexOfUuid));
          if (_tmpEosKeypairCollection_1 == null) {
            _tmpEosKeypairCollection_1 = new ArrayList<EOSKeyPair>();
          }
          _item_1 = new KeyHolderAllFields(_tmpKeyholder,_tmpEosKeypairCollection_1);
          // When several keyholder rows share a username, each put overwrites, so only the last
          // row the cursor returns is kept for that key.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
