package one.block.voice_android_data.diskDataSource.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import one.block.voice_android_data.diskDataSource.TypeConverters;
import one.block.voice_android_data.diskDataSource.entities.Profile;

/**
 * Implements ProfileDao on Room over the `profile` table. Rows are keyed by username and looked up
 * by account.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final TypeConverters __typeConverters = new TypeConverters();

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceBalance;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfilePicture;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsMuted;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profile` (`username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        __bindProfile(stmt, value);
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profile` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE changes only a stored row with the same username.
        return "UPDATE OR IGNORE `profile` SET `username` = ?,`account` = ?,`name` = ?,`balance` = ?,`listenersCount` = ?,`listeningCount` = ?,`hasCommunities` = ?,`pictureHash` = ?,`country` = ?,`commentId` = ?,`liveness` = ?,`dateJoined` = ?,`referrerAccountName` = ?,`referrerUsername` = ?,`bio` = ?,`muted` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        __bindProfile(stmt, value);
        if (value.getUsername() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfUpdateVoiceBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profile SET balance = ? WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfilePicture = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profile SET pictureHash = ? WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsMuted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profile SET muted = ? WHERE account = ?";
        return _query;
      }
    };
  }

  /**
   * Binds the sixteen columns of a profile, in table order, to parameters 1 to 16.
   */
  private void __bindProfile(SupportSQLiteStatement stmt, Profile value) {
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
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    stmt.bindDouble(4, value.getBalance());
    stmt.bindLong(5, value.getListenersCount());
    stmt.bindLong(6, value.getListeningCount());
    stmt.bindLong(7, value.getHasCommunities() ? 1 : 0);
    if (value.getPictureHash() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getPictureHash());
    }
    if (value.getCountry() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getCountry());
    }
    if (value.getCommentId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getCommentId());
    }
    // liveness is a nullable boolean: NULL, 1 or 0.
    final Integer _tmp;
    _tmp = value.getLiveness() == null ? null : (value.getLiveness() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = __typeConverters.fromDate(value.getDateJoined());
    if (_tmp_1 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp_1);
    }
    if (value.getReferrerAccountName() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getReferrerAccountName());
    }
    if (value.getReferrerUsername() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getReferrerUsername());
    }
    if (value.getBio() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getBio());
    }
    stmt.bindLong(16, value.getMuted() ? 1 : 0);
  }

  /**
   * Builds a profile from the cursor's current row.
   */
  private Profile __readProfile(Cursor _cursor) {
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
    final int _cursorIndexOfListenersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listenersCount");
    final int _cursorIndexOfListeningCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listeningCount");
    final int _cursorIndexOfHasCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCommunities");
    final int _cursorIndexOfPictureHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHash");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
    final int _cursorIndexOfLiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "liveness");
    final int _cursorIndexOfDateJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "dateJoined");
    final int _cursorIndexOfReferrerAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "referrerAccountName");
    final int _cursorIndexOfReferrerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "referrerUsername");
    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
    final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
    final Boolean _tmpLiveness;
    if (_cursor.isNull(_cursorIndexOfLiveness)) {
      _tmpLiveness = null;
    } else {
      _tmpLiveness = _cursor.getInt(_cursorIndexOfLiveness) != 0;
    }
    final Long _tmp;
    if (_cursor.isNull(_cursorIndexOfDateJoined)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getLong(_cursorIndexOfDateJoined);
    }
    final Date _tmpDateJoined = __typeConverters.toDate(_tmp);
    return new Profile(_cursor.getString(_cursorIndexOfUsername),_cursor.getString(_cursorIndexOfAccount),_cursor.getString(_cursorIndexOfName),_cursor.getDouble(_cursorIndexOfBalance),_cursor.getLong(_cursorIndexOfListenersCount),_cursor.getLong(_cursorIndexOfListeningCount),_cursor.getInt(_cursorIndexOfHasCommunities) != 0,_cursor.getString(_cursorIndexOfPictureHash),_cursor.getString(_cursorIndexOfCountry),_cursor.getString(_cursorIndexOfCommentId),_tmpLiveness,_tmpDateJoined,_cursor.getString(_cursorIndexOfReferrerAccountName),_cursor.getString(_cursorIndexOfReferrerUsername),_cursor.getString(_cursorIndexOfBio),_cursor.getInt(_cursorIndexOfMuted) != 0);
  }

  @Override
  public void insertProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProfiles(final List<Profile> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(final Profile profileToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfile.handle(profileToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProfile(final Profile profileToUpdate) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfProfile.handle(profileToUpdate);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateVoiceBalance(final String account, final double voiceBalance) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceBalance.acquire();
    _stmt.bindDouble(1, voiceBalance);
    if (account == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVoiceBalance.release(_stmt);
    }
  }

  @Override
  public int updateProfilePicture(final String account, final String pictureHash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePicture.acquire();
    if (pictureHash == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pictureHash);
    }
    if (account == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfilePicture.release(_stmt);
    }
  }

  @Override
  public int updateIsMuted(final String account, final boolean isMuted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsMuted.acquire();
    _stmt.bindLong(1, isMuted ? 1 : 0);
    if (account == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsMuted.release(_stmt);
    }
  }

  @Override
  public Profile getProfile(final String selectedAccount) {
    final String _sql = "SELECT * FROM profile WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (selectedAccount == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, selectedAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Profile _result;
      if(_cursor.moveToFirst()) {
        _result = __readProfile(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Profile> getProfileLiveData(final String selectedAccount) {
    final String _sql = "SELECT * FROM profile WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (selectedAccount == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, selectedAccount);
    }
    // Emits null while no profile has this account.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile"}, false, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Profile _result;
          if(_cursor.moveToFirst()) {
            _result = __readProfile(_cursor);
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

  @Override
  public List<Profile> getAllProfile() {
    final String _sql = "SELECT * FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__readProfile(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Double> getVoiceBalance(final String account) {
    final String _sql = "SELECT balance FROM profile WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (account == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, account);
    }
    // Emits null while no profile has this account.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getDouble(0);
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

  @Override
  public double getVoiceBalanceValue(final String account) {
    final String _sql = "SELECT balance FROM profile WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (account == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No stored profile for the account gives 0.
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAccountByUsername(final String username) {
    final String _sql = "SELECT account FROM profile WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An unknown username gives null.
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
