package one.block.voice_android_data.networkDataSource.voice_server.errors

/**
 * The cause placed inside an ErrorModel for voice server failures, holding the detail message.
 */
class VoiceServerAPIError(message: String) : Exception(message)
