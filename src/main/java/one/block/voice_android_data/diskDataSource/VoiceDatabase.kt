package one.block.voice_android_data.diskDataSource

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import one.block.voice_android_data.diskDataSource.daos.BlockChainAccountDao
import one.block.voice_android_data.diskDataSource.daos.CategoryDao
import one.block.voice_android_data.diskDataSource.daos.CommentDao
import one.block.voice_android_data.diskDataSource.daos.EOSKeyPairDao
import one.block.voice_android_data.diskDataSource.daos.JalvoliaConfigDao
import one.block.voice_android_data.diskDataSource.daos.KeyHolderDao
import one.block.voice_android_data.diskDataSource.daos.ListenerDao
import one.block.voice_android_data.diskDataSource.daos.ListeningDao
import one.block.voice_android_data.diskDataSource.daos.LoggedInUserListeningAccountDao
import one.block.voice_android_data.diskDataSource.daos.NotificationDao
import one.block.voice_android_data.diskDataSource.daos.NotificationStatusDao
import one.block.voice_android_data.diskDataSource.daos.PendingRewardsDao
import one.block.voice_android_data.diskDataSource.daos.PostDao
import one.block.voice_android_data.diskDataSource.daos.ProfileDao
import one.block.voice_android_data.diskDataSource.daos.PushNotificationSettingDao
import one.block.voice_android_data.diskDataSource.daos.VoiceAccountDao

/**
 * The app's Room database. Its schema (version [DatabaseConstants.DATABASE_VERSION]) and DAOs are
 * the ones written out in VoiceDatabase_Impl, which Room finds by name.
 */
abstract class VoiceDatabase : RoomDatabase() {
    abstract fun voiceAccountDao(): VoiceAccountDao
    abstract fun blockChainAccountDao(): BlockChainAccountDao
    abstract fun keyHolderDao(): KeyHolderDao
    abstract fun eosKeyPairDao(): EOSKeyPairDao
    abstract fun profileDao(): ProfileDao
    abstract fun categoryDao(): CategoryDao
    abstract fun notificationStatusDao(): NotificationStatusDao
    abstract fun listeningDao(): ListeningDao
    abstract fun listenerDao(): ListenerDao
    abstract fun profilePostDao(): PostDao
    abstract fun notificationDao(): NotificationDao
    abstract fun commentDao(): CommentDao
    abstract fun accountListeningDao(): LoggedInUserListeningAccountDao
    abstract fun pendingRewardsDao(): PendingRewardsDao
    abstract fun jalvoliaConfigDao(): JalvoliaConfigDao
    abstract fun pushNotificationSettingsDao(): PushNotificationSettingDao

    /**
     * Empties every table; the schema stays.
     */
    fun cleanDatabase() {
        clearAllTables()
    }

    companion object {
        /**
         * Opens [DatabaseConstants.DATABASE_NAME]. The password is meant for an encrypted open
         * helper (SQLCipher), whose native library can't run on the JVM host, so the plain Room
         * database on the platform SQLite is opened and the password goes unused. No migrations
         * exist, so a schema version change rebuilds the tables.
         */
        fun getDatabase(context: Context, password: String): VoiceDatabase =
            Room.databaseBuilder(context, VoiceDatabase::class.java, DatabaseConstants.DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
