package one.block.voice_android_data.networkDataSource.voice_server.models

import one.block.voice_domain.entities.session.VoiceSession

/**
 * Holds face-scan enrolment fields for human sign-up. reference is read from the VoiceSession
 * singleton once, when the object is built, so later session changes are not picked up.
 */
class HumanSignUpEnrolmentParams {
    val reference = VoiceSession.getInstance().getSignUpHumanStartReference()
    var faceMap: String? = null
    var auditTrailImage: String? = null
    var lowQualityAuditTrailImage: String? = null
    var zoomApiUserAgent: String? = null
}
