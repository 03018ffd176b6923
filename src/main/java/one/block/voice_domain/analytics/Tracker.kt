/*
 * Sealed hierarchy passed to VoiceAnalyticsService.track: PageTracker carries only an Event, while
 * PropertyPageTracker adds a Bundle of properties.
 */
package one.block.voice_domain.analytics

import android.os.Bundle

sealed class Tracker(
    var event: Event
) {
    class PageTracker(
        event: Event
    ) : Tracker(event = event)

    class PropertyPageTracker(
        event: Event,
        val properties: Bundle
    ) : Tracker(event = event)
}
