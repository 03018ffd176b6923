/*
 * Stores notifications in the Room `notification` table and reads them back as a paged list in
 * which each row is joined in memory with up to three `profile` rows. Writes go through one shared
 * insert-or-replace adapter and one shared delete statement, and each runs in its own transaction.
 * Reading a page takes two passes. The first scan of the cursor collects the three account columns
 * as keys, and __fetchProfiles then fills those keys from `profile` using batched IN queries. A
 * second scan builds each NotificationAllFields from the notification row plus its looked-up
 * profiles, with the TypeConverters instance mapping entity type, notification type and dates in
 * both directions.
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
import one.block.voice_android_data.diskDataSource.entities.EntityType;
import one.block.voice_android_data.diskDataSource.entities.Notification;
import one.block.voice_android_data.diskDataSource.entities.NotificationAllFields;
import one.block.voice_android_data.diskDataSource.entities.NotificationType;
import one.block.voice_android_data.diskDataSource.entities.Profile;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // Database that owns every transaction, statement and query this DAO issues; the paged data
  // source also uses it to observe table changes.
  private final RoomDatabase __db;

  // Compiles its INSERT OR REPLACE statement once and rebinds it for each entity when a list is
  // inserted.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Converts EntityType, NotificationType and Date to and from string and long column values; one
  // instance serves both the insert binding and the paged reads.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Shared statement that deletes every notification row; it is acquired and released around each
  // deleteAllNotification call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotification;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 used in bind. A row that conflicts
        // on a constraint is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `notification` (`id`,`parentPostAuthAccount`,`parentPostId`,`entityAuthAccount`,`entityId`,`entityType`,`replyId`,`originatorAuthAccount`,`createdAt`,`notificationType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // id is bound from a primitive long, so it is never NULL here; each nullable string below
        // is bound as SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getParentPostAuthAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentPostAuthAccount());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentPostId());
        }
        if (value.getEntityAuthAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityAuthAccount());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityId());
        }
        // Enums and dates go through the converters first, and a null converter result becomes
        // NULL in the column.
        final String _tmp = __typeConverters.fromEntityType(value.getEntityType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getReplyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReplyId());
        }
        if (value.getOriginatorAuthAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOriginatorAuthAccount());
        }
        // createdAt is stored as the Long the converter returns, or as NULL when that is null.
        final Long _tmp_1 = __typeConverters.fromDate(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.fromNotificationType(value.getNotificationType());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAllNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction, so either every notification is written or, if
  // any insert throws, none are. An empty list commits nothing. The assert rejects calls made from
  // inside a suspending Room transaction.
  @Override
  public void insertNotifications(final List<Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default replaceNotifications logic inside one transaction, so all the DAO
  // calls it makes commit or roll back together; the transactions those calls open nest inside
  // this one.
  @Override
  public void replaceNotifications(final List<Notification> notifications) {
    __db.beginTransaction();
    try {
      NotificationDao.DefaultImpls.replaceNotifications(this, notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every notification row in a transaction. The shared statement is released in finally,
  // so it is returned even when the delete throws.
  @Override
  public void deleteAllNotification() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotification.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotification.release(_stmt);
    }
  }

  // Returns a factory for paged lists of notifications, highest id first. Each data source it
  // creates loads pages with LIMIT/OFFSET over this query and converts each page with convertRows.
  @Override
  public DataSource.Factory<Integer, NotificationAllFields> getNotifications() {
    final String _sql = "SELECT * FROM notification ORDER BY id DESC";
    // The query has no arguments, so one acquired statement is shared by every data source the
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, NotificationAllFields>() {
      @Override
      public LimitOffsetDataSource<NotificationAllFields> create() {
        // Watching both `profile` and `notification` means a change to either table invalidates
        // the current data source, so profile edits also refresh notifications that are already
        // loaded. The false flag means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<NotificationAllFields>(__db, _statement, false, "profile","notification") {
          @Override
          protected List<NotificationAllFields> convertRows(final Cursor cursor) {
            // Column indexes are resolved once per page; getColumnIndexOrThrow throws if a column
            // is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfParentPostAuthAccount = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostAuthAccount");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfEntityAuthAccount = CursorUtil.getColumnIndexOrThrow(cursor, "entityAuthAccount");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(cursor, "replyId");
            final int _cursorIndexOfOriginatorAuthAccount = CursorUtil.getColumnIndexOrThrow(cursor, "originatorAuthAccount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(cursor, "notificationType");
            // There is one map per profile relation, keyed by account. ArrayMap keeps each
            // distinct account once, so a page where ten rows share an originator looks that
            // originator up only once.
            final ArrayMap<String, Profile> _collectionParentPostAuthProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, Profile> _collectionEntityAuthProfile = new ArrayMap<String, Profile>();
            final ArrayMap<String, Profile> _collectionOriginatorProfile = new ArrayMap<String, Profile>();
            // The first pass only gathers keys. Values stay null until __fetchProfiles fills them,
            // and a NULL account becomes a null key.
            while (cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfParentPostAuthAccount);
              _collectionParentPostAuthProfile.put(_tmpKey, null);
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfEntityAuthAccount);
              _collectionEntityAuthProfile.put(_tmpKey_1, null);
              final String _tmpKey_2 = cursor.getString(_cursorIndexOfOriginatorAuthAccount);
              _collectionOriginatorProfile.put(_tmpKey_2, null);
            }
            // Rewinds to before the first row so the second loop starts again at row 0; without
            // it, moveToNext would return false at once and the page would be empty.
            cursor.moveToPosition(-1);
            // Each call fills its map in place; an account with no `profile` row keeps a null
            // value.
            __fetchProfiles(_collectionParentPostAuthProfile);
            __fetchProfiles(_collectionEntityAuthProfile);
            __fetchProfiles(_collectionOriginatorProfile);
            final List<NotificationAllFields> _result = new ArrayList<NotificationAllFields>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Notification _tmpNotification;
              // The embedded Notification is left null only when every notification column is
              // NULL. A single non-null column builds a full object, with the remaining nulls
              // carried through.
              if (((_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfParentPostAuthAccount == -1 || cursor.isNull(_cursorIndexOfParentPostAuthAccount)) && (_cursorIndexOfParentPostId == -1 || cursor.isNull(_cursorIndexOfParentPostId)) && (_cursorIndexOfEntityAuthAccount == -1 || cursor.isNull(_cursorIndexOfEntityAuthAccount)) && (_cursorIndexOfEntityId == -1 || cursor.isNull(_cursorIndexOfEntityId)) && (_cursorIndexOfEntityType == -1 || cursor.isNull(_cursorIndexOfEntityType)) && (_cursorIndexOfReplyId == -1 || cursor.isNull(_cursorIndexOfReplyId)) && (_cursorIndexOfOriginatorAuthAccount == -1 || cursor.isNull(_cursorIndexOfOriginatorAuthAccount)) && (_cursorIndexOfCreatedAt == -1 || cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfNotificationType == -1 || cursor.isNull(_cursorIndexOfNotificationType)))) {
                _tmpNotification = null;
              } else {
                final long _tmpId;
                // A missing id column yields 0 because the field is a primitive long.
                if (_cursorIndexOfId == -1) {
                  _tmpId = 0;
                } else {
                  _tmpId = cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpParentPostAuthAccount;
                if (_cursorIndexOfParentPostAuthAccount == -1) {
                  _tmpParentPostAuthAccount = null;
                } else {
                  _tmpParentPostAuthAccount = cursor.getString(_cursorIndexOfParentPostAuthAccount);
                }
                final String _tmpParentPostId;
                if (_cursorIndexOfParentPostId == -1) {
                  _tmpParentPostId = null;
                } else {
                  _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
                }
                final String _tmpEntityAuthAccount;
                if (_cursorIndexOfEntityAuthAccount == -1) {
                  _tmpEntityAuthAccount = null;
                } else {
                  _tmpEntityAuthAccount = cursor.getString(_cursorIndexOfEntityAuthAccount);
                }
                final String _tmpEntityId;
                if (_cursorIndexOfEntityId == -1) {
                  _tmpEntityId = null;
                } else {
                  _tmpEntityId = cursor.getString(_cursorIndexOfEntityId);
                }
                final EntityType _tmpEntityType;
                final String _tmp;
                if (_cursorIndexOfEntityType == -1) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getString(_cursorIndexOfEntityType);
                }
                _tmpEntityType = __typeConverters.toEntityType(_tmp);
                final String _tmpReplyId;
                if (_cursorIndexOfReplyId == -1) {
                  _tmpReplyId = null;
                } else {
                  _tmpReplyId = cursor.getString(_cursorIndexOfReplyId);
                }
                final String _tmpOriginatorAuthAccount;
                if (_cursorIndexOfOriginatorAuthAccount == -1) {
                  _tmpOriginatorAuthAccount = null;
                } else {
                  _tmpOriginatorAuthAccount = cursor.getString(_cursorIndexOfOriginatorAuthAccount);
                }
                final Date _tmpCreatedAt;
                final Long _tmp_1;
                if (_cursorIndexOfCreatedAt == -1) {
                  _tmp_1 = null;
                } else {
                  // createdAt is checked for NULL explicitly because getLong would read NULL as 0
                  // rather than null.
                  if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                }
                _tmpCreatedAt = __typeConverters.toDate(_tmp_1);
                final NotificationType _tmpNotificationType;
                final String _tmp_2;
                if (_cursorIndexOfNotificationType == -1) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getString(_cursorIndexOfNotificationType);
                }
                _tmpNotificationType = __typeConverters.toNotificationType(_tmp_2);
                _tmpNotification = new Notification(_tmpId,_tmpParentPostAuthAccount,_tmpParentPostId,_tmpEntityAuthAccount,_tmpEntityId,_tmpEntityType,_tmpReplyId,_tmpOriginatorAuthAccount,_tmpCreatedAt,_tmpNotificationType);
              }
              // Profiles are looked up by the row's account values in the maps filled above; a row
              // whose account has no profile gets null for that relation.
              final Profile _tmpProfileTmpKey = _collectionParentPostAuthProfile.get(cursor.getString(_cursorIndexOfParentPostAuthAccount));
              final Profile _tmpProfileTmp = _tmpProfileTmpKey;
              final Profile _tmpProfileTmpKey_1 = _collectionEntityAuthProfile.get(cursor.getString(_cursorIndexOfEntityAuthAccount));
              final Profile _tmpProfileTmp_1 = _tmpProfileTmpKey_1;
              final Profile _tmpProfileTmpKey_2 = _collectionOriginatorProfile.get(cursor.getString(_cursorIndexOfOriginatorAuthAccount));
              final Profile _tmpProfileTmp_2 = _tmpProfileTmpKey_2;
              // Items keep cursor order, which is id descending, in a list presized to the page's
              // row count.
              final NotificationAllFields _item = new NotificationAllFields(_tmpNotification,_tmpProfileTmp,_tmpProfileTmp_1,_tmpProfileTmp_2);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Fills the given account-to-profile map in place by querying `profile` for all of its keys.
  // Callers pass maps whose values are null. After the call, each key that matches an `account`
  // holds its Profile and the rest stay null. An empty map returns at once without running a
  // query.
  private void __fetchProfiles(final ArrayMap<String, Profile> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks of at most the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With Room's limit of 999, for example, 2,100 keys run as chunks of 999, 999 and 102. Each
      // chunk is fetched by a recursive call and copied back into the outer map.
      ArrayMap<String, Profile> _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchProfiles(_tmpInnerMap);
          // putAll overwrites the outer map's null values with the chunk's results; keys not found
          // stay null in both maps.
          _map.putAll((Map<String, Profile>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Profile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; this is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchProfiles(_tmpInnerMap);
        _map.putAll((Map<String, Profile>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the profile columns with one placeholder per key; for example, three keys give `IN
    // (?,?,?)`.
    _stringBuilder.append("SELECT `username`,`account`,`name`,`balance`,`listenersCount`,`listeningCount`,`hasCommunities`,`pictureHash`,`country`,`commentId`,`liveness`,`dateJoined`,`referrerAccountName`,`referrerUsername`,`bio`,`muted` FROM `profile` WHERE `account` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      // A null key is bound as NULL, and since `account IN (NULL)` matches no row in SQL, a null
      // account never gets a profile.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The cursor is closed in finally whether or not the mapping below throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account");
      // Without an `account` column no row could be matched back to its key, so the map is left
      // unchanged.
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose account is a requested key are stored. If more than one row shares an
        // account, the last one read wins.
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
            _tmpBalance = 0.0;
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
          // Booleans are stored as integers, and any non-zero value reads as true; for example, 2
          // gives true.
          final boolean _tmpHasCommunities;
          if (_cursorIndexOfHasCommunities == -1) {
            _tmpHasCommunities = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasCommunities);
            _tmpHasCommunities = _tmp != 0;
          }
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
          // liveness is a nullable Boolean, so NULL stays null here instead of turning into false
          // as it would for hasCommunities and muted.
          final Boolean _tmpLiveness;
          if (_cursorIndexOfLiveness == -1) {
            _tmpLiveness = null;
          } else {
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLiveness)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLiveness);
            }
            if (_tmp_1 == null) {
              _tmpLiveness = null;
            } else {
              _tmpLiveness = _tmp_1 != 0;
            }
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
          // dateJoined uses the same nullable Long-to-Date conversion as createdAt.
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
          if (_cursorIndexOfMuted == -1) {
            _tmpMuted = false;
          } else {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMuted);
            _tmpMuted = _tmp_3 != 0;
          }
          _item_1 = new Profile(_tmpUsername,_tmpAccount,_tmpName,_tmpBalance,_tmpListenersCount,_tmpListeningCount,_tmpHasCommunities,_tmpPictureHash,_tmpCountry,_tmpCommentId,_tmpLiveness,_tmpDateJoined,_tmpReferrerAccountName,_tmpReferrerUsername,_tmpBio,_tmpMuted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
