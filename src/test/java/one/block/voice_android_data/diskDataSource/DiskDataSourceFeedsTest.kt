package one.block.voice_android_data.diskDataSource

import android.content.Context
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.PostMedia
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voiceandroid.di.ConfigManagerDefinition
import one.block.voiceandroid.di.DiskDataSourceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The cached pages the feeds read from disk: a refresh replaces its own page and leaves every other one alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiskDataSourceFeedsTest {

    private val disk: IDiskDataSource by lazy {
        startKoin {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single<IConfigManager>(definition = ConfigManagerDefinition)
                single<IDiskDataSource> { DiskDataSourceFactory(this, it) }
            })
        }.koin.get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFeedRefreshReplacesItsPageUpdatesOtherCopiesAndTheAuthor() = offMain {
        disk.replacePosts(listOf(post("p1", likes = 1), post("p2", likes = 2)), PostType.FEED)
        disk.replaceProfilePost("bob.acc", PostType.POSTS, listOf(post("p2", likes = 2)))
        disk.replacePosts(listOf(post("p2", likes = 9, authorName = "Bob B.")), PostType.FEED)

        assertEquals(listOf("p2" to 9), disk.getPostFeed(PostType.FEED).page().map { it.postId to it.likeCount })
        assertEquals(listOf("p2" to 9), disk.getProfilePostByAuthorAndType("bob.acc", PostType.POSTS).page().map { it.postId to it.likeCount })
        assertEquals("Bob B.", disk.getUserProfile("bob.acc")!!.name)
    }

    @Test
    fun aListenerRefreshReplacesOnlyThatAccountsListAndMarksWhomTheUserListensTo() = offMain {
        disk.replaceListenerList("alice.acc", listOf(profile("bob.acc"), profile("carol.acc")))
        disk.replaceListenerList("dave.acc", listOf(profile("bob.acc")))
        disk.addAccountListening("carol.acc")
        disk.replaceListenerList("alice.acc", listOf(profile("carol.acc")))

        val alice = disk.getListenerListByAccount("alice.acc").page()
        assertEquals(listOf("carol.acc" to true), alice.map { it.profile.account to it.isBeingListenedByLoggedInUser })
        assertEquals(listOf("bob.acc" to false), disk.getListenerListByAccount("dave.acc").page().map { it.profile.account to it.isBeingListenedByLoggedInUser })
    }

    @Test
    fun aCommentRefreshReplacesOnlyThatPostsComments() = offMain {
        disk.replaceComments("p1", listOf(comment("c1", "p1"), comment("c2", "p1")))
        disk.replaceComments("p2", listOf(comment("c3", "p2")))
        disk.replaceComments("p1", listOf(comment("c4", "p1")))

        assertEquals(listOf("c4"), comments("p1"))
        assertEquals(listOf("c3"), comments("p2"))
    }

    private fun comments(postId: String) =
        disk.getCommentsForPost(GetCommentForPostRequest("bob.acc", postId, GlobalScope))!!.page().map { it.commentID }

    /** Room refuses queries on the main thread, which a Robolectric test runs on. */
    private fun offMain(block: () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    private fun <T> DataSource.Factory<Int, T>.page(): List<T> {
        var page = emptyList<T>()
        (create() as PositionalDataSource<T>).loadInitial(
            PositionalDataSource.LoadInitialParams(0, 50, 50, false),
            object : PositionalDataSource.LoadInitialCallback<T>() {
                override fun onResult(data: List<T>, position: Int, totalCount: Int) { page = data }
                override fun onResult(data: List<T>, position: Int) { page = data }
            }
        )
        return page
    }

    private fun profile(account: String, name: String = account) = Profile(
        account, account.substringBefore('.'), name, 0.0, 0, 0, false, "", "NL",
        dateJoined = null, referrerUsername = null, referrerAccountName = null, bio = null, muted = false
    )

    private fun post(id: String, likes: Int, authorName: String = "Bob") = Post(
        "", PostStatus.SUBMITTED, profile("bob.acc", authorName), null, BigDecimal.ZERO, id, "Title $id", "", "",
        1f, "", 0, likes, "slug-$id", Date(), Date(), 0f, PostMedia(""), false, "", false, 0.0, false, false, 0.0,
        false, false, PostCommunityInfo(null, null, null)
    )

    private fun comment(id: String, postId: String) = Comment(
        profile("carol.acc"), id, "bob.acc", CommentReplyToType.POST, postId, "bob.acc", postId, "text", 0, 0,
        false, Date(), Date(), 0, false, false, false, false, hasBeenReported = false, isProcessing = false
    )
}
