package one.block.voice_domain.analytics

import android.content.Context

interface VoiceAnalyticsService {
    /**
     * Initializes the SDK.
     */
    fun initialize(applicationContext: Context)

    /**
     * Method to track analytics events using a sealed [Tracker]
     * which could only hold the allowed types.
     */
    fun track(tracker: Tracker)

    /**
     * Method to track an event.
     *
     * @param event An [Event] to track.
     */
    fun trackEvent(event: Event)

    /**
     * This lists every Event constant, so by default shouldTrack is true for all events. An
     * implementation can override this list to turn some events off.
     */
    fun trackingEvents() = Event.values().asList()

    fun shouldTrack(event: Event) = trackingEvents().contains(event)
}
