package one.block.voice_domain.usecases

import java.lang.reflect.Proxy
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.utilities.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The feed offers Team Picks only while its server-side flag, asked for under its FeatureFlags key, is on.
 */
class FeedTypesFeatureFlagTest {

    private val unusedRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRepository::class.java)) { _, m, _ ->
        throw AssertionError("feed types asked the repository: ${m.name}")
    } as IRepository

    private fun flags(enabled: Set<String>) = object : VoiceFeatureFlagService {
        override fun isInitialized() = true
        override suspend fun updateUser(userName: String, isAnonymous: Boolean) = Unit
        override fun isFeatureFlagEnabled(key: String) = key in enabled
        override fun stringVariation(variationKey: String) = "empty"
    }

    @Test
    fun teamPicksFollowsTheThreeBaseTypesOnlyWhenItsFlagIsOn() {
        val base = listOf(FeedFilterType.MOST_ACTIVE, FeedFilterType.MOST_RECENT, FeedFilterType.MOST_VOICED)
        assertEquals(base, GetPostFeedUseCase(unusedRepository, flags(emptySet())).getPostFeedTypes().data)
        val on = flags(setOf(FeatureFlags.IS_TEAM_PICKS_FEED_ENABLED))
        assertEquals(base + FeedFilterType.TEAM_PICKS, GetPostFeedUseCase(unusedRepository, on).getPostFeedTypes().data)
    }
}
