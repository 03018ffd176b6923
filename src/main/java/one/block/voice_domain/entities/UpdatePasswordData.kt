/*
 * Groups a native account, voice id and username as one immutable value.
 */
package one.block.voice_domain.entities

class UpdatePasswordData(
    val nativeAccount: String,
    val voiceId: String,
    val username: String
)
