package one.block.voice_domain.entities

/**
 * Access role within a community.
 */
enum class CommunityAccessRole {
    /**
     * UNKNOWN gives a fallback role that is distinct from the real ones.
     */
    AUTHOR, READER, MANAGER, UNKNOWN
}
