package one.block.voice_android_data.networkDataSource.voice_server.models

/**
 * Gives each kind of item its integer code in value.
 */
enum class EntityType(val value: Int) {
    POST(1),
    COMMENT(2),
    UNKNOWN(3)
}
