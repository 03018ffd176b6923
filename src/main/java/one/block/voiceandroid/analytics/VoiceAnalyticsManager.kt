/*
 * Fans analytics calls out to a list of services, which here holds only FirebaseAnalyticsService.
 * It initializes all of them in its own constructor.
 */
package one.block.voiceandroid.analytics

import android.content.Context

import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService

import org.koin.core.component.KoinComponent

class VoiceAnalyticsManager(applicationContext: Context) : VoiceAnalyticsService, KoinComponent {
    private var services = emptyList<VoiceAnalyticsService>()

    init {
        services = arrayListOf(
            FirebaseAnalyticsService()
        )

        // The list is filled just above, so this call reaches every service before the manager is
        // handed out.
        initialize(applicationContext)
    }

    override fun initialize(applicationContext: Context) {
        services.forEach {
            it.initialize(applicationContext)
        }
    }

    override fun track(tracker: Tracker) {
        services.forEach { service ->
            if (service.shouldTrack(tracker.event)) {
                service.track(tracker)
            }
        }
    }

    override fun trackEvent(event: Event) {
        services.forEach { service ->
            service.trackEvent(event)
        }
    }
}
