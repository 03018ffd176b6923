/*
 * Creates, checks, drops and empties a sixteen-table SQLite schema for Room, and hands out one
 * lazily built DAO object per accessor. Room calls createOpenHelper, which wraps a RoomOpenHelper.
 * Its delegate builds the tables on a fresh file, drops them for a destructive migration, and
 * compares each live table with the expected layout at schema version 13. Every SQL statement goes
 * either through the SQLiteInstrumentation wrapper or straight to the database handle, depending
 * on the handle's runtime type. The invalidation tracker watches the same sixteen table names.
 * clearAllTables empties them in one transaction, and the DAO getters share this object's monitor
 * when they first create their instances.
 */
package one.block.voice_android_data.diskDataSource;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import one.block.voice_android_data.diskDataSource.daos.BlockChainAccountDao;
import one.block.voice_android_data.diskDataSource.daos.BlockChainAccountDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.CategoryDao;
import one.block.voice_android_data.diskDataSource.daos.CategoryDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.CommentDao;
import one.block.voice_android_data.diskDataSource.daos.CommentDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.EOSKeyPairDao;
import one.block.voice_android_data.diskDataSource.daos.EOSKeyPairDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.JalvoliaConfigDao;
import one.block.voice_android_data.diskDataSource.daos.JalvoliaConfigDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.KeyHolderDao;
import one.block.voice_android_data.diskDataSource.daos.KeyHolderDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.ListenerDao;
import one.block.voice_android_data.diskDataSource.daos.ListenerDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.ListeningDao;
import one.block.voice_android_data.diskDataSource.daos.ListeningDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.LoggedInUserListeningAccountDao;
import one.block.voice_android_data.diskDataSource.daos.LoggedInUserListeningAccountDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.NotificationDao;
import one.block.voice_android_data.diskDataSource.daos.NotificationDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.NotificationStatusDao;
import one.block.voice_android_data.diskDataSource.daos.NotificationStatusDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.PendingRewardsDao;
import one.block.voice_android_data.diskDataSource.daos.PendingRewardsDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.PostDao;
import one.block.voice_android_data.diskDataSource.daos.PostDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.ProfileDao;
import one.block.voice_android_data.diskDataSource.daos.ProfileDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.PushNotificationSettingDao;
import one.block.voice_android_data.diskDataSource.daos.PushNotificationSettingDao_Impl;
import one.block.voice_android_data.diskDataSource.daos.VoiceAccountDao;
import one.block.voice_android_data.diskDataSource.daos.VoiceAccountDao_Impl;

/**
 * Warnings are suppressed for the whole class: the unchecked and deprecated library calls, and
 * locals such as _sqliteConfig and _helper that exist only to be passed on or returned.
 */
@SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
public final class VoiceDatabase_Impl extends VoiceDatabase {
  // Cache for the DAO built by voiceAccountDao. It stays null until that getter first runs, then
  // holds the same instance for the life of this database object. Like the fifteen fields below,
  // it is volatile, so a thread that reads it outside the lock sees either null or a fully
  // constructed object; the double-checked getters rely on that.
  private volatile VoiceAccountDao _voiceAccountDao;

  private volatile BlockChainAccountDao _blockChainAccountDao;

  private volatile KeyHolderDao _keyHolderDao;

  private volatile EOSKeyPairDao _eOSKeyPairDao;

  private volatile ProfileDao _profileDao;

  private volatile CategoryDao _categoryDao;

  private volatile NotificationStatusDao _notificationStatusDao;

  private volatile ListeningDao _listeningDao;

  private volatile ListenerDao _listenerDao;

  // Backs the getter profilePostDao; the field takes its name from the PostDao type, not from the
  // getter.
  private volatile PostDao _postDao;

  private volatile NotificationDao _notificationDao;

  private volatile CommentDao _commentDao;

  // Backs the getter accountListeningDao, whose name differs from this field and its type.
  private volatile LoggedInUserListeningAccountDao _loggedInUserListeningAccountDao;

  private volatile PendingRewardsDao _pendingRewardsDao;

  private volatile JalvoliaConfigDao _jalvoliaConfigDao;

  private volatile PushNotificationSettingDao _pushNotificationSettingDao;

  // Builds the SQLite open helper that Room uses for connections to this database. The callback
  // made here is a RoomOpenHelper that wraps the schema delegate below together with two hash
  // strings. The helper itself comes from the factory held in the configuration, so the SQLite
  // implementation that runs depends on what the caller configured.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 13 is the schema version passed to RoomOpenHelper. Opening a file with another version makes
    // RoomOpenHelper migrate, using this delegate's onPreMigrate, the registered migrations or
    // dropAllTables, then onValidateSchema and onPostMigrate. The first hash after the delegate is
    // the same string that createAllTables stores in room_master_table. RoomOpenHelper compares
    // the stored value with it on open, so the two must change together whenever the tables
    // change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Creates every table, its unique indexes and the room_master_table row on a database that
      // has no schema yet. Each statement uses IF NOT EXISTS, so a table that already exists keeps
      // its old columns; only onValidateSchema would catch such a mismatch. The statement text
      // must stay consistent with the expectations built in onValidateSchema, column by column,
      // including NOT NULL, primary key and DEFAULT clauses.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement in this class goes through this two-way choice. When the runtime object
        // is a framework SQLiteDatabase, the call goes through SQLiteInstrumentation.execSQL,
        // which takes that class; otherwise the SupportSQLiteDatabase's own execSQL runs. The SQL
        // text is identical in both branches, so the resulting schema does not depend on the path
        // taken. Casting through Object lets the check and cast compile even though the two
        // declared types are unrelated.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `voiceaccount` (`username` TEXT NOT NULL, `account` TEXT NOT NULL, `blockchainaccountname` TEXT NOT NULL, `friendlyname` TEXT NOT NULL, `email` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`username`))");
        } else {
          // Same statement run directly on the support database when the handle is not a framework
          // SQLiteDatabase.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `voiceaccount` (`username` TEXT NOT NULL, `account` TEXT NOT NULL, `blockchainaccountname` TEXT NOT NULL, `friendlyname` TEXT NOT NULL, `email` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`username`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Only blockchainaccountname is required here; created and username may hold null, which
          // is why their expected columns in onValidateSchema carry notNull false.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `blockchainaccount` (`blockchainaccountname` TEXT NOT NULL, `created` TEXT, `username` TEXT, PRIMARY KEY(`blockchainaccountname`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `blockchainaccount` (`blockchainaccountname` TEXT NOT NULL, `created` TEXT, `username` TEXT, PRIMARY KEY(`blockchainaccountname`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // uuid is a TEXT primary key, so SQLite assigns no value for it and each insert must
          // supply a non-null uuid; datecreated is the only INTEGER column in this table.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `keyholder` (`uuid` TEXT NOT NULL, `sessiontoken` TEXT NOT NULL, `friendlyname` TEXT NOT NULL, `type` TEXT NOT NULL, `datecreated` INTEGER NOT NULL, `status` TEXT NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `keyholder` (`uuid` TEXT NOT NULL, `sessiontoken` TEXT NOT NULL, `friendlyname` TEXT NOT NULL, `type` TEXT NOT NULL, `datecreated` INTEGER NOT NULL, `status` TEXT NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without an id gets a value
          // larger than any id this table has used, even after deletions. privatekey is the one
          // nullable column besides id, so a row may have a null privatekey while publickey is
          // always present.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `eoskeypair` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alias` TEXT NOT NULL, `keypermission` TEXT NOT NULL, `keyweight` INTEGER NOT NULL, `privatekey` TEXT, `publickey` TEXT NOT NULL, `keyholderuuid` TEXT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `eoskeypair` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alias` TEXT NOT NULL, `keypermission` TEXT NOT NULL, `keyweight` INTEGER NOT NULL, `privatekey` TEXT, `publickey` TEXT NOT NULL, `keyholderuuid` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // A given publickey may appear at most once per keyholderuuid: rows (K, U1) and (K, U2)
          // can coexist, but a second (K, U1) violates the index. onValidateSchema expects the
          // same index name, uniqueness flag and column order.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_eoskeypair_publickey_keyholderuuid` ON `eoskeypair` (`publickey`, `keyholderuuid`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_eoskeypair_publickey_keyholderuuid` ON `eoskeypair` (`publickey`, `keyholderuuid`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // muted is the only profile column with a DEFAULT, so an INSERT that omits it stores 0.
          // liveness, dateJoined, referrerAccountName, referrerUsername and bio are the nullable
          // columns, mirrored as notNull false in onValidateSchema.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profile` (`username` TEXT NOT NULL, `account` TEXT NOT NULL, `name` TEXT NOT NULL, `balance` REAL NOT NULL, `listenersCount` INTEGER NOT NULL, `listeningCount` INTEGER NOT NULL, `hasCommunities` INTEGER NOT NULL, `pictureHash` TEXT NOT NULL, `country` TEXT NOT NULL, `commentId` TEXT NOT NULL, `liveness` INTEGER, `dateJoined` INTEGER, `referrerAccountName` TEXT, `referrerUsername` TEXT, `bio` TEXT, `muted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`username`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`username` TEXT NOT NULL, `account` TEXT NOT NULL, `name` TEXT NOT NULL, `balance` REAL NOT NULL, `listenersCount` INTEGER NOT NULL, `listeningCount` INTEGER NOT NULL, `hasCommunities` INTEGER NOT NULL, `pictureHash` TEXT NOT NULL, `country` TEXT NOT NULL, `commentId` TEXT NOT NULL, `liveness` INTEGER, `dateJoined` INTEGER, `referrerAccountName` TEXT, `referrerUsername` TEXT, `bio` TEXT, `muted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`username`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Besides the autoincrement id, commentId is stored as a separate NOT NULL text column.
          // No index covers commentId, so the schema itself accepts two rows with the same
          // commentId. replyToPostId and replyToCommentId are the only nullable columns apart from
          // id.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commentId` TEXT NOT NULL, `commentAuthorAccount` TEXT NOT NULL, `replyToAuthorAccount` TEXT NOT NULL, `replyToType` TEXT NOT NULL, `replyToPostId` TEXT, `replyToCommentId` TEXT, `parentPostAuthorAccount` TEXT NOT NULL, `parentPostId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `likedByMe` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `content` TEXT NOT NULL, `lastBidAmount` INTEGER NOT NULL, `moderated` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isTopComment` INTEGER NOT NULL, `moderatorBlurred` INTEGER NOT NULL, `hasBeenReported` INTEGER NOT NULL, `isProcessing` INTEGER NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commentId` TEXT NOT NULL, `commentAuthorAccount` TEXT NOT NULL, `replyToAuthorAccount` TEXT NOT NULL, `replyToType` TEXT NOT NULL, `replyToPostId` TEXT, `replyToCommentId` TEXT, `parentPostAuthorAccount` TEXT NOT NULL, `parentPostId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `likedByMe` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `content` TEXT NOT NULL, `lastBidAmount` INTEGER NOT NULL, `moderated` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isTopComment` INTEGER NOT NULL, `moderatorBlurred` INTEGER NOT NULL, `hasBeenReported` INTEGER NOT NULL, `isProcessing` INTEGER NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is INTEGER PRIMARY KEY without NOT NULL or AUTOINCREMENT, so inserting a null id
          // lets SQLite choose the row id. onValidateSchema expects this column with notNull
          // false.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `notificationStatus` (`id` INTEGER, `userHasNewNotification` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `notificationStatus` (`id` INTEGER, `userHasNewNotification` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Each row pairs an account with a listeningAccount. id only numbers the rows; the
          // unique index below makes each pair unique.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `listening` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT NOT NULL, `listeningAccount` TEXT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `listening` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT NOT NULL, `listeningAccount` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Uniqueness is over the ordered pair of columns: (A, B) can be stored only once, but
          // (A, B) and (B, A) are two distinct rows.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_listening_account_listeningAccount` ON `listening` (`account`, `listeningAccount`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_listening_account_listeningAccount` ON `listening` (`account`, `listeningAccount`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Same shape as listening, with listenerAccount as the second column. Its own unique
          // index below limits each (account, listenerAccount) pair to one row.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `listener` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT NOT NULL, `listenerAccount` TEXT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `listener` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT NOT NULL, `listenerAccount` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_listener_account_listenerAccount` ON `listener` (`account`, `listenerAccount`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_listener_account_listenerAccount` ON `listener` (`account`, `listenerAccount`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is INTEGER NOT NULL PRIMARY KEY without AUTOINCREMENT. Unlike the autoincrement
          // tables, onValidateSchema therefore expects notNull true for it. Every other column is
          // also NOT NULL, so a notification row has no optional fields.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `parentPostAuthAccount` TEXT NOT NULL, `parentPostId` TEXT NOT NULL, `entityAuthAccount` TEXT NOT NULL, `entityId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `replyId` TEXT NOT NULL, `originatorAuthAccount` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `notificationType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `parentPostAuthAccount` TEXT NOT NULL, `parentPostId` TEXT NOT NULL, `entityAuthAccount` TEXT NOT NULL, `entityId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `replyId` TEXT NOT NULL, `originatorAuthAccount` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `notificationType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Thirty columns. Apart from id, only communityId, communityName and communitySlug may
          // be null. readTime, trendingScore, voiceGameNextBid and currentSponsorAmount are REAL;
          // the remaining numeric columns are INTEGER.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `authorProfileAccountName` TEXT NOT NULL, `sponsorProfileAccountName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `shortContent` TEXT NOT NULL, `readTime` REAL NOT NULL, `imageHash` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `slug` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `trendingScore` REAL NOT NULL, `postType` TEXT NOT NULL, `postAccountName` TEXT NOT NULL, `likedByMe` INTEGER NOT NULL, `url` TEXT NOT NULL, `voiceGameExpired` INTEGER NOT NULL, `voiceGameNextBid` REAL NOT NULL, `deleted` INTEGER NOT NULL, `moderated` INTEGER NOT NULL, `currentSponsorAmount` REAL NOT NULL, `moderatorBlurred` INTEGER NOT NULL, `hasBeenReported` INTEGER NOT NULL, `communityId` TEXT, `communityName` TEXT, `communitySlug` TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `authorProfileAccountName` TEXT NOT NULL, `sponsorProfileAccountName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `shortContent` TEXT NOT NULL, `readTime` REAL NOT NULL, `imageHash` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `slug` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `trendingScore` REAL NOT NULL, `postType` TEXT NOT NULL, `postAccountName` TEXT NOT NULL, `likedByMe` INTEGER NOT NULL, `url` TEXT NOT NULL, `voiceGameExpired` INTEGER NOT NULL, `voiceGameNextBid` REAL NOT NULL, `deleted` INTEGER NOT NULL, `moderated` INTEGER NOT NULL, `currentSponsorAmount` REAL NOT NULL, `moderatorBlurred` INTEGER NOT NULL, `hasBeenReported` INTEGER NOT NULL, `communityId` TEXT, `communityName` TEXT, `communitySlug` TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // A post row is keyed by the triple (postId, postAccountName, postType). Rows ("p1",
          // "a", "x") and ("p1", "a", "y") coexist, but a second ("p1", "a", "x") violates the
          // index.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_post_postId_postAccountName_postType` ON `post` (`postId`, `postAccountName`, `postType`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_postId_postAccountName_postType` ON `post` (`postId`, `postAccountName`, `postType`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Holds single listenedAccount values under a nullable INTEGER primary key. The unique
          // index below allows each listenedAccount at most once.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `accountListening` (`id` INTEGER, `listenedAccount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `accountListening` (`id` INTEGER, `listenedAccount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_accountListening_listenedAccount` ON `accountListening` (`listenedAccount`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_accountListening_listenedAccount` ON `accountListening` (`listenedAccount`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // All seven value columns are REAL, including likeCount; only id is INTEGER, and
          // onValidateSchema expects the same affinities.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pendingRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `daily` REAL NOT NULL, `likes` REAL NOT NULL, `likeCount` REAL NOT NULL, `outVoiced` REAL NOT NULL, `postVoiced` REAL NOT NULL, `signUp` REAL NOT NULL, `total` REAL NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pendingRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `daily` REAL NOT NULL, `likes` REAL NOT NULL, `likeCount` REAL NOT NULL, `outVoiced` REAL NOT NULL, `postVoiced` REAL NOT NULL, `signUp` REAL NOT NULL, `total` REAL NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // licenseText is the only nullable column apart from id, so deviceKey and encryptionKey
          // must be present on every insert.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `jalvoliaConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceKey` TEXT NOT NULL, `licenseText` TEXT, `encryptionKey` TEXT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `jalvoliaConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceKey` TEXT NOT NULL, `licenseText` TEXT, `encryptionKey` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Both value columns carry defaults, so a row inserted with only an id gets
          // allowNotifications 1 and the declared default for disabledTypes. onValidateSchema
          // expects these defaults as the literal texts "''" and "1", so changing one side alone
          // makes validation fail.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pushNotificationSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `disabledTypes` TEXT NOT NULL DEFAULT '', `allowNotifications` INTEGER NOT NULL DEFAULT 1)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pushNotificationSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `disabledTypes` TEXT NOT NULL DEFAULT '', `allowNotifications` INTEGER NOT NULL DEFAULT 1)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Room's bookkeeping table. It is created last and is not in dropAllTables,
          // clearAllTables or the invalidation tracker's list, so wiping or dropping the entity
          // tables leaves it in place.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE keeps exactly one row with id 42 and overwrites any earlier hash.
          // The stored text equals the first hash given to RoomOpenHelper. On a later open, a
          // different stored value makes RoomOpenHelper throw instead of using the file.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d4f566f353b146998382cf6f0df0e26')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d4f566f353b146998382cf6f0df0e26')");
        }
      }

      // Drops the sixteen entity tables when RoomOpenHelper falls back to destructive migration;
      // RoomOpenHelper then calls createAllTables to rebuild them empty. Dropping a table also
      // drops its indexes, so the unique indexes need no statements of their own. All rows in
      // these tables are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `voiceaccount`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `voiceaccount`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `blockchainaccount`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `blockchainaccount`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `keyholder`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `keyholder`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `eoskeypair`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `eoskeypair`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profile`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `profile`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `category`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `category`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `comment`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `comment`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `notificationStatus`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `notificationStatus`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `listening`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `listening`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `listener`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `listener`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `notification`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `notification`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `post`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `post`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `accountListening`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `accountListening`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pendingRewards`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `pendingRewards`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `jalvoliaConfig`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `jalvoliaConfig`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pushNotificationSettings`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `pushNotificationSettings`");
        }
        // After the drops, each registered callback receives onDestructiveMigration in list order.
        // mCallbacks is null when no callbacks were added, hence the guard, and the list size is
        // read once before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new database. It only forwards the event to
      // registered callbacks and creates nothing itself.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on each open, after any creation or migration has finished. mDatabase is assigned
      // first, so the database object is usable by the time the invalidation tracker and the
      // callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares the tracker from createInvalidationTracker on this open connection, so later
        // writes to the sixteen tables can be reported to its observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes the full-text-search sync triggers, so they do not fire
      // while a migration alters tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live database against the expected layout, table by table in creation order. It
      // returns at the first mismatch with a message naming the table, its entity class, the
      // expected TableInfo and the one found. RoomOpenHelper turns an invalid result into an
      // exception carrying that message. Every table's foreign-key set is empty, and the index
      // sets list only the unique indexes that createAllTables creates.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity argument equals the column count, 6 here. It only sizes the map and does
        // not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsVoiceAccount = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are: name, declared type, notNull, position in the primary key (0 when
        // not part of it), and default text. For username, TEXT, true and 1 mirror `username` TEXT
        // NOT NULL with PRIMARY KEY(`username`) in createAllTables.
        _columnsVoiceAccount.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceAccount.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceAccount.put("blockchainaccountname", new TableInfo.Column("blockchainaccountname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceAccount.put("friendlyname", new TableInfo.Column("friendlyname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceAccount.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceAccount.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceAccount = new TableInfo("voiceaccount", _columnsVoiceAccount, _foreignKeysVoiceAccount, _indicesVoiceAccount);
        // TableInfo.read reads the real table's columns, foreign keys and indexes from the open
        // database. If the table does not exist, the result has no columns and cannot equal the
        // expected info.
        final TableInfo _existingVoiceAccount = TableInfo.read(_db, "voiceaccount");
        // Equality compares the table name, columns, foreign keys and indexes. A mismatch here
        // stops validation, so tables checked later are not examined and the message names only
        // this one.
        if (! _infoVoiceAccount.equals(_existingVoiceAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "voiceaccount(one.block.voice_android_data.diskDataSource.entities.VoiceAccount).\n"
                  + " Expected:\n" + _infoVoiceAccount + "\n"
                  + " Found:\n" + _existingVoiceAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockChainAccount = new HashMap<String, TableInfo.Column>(3);
        // created and username follow with notNull false, matching their nullable declarations; if
        // the database declared either column NOT NULL, this table would fail validation.
        _columnsBlockChainAccount.put("blockchainaccountname", new TableInfo.Column("blockchainaccountname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockChainAccount.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockChainAccount.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockChainAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockChainAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockChainAccount = new TableInfo("blockchainaccount", _columnsBlockChainAccount, _foreignKeysBlockChainAccount, _indicesBlockChainAccount);
        final TableInfo _existingBlockChainAccount = TableInfo.read(_db, "blockchainaccount");
        if (! _infoBlockChainAccount.equals(_existingBlockChainAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "blockchainaccount(one.block.voice_android_data.diskDataSource.entities.BlockChainAccount).\n"
                  + " Expected:\n" + _infoBlockChainAccount + "\n"
                  + " Found:\n" + _existingBlockChainAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsKeyHolder = new HashMap<String, TableInfo.Column>(7);
        _columnsKeyHolder.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("sessiontoken", new TableInfo.Column("sessiontoken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("friendlyname", new TableInfo.Column("friendlyname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("datecreated", new TableInfo.Column("datecreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyHolder.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyHolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyHolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyHolder = new TableInfo("keyholder", _columnsKeyHolder, _foreignKeysKeyHolder, _indicesKeyHolder);
        final TableInfo _existingKeyHolder = TableInfo.read(_db, "keyholder");
        if (! _infoKeyHolder.equals(_existingKeyHolder)) {
          return new RoomOpenHelper.ValidationResult(false, "keyholder(one.block.voice_android_data.diskDataSource.entities.KeyHolder).\n"
                  + " Expected:\n" + _infoKeyHolder + "\n"
                  + " Found:\n" + _existingKeyHolder);
        }
        final HashMap<String, TableInfo.Column> _columnsEosKeyPair = new HashMap<String, TableInfo.Column>(7);
        // id has notNull false and position 1 because createAllTables declares it INTEGER PRIMARY
        // KEY AUTOINCREMENT without NOT NULL. The same pairing appears for every autoincrement id
        // in this method.
        _columnsEosKeyPair.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("keypermission", new TableInfo.Column("keypermission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("keyweight", new TableInfo.Column("keyweight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("privatekey", new TableInfo.Column("privatekey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("publickey", new TableInfo.Column("publickey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEosKeyPair.put("keyholderuuid", new TableInfo.Column("keyholderuuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEosKeyPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEosKeyPair = new HashSet<TableInfo.Index>(1);
        // Expected index: this name, unique true, and the columns in the order publickey then
        // keyholderuuid. Swapping the order, or making the index non-unique in createAllTables,
        // would make eoskeypair fail validation.
        _indicesEosKeyPair.add(new TableInfo.Index("index_eoskeypair_publickey_keyholderuuid", true, Arrays.asList("publickey","keyholderuuid")));
        final TableInfo _infoEosKeyPair = new TableInfo("eoskeypair", _columnsEosKeyPair, _foreignKeysEosKeyPair, _indicesEosKeyPair);
        final TableInfo _existingEosKeyPair = TableInfo.read(_db, "eoskeypair");
        if (! _infoEosKeyPair.equals(_existingEosKeyPair)) {
          return new RoomOpenHelper.ValidationResult(false, "eoskeypair(one.block.voice_android_data.diskDataSource.entities.EOSKeyPair).\n"
                  + " Expected:\n" + _infoEosKeyPair + "\n"
                  + " Found:\n" + _existingEosKeyPair);
        }
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(16);
        _columnsProfile.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("listenersCount", new TableInfo.Column("listenersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("listeningCount", new TableInfo.Column("listeningCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("hasCommunities", new TableInfo.Column("hasCommunities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("pictureHash", new TableInfo.Column("pictureHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("liveness", new TableInfo.Column("liveness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("dateJoined", new TableInfo.Column("dateJoined", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("referrerAccountName", new TableInfo.Column("referrerAccountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("referrerUsername", new TableInfo.Column("referrerUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // muted is the only profile column whose expectation carries a default, the text "0",
        // which matches DEFAULT 0 in the CREATE statement.
        _columnsProfile.put("muted", new TableInfo.Column("muted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(one.block.voice_android_data.diskDataSource.entities.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(one.block.voice_android_data.diskDataSource.entities.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Twenty-one expected columns. Only id, replyToPostId and replyToCommentId are expected
        // with notNull false.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(21);
        _columnsComment.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("commentAuthorAccount", new TableInfo.Column("commentAuthorAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyToAuthorAccount", new TableInfo.Column("replyToAuthorAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyToType", new TableInfo.Column("replyToType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyToPostId", new TableInfo.Column("replyToPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyToCommentId", new TableInfo.Column("replyToCommentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("parentPostAuthorAccount", new TableInfo.Column("parentPostAuthorAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("parentPostId", new TableInfo.Column("parentPostId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("lastBidAmount", new TableInfo.Column("lastBidAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("moderated", new TableInfo.Column("moderated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isTopComment", new TableInfo.Column("isTopComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("moderatorBlurred", new TableInfo.Column("moderatorBlurred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("hasBeenReported", new TableInfo.Column("hasBeenReported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isProcessing", new TableInfo.Column("isProcessing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "comment");
        if (! _infoComment.equals(_existingComment)) {
          return new RoomOpenHelper.ValidationResult(false, "comment(one.block.voice_android_data.diskDataSource.entities.Comment).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationStatus = new HashMap<String, TableInfo.Column>(2);
        // notificationStatus's id is expected nullable with primary-key position 1, as its CREATE
        // statement declares INTEGER without NOT NULL.
        _columnsNotificationStatus.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationStatus.put("userHasNewNotification", new TableInfo.Column("userHasNewNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationStatus = new TableInfo("notificationStatus", _columnsNotificationStatus, _foreignKeysNotificationStatus, _indicesNotificationStatus);
        final TableInfo _existingNotificationStatus = TableInfo.read(_db, "notificationStatus");
        if (! _infoNotificationStatus.equals(_existingNotificationStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationStatus(one.block.voice_android_data.diskDataSource.entities.NotificationStatus).\n"
                  + " Expected:\n" + _infoNotificationStatus + "\n"
                  + " Found:\n" + _existingNotificationStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsListening = new HashMap<String, TableInfo.Column>(3);
        _columnsListening.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListening.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListening.put("listeningAccount", new TableInfo.Column("listeningAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListening = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListening = new HashSet<TableInfo.Index>(1);
        _indicesListening.add(new TableInfo.Index("index_listening_account_listeningAccount", true, Arrays.asList("account","listeningAccount")));
        final TableInfo _infoListening = new TableInfo("listening", _columnsListening, _foreignKeysListening, _indicesListening);
        final TableInfo _existingListening = TableInfo.read(_db, "listening");
        if (! _infoListening.equals(_existingListening)) {
          return new RoomOpenHelper.ValidationResult(false, "listening(one.block.voice_android_data.diskDataSource.entities.ListeningProfile).\n"
                  + " Expected:\n" + _infoListening + "\n"
                  + " Found:\n" + _existingListening);
        }
        final HashMap<String, TableInfo.Column> _columnsListener = new HashMap<String, TableInfo.Column>(3);
        _columnsListener.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListener.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListener.put("listenerAccount", new TableInfo.Column("listenerAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListener = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListener = new HashSet<TableInfo.Index>(1);
        _indicesListener.add(new TableInfo.Index("index_listener_account_listenerAccount", true, Arrays.asList("account","listenerAccount")));
        final TableInfo _infoListener = new TableInfo("listener", _columnsListener, _foreignKeysListener, _indicesListener);
        final TableInfo _existingListener = TableInfo.read(_db, "listener");
        if (! _infoListener.equals(_existingListener)) {
          return new RoomOpenHelper.ValidationResult(false, "listener(one.block.voice_android_data.diskDataSource.entities.ListenerProfile).\n"
                  + " Expected:\n" + _infoListener + "\n"
                  + " Found:\n" + _existingListener);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(10);
        // Unlike the autoincrement tables, notification's id is declared NOT NULL, so its
        // expectation has notNull true alongside primary-key position 1.
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("parentPostAuthAccount", new TableInfo.Column("parentPostAuthAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("parentPostId", new TableInfo.Column("parentPostId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("entityAuthAccount", new TableInfo.Column("entityAuthAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("replyId", new TableInfo.Column("replyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("originatorAuthAccount", new TableInfo.Column("originatorAuthAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notificationType", new TableInfo.Column("notificationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(one.block.voice_android_data.diskDataSource.entities.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Capacity 30 matches the thirty columns declared for post in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(30);
        _columnsPost.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("postId", new TableInfo.Column("postId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("authorProfileAccountName", new TableInfo.Column("authorProfileAccountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("sponsorProfileAccountName", new TableInfo.Column("sponsorProfileAccountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("shortContent", new TableInfo.Column("shortContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("readTime", new TableInfo.Column("readTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("imageHash", new TableInfo.Column("imageHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("trendingScore", new TableInfo.Column("trendingScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("postType", new TableInfo.Column("postType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("postAccountName", new TableInfo.Column("postAccountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("voiceGameExpired", new TableInfo.Column("voiceGameExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("voiceGameNextBid", new TableInfo.Column("voiceGameNextBid", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("moderated", new TableInfo.Column("moderated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("currentSponsorAmount", new TableInfo.Column("currentSponsorAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("moderatorBlurred", new TableInfo.Column("moderatorBlurred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("hasBeenReported", new TableInfo.Column("hasBeenReported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("communitySlug", new TableInfo.Column("communitySlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(1);
        // The expected index lists postId, postAccountName and postType in that order, as the
        // CREATE UNIQUE INDEX for post does.
        _indicesPost.add(new TableInfo.Index("index_post_postId_postAccountName_postType", true, Arrays.asList("postId","postAccountName","postType")));
        final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(_db, "post");
        if (! _infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "post(one.block.voice_android_data.diskDataSource.entities.Post).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountListening = new HashMap<String, TableInfo.Column>(2);
        _columnsAccountListening.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountListening.put("listenedAccount", new TableInfo.Column("listenedAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountListening = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountListening = new HashSet<TableInfo.Index>(1);
        // The single-column unique index on listenedAccount must be present on the live table for
        // accountListening to pass.
        _indicesAccountListening.add(new TableInfo.Index("index_accountListening_listenedAccount", true, Arrays.asList("listenedAccount")));
        final TableInfo _infoAccountListening = new TableInfo("accountListening", _columnsAccountListening, _foreignKeysAccountListening, _indicesAccountListening);
        final TableInfo _existingAccountListening = TableInfo.read(_db, "accountListening");
        if (! _infoAccountListening.equals(_existingAccountListening)) {
          // This message pairs the accountListening table with the LoggedInUserListeningAccount
          // entity class, the same name the getter accountListeningDao's return type uses.
          return new RoomOpenHelper.ValidationResult(false, "accountListening(one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount).\n"
                  + " Expected:\n" + _infoAccountListening + "\n"
                  + " Found:\n" + _existingAccountListening);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingRewards = new HashMap<String, TableInfo.Column>(8);
        // pendingRewards' id is the only INTEGER expectation in this table; the seven value
        // columns that follow are all expected as REAL and NOT NULL.
        _columnsPendingRewards.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("daily", new TableInfo.Column("daily", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("likes", new TableInfo.Column("likes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("likeCount", new TableInfo.Column("likeCount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("outVoiced", new TableInfo.Column("outVoiced", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("postVoiced", new TableInfo.Column("postVoiced", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("signUp", new TableInfo.Column("signUp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRewards.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingRewards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingRewards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingRewards = new TableInfo("pendingRewards", _columnsPendingRewards, _foreignKeysPendingRewards, _indicesPendingRewards);
        final TableInfo _existingPendingRewards = TableInfo.read(_db, "pendingRewards");
        if (! _infoPendingRewards.equals(_existingPendingRewards)) {
          return new RoomOpenHelper.ValidationResult(false, "pendingRewards(one.block.voice_android_data.diskDataSource.entities.PendingRewards).\n"
                  + " Expected:\n" + _infoPendingRewards + "\n"
                  + " Found:\n" + _existingPendingRewards);
        }
        final HashMap<String, TableInfo.Column> _columnsJalvoliaConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsJalvoliaConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJalvoliaConfig.put("deviceKey", new TableInfo.Column("deviceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJalvoliaConfig.put("licenseText", new TableInfo.Column("licenseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJalvoliaConfig.put("encryptionKey", new TableInfo.Column("encryptionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvoliaConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJalvoliaConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJalvoliaConfig = new TableInfo("jalvoliaConfig", _columnsJalvoliaConfig, _foreignKeysJalvoliaConfig, _indicesJalvoliaConfig);
        final TableInfo _existingJalvoliaConfig = TableInfo.read(_db, "jalvoliaConfig");
        if (! _infoJalvoliaConfig.equals(_existingJalvoliaConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "jalvoliaConfig(one.block.voice_android_data.diskDataSource.entities.JalvoLiaConfig).\n"
                  + " Expected:\n" + _infoJalvoliaConfig + "\n"
                  + " Found:\n" + _existingJalvoliaConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsPushNotificationSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsPushNotificationSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // disabledTypes and allowNotifications are the two columns here whose expectations carry
        // defaults, given as the literal texts "''" and "1"; they must stay consistent with the
        // DEFAULT clauses in createAllTables.
        _columnsPushNotificationSettings.put("disabledTypes", new TableInfo.Column("disabledTypes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationSettings.put("allowNotifications", new TableInfo.Column("allowNotifications", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationSettings = new TableInfo("pushNotificationSettings", _columnsPushNotificationSettings, _foreignKeysPushNotificationSettings, _indicesPushNotificationSettings);
        final TableInfo _existingPushNotificationSettings = TableInfo.read(_db, "pushNotificationSettings");
        if (! _infoPushNotificationSettings.equals(_existingPushNotificationSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "pushNotificationSettings(one.block.voice_android_data.diskDataSource.entities.PushNotificationSettings).\n"
                  + " Expected:\n" + _infoPushNotificationSettings + "\n"
                  + " Found:\n" + _existingPushNotificationSettings);
        }
        // Reached only when all sixteen tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d4f566f353b146998382cf6f0df0e26", "f9c51c98c30713b18d09c0eb0750ce40");
    // Builds the open-helper configuration from the context and file name Room was given. It
    // attaches the RoomOpenHelper callback, so creation, migration and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration produces the helper returned to Room.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker Room uses to tell registered observers which of these tables changed. The
  // two empty maps mean no table has a full-text-search shadow table and no database view is
  // defined, so changes are tracked per table only.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The sixteen names must match the CREATE TABLE names exactly, including case such as
    // notificationStatus. An observer that names a table missing from this list is rejected when
    // it registers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voiceaccount","blockchainaccount","keyholder","eoskeypair","profile","category","comment","notificationStatus","listening","listener","notification","post","accountListening","pendingRewards","jalvoliaConfig","pushNotificationSettings");
  }

  // Deletes every row from the sixteen entity tables but keeps their schema and room_master_table.
  // The deletes share one transaction: if any statement throws, endTransaction rolls all of them
  // back. DELETE does not reset AUTOINCREMENT counters, so if post had reached id 50, the first
  // insert after clearing still gets 51.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries, since the deletes, checkpoint and VACUUM below all block on disk work.
    super.assertNotMainThread();
    // The writable connection is taken once; the same handle serves the deletes, the checkpoint
    // and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opens the transaction through RoomDatabase on this writable database, so the sixteen
      // deletes commit or roll back together.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `voiceaccount`");
      } else {
        _db.execSQL("DELETE FROM `voiceaccount`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `blockchainaccount`");
      } else {
        _db.execSQL("DELETE FROM `blockchainaccount`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `keyholder`");
      } else {
        _db.execSQL("DELETE FROM `keyholder`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `eoskeypair`");
      } else {
        _db.execSQL("DELETE FROM `eoskeypair`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profile`");
      } else {
        _db.execSQL("DELETE FROM `profile`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `category`");
      } else {
        _db.execSQL("DELETE FROM `category`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `comment`");
      } else {
        _db.execSQL("DELETE FROM `comment`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `notificationStatus`");
      } else {
        _db.execSQL("DELETE FROM `notificationStatus`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `listening`");
      } else {
        _db.execSQL("DELETE FROM `listening`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `listener`");
      } else {
        _db.execSQL("DELETE FROM `listener`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `notification`");
      } else {
        _db.execSQL("DELETE FROM `notification`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `post`");
      } else {
        _db.execSQL("DELETE FROM `post`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `accountListening`");
      } else {
        _db.execSQL("DELETE FROM `accountListening`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `pendingRewards`");
      } else {
        _db.execSQL("DELETE FROM `pendingRewards`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `jalvoliaConfig`");
      } else {
        _db.execSQL("DELETE FROM `jalvoliaConfig`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `pushNotificationSettings`");
      } else {
        _db.execSQL("DELETE FROM `pushNotificationSettings`");
      }
      // Marks the transaction for commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls back every table.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not a delete failed, committing only when
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // Runs a full WAL checkpoint so that pages changed by the deletes are written back into the
      // main database file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller held an outer
      // transaction that is still open after the nested endTransaction; otherwise it rebuilds the
      // file so the freed pages are given back.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  // Returns one shared VoiceAccountDao_Impl bound to this database, built on first use with
  // double-checked locking. Every DAO getter in this class locks the same object, so the
  // first-time creation of different DAOs is serialised across threads.
  @Override
  public VoiceAccountDao voiceAccountDao() {
    // Fast path: a non-null read of the volatile field is a fully constructed instance, so no lock
    // is taken once the DAO exists.
    if (_voiceAccountDao != null) {
      return _voiceAccountDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and this thread acquiring the monitor; without this, two threads that both
        // saw null would each create an instance.
        if(_voiceAccountDao == null) {
          _voiceAccountDao = new VoiceAccountDao_Impl(this);
        }
        return _voiceAccountDao;
      }
    }
  }

  // Lazily builds BlockChainAccountDao_Impl and caches it in _blockChainAccountDao, with the same
  // check, lock, re-check and assign steps as voiceAccountDao.
  @Override
  public BlockChainAccountDao blockChainAccountDao() {
    if (_blockChainAccountDao != null) {
      return _blockChainAccountDao;
    } else {
      synchronized(this) {
        if(_blockChainAccountDao == null) {
          _blockChainAccountDao = new BlockChainAccountDao_Impl(this);
        }
        return _blockChainAccountDao;
      }
    }
  }

  // Returns the single KeyHolderDao instance. The first thread to ask creates it under the
  // instance monitor.
  @Override
  public KeyHolderDao keyHolderDao() {
    if (_keyHolderDao != null) {
      return _keyHolderDao;
    } else {
      synchronized(this) {
        if(_keyHolderDao == null) {
          _keyHolderDao = new KeyHolderDao_Impl(this);
        }
        return _keyHolderDao;
      }
    }
  }

  // The cache field is spelled _eOSKeyPairDao and the getter eosKeyPairDao. Both refer to the one
  // EOSKeyPairDao_Impl created on the first call.
  @Override
  public EOSKeyPairDao eosKeyPairDao() {
    if (_eOSKeyPairDao != null) {
      return _eOSKeyPairDao;
    } else {
      synchronized(this) {
        if(_eOSKeyPairDao == null) {
          _eOSKeyPairDao = new EOSKeyPairDao_Impl(this);
        }
        return _eOSKeyPairDao;
      }
    }
  }

  // Creates ProfileDao_Impl at most once per database object; later calls return the cached field
  // without locking.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Same lazy scheme for CategoryDao. The constructor receives this database object, so the DAO is
  // tied to this instance and not shared across databases.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // NotificationStatusDao_Impl is built once and reused; the synchronized block runs only while
  // the field is still null.
  @Override
  public NotificationStatusDao notificationStatusDao() {
    if (_notificationStatusDao != null) {
      return _notificationStatusDao;
    } else {
      synchronized(this) {
        if(_notificationStatusDao == null) {
          _notificationStatusDao = new NotificationStatusDao_Impl(this);
        }
        return _notificationStatusDao;
      }
    }
  }

  // ListeningDao getter. Creation happens inside synchronized(this), the monitor shared with the
  // other fifteen getters.
  @Override
  public ListeningDao listeningDao() {
    if (_listeningDao != null) {
      return _listeningDao;
    } else {
      synchronized(this) {
        if(_listeningDao == null) {
          _listeningDao = new ListeningDao_Impl(this);
        }
        return _listeningDao;
      }
    }
  }

  // ListenerDao getter, built on demand and cached in _listenerDao for every later call.
  @Override
  public ListenerDao listenerDao() {
    if (_listenerDao != null) {
      return _listenerDao;
    } else {
      synchronized(this) {
        if(_listenerDao == null) {
          _listenerDao = new ListenerDao_Impl(this);
        }
        return _listenerDao;
      }
    }
  }

  // Named profilePostDao, this getter returns the PostDao cached in _postDao; its name matches
  // neither the type nor the field, so callers must use this name.
  @Override
  public PostDao profilePostDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  // NotificationDao getter. A null field only means the DAO has not been requested yet, since no
  // code in this class ever clears the cached DAOs, including clearAllTables.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // CommentDao getter, following the same check, lock, re-check and assign sequence as the other
  // getters.
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  // Named accountListeningDao but typed LoggedInUserListeningAccountDao; the instance is cached in
  // _loggedInUserListeningAccountDao after the first call.
  @Override
  public LoggedInUserListeningAccountDao accountListeningDao() {
    if (_loggedInUserListeningAccountDao != null) {
      return _loggedInUserListeningAccountDao;
    } else {
      synchronized(this) {
        if(_loggedInUserListeningAccountDao == null) {
          _loggedInUserListeningAccountDao = new LoggedInUserListeningAccountDao_Impl(this);
        }
        return _loggedInUserListeningAccountDao;
      }
    }
  }

  // PendingRewardsDao getter: created once, then returned on every later call.
  @Override
  public PendingRewardsDao pendingRewardsDao() {
    if (_pendingRewardsDao != null) {
      return _pendingRewardsDao;
    } else {
      synchronized(this) {
        if(_pendingRewardsDao == null) {
          _pendingRewardsDao = new PendingRewardsDao_Impl(this);
        }
        return _pendingRewardsDao;
      }
    }
  }

  // JalvoliaConfigDao getter, cached in _jalvoliaConfigDao after the first call under the shared
  // monitor.
  @Override
  public JalvoliaConfigDao jalvoliaConfigDao() {
    if (_jalvoliaConfigDao != null) {
      return _jalvoliaConfigDao;
    } else {
      synchronized(this) {
        if(_jalvoliaConfigDao == null) {
          _jalvoliaConfigDao = new JalvoliaConfigDao_Impl(this);
        }
        return _jalvoliaConfigDao;
      }
    }
  }

  // Last of the sixteen getters. pushNotificationSettingsDao returns the cached
  // PushNotificationSettingDao and creates it under the lock on first use.
  @Override
  public PushNotificationSettingDao pushNotificationSettingsDao() {
    if (_pushNotificationSettingDao != null) {
      return _pushNotificationSettingDao;
    } else {
      synchronized(this) {
        if(_pushNotificationSettingDao == null) {
          _pushNotificationSettingDao = new PushNotificationSettingDao_Impl(this);
        }
        return _pushNotificationSettingDao;
      }
    }
  }
}
