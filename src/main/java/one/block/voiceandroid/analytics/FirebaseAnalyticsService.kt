/*
 * Sends analytics events to Firebase Analytics, logging each one under its event id with either no
 * parameters or the tracker's properties.
 */
package one.block.voiceandroid.analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService

class FirebaseAnalyticsService : VoiceAnalyticsService {
    /**
     * Set by initialize; calling track or trackEvent before initialize throws, because the
     * property is still uninitialized.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun initialize(applicationContext: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    }

    override fun track(tracker: Tracker) {
        // PropertyPageTracker events carry their properties, while PageTracker events are logged
        // without parameters.
        when (tracker) {
            is Tracker.PageTracker -> trackPageEvent(tracker)
            is Tracker.PropertyPageTracker -> trackPropertyEvent(tracker)
        }
    }

    override fun trackEvent(event: Event) {
        firebaseAnalytics.logEvent(event.eventId, null)
    }

    private fun trackPropertyEvent(tracker: Tracker.PropertyPageTracker) {
        firebaseAnalytics.logEvent(tracker.event.eventId, tracker.properties)
    }

    private fun trackPageEvent(tracker: Tracker) {
        firebaseAnalytics.logEvent(tracker.event.eventId, null)
    }
}
