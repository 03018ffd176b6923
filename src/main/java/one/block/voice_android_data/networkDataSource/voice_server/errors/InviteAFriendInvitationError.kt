package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when sending a friend invitation is rejected by the server or answered with no result.
 */
class InviteAFriendInvitationError(errorModel: ErrorModel) : VoiceError(errorModel)
