package one.block.voice_android_data.diskDataSource.daos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import one.block.voice_android_data.diskDataSource.VoiceDatabase
import one.block.voice_android_data.diskDataSource.entities.BlockChainAccount
import one.block.voice_android_data.diskDataSource.entities.KeyHolder
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.authenticator.KeyHolderType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The suspending inserts that store a logged-in account, called from a coroutine on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuspendingInsertsTest {

    @Test
    fun theSuspendingInsertsStoreTheRowsWhenCalledOnTheMainThread() {
        val database = VoiceDatabase.getDatabase(RuntimeEnvironment.getApplication(), "")
        runBlocking {
            database.blockChainAccountDao().addNewBlockChainAccount(BlockChainAccount("aliceaccount", null, "alice.voice"))
            database.keyHolderDao().insertKeyHolder(
                KeyHolder("holder-1", "", "device", KeyHolderType.MOBILE, 0, KeyHolderStatus.ACTIVE, "alice.voice")
            )
        }
        val stored = runBlocking(Dispatchers.IO) {
            listOf("blockchainaccount", "keyholder").map { table ->
                database.query("SELECT count(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
            }
        }
        assertEquals(listOf(1, 1), stored)
    }
}
